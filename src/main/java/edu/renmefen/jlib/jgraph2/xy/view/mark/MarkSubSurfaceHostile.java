/*
 * Paints a downward triangle whose base lies on the point's row and whose apex sits halfWidth
 * below it.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

public class MarkSubSurfaceHostile extends AbstractMark implements Cloneable {
	public void draw(Graphics2D g, int x, int y) {
		// The corners carry no extra pixel: halfWidth 2 gives (x-2, y), (x, y+2) and (x+2, y).
		int x6s[] = { x - halfWidth, x, x + halfWidth };
		int y6s[] = { y, y + halfWidth, y };
		if (isFilled()) {
			g.fillPolygon(x6s, y6s, 3);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawPolygon(x6s, y6s, 3);
			}
		}else{
			g.drawPolygon(x6s, y6s, 3);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkSubSurfaceHostile) super.clone();
	}
}
