package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

/**
 * A shape drawn centered on a point with a given width and height.
 */
public abstract class Glyph {

	public abstract void draw(Point p, int width, int height, Graphics g);

	/**
	 * @return an icon that draws this glyph in the given color and size
	 */
	public Icon getGlyphIcon(Color color, int width, int height) {
		return new GlyphIcon(this, color, width, height);
	}
}
