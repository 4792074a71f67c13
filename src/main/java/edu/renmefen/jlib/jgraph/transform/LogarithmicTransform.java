/*
 * Maps a fraction p to log_base(1 + p(base - 1)), which keeps 0 at 0 and 1 at 1 while spreading
 * out small values; with base 10, p = 0.5 gives log10(5.5), about 0.740. untransform applies exp
 * to undo it, and the order value is 20.
 */
package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisModel;

/**
 * Logarithmic transform.  See {@link AxisTransform} for details regarding order.
 * @see AxisTransform
 */
public class LogarithmicTransform extends AbstractAxisTransform
{
  private static int ORDER_VALUE = 20;
  private int base;
  
  public LogarithmicTransform()
  {
    base = 10;
  }
  
  public LogarithmicTransform(int base)
  {
    if(base < 2)
    {
      // The exception is caught at once, so a base below 2 is reported nowhere and still stored.
      try
      {
        throw new Exception("LogarithmicTransform :: base "+base+" will not provide correct results.");
      }
      catch(Exception ex)
      {
      }
    }
    this.base = base;
  }
  
  public double transform(AxisModel axis, double percentage)
  {
    double percentage2 = percentage*(base-1);
    percentage2+=1;
    percentage2 = Math.log(percentage2)/Math.log(base);   
    return percentage2;
  }

  public double untransform(AxisModel axis, double percentage)
  {    
    double percentage2 = percentage*Math.log(base);
    percentage2 = Math.exp(percentage2);
    percentage2-=1;
    percentage2/=(base-1);  
    return percentage2;
  }

  public int getOrder()
  {
    return ORDER_VALUE;
  }
}
