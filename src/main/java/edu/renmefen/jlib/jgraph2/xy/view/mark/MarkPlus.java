package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Graphics2D;

/**
 * Display a grid of pixels representing a plus.
 */
public class MarkPlus extends AbstractMark implements Cloneable {
	/**
	 * Controls how to draw a plus.
	 */
	public void draw(Graphics2D g, int x, int y) {

		int left = x - halfWidth;
		int right = x + halfWidth;
		int top = y - halfHeight;
		int bottom = y + halfHeight;

		g.drawLine(x, top, x, bottom);
		g.drawLine(right, y, left, y);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkPlus) super.clone();
	}
}
