/*
 * Orders axis transforms by ascending getOrder() value, so sorting puts lower orders first.
 */
package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisTransform;

public abstract class AbstractAxisTransform implements AxisTransform 
{
  public int compareTo(Object o) 
  {
    return getOrder() - ((AxisTransform) o).getOrder();
  }
}
