/*
 * Paints an upward triangle whose base lies on the point's row and whose apex sits above it, sized
 * from halfWidth alone.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

public class MarkAirHostile extends AbstractMark implements Cloneable {
	public void draw(Graphics2D g, int x, int y) {
		// Each vertex reaches one pixel beyond the half width: with halfWidth 2 the corners are
		// (x-3, y), (x, y-3) and (x+3, y).
		int x7s[] = { x - halfWidth - 1, x, x + halfWidth + 1 };
		int y7s[] = { y, y - halfWidth - 1, y };
		if (isFilled()) {
			g.fillPolygon(x7s, y7s, 3);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawPolygon(x7s, y7s, 3);
			}
		}else{
			g.drawPolygon(x7s, y7s, 3);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkAirHostile) super.clone();
	}
}
