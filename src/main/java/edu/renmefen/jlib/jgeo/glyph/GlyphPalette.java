/*
 * A fixed set of shared glyph instances: outline and filled variants of box, oval, triangle and
 * diamond, plus a cross and an X. DEFAULT_GLYPHS lists them in the order the chooser shows them.
 */
package edu.renmefen.jlib.jgeo.glyph;

/**
 * Collection of predefined glyphs.
 */
public class GlyphPalette {

	public static final Glyph BOX = new BoxGlyph(false);

	public static final Glyph FILLED_BOX = new BoxGlyph(true);

	public static final Glyph CROSS = new CrossGlyph();

	public static final Glyph X = new XGlyph();

	public static final Glyph OVAL = new OvalGlyph(false);

	public static final Glyph FILLED_OVAL = new OvalGlyph(true);

	public static final Glyph TRIANGLE = new TriangleGlyph(false);

	public static final Glyph FILLED_TRIANGLE = new TriangleGlyph(true);

	public static final Glyph DIAMOND = new DiamondGlyph(false);

	public static final Glyph FILLED_DIAMOND = new DiamondGlyph(true);

	/**
	 * Array order sets the chooser's button order, and index 0 (BOX) is the chooser's default
	 * glyph.
	 */
	public static final Glyph[] DEFAULT_GLYPHS = {
		BOX,
		FILLED_BOX,
		CROSS,
		X,
		OVAL,
		FILLED_OVAL,
		TRIANGLE,
		FILLED_TRIANGLE,
		DIAMOND,
		FILLED_DIAMOND
	};

	/**
	 * The private constructor means the class is only used through its static fields.
	 */
	private GlyphPalette() {}
}
