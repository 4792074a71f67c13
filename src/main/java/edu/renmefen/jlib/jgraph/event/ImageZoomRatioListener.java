package edu.renmefen.jlib.jgraph.event;

import java.util.EventListener;

/**
 * A Listener mechanism to notify listening objects (Listener) of when the
 * ImageGraph object has its heightRatio modified.<br>
 * <br>
 * <pre>
 * {@code
 * ImageGraph graph = new ImageGraph();
 * graph.addImageRatioListener(new ImageRatioListener(){public void imageRatioChanged(ImageZoomRatioEvent event){
 *   ImageGraph g = event.getGraph();
 *   double oldRatio = event.getOldRatio();
 *   double newRatio = event.getNewRatio();
 *   //do something
 * }};
 * //set the ratio
 * graph.setHeightRatio(.8);
 * }
 * </pre>
 */
public interface ImageZoomRatioListener extends EventListener {
  public void imageZoomRatioChanged(ImageZoomRatioEvent e);
}
