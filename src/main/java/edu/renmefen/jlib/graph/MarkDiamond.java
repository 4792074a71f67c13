/*
 * Draws a diamond point mark around the given pixel as a four-vertex polygon, outlined or solid
 * depending on the filled flag. Every shorter constructor delegates to the five-argument one, with
 * NO_COLOR, NO_STROKE, DEFAULT_SIZE or false as defaults.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class MarkDiamond extends Mark
{
	protected boolean filled = false;

	public MarkDiamond(boolean filled)
	{
		this(NO_COLOR, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height,
			filled);
	}

	public MarkDiamond(int width, int height)
	{
		this(NO_COLOR, NO_STROKE, width, height, false);
	}

	public MarkDiamond(int width, int height, boolean filled)
	{
		this(NO_COLOR, NO_STROKE, width, height, filled);
	}

	public MarkDiamond(Color color)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height, false);
	}

	public MarkDiamond(Color color, boolean filled)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height, filled);
	}

	public MarkDiamond(Color color, int width, int height)
	{
		this(color, NO_STROKE, width, height, false);
	}

	public MarkDiamond(Color color, int width, int height, boolean filled)
	{
		this(color, NO_STROKE, width, height, filled);
	}

	public MarkDiamond(Color color, Stroke stroke, int width, int height,
		boolean filled)
	{
		super(color, stroke, width, height);

		this.filled = filled;
	}

	protected void doDraw(Graphics2D g2d, int x, int y, Graph graph,
		NumericalObjectPoint point, Axis firstAxis, Axis secondAxis)
	{
		// Each call allocates fresh arrays. The vertices run top, right, bottom, left, each one
		// pixel beyond the inherited half extents. For example, with centre (10, 10) and both
		// halves 3, they are (10, 6), (14, 10), (10, 14) and (6, 10).
		int[] xs = new int[4];
		int[] ys = new int[4];
		xs[0] = x;
		ys[0] = y - halfHeight - 1;
		xs[1] = x + halfWidth + 1;
		ys[1] = y;
		xs[2] = x;
		ys[2] = y + halfHeight + 1;
		xs[3] = x - halfWidth - 1;
		ys[3] = y;
		if(filled)
			g2d.fillPolygon(xs, ys, 4);
		else
			g2d.drawPolygon(xs, ys, 4);
	}
}
