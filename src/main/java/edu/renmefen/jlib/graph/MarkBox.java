/*
 * Draws a rectangular point mark centred on the given pixel, outlined or solid depending on the
 * filled flag. Every shorter constructor delegates to the five-argument one, supplying NO_COLOR,
 * NO_STROKE, DEFAULT_SIZE or false for what it omits.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class MarkBox extends Mark
{
	/**
	 * Selects fillRect when true and drawRect when false in doDraw.
	 */
	protected boolean filled = false;

	public MarkBox(boolean filled)
	{
		this(NO_COLOR, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height,
			filled);
	}

	public MarkBox(int width, int height)
	{
		this(NO_COLOR, NO_STROKE, width, height, false);
	}

	public MarkBox(int width, int height, boolean filled)
	{
		this(NO_COLOR, NO_STROKE, width, height, filled);
	}

	public MarkBox(Color color)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height, false);
	}

	public MarkBox(Color color, boolean filled)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height, filled);
	}

	public MarkBox(Color color, int width, int height)
	{
		this(color, NO_STROKE, width, height, false);
	}

	public MarkBox(Color color, int width, int height, boolean filled)
	{
		this(color, NO_STROKE, width, height, filled);
	}

	public MarkBox(Color color, Stroke stroke, int width, int height,
		boolean filled)
	{
		super(color, stroke, width, height);

		this.filled = filled;
	}

	protected void doDraw(Graphics2D g2d, int x, int y, Graph graph,
		NumericalObjectPoint point, Axis firstAxis, Axis secondAxis)
	{
		// The inherited half extents shift the origin up and left so the box is centred on (x, y);
		// with x = 10, halfWidth = 3 and width 6 it spans 7 to 13. drawRect's outline covers one
		// pixel more in each direction than fillRect does.
		if(filled)
			g2d.fillRect(x - halfWidth, y - halfHeight, width, height);
		else
			g2d.drawRect(x - halfWidth, y - halfHeight, width, height);
	}
}
