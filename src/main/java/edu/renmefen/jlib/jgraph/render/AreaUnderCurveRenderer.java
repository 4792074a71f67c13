/*
 * Draws one segment of a data line as a shaded area: the region between the segment and the y = 0
 * level is filled in the fill color, then the segment is drawn over it in the line color, on a
 * prepared graphics that is disposed at the end. The plain setColor and getColor calls act on the
 * line color only.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphLineRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;

public class AreaUnderCurveRenderer extends AbstractRenderer implements GraphLineRenderer
{
	private Color myFillColor = new Color(0, 125, 0);
	private Color myLineColor = Color.RED;
	
	public AreaUnderCurveRenderer()
	{
	}

	public void setColor(Color c)
	{
		setLineColor(c);
	}

	public void setLineColor(Color c)
	{
		myLineColor = c;
	}
	
	public void setFillColor(Color c)
	{
		myFillColor = c;
	}
	
	public Color getColor()
	{
		return getLineColor();
	}
	
	public Color getLineColor()
	{
		return myLineColor;
	}
	
	public Color getFillColor()
	{
		return myFillColor;
	}

	public void render(GraphGraphics g, double x1, double y1, double x2, double y2, Unit xUnit, Unit yUnit, int edgeIndex)
	{
		g = (GraphGraphics) prepare(g);
		int screenX1 = g.toScreenX(x1, xUnit);
		int screenY1 = g.toScreenY(y1, yUnit);
		int screenX2 = g.toScreenX(x2, xUnit);
		int screenY2 = g.toScreenY(y2, yUnit);
		int screenYbottom = g.toScreenY(0.0, yUnit);

		// Fill the area between the segment and y = 0, then draw the segment on top
		g.setColor(myFillColor);
		// Corners go baseline-left, first point, second point, baseline-right; for screen points
		// (10,40) and (30,20) with the zero row at 100, this gives (10,100), (10,40), (30,20),
		// (30,100).
		int[] xPoints = new int[] { screenX1,screenX1,screenX2,screenX2 };
		int[] yPoints = new int[] { screenYbottom, screenY1, screenY2, screenYbottom};
		g.fillPolygon(xPoints, yPoints, xPoints.length);

		g.setColor(myLineColor);
		g.drawLine(x1, y1, x2, y2, xUnit, yUnit);
		g.dispose();
	}
}
