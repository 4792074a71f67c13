package edu.renmefen.jlib.jgraph.transform;

import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.AxisTransform;
import edu.renmefen.jlib.jgraph.GraphPanel;

/**
 * Task for replacing one axis transform of a GraphPanel with another.
 */
public class TradeAxisTransformTask
 implements Runnable {
    
  public static final AxisEnum AXIS_X = AxisEnum.AXIS_X;
  public static final AxisEnum AXIS_Y = AxisEnum.AXIS_Y;
  
  /** The graph panel to be manipulated. */
  private GraphPanel mama = null;
  private AxisTransform older = null;
  private AxisTransform newer = null;
  private AxisEnum myAxis = AxisEnum.AXIS_Z;  
    
  /**
   * Create a transform swap task.
   * @param gp the GraphPanel to manipulate
   * @param oldaxis the older axis
   * @param newaxis the newer axis
   * @param axis the axis to switch out (by ENUM)
   * 
   */
  public TradeAxisTransformTask(GraphPanel gp,
                            AxisTransform oldaxis,
                            AxisTransform newaxis,
                            AxisEnum axis) {
    mama = gp;
    older = oldaxis;
    newer = newaxis;
    myAxis = axis;
  }
    
  public void run() {    

    if(myAxis == AxisEnum.AXIS_X)
    {
      mama.removeXAxisTransform(older);
      mama.addXAxisTransform(newer);
    }
    else if(myAxis == AxisEnum.AXIS_Y)
    {
      mama.removeYAxisTransform(older);
      mama.addYAxisTransform(newer);
    }
  }

}
