/*
 * Paints the lower half of a circle sized by width, closed by a horizontal line through the point,
 * with a stem from the point down to the arc's lowest edge; height is not used.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Display a mark representing a friendly torpedo.
 */
public class MarkFriendlyTorpedo extends AbstractMark implements Cloneable {
	/**
	 * Draws a lower half circle with a horizontal line and a vertical stem.
	 */
	public void draw(Graphics2D g, int x, int y) {
	    g.setRenderingHint(
	        RenderingHints.KEY_ANTIALIASING, 
	        RenderingHints.VALUE_ANTIALIAS_ON);
		
		if (isFilled()) {
			// A sweep of -180 degrees runs clockwise from three o'clock, which on screen is the
			// half below the point.
			g.fillArc(x - halfWidth, y - halfWidth, width, width, 0, -180);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawArc(x - halfWidth, y - halfWidth, width, width, 0, -180);
				g.drawLine(x - halfWidth, y, x + halfWidth, y);
				// The stem ends at y + halfWidth, the radius, so with width 4 it runs from y to
				// y+2 and touches the arc.
				g.drawLine(x, y, x, y + halfWidth);
			}
		}else{
			g.drawArc(x - halfWidth, y - halfWidth, width, width, 0, -180);
			g.drawLine(x - halfWidth, y, x + halfWidth, y);
			g.drawLine(x, y, x, y + halfWidth);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkFriendlyTorpedo) super.clone();
	}
}
