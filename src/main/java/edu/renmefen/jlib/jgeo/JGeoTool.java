package edu.renmefen.jlib.jgeo;

import javax.swing.Action;

/**
 * JGeoTool provides methods to paint tools on top of a JGeoCanvas using a JGeoGraphics that draws onto a screen
 * buffer.
 *
 */
public interface JGeoTool {

	/**
	 * This method should return true any time this tool needs to draw anything. Assume the viewport has already changed.
	 *
	 * @param jg The graphics object that would get painted
	 */
	public boolean needsRepaint(JGeoGraphics jg);

	/**
	 * Paints any component needed to a screen buffer image
	 *
	 * @param jg The graphics object to draw onto
	 */
	public void jgeoPaintTool(JGeoGraphics jg);

	/**
	 * Returns an Action that can be used to control this tool.
	 *
	 * @throws UnsupportedOperationException if there is no action for this tool.
	 */
	public Action getAction() throws UnsupportedOperationException;

	/**
	 *  Get the canvas which this JGeoTool is using.
	 */
	public JGeoCanvas getCanvas();
}
