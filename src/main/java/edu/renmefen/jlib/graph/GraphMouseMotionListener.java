/*
 * Callback interface for mouse motion over a graph, split into drags and plain moves.
 */
package edu.renmefen.jlib.graph;

public interface GraphMouseMotionListener
{
	public void graphMouseDragged(GraphMouseEvent event);

	public void graphMouseMoved(GraphMouseEvent event);
}
