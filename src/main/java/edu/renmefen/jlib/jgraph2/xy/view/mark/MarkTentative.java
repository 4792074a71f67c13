package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Draw a question mark at this point.
 */
public class MarkTentative extends AbstractMark implements Cloneable {

	/**
	 * Controls how to draw a question mark.
	 */
	public void draw(Graphics2D g, int x, int y) {
		g.setFont(new Font(g.getFont().getFamily(), g.getFont().getStyle(),
				width));

		int myWidth = g.getFontMetrics().charWidth('?') / 2;
		int myHeight = g.getFontMetrics().getAscent() / 2;

		g.drawString("?", x - myWidth, y + myHeight);

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkTentative) super.clone();
	}
}
