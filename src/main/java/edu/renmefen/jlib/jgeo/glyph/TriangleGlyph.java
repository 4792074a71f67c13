/*
 * Draws an upward-pointing isosceles triangle centered on a point, as three outline lines or as a
 * filled polygon. Its base lies on the bottom edge and its apex at the top center.
 */
package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Triangle-shaped glyph implementation.
 */
public class TriangleGlyph extends Glyph {
	protected boolean filled = false;

	public TriangleGlyph(boolean filled) {
		this.filled = filled;
	}

	public void draw(Point p, int width, int height, Graphics g) {
		// Integer halving drops odd pixels: a width of 21 gives a half-width of 10, so the base
		// spans 20 pixels.
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		int leftX = p.x - halfWidth;
		int rightX = p.x + halfWidth;
		int topY = p.y - halfHeight;
		int bottomY = p.y + halfHeight;
		
		if (!filled) {
			g.drawLine(leftX, bottomY, rightX, bottomY);
			g.drawLine(rightX, bottomY, p.x, topY);
			g.drawLine(p.x, topY, leftX, bottomY);
		} else {
			g.fillPolygon(new int[] {leftX, rightX, p.x},
					new int[] {bottomY, bottomY, topY}, 3);
		}
	}

}
