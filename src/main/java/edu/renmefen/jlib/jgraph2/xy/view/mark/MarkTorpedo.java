/*
 * Paints a small antialiased oval at the point with three lines radiating from it. The lines run
 * up-left, up-right and straight down, each reaching a full width or height away.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Display a mark representing a torpedo.
 */
public class MarkTorpedo extends AbstractMark implements Cloneable {
	/**
	 * Draws a small oval with three lines radiating from the point.
	 */
	public void draw(Graphics2D g, int x, int y) {
	    g.setRenderingHint(
	        RenderingHints.KEY_ANTIALIASING, 
	        RenderingHints.VALUE_ANTIALIAS_ON);

	    
	    if (isFilled()) {
			// The oval is halfWidth by halfHeight and offset by halfWidth/2: with width and height
			// 4 it occupies the 2 by 2 box at (x-1, y-1).
			g.fillOval(x - halfWidth/2, y - halfWidth/2, halfWidth, halfHeight);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
			}
		}
		g.drawOval(x - halfWidth/2, y - halfWidth/2, halfWidth, halfHeight);
		g.drawLine(x, y, x-getWidth(), y-getHeight());
		g.drawLine(x, y, x + getWidth(), y - getHeight());
		g.drawLine(x, y, x, y + getHeight());

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkTorpedo) super.clone();
	}
}
