/*
 * Paints an antialiased oval filling the width by height box centred on the point. It is filled,
 * filled and outlined in black, or drawn as an outline in the current colour.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class MarkCircle extends AbstractMark implements Cloneable {
	public void draw(Graphics2D g, int x, int y) {
	    g.setRenderingHint(
	        RenderingHints.KEY_ANTIALIASING, 
	        RenderingHints.VALUE_ANTIALIAS_ON);

		if (isFilled()) {
			// The box starts at the rounded-down half, so an odd width such as 5 spans x-2 to x+3,
			// leaving the extra pixel on the right.
			g.fillOval( x - halfWidth, y - halfHeight, width, height);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawOval( x - halfWidth, y - halfHeight, width, height);
			}
		}else{
			g.drawOval( x - halfWidth, y - halfHeight, width, height);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkCircle) super.clone();
	}
}
