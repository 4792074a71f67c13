/*
 * Draws light-gray crosshairs through the mouse position, spanning the full graph component,
 * whenever the pointer is over the graph.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.CursorRenderer;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;

import java.awt.Color;

/**
 * Displays crosshairs that span the frames of the graph at the mouse pointer's position.
 */
public class CrossHairsCursorRenderer extends AbstractRenderer implements CursorRenderer {

	/**
	 * Creates a {@link CrossHairsCursorRenderer}.
	 */
	public CrossHairsCursorRenderer() {
		setPaint(Color.LIGHT_GRAY);
	}

	/**
	 * Draws vertical and horizontal lines at the position of the mouse pointer if it is over
	 * the graph's frame.
	 */
	public void render(GraphGraphics g, GraphMouseEvent mouseLocation) {
		// Nothing is drawn when the pointer is outside the graph, so this can be called for every
		// mouse event.
		if (!mouseLocation.isOver(g.getGraph()))
			return;

		g = (GraphGraphics) prepare(g);

		int w = g.getWidth();
		int h = g.getHeight();
		// Pointer position in the graph's screen coordinates, the same space as the 0..w and 0..h
		// line spans.
		int x = mouseLocation.getGraphScreenX(g.getGraph());
		int y = mouseLocation.getGraphScreenY(g.getGraph());

		g.drawLine(0, y, w, y);
		g.drawLine(x, 0, x, h);
		g.dispose();
	}

}
