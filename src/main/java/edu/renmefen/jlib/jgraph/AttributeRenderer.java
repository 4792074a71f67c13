package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

public interface AttributeRenderer extends Renderer {

	/*
	 * This interface is for objects that can draw items onto the screen based on their context within the
	 * graph's vertex information.
	 */

	/**
	 * 
	 * @param gg the graphics Object into which to draw
	 * @param x the x value of the vertex
	 * @param y the y value of the vertex
	 * @param xUnit the Units for the x value passed in
	 * @param yUnit the Units for the y value passed in
	 * @param attributes the attributes attached to the vertex
	 * @param index the index of the vertex in the graph
	 */
	public void render(GraphGraphics gg, double x, double y, Unit xUnit, Unit yUnit, Object[] attributes, int index);
}
