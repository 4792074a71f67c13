package edu.renmefen.jlib.jgeo.glyph;

import edu.renmefen.jlib.math.NavyAngle;

import java.awt.Color;

/**
 * A glyph together with the color, pixel size and orientation it is drawn with.
 */
public class GlyphAttributes {
	public final Glyph glyph;
	public final Color color;
	public final int pixelWidth;
	public final int pixelHeight;
	public final NavyAngle orientation;

	public GlyphAttributes(Glyph glyph, Color color, int pixelWidth, int pixelHeight, NavyAngle orientation) {
		this.glyph = glyph;
		this.color = color;
		this.pixelWidth = pixelWidth;
		this.pixelHeight = pixelHeight;
		this.orientation = orientation;
	}
}
