/*
 * Draws an X centered on a point as two diagonal lines between opposite corners of the
 * width-by-height box.
 */
package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * X-shaped glyph implementation.
 */
public class XGlyph extends Glyph {

	public XGlyph() {
	}

	public void draw(Point p, int width, int height, Graphics g) {
		// With odd sizes the box shrinks by one pixel, since 21 halves to 10.
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		int leftX = p.x - halfWidth;
		int rightX = p.x + halfWidth;
		int topY = p.y - halfHeight;
		int bottomY = p.y + halfHeight;
		
		g.drawLine(leftX, topY, rightX, bottomY);
		g.drawLine(leftX, bottomY, rightX, topY);
	}

}
