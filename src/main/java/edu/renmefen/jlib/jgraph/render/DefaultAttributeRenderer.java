/*
 * Draws the toString text of each attribute as an Annotation anchored at the point's screen
 * position, with every attribute placed at the same spot.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AttributeRenderer;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.properties.Annotation;
import edu.renmefen.jlib.math.Unit;

/**
 * This is the default implementation of the {@link AttributeRenderer} that can
 * be placed at a point on the graph. It renders the string representation
 * of the attributes that it is given to a location with their true coordinates
 * on the screen.
 */
public class DefaultAttributeRenderer extends AbstractRenderer implements AttributeRenderer {
	public void render(GraphGraphics g, double x, double y, Unit xUnit, Unit yUnit, Object[] attrs, int pointIndex) {
		g = (GraphGraphics) prepare(g);

		// Null or empty arrays draw nothing. The elements themselves must be non-null, since
		// toString is called on each.
		if (attrs == null || attrs.length == 0) {
			g.dispose();
			return;
		}

		// Screen coordinates are computed once and shared by every annotation.
		int sx = g.toScreenX(x, xUnit);
		int sy = g.toScreenY(y, yUnit);

		for (int i = 0; i < attrs.length; i++) {
			Annotation annotation = new Annotation(attrs[i].toString());
			annotation.draw(g, sx, sy, x, xUnit, y, yUnit);
		}
		g.dispose();
	}
}
