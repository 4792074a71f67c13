/*
 * Outlined or filled rectangle, placed by subtracting half the width and height from the center
 * point.
 */
package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Box-shaped glyph implementation.
 */
public class BoxGlyph extends Glyph {
	protected boolean filled = false;

	public BoxGlyph(boolean filled) {
		this.filled = filled;
	}

	public void draw(Point p, int width, int height, Graphics g) {
		// Halving uses integer division: width 5 at x 10 gives left 8 and right edge 13.
		int leftX = p.x - width / 2;
		int topY = p.y - height / 2;

		if (!filled) {
			g.drawRect(leftX, topY, width, height);
		} else {
			g.fillRect(leftX, topY, width, height);
		}
	}

}
