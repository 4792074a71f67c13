package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Display a mark representing a subsurface friendly.
 */
public class MarkSubSurfaceFriendly extends AbstractMark implements Cloneable {
	/**
	 * Draws a lower half circle closed by a horizontal line.
	 */
	public void draw(Graphics2D g, int x, int y) {
	    g.setRenderingHint(
	        RenderingHints.KEY_ANTIALIASING, 
	        RenderingHints.VALUE_ANTIALIAS_ON);
		
		if (isFilled()) {
			g.fillArc(x - halfWidth, y - halfWidth, width, width, 0, -180);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
			}
		}
		g.drawLine(x - halfWidth, y, x + halfWidth, y);
		g.drawArc(x - halfWidth, y - halfWidth, width, width, 0, -180);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkSubSurfaceFriendly) super.clone();
	}
}
