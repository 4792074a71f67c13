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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * This class represents a fixed number of ticks set a certain step
 * size apart.
 */
public class FixedUnitAxisRenderer extends AbstractRenderer implements AxisRenderer
{
  private Unit unit;
  private boolean minorTicks;
  private double stepSize;
  private int numMinorTicks;
  private double currMax;
  private double currMin;
  private boolean firstRend;
  private double newStepSize;
  private double oldStepSize;
  private double difference = 0.0;
  private static final double EPSILON = 1e-08;

  public FixedUnitAxisRenderer(Unit unit)
  {
    this(unit, 10.0, false, 10);
  }

  public FixedUnitAxisRenderer(Unit unit, double stSize)
  {
    this(unit, stSize, false, 10);
  }

  public FixedUnitAxisRenderer(Unit unit, boolean minTicks)
  {
    this(unit, 10.0, minTicks, 10);
  }

  public FixedUnitAxisRenderer(Unit unit, double stSize, boolean minTicks)
  {
    this(unit, stSize, minTicks, 10);
  }

  /**
   * Construct a <code>FixedUnitAxisRenderer</code>.  Obtains which unit the
   * ticks in the range will be measured in, the size of each step, whether
   * there will be shown the minor ticks, and how many minor ticks in each
   * step as parameters.
   */
  public FixedUnitAxisRenderer(Unit unit, double stSize,
                               boolean minTicks, int numMinTick)
  {
    this.unit = unit;
    stepSize = stSize;
    minorTicks = minTicks;
    numMinorTicks = numMinTick;
    firstRend = true;
    oldStepSize = stSize;
    newStepSize = stSize/numMinorTicks;
  }

  /**
   * If the tick are in a base unit this will return that like: meters or
   * inches.
   */
  public Unit getUnit()
  {
    return unit;
  }

  /**
   * Returns the size of each step.  This is between the major ticks if the
   * there is minor ticks, this will be the unit between large ticks.
   */
  public double getStepSize()
  {
    return stepSize;
  }

  /**
   * This method returns true if this object renders minor ticks.
   * @return true if this object renders the ticks.
   */
  public boolean haveMinorTicks()
  {
    return minorTicks;
  }

  /**
   * This method will return the number of minor ticks per unit step.
   * @return number of minor ticks.
   */
  public int getNumMinorTicks()
  {
    return numMinorTicks;
  }

  /**
   * Set what unit all ticks are related to.
   */
  public void setUnit(Unit unit)
  {
    this.unit = unit;
  }

  /**
   * Set the size of each step, if minor ticks is used, this is the unit
   * between the large ticks.
   */
  public void setStepSize(double num)
  {
    stepSize = num;
  }

  /**
   * This method will set boolean value for determining whether to render minor
   * ticks.
   * @param minor specifies whether or not to render minor ticks.
   */
  public void setMinorTicks(boolean minor)
  {
    minorTicks = minor;
  }

  /**
   * Set the number of ticks per step.
   */
  public void setNumMinorTicks(int num)
  {
    numMinorTicks = num;
  }

  /**
   * Return the current major step size of displayed ticks.
   */
  public double getMajorStepSize()
  {
    return oldStepSize;
  }

  /**
   * Return the current minor step size of displayed ticks.
   */
  public double getMinorStepSize()
  {
    return newStepSize;
  }

  /**
   * render ticks.
   * @param axis allows ticks to be placed on the graph.
   */
  public void render(AxisGraphics g, AxisModel axis)
  {
    g = (AxisGraphics)prepare(g);
    double min = g.toGraph(0, axis.getUnit(), axis);
    double max = g.toGraph(1, axis.getUnit(), axis);
    double pointVal;

    if (firstRend)
      {
      firstRender(axis.getValue(0),axis.getValue(1));
      }

    difference = max - min;
    difference = round(difference);


    if (difference == (axis.getValue(1)-axis.getValue(0)))
      {
      changePoints(axis.getValue(0), axis.getValue(1), "original");
      }
    else if (difference <= oldStepSize)
      {
      changePoints(min, max, "smaller");
      }
    else if (difference >= oldStepSize)
      {
      if ((numMinorTicks*oldStepSize) < difference)
        {
        changePoints(min, max, "larger");
        }
      }

    pointVal = findStartTick(axis.getValue(0));


    while (pointVal < currMax)
      {
      if (Math.abs(Math.IEEEremainder(pointVal, oldStepSize)) <= EPSILON)
        {
        g.drawMajorTick(pointVal, unit, Double.toString(pointVal));
        }
      else if (minorTicks)
        {
        g.drawMinorTick(pointVal, unit, Double.toString(pointVal));
        }
      else
        {
        g.drawMinorTick(pointVal, unit);
        }

      pointVal += newStepSize;
      pointVal = round(pointVal);

      }


    g.drawString(axis.getName(),10,10);
    Rectangle rect = g.getClipBounds();
    g.drawRect(rect.x, rect.y, rect.width-1, rect.height-1);
    g.dispose();
  }

  private double round(double val)
    {

    DecimalFormat d8 = new DecimalFormat("#.00000000",
                                         new DecimalFormatSymbols(Locale.ROOT));
    String s = d8.format(val);
    return Double.parseDouble(s);


    }


  private void firstRender(double axisMin, double axisMax)
    {
    currMax = axisMax;
    currMin = axisMin;
    firstRend = false;
    }

  private void changePoints(double min, double max, String size)
    {
    if (size.equals("original"))
      {
      newStepSize = stepSize/numMinorTicks;
      oldStepSize = stepSize;
      }
    else if (size.equals("smaller"))
      {
      oldStepSize = newStepSize;
      newStepSize = oldStepSize/numMinorTicks;
      }
    else if (size.equals("larger"))
      {
      if (oldStepSize != stepSize)
        {
        newStepSize = oldStepSize;
        oldStepSize = newStepSize*numMinorTicks;
        }
      }
    currMax = max;
    currMin = min;
    }


  public Font getFont() { return null; }
  public void setFont(Font font) {}

  public void setLayer(int layer) {}
  public int getLayer() { return 0; }

  public void setPaint(Paint paint) {}
  public Paint getPaint() { return Color.BLACK; }

  public void setStroke(Stroke stroke) {}
  public Stroke getStroke() { return null; }

  private double findStartTick(double axisMin)
    {
    double startTick = axisMin;

    if (currMin != startTick)
      {
      if (Math.abs(currMin - currMax) < oldStepSize)
        {
        oldStepSize = newStepSize;
        newStepSize /= numMinorTicks;
        }

      while ((startTick + oldStepSize) < currMin)
        {
        startTick += oldStepSize;
        }
      startTick += oldStepSize;

      while ((startTick - newStepSize) > currMin)
        {
        startTick -= newStepSize;
        }
      }

    return startTick;

    }


}
