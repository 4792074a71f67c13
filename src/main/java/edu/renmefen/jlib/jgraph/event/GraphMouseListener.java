/*
 * Five mouse callbacks, each receiving a GraphMouseEvent that adds graph-relative coordinates;
 * GraphMouseAdapter gives empty defaults for all of them.
 */
package edu.renmefen.jlib.jgraph.event;

import java.util.EventListener;

public interface GraphMouseListener extends EventListener {
	public void graphMousePressed(GraphMouseEvent e);
	public void graphMouseReleased(GraphMouseEvent e);
	public void graphMouseClicked(GraphMouseEvent e);
	public void graphMouseEntered(GraphMouseEvent e);
	public void graphMouseExited(GraphMouseEvent e);
}
