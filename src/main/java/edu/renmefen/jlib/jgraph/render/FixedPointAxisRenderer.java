package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.AxisRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents an axis marker for specific points.  The user must set
 * up the points with ticks to show using the <code>addMajorTick(value,
 * unit)</code> and <code>addMinorTick(value, unit)</code> methods.  These can
 * be called in any order and multiple times.
 * <p>
 *  If you want to set a range of ticks use <code>FixedUnitAxisRenderer</code>
 */

public class FixedPointAxisRenderer extends AbstractRenderer implements AxisRenderer
{
  private List points = new ArrayList();

  private class Point
  {
    double value;
    boolean major;
    Unit unit;
    Point(double value, Unit unit, boolean major)
    {
      this.value = value;
      this.unit = unit;
      this.major = major;
    }
  }

  public FixedPointAxisRenderer()
  {
  }

  /**
   * Add a major tick to the specified point.
   * @param value tick to show at the specified value.
   * @param unit value is measured in.
   */
  public void addMajorTick(double value, Unit unit)
  {
    points.add(new Point(value, unit, true));
  }

  /**
   * Add a minor tick at the following value.
   */
  public void addMinorTick(double value, Unit unit)
  {
    points.add(new Point(value, unit, false));
  }

  public void render(AxisGraphics g, AxisModel axis)
  {
    g = (AxisGraphics)prepare(g);

    Iterator itr = points.iterator();
    while (itr.hasNext())
    {
      Point point = (Point)itr.next();
      if (point.major)
      {
        g.drawMajorTick(point.value, point.unit, Double.toString(point.value));
      }
      else
      {
        g.drawMinorTick(point.value, point.unit, Double.toString(point.value));
      }
    }

    Rectangle rect = g.getClipBounds();
    g.drawRect(rect.x, rect.y, rect.width-1, rect.height-1);
    g.dispose();
  }

  public Font getFont() { return null; }
  public void setFont(Font font) {}

  public void setLayer(int layer) {}
  public int getLayer() { return 0; }

  public void setPaint(Paint paint) {}
  public Paint getPaint() { return Color.BLACK; }

  public void setStroke(Stroke stroke) {}
  public Stroke getStroke() { return null; }
}
