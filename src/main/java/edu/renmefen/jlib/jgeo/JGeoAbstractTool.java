package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;

/**
 * Base of the canvas tools: the canvas, an on/off state (off at first) and a flag that asks for
 * one repaint after a change.
 */
public abstract class JGeoAbstractTool implements JGeoTool {

	protected JGeoCanvas canvas;
	private boolean toolState = false;
	private boolean repaint = false;

	protected JGeoAbstractTool(JGeoCanvas canvas) {
		this.canvas = canvas;
	}

	public JGeoCanvas getCanvas() {
		return canvas;
	}

	public boolean getToolState() {
		return toolState;
	}

	/**
	 * Turns the tool on or off; a change repaints the canvas.
	 */
	public void setToolState(boolean state) {
		if (state != toolState) {
			toolState = state;
			forceRepaint();
		}
	}

	/**
	 * @return true once after each state change or forced repaint
	 */
	public boolean needsRepaint(JGeoGraphics jg) {
		if (repaint) {
			repaint = false;
			return true;
		}
		return false;
	}

	/**
	 * Marks the tool for repainting and repaints the canvas.
	 */
	public void forceRepaint() {
		repaint = true;
		canvas.jgeoRepaint();
	}

	/**
	 * @return true if the mouse is over something this tool draws
	 */
	public boolean isOver(JGeoMouseEvent event) {
		return false;
	}
}
