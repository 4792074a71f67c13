/*
 * Empty implementations of all five GraphMouseListener methods, so a subclass overrides only the
 * callbacks it needs.
 */
package edu.renmefen.jlib.jgraph.event;

public abstract class GraphMouseAdapter implements GraphMouseListener {
	public void graphMouseClicked(GraphMouseEvent e){}
	public void graphMousePressed(GraphMouseEvent e){}
	public void graphMouseReleased(GraphMouseEvent e){}
	public void graphMouseEntered(GraphMouseEvent e){}
	public void graphMouseExited(GraphMouseEvent e){}
}
