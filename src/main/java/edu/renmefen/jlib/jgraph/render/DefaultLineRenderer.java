/*
 * Draws each edge as a straight line between its two endpoints in graph coordinates, using the
 * renderer's prepared paint and stroke.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphLineRenderer;
import edu.renmefen.jlib.math.Unit;

/**
 * The default way to render a line on the graph. See the AbstractRenderer class
 * for more documentation regarding other features that this class offers.
 */
public class DefaultLineRenderer extends AbstractRenderer implements
		GraphLineRenderer {

	/**
	 * edgeIndex is ignored, so every edge is drawn; BarRenderer, by contrast, skips odd edges.
	 */
	public void render(GraphGraphics g, double x1, double y1, double x2, double y2, Unit xUnit, Unit yUnit, int edgeIndex) {
		g = (GraphGraphics) prepare(g);
		
		g.drawLine(x1, y1, x2, y2, xUnit, yUnit);
		g.dispose();
	}
}
