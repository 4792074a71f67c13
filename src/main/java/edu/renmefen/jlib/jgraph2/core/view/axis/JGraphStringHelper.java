/*
 * Moves a label's baseline point so that its text box fits inside the viewable area of an
 * AxisGraphics. A point whose box lies wholly outside that area is left untouched.
 */
package edu.renmefen.jlib.jgraph2.core.view.axis;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

public class JGraphStringHelper implements SwingConstants {
	public static final int AUTO_ALIGNMENT = 100;//Constant outside of available alignment values

	static Point alignTextPosition(Point coords, String text, AxisGraphics view) {
		FontMetrics metrics = view.getFontMetrics();
		int width = metrics.stringWidth(text);
		int height = metrics.getAscent();
		Dimension window = new Dimension(view.getViewableWidth(), view.getViewableHeight());
		Rectangle windowRect = new Rectangle(0, 0, window.width, window.height);
		Rectangle textRect = new Rectangle(coords.x, coords.y - height, width,
				height);

		// A label that lies entirely outside the view is returned as it is rather than pulled in.
		if (!windowRect.intersects(textRect)) {
			return coords;
		}

		// The passed Point is changed in place and returned.
		if (coords.x + width > window.width) {
			coords.x = window.width - width;
		}
		if (coords.x < 0) {
			coords.x = 0;
		}
		// The top clamp runs before the bottom clamp, so text taller than the view ends up aligned
		// to the bottom edge.
		if (coords.y - height < 0) {
			coords.y = height;
		}
		if (coords.y + metrics.getDescent() >= window.height) {
			coords.y = window.height - metrics.getDescent();
		}

		return coords;
	}
}
