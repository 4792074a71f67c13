package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Graphics2D;

/**
 * Mark to draw a horizontal dash at a point.
 */
public class MarkHorizontalDash extends AbstractMark implements Cloneable {

	/**
	 * Draws a horizontal dash centred on the point.
	 */
	public void draw(Graphics2D g, int x, int y) {
		g.drawLine(x - halfWidth, y, x + halfWidth, y);

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkHorizontalDash) super.clone();
	}

}
