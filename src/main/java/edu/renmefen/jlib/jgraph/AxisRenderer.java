package edu.renmefen.jlib.jgraph;

/**
 * Renders axis and axis tick marks.
 */
public interface AxisRenderer extends Renderer {

	/*
	 * This interface is for objects that can layout the X and/or Y axis for displaying a graphic.
	 */

	public void render(AxisGraphics ag, AxisModel model);

}
