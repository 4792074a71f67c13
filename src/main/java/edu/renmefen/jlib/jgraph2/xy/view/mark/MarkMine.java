/*
 * Paints a diamond with corners halfWidth and halfHeight from the point, plus a vertical line from
 * its top corner to its bottom corner through the point.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Mark to draw a diamond with a vertical line going through it.
 */
public class MarkMine extends AbstractMark implements Cloneable {

	public void draw(Graphics2D g, int x, int y) {
		
		int [] xs  = new int[4];
		int [] ys  = new int[4];

		xs[0] = x - halfWidth;
		xs[1] = x;
		xs[2] = x + halfWidth;
		xs[3] = x;

		ys[0] = y;
		ys[1] = y + halfHeight;
		ys[2] = y;
		ys[3] = y - halfHeight;

		int top = y - halfHeight;
		int bottom = y + halfHeight;
		// The outline and the line are drawn in every case. They turn black only when the mark is
		// filled and outlined; otherwise they use g's current colour, the same as any fill.
		if (isFilled()) {
			g.fillPolygon(xs, ys, 4);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
			}
		}
		g.drawPolygon(xs, ys, 4);

		g.drawLine(x, top, x, bottom);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkMine) super.clone();
	}
}
