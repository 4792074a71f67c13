package edu.renmefen.jlib.jgraph.event;

import java.util.EventListener;

/**
 *  A Listener for listening to add and remove notifications from a GraphPanel
 *  for Transforms.
 */
public interface AxisTransformListener extends EventListener {
	/**
	 * Add any actions performed when a Transform is added to a GraphPanel in the
	 * overriding method.
	 *  
	 * @param event  The event that contains the Transform that was added.
	 */
	public void transformAdded(AxisTransformEvent event);
	/**
	 * Add any actions performed when a Transform is removed from a GraphPanel in the
	 * overriding method.
	 *  
	 * @param event  The event that contains the Transform that was removed.
	 */
	public void transformRemoved(AxisTransformEvent event);
}
