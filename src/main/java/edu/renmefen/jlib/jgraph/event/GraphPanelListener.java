package edu.renmefen.jlib.jgraph.event;

import java.util.EventListener;

/**
 *  A Listener for listening to add and remove notifications from a GraphPanel
 *  for Graphs.
 */
public interface GraphPanelListener extends EventListener {
	/**
	 * Add any actions performed when a Graph is added to a GraphPanel in the
	 * overriding method.
	 *  
	 * @param event  The event that contains the Graph that was added.
	 */
	public void graphAdded(GraphPanelEvent event);
	/**
	 * Add any actions performed when a Graph is removed from a GraphPanel in the
	 * overriding method.
	 *  
	 * @param event  The event that contains the Graph that was removed.
	 */
	public void graphRemoved(GraphPanelEvent event);
}
