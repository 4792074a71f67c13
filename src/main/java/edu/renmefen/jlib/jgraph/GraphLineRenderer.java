package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

/**
 * An object which knows how to render an abstract line on a graph.
 * It should be used to render a single line, in a graph-sensitive
 * manner.
 *
 */
public interface GraphLineRenderer
	extends Renderer
{
	/**
	 * Render the given line in the given graph.
	 * 
	 * @param g
	 *   the graphics of the new graph
	 * @param x1
	 *   the x coordinate of the first point
	 * @param y1
	 *   the y coordinate of the first point
	 * @param x2
	 *   the x coordinate of the second point
	 * @param y2
	 *   the y coordinate of the second point
	 * @param xu
	 *   the units of the x value
	 * @param yu
	 *   the units of the y value
	 * @param index
	 *   the index into the control points of the first point
	 */
	public void render(GraphGraphics g,
		double x1, double y1, double x2, double y2,
		Unit xu, Unit yu,
		int index);
}
