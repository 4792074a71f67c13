/*
 * Flips an axis: both directions map p to 1 - p, so 0.2 becomes 0.8 and the transform is its own
 * inverse; order 20 below wrap.
 */
package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisModel;

public class InvertTransform extends AbstractAxisTransform
{
  private static int ORDER_VALUE = 30;
  
  public double transform(AxisModel axis, double percentage)
  {
    return 1 - percentage;
  }

  public double untransform(AxisModel axis, double percentage)
  {
    return 1 - percentage;
  }

  public int getOrder()
  {
    return ORDER_VALUE;
  }
}
