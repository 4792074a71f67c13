/*
 * Draws two lines crossing at the point, one spanning the width and one the height.
 */
package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Cross-shaped (+) glyph implementation.
 */
public class CrossGlyph extends Glyph {

	public CrossGlyph() {
	}

	public void draw(Point p, int width, int height, Graphics g) {
		// Width 5 halves to 2, which gives a 4-pixel horizontal line.
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		g.drawLine(p.x - halfWidth, p.y, p.x + halfWidth, p.y);
		g.drawLine(p.x, p.y - halfHeight, p.x, p.y + halfHeight);
	}

}
