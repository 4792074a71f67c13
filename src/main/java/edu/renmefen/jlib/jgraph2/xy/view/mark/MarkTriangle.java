/*
 * Paints an isosceles triangle in the width by height box centred on the point, with its apex up
 * or down according to a flag that defaults to up.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Mark to draw a triangle
 */
public class MarkTriangle extends AbstractMark implements Cloneable {

	/**
	 * equals and hashCode ignore this flag, so an up and a down triangle with equal size and flags
	 * count as equal.
	 */
	private boolean pointUp = true;

	public boolean isPointingUp() {
		return pointUp;
	}

	public void setPointingUp(boolean pointUp) {
		this.pointUp = pointUp;
	}

	/**
	 * draw a triangle around the point, pointing up or down.
	 */
	public void draw(Graphics2D g, int x, int y) {
		int N = 3;
		int xs[] = new int[N];
		int ys[] = new int[N];

		xs[0] = x;
		xs[1] = x - halfWidth;
		xs[2] = x + halfWidth;

		// The apex goes in ys[0], and the two base corners share one row. Pointing up with
		// halfHeight 2, the apex is at y-2 and the base at y+2.
		if (isPointingUp()) {
			ys[0] = y - halfHeight;
			ys[1] = y + halfHeight;
			ys[2] = ys[1];
		} else {
			ys[0] = y + halfHeight;
			ys[1] = y - halfHeight;
			ys[2] = ys[1];
		}
		// The outline is drawn in every case, in black only when the mark is filled and outlined.
		if (isFilled()) {
			g.fillPolygon(xs, ys, N);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
			}
		}
		g.drawPolygon(xs, ys, N);

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkTriangle) super.clone();
	}
}
