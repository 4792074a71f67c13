/*
 * Paints an X whose two diagonals join opposite corners of the width by height box centred on the
 * point; the fill and outline flags are not used.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Graphics2D;

/**
 * Draw an X at a particular point.
 */
public class MarkX extends AbstractMark implements Cloneable {

	public void draw(Graphics2D g, int x, int y) {

		int left = x - halfWidth;
		int right = x + halfWidth;
		int top = y - halfHeight;
		int bottom = y + halfHeight;

		g.drawLine(left, top, right, bottom);
		g.drawLine(right, top, left, bottom);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkX) super.clone();
	}

}
