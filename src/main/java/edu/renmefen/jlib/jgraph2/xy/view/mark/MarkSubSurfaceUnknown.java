/*
 * Paints a rectangle width wide and halfWidth tall whose top edge lies on the point's row, so it
 * hangs below the point.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draw a rectangle just below the point.
 */
public class MarkSubSurfaceUnknown extends AbstractMark implements Cloneable {
	public void draw(Graphics2D g, int x, int y) {
		if (isFilled()) {
			// The left edge is x - halfWidth - 1: with width 4 the fill spans x-3 to x, one pixel
			// left of centred.
			g.fillRect(x - halfWidth - 1, y , width, halfWidth);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawRect(x - halfWidth - 1, y , width, halfWidth);
			}
		}else{
			g.drawRect(x - halfWidth - 1, y , width, halfWidth);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkSubSurfaceUnknown) super.clone();
	}
}
