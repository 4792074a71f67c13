/*
 * Paints a diamond whose four corners sit halfWidth left and right and halfHeight above and below
 * the point; it can be filled, outlined or both.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Mark to draw a diamond
 */
public class MarkDiamond extends AbstractMark implements Cloneable {

	/**
	 * draw a diamond around the point.
	 */
	public void draw(Graphics2D g, int x, int y) {
		int xs[], ys[];

		xs = new int[4];
		ys = new int[4];

		// Vertices go left, bottom, right, top. Screen y grows downward, so y + halfHeight is the
		// lower corner, and this order keeps the polygon from crossing itself.
		xs[0] = x - halfWidth;
		xs[1] = x;
		xs[2] = x + halfWidth;
		xs[3] = x;

		ys[0] = y;
		ys[1] = y + halfHeight;
		ys[2] = y;
		ys[3] = y - halfHeight;

		if (isFilled()) {
			g.fillPolygon(xs, ys, 4);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawPolygon(xs, ys, 4);
			}
		}else{
			g.drawPolygon(xs, ys, 4);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkDiamond) super.clone();
	}
}
