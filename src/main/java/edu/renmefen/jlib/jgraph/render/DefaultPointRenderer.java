/*
 * Draws the markers for a point by handing each of its Property objects the point's screen
 * position and graph coordinates. When the point has no properties, it falls back to a single
 * default property.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphPointRenderer;
import edu.renmefen.jlib.jgraph.Property;
import edu.renmefen.jlib.math.Unit;

/**
 * A default point renderer that renders the property for the provided point.
 */
public class DefaultPointRenderer extends AbstractRenderer implements
		GraphPointRenderer {
	/**
	 * Null by default, in which case points without properties draw nothing.
	 */
	private Property defaultProperty = null; //a space to hold the default property
	
	/**
	 * Returns the default property used to render a point when the points list
	 * of properties is empty.
	 * @return the default property
	 */
	public Property getDefaultProperty() {
		return defaultProperty;
	}
	
	/**
	 * Sets the default property renderer.
	 * @param prop the default property
	 */
	public void setDefaultProperty(Property prop) {
		defaultProperty = prop;
	}

	/**
	 * Renders each of the properties to the graphics object at the point's screen
	 * position. If no properties are specified, the default property is rendered
	 * instead, if one is set.
	 */
	public void render(GraphGraphics g, double x, double y, Unit xUnit, Unit yUnit,
			Property[] properties, int pointIndex) {
		g = (GraphGraphics) prepare(g);

		int sx = g.toScreenX(x, xUnit);
		int sy = g.toScreenY(y, yUnit);

		// A non-empty array always wins, so the default is never drawn alongside the point's own
		// properties. Properties draw in array order, with later ones painted over earlier ones.
		if (properties != null && properties.length != 0) {
			for (int i=0; i< properties.length; i++) {
				properties[i].draw(g, sx, sy, x, xUnit, y, yUnit);
			} //end for each property
		}
		else {
			if (defaultProperty != null) {
				defaultProperty.draw(g, sx, sy, x, xUnit, y, yUnit);
			}
		}
		g.dispose();
	}

}
