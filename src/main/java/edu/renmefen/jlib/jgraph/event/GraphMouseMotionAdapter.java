/*
 * No-op bodies for both motion callbacks, so subclasses override only moved or dragged.
 */
package edu.renmefen.jlib.jgraph.event;

public abstract class GraphMouseMotionAdapter implements GraphMouseMotionListener {
	@Override
	public void graphMouseMoved(GraphMouseEvent e) {}
	@Override
	public void graphMouseDragged(GraphMouseEvent e) {}

}
