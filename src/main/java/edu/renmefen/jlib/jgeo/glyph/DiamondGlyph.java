/*
 * Outlined or filled rhombus whose four corners sit at the edge midpoints of a box centered on the
 * point.
 */
package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Diamond-shaped glyph implementation.
 */
public class DiamondGlyph extends Glyph {
	protected boolean filled = false;

	public DiamondGlyph(boolean filled) {
		this.filled = filled;
	}

	public void draw(Point p, int width, int height, Graphics g) {
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		// The corners run top, right, bottom, left, which is clockwise on screen because y grows
		// downward.
		int[] xs = {p.x, p.x + halfWidth, p.x, p.x - halfWidth};
		int[] ys = {p.y - halfHeight, p.y, p.y + halfHeight, p.y};

		if (!filled) {
			g.drawPolygon(xs, ys, 4);
		} else {
			g.fillPolygon(xs, ys, 4);
		}
	}

}
