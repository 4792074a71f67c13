/*
 * Stretches the window from startPercentage to endPercentage across the whole axis: transform maps
 * p to (p - start)/difference, so with 0.2 to 0.6 the point 0.3 becomes 0.25, and untransform
 * reverses it. Every setter goes through setPercentages, which keeps difference equal to end minus
 * start. compareTo returns 0 for any other transform, so ordering comparisons do not use its order
 * value of 100.
 */
package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisModel;

/**
 * Zooms into a region of an axis
 */
public class ZoomTransform extends AbstractAxisTransform
{
  private static int ORDER_VALUE = 100;
  
  private double startPercentage;
  private double endPercentage;
  private double difference;
  
  public ZoomTransform()
  {
    this(0, 1);
  }
  
  public ZoomTransform(double startPercentage, double endPercentage)
  {
    setPercentages(startPercentage, endPercentage);
  }
  
  public void setPercentages(double start, double end)
  {
    startPercentage = start;
    endPercentage = end;
    difference = endPercentage - startPercentage;
  }
  
  public void appendPercentages(double start, double end)
  {
    // The new window is given relative to the current one: from 0.2 to 0.6, appending 0.5 to 1
    // gives 0.4 to 0.6.
    start = start*difference + startPercentage;
    end = end*difference + startPercentage;
    
    setPercentages(start, end);
  }
  
  public double getStartPercentage()
  {
    return startPercentage;
  }
  
  public double getEndPercentage()
  {
    return endPercentage;
  }
  
  public double getRange(){
	   return difference;
  }
  
  public double transform(AxisModel axis, double percentage)
  {
    return (percentage - startPercentage)/difference;
  }

  public double untransform(AxisModel axis, double percentage)
  {
    return difference*percentage + startPercentage;
  }

  public int compareTo(Object o)
  {
    return 0;
  }

public void setEndPercentage(double endPercentage) {
	setPercentages(startPercentage, endPercentage);
}

public void setRange(double range) {
	setPercentages(startPercentage, startPercentage + range);
}

public void setStartPercentage(double startPercentage) {
	setPercentages(startPercentage, endPercentage);
}

public int getOrder()
{
  return ORDER_VALUE;
}

}
