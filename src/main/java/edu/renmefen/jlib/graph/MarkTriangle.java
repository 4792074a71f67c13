/*
 * Draws a triangular point mark around the given pixel, pointing left, right, up or down, either
 * outlined or filled. Constructors delegate to the six-argument one, which stores the orientation
 * without checking it, so an invalid value fails only when the mark is drawn. doDraw fills the
 * instance's vertex arrays for the chosen orientation and then passes them to fillPolygon or
 * drawPolygon.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class MarkTriangle extends Mark
{
	/**
	 * Values for orientation; the switch in doDraw accepts only these four and throws on anything
	 * else.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UP = 2;
	public static final int DOWN = 3;

	protected int orientation;
	protected boolean filled = false;

	public MarkTriangle(boolean filled, int orientation)
	{
		this(NO_COLOR, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height,
			filled, orientation);
	}

	public MarkTriangle(int width, int height, int orientation)
	{
		this(NO_COLOR, NO_STROKE, width, height, false, orientation);
	}

	public MarkTriangle(int width, int height, boolean filled, int orientation)
	{
		this(NO_COLOR, NO_STROKE, width, height, filled, orientation);
	}

	public MarkTriangle(Color color, int orientation)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height, false,
			orientation);
	}

	public MarkTriangle(Color color, boolean filled, int orientation)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height, filled,
			orientation);
	}

	public MarkTriangle(Color color, int width, int height, int orientation)
	{
		this(color, NO_STROKE, width, height, false, orientation);
	}

	public MarkTriangle(Color color, int width, int height, boolean filled,
		int orientation)
	{
		this(color, NO_STROKE, width, height, filled, orientation);
	}

	public MarkTriangle(Color color, Stroke stroke, int width, int height,
		boolean filled, int orientation)
	{
		super(color, stroke, width, height);

		this.filled = filled;
		this.orientation = orientation;
	}

	/**
	 * Vertex buffers shared by every doDraw call on this instance; each call overwrites all three
	 * entries before drawing.
	 */
	private int[] xs = new int[3];
	private int[] ys = new int[3];
	protected void doDraw(Graphics2D g2d, int x, int y, Graph graph,
		NumericalObjectPoint point, Axis firstAxis, Axis secondAxis)
	{
		// The first vertex is the tip and the other two end the opposite side. Screen y grows
		// downward, so UP at (10, 10) with both halves 4 gives the tip (10, 6) and the base (14,
		// 14), (6, 14).
		switch(orientation)
		{
			case LEFT:
				xs[0] = x - halfWidth;
				ys[0] = y;
				xs[1] = x + halfWidth;
				ys[1] = y - halfHeight;
				xs[2] = x + halfWidth;
				ys[2] = y + halfHeight;
				break;
			case RIGHT:
				xs[0] = x + halfWidth;
				ys[0] = y;
				xs[1] = x - halfWidth;
				ys[1] = y - halfHeight;
				xs[2] = x - halfWidth;
				ys[2] = y + halfHeight;
				break;
			case UP:
				xs[0] = x;
				ys[0] = y - halfHeight;
				xs[1] = x + halfWidth;
				ys[1] = y + halfHeight;
				xs[2] = x - halfWidth;
				ys[2] = y + halfHeight;
				break;
			case DOWN:
				xs[0] = x;
				ys[0] = y + halfHeight;
				xs[1] = x + halfWidth;
				ys[1] = y - halfHeight;
				xs[2] = x - halfWidth;
				ys[2] = y - halfHeight;
				break;
			default:
				throw new RuntimeException(
					"Invalid orientation value received: " + orientation);
		}
		if(filled)
			g2d.fillPolygon(xs, ys, 3);
		else
			g2d.drawPolygon(xs, ys, 3);
	}
}
