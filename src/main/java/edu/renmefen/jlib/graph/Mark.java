/*
 * Defines the abstract symbol type plus a fixed set of shared instances: NO_MARK, an X, and
 * outlined or filled boxes, diamonds, ovals and triangles pointing in four directions. Drawing
 * goes through doDraw, which receives the pixel position, the graph, the data point and both axes.
 * The constructor precomputes half the width and height so a symbol can be placed around its
 * point.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * A Property drawn as a symbol of a given size centred on a data point. A
 * GraphableDataSeries draws its default Mark at every point that has no Mark
 * of its own.
 */
public abstract class Mark extends Property
{
	public static final Dimension DEFAULT_SIZE = new Dimension(6, 6);

	/** Draws nothing. */
	public static final Mark NO_MARK = new Mark(NO_COLOR, NO_STROKE, 0, 0)
	{
		// Empty body: this mark has zero size, no colour and no stroke, and paints nothing.
		protected void doDraw(Graphics2D g2d, int x, int y, Graph graph,
			NumericalObjectPoint point, Axis firstAxis, Axis secondAxis)
		{
		}
	};

	/**
	 * Only X is given an explicit size here; the other shared marks are built from a fill flag
	 * and, for triangles, a direction.
	 */
	public static final Mark X = new MarkX(DEFAULT_SIZE.width, DEFAULT_SIZE.height);
	public static final Mark BOX = new MarkBox(false);
	public static final Mark FILLED_BOX = new MarkBox(true);
	public static final Mark DIAMOND = new MarkDiamond(false);
	public static final Mark FILLED_DIAMOND = new MarkDiamond(true);
	public static final Mark OVAL = new MarkOval(false);
	public static final Mark FILLED_OVAL = new MarkOval(true);
	public static final Mark TRIANGLE_UP = new MarkTriangle(false, MarkTriangle.UP);
	public static final Mark FILLED_TRIANGLE_UP = new MarkTriangle(true, MarkTriangle.UP);
	public static final Mark TRIANGLE_DOWN = new MarkTriangle(false, MarkTriangle.DOWN);
	public static final Mark FILLED_TRIANGLE_DOWN = new MarkTriangle(true, MarkTriangle.DOWN);
	public static final Mark TRIANGLE_RIGHT = new MarkTriangle(false, MarkTriangle.RIGHT);
	public static final Mark FILLED_TRIANGLE_RIGHT = new MarkTriangle(true, MarkTriangle.RIGHT);
	public static final Mark TRIANGLE_LEFT = new MarkTriangle(false, MarkTriangle.LEFT);
	public static final Mark FILLED_TRIANGLE_LEFT = new MarkTriangle(true, MarkTriangle.LEFT);

	protected int width;
	protected int height;
	protected int halfWidth;
	protected int halfHeight;

	protected Mark(Color color, Stroke stroke, int width, int height)
	{
		super(color, stroke);
		this.width = width;
		this.height = height;
		// Integer division rounds down, so a width of 6 gives 3 and a width of 7 also gives 3.
		halfWidth = width / 2;
		halfHeight = height / 2;
	}
}
