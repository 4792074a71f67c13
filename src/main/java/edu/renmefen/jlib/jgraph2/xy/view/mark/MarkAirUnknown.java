/*
 * Paints a rectangle width wide and halfWidth tall, offset so that it ends above the point; height
 * is not used.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draw a rectangle just above the point.
 */
public class MarkAirUnknown extends AbstractMark implements Cloneable {
	public void draw(Graphics2D g, int x, int y) {
		if (isFilled()) {
			// With width 4, halfWidth 2 puts the top-left corner at (x-3, y-3), so the fill covers
			// rows y-3 and y-2 and stays clear of row y.
			g.fillRect(x - halfWidth - 1, y - halfWidth - 1, width, halfWidth);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawRect(x - halfWidth - 1, y - halfWidth - 1, width,
						halfWidth);
			}
		}else{
			g.drawRect(x - halfWidth - 1, y - halfWidth - 1, width, halfWidth);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkAirUnknown) super.clone();
	}
}
