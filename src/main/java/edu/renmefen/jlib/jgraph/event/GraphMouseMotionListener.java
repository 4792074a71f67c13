/*
 * Move and drag callbacks, kept apart from GraphMouseListener, each taking a GraphMouseEvent.
 */
package edu.renmefen.jlib.jgraph.event;

import java.util.EventListener;

public interface GraphMouseMotionListener extends EventListener {
	public void graphMouseMoved(GraphMouseEvent e);
	public void graphMouseDragged(GraphMouseEvent e);
}
