package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics2D;

/**
 * Draws XY points on a GraphView that is proper to the GraphModel that is
 * being rendered.
 * 
 */
public interface XYPointRenderer
{
	/**
	 * Draws points using the given graphics object. The view may set up
	 * mode-specific graphics information on the Object. This method should
	 * render the point at the X, Y values passed.
	 * 
	 * @param g The graphics object configured in XY.
	 */
	public abstract void render(XYGraphGraphics g, double x, double y, Unit xUnit, Unit yUnit);

	/**
	 * Draws the basic shape of this XYPointRenderer at the given
	 * size. This is typically used in the editor to provide feedback about the
	 * view.
	 * 
	 * @param g the graphics to draw with
	 * @param width of rendering area
	 * @param height of rendering area
	 */
	public abstract void renderLegend(Graphics2D g, int width, int height);
}
