package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

/**
 * An object that knows how to render an abstract point on a graph.
 * It should be used to render a single point, in a graph-sensitive
 * manner.
 *
 */
public interface GraphPointRenderer
	extends Renderer
{
	/**
	 * Render the given point in the given graph.
	 * 
	 * @param g
	 *   the graphics of the new graph
	 * @param x
	 *   the x coordinate of the point
	 * @param y
	 *   the y coordinate of the point
	 * @param xu
	 *   the units of the x value
	 * @param yu
	 *   the units of the y value
	 * @param props
	 *   the properties of the point
	 * @param index
	 *   the index into the control points of the point
	 */
	public void render(GraphGraphics g,
		double x, double y,
		Unit xu, Unit yu,
		Property props[],
		int index);
}
