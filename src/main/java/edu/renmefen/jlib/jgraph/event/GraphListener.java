package edu.renmefen.jlib.jgraph.event;

import java.util.EventListener;

/**
 *  Any Object that wants to be notified when a GraphEvent has been 
 *  created implements this method and then listens to a Graph.addGraphListener().
 *  <P>
 *  When an GraphEvent is created, it will notify all listener that 
 *  the fireGraphChanged(GraphScaleEvent) was called in the Graph class 
 *  being listened to.
 */
public interface GraphListener extends EventListener {
	/**
	 *  Make any graph changes to the overriding method.  This method 
	 *  will be called when a GraphScaleEvent is called.
	 *  @param event  The event associated with the scale graph event that called the Graph.fireGraphChanged method.
	 */
	public void graphChanged(GraphEvent event);
}
