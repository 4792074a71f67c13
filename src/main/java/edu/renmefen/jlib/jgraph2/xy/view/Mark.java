package edu.renmefen.jlib.jgraph2.xy.view;

import java.awt.Graphics2D;

public interface Mark {

	/**
	 * Return whether the mark is filled or not.
	 * @return true if the mark is filled
	 */
	public boolean isFilled();

	/**
	 * Draw the mark at the given position.
	 * @param g the Graphics
	 * @param sx the screen x to draw at
	 * @param sy the screen y to draw at
	 */
	public abstract void draw(Graphics2D g, int sx, int sy);

}
