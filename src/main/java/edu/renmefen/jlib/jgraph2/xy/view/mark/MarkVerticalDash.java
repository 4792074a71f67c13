package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Graphics2D;

/**
 * Mark to draw a vertical dash at a point.
 */
public class MarkVerticalDash extends AbstractMark implements Cloneable {

	/**
	 * Draws a vertical dash centred on the point.
	 */
	public void draw(Graphics2D g, int x, int y) {
		g.drawLine(x, y - halfWidth, x, y + halfWidth);

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkVerticalDash) super.clone();
	}

}
