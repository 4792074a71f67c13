package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics2D;

/**
 * Draws lines on an XYGraph
 * 
 */
public interface XYLineRenderer
{
	/**
	 * Draws lines with this XYLineRenderer
	 * 
	 * @param g
	 */
	public void render(XYGraphGraphics g, double x1, double y1, 
			double x2, double y2, Unit xUnit, Unit yUnit);

	/**
	 * Draws the basic shape of this XYLineRenderer at the given
	 * size. This is typically used in the editor to provide feedback about the
	 * view.
	 * 
	 * @param g the graphics to draw with
	 * @param width of rendering area
	 * @param height of rendering area
	 */
	public void renderLegend(Graphics2D g, int width, int height);
}
