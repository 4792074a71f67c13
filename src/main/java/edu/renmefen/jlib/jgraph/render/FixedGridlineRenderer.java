package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GridlineRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;

/**
 * Create gridlines based on a percentage. This creates a line each time the
 * specified percentage range is traversed.
 * <p>
 * If created with <code>FixedGridlineRenderer(double percent)</code> this
 * will create a grid based on the same percentage for both the X and Y axis.
 * <p>
 * If the intended use is to reconfigure this class, it is necessary to set
 * the X and Y separately.
 */

public class FixedGridlineRenderer extends AbstractRenderer implements GridlineRenderer
{
  // percentages for grid lines.
  private double xPercent;
  private double yPercent;

  /**
   * Create a grid with a 10% percentage for both the X and Y axis.
   */
  public FixedGridlineRenderer()
  {
    this(0.1, 0.1);
  }

  /**
   * Create a grid with the specified percentage for both the X and Y
   * axis. 
   */
  public FixedGridlineRenderer(double percent)
  {
    this(percent, percent);
  }

  /**
   * Create a grid with the specified percent for x and y.
   */
  public FixedGridlineRenderer(double xPercent, double yPercent)
  {
    if (xPercent < 0 || xPercent > 1)
    {
      throw new IllegalArgumentException("Must be 0.0 <= percent <= 1.0: "+xPercent);
    }
    if (yPercent < 0 || yPercent > 1)
    {
      throw new IllegalArgumentException("Must be 0.0 <= percent <= 1.0: "+yPercent);
    }

    this.xPercent = xPercent;
    this.yPercent = yPercent;
    setPaint(Color.DARK_GRAY);
  }

  public void renderGridlines(GraphGraphics gg)
  {
    gg = (GraphGraphics)prepare(gg);

    // Map each percentage of the axis to a graph value, then to the screen.
    {
      AxisModel axis = gg.getGraph().getXAxis();
      Unit unit = axis.getUnit();
      for (double per = 0.0; xPercent > 0 && per < 1.0; per += xPercent)
      {
        double val = gg.toGraph(per, unit, axis);
        int x = gg.toScreenX(val, unit);
        gg.drawLine(x, 0, x, gg.getHeight());
      }
    }

    {
      AxisModel axis = gg.getGraph().getYAxis();
      Unit unit = axis.getUnit();
      for (double per = 0.0; yPercent > 0 && per < 1.0; per += yPercent)
      {
        double val = gg.toGraph(per, unit, axis);
        int y = gg.toScreenY(val, unit);
        gg.drawLine(0, y, gg.getWidth(), y);
      }
    }
    gg.dispose();
  }

  /**
   * Returns the Y percent.
   */
  public double getYPercent()
  {
    return yPercent;
  }

  /**
   * Returns the X percent.
   */
  public double getXPercent()
  {
    return xPercent;
  }

  /**
   * Set X percent.
   */
  public void setXPercent(double percent)
  {
    xPercent = percent;
  }

  /**
   * Set Y percent.
   */
  public void setYPercent(double percent)
  {
    yPercent = percent;
  }
}
