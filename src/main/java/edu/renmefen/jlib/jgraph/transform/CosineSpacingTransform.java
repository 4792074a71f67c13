/*
 * Bends an axis along a half cosine: transform maps p in [0, 1] to (cos((1-p)π)+1)/2, flat at both
 * ends and steepest mid-axis, e.g. 0.25 becomes about 0.146. untransform inverts this with acos;
 * values outside [0, 1] pass through unchanged; order 10.
 */
package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisModel;

public class CosineSpacingTransform extends AbstractAxisTransform
{
  private static int ORDER_VALUE = 10;
  
  public double transform(AxisModel axis, double percentage)
  {
    if(percentage > 1 || percentage < 0) return percentage;
    
    double newPercent = Math.cos((1-percentage)*Math.PI);
    newPercent = (newPercent + 1)/2;
    return newPercent;
  }

  public double untransform(AxisModel axis, double percentage)
  {
    if(percentage > 1 || percentage < 0) return percentage;
    
    double newPercent = percentage*2 - 1;
    newPercent = Math.acos(newPercent);
    newPercent = newPercent/Math.PI;
    newPercent = 1 - newPercent;
    
    return newPercent;
  }

  public int getOrder()
  {
    return ORDER_VALUE;
  }
}
