/*
 * Callback interface for the five mouse button and boundary events on a graph, each delivered as a
 * GraphMouseEvent.
 */
package edu.renmefen.jlib.graph;

public interface GraphMouseListener
{
	public void graphMouseClicked(GraphMouseEvent event);

	public void graphMousePressed(GraphMouseEvent event);

	public void graphMouseReleased(GraphMouseEvent event);

	public void graphMouseEntered(GraphMouseEvent event);

	public void graphMouseExited(GraphMouseEvent event);
}
