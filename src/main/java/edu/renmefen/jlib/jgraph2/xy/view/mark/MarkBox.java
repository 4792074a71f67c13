package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Mark to draw a box of pixels
 */
public class MarkBox extends AbstractMark implements Cloneable {

	/**
	 * draw a box around the point.
	 */
	public void draw(Graphics2D g, int x, int y) {
		if (isFilled()) {
			g.fillRect(x - halfWidth, y - halfHeight, width, height);
			if (isOutlined()) {
				g.setColor(Color.BLACK);
				g.drawRect(x - halfWidth, y - halfHeight, width, height);
			}
		}else{
			g.drawRect(x - halfWidth, y - halfHeight, width, height);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkBox) super.clone();
	}
}
