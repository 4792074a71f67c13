/*
 * Rotates an axis so that a chosen value lands at the start. The wrap value is converted into the
 * axis unit and expressed as a fraction of the range between the axis values at 0 and 1; transform
 * shifts by that fraction and carries anything below 0 around to the top, and untransform shifts
 * back and carries anything above 1 down. The default wraps at 0 with no unit; order 40.
 */
package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

/**
 * Wrap transform.  See {@link AxisTransform} for details regarding order.
 * @see AxisTransform
 */
public class WrapTransform extends AbstractAxisTransform
{
  private static int ORDER_VALUE = 40;
  
  private double wrapValue;
  private Unit wrapUnit;
  
  public WrapTransform()
  {
    wrapUnit = Unitless.UNITLESS;
    wrapValue = 0;
  }
  
  public WrapTransform(double wrapValue, Unit wrapUnit)
  {
    this.wrapValue = wrapValue;
    this.wrapUnit = wrapUnit;
  }
  
  public double getWrapValue()
  {
    return wrapValue;
  }
  
  public Unit getWrapUnit()
  {
    return wrapUnit;
  }
  
  private double getWrapPercentage(AxisModel axis)
  {
    double min = axis.getValue(0);
    double max = axis.getValue(1);
    double wrapInAxisUnit = axis.getUnit().convertFrom(wrapValue, wrapUnit);
    // e.g. an axis from 0 to 360 wrapping at 90 gives 0.25.
    double wrapAt = (wrapInAxisUnit - min) / (max-min);
    
    return wrapAt;
  }
  
  public double transform(AxisModel axis, double percentage)
  {
    double wrapAt = getWrapPercentage(axis);
    
    percentage -= wrapAt;
    // With wrapAt 0.25, p = 0.1 becomes -0.15 and then 0.85; untransform adds 0.25 back and
    // subtracts 1 from 1.1 to return 0.1.
    if(percentage < 0)
    {
      percentage = 1 + percentage;
    }
    
    return percentage;
  }

  public double untransform(AxisModel axis, double percentage)
  {
    double wrapAt = getWrapPercentage(axis);
    
    percentage += wrapAt;
    if(percentage > 1)
    {
      percentage -= 1;
    }
    
    return percentage;
  }

  /**
   * Sets the unit of the wrap value.
   */
  public void setWrapUnit(Unit wrapUnit)
  {
    this.wrapUnit = wrapUnit;
  }
  
  /**
   * Sets the value used to wrap the axis around.
   */
  public void setWrapValue(double wrapValue)
  {
    this.wrapValue = wrapValue;
  }
  
  public int getOrder()
  {
    return ORDER_VALUE;
  }
}
