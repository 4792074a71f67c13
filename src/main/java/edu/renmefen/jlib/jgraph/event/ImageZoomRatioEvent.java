package edu.renmefen.jlib.jgraph.event;

import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.sonar.ImageGraph;

import java.util.EventObject;

/**
 * 
 *  ImageZoomRatioEvent objects store the old and new ratios that was set in the ImageGraph object.
 *  The values can be stored as height or width ratios since listeners of this should know how to handle this case.<br>
 *  <br>
 *  <pre>
 *  {@code
 *  ImageGraph graph = new ImageGraph();
 *  graph.addImageRatioListener(new ImageRatioListener(){public void imageRatioChanged(ImageZoomRatioEvent event){
 *    ImageGraph g = event.getGraph();
 *    double oldRatio = event.getOldRatio();
 *    double newRatio = event.getNewRatio();
 *    AxisEnum axis = event.getAxis();
 *    //do something
 *  }};
 *  //set the ratio
 *  graph.setHeightRatio(.8);
 *  }
 *  </pre>
 *  <br>
 */
public class ImageZoomRatioEvent extends EventObject {
  private static final long serialVersionUID = 3834588824721242273L;
  
  private double oldRatio = 0;
  private double newRatio = 0;
  private AxisEnum axis = AxisEnum.AXIS_X;

  /**
   * Create an event storing the ImageGraph object that was modified along with
   * the old and new ratio values.
   * <p>
   * 
   * @param graph
   *          The ImageGraph that has been modified.
   * @param oldRatio
   *          The ratio originally set in the modified graph.
   * @param newRatio
   *          The ratio that has been set in the modified graph.
   * @param axis
   *          The axis the ratio applies to.
   */
  public ImageZoomRatioEvent(ImageGraph graph, double oldRatio, double newRatio, AxisEnum axis) {
    super(graph);
    this.oldRatio = oldRatio;
    this.newRatio = newRatio;
    this.axis = axis;
  }

  /**
   * Return the Graph associated with this event.
   * <p>
   * 
   * @return The ImageGraph that was modified.
   */
  public ImageGraph getGraph() {
    return (ImageGraph) getSource();
  }

  /**
   * Return the old ratio value that was originally set.
   * <p>
   * 
   * @return The ratio that was set before the source graph was modified.
   */
  public double getOldRatio() {
    return oldRatio;
  }

  /**
   * Return the new ratio value that was set.
   * <p>
   * 
   * @return The ratio that the source graph has been set with.
   */
  public double getNewRatio() {
    return newRatio;
  }
  
  public AxisEnum getAxis(){
    return axis;
  }
}
