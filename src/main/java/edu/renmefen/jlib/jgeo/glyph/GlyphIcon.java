package edu.renmefen.jlib.jgeo.glyph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.Icon;

/**
 * Implementation of an Icon that can be used to render a Glyph.
 * Useful in portraying glyph selections in color chooser user interfaces.
 */
public class GlyphIcon implements Icon {
	Glyph glyph;
	Color color;
	int width;
	int height;

	public GlyphIcon(Glyph glyph, Color color, int width, int height) {
		this.glyph = glyph;
		this.color = color;
		this.width = width;
		this.height = height;
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}

	public Color getIconColor() {
		return color;
	}

	public Glyph getGlyph() {
		return glyph;
	}

	public void paintIcon(Component comp, Graphics graphics, int x, int y) {
		graphics.setColor(color);
		x += width / 2;
		y += height / 2;

		glyph.draw(new Point(x,y), width, height, graphics);
	}
}
