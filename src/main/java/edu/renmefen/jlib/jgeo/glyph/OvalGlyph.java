/*
 * Outlined or filled ellipse inscribed in a box centered on the point, its corner offset by half
 * the width and height.
 */
package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Oval-shaped glyph implementation.
 */
public class OvalGlyph extends Glyph {
	protected boolean filled = false;

	public OvalGlyph(boolean filled) {
		this.filled = filled;
	}

	public void draw(Point p, int width, int height, Graphics g) {
		int leftX = p.x - width / 2;
		int topY = p.y - height / 2;

		if (!filled) {
			g.drawOval(leftX, topY, width, height);
		} else {
			g.fillOval(leftX, topY, width, height);
		}
	}

}
