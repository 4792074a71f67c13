/*
 * Draws an unfilled plus-sign point mark, a vertical and a horizontal line crossing at the given
 * pixel, with constructors defaulting colour, stroke and size.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class MarkPlus extends Mark
{
	public MarkPlus(int width, int height)
	{
		this(NO_COLOR, NO_STROKE, width, height);
	}

	public MarkPlus(Color color)
	{
		this(color, NO_STROKE, DEFAULT_SIZE.width, DEFAULT_SIZE.height);
	}

	public MarkPlus(Color color, int width, int height)
	{
		this(color, NO_STROKE, width, height);
	}

	public MarkPlus(Color color, Stroke stroke, int width, int height)
	{
		super(color, stroke, width, height);
	}

	protected void doDraw(Graphics2D g2d, int x, int y, Graph graph,
		NumericalObjectPoint point, Axis firstAxis, Axis secondAxis)
	{
		// Each arm reaches the inherited half extent on both sides of the centre. For example,
		// with halfHeight 4 at y = 10, the vertical line runs from 6 to 14.
		g2d.drawLine(x, y - halfHeight, x, y + halfHeight);
		g2d.drawLine(x - halfWidth, y, x + halfWidth, y);
	}
}
