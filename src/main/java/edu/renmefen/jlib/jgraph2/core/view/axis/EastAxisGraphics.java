/*
 * Draws an east-side vertical axis. Ticks run rightward from x = 0 at the pixel row that toScreen
 * gives, labels sit just right of the tick end, and the title is drawn rotated 90 degrees.
 * getTickLabelArea and getTitleRectangle repeat the placement arithmetic of drawTick and drawTitle
 * without drawing, so each pair must change together to keep measured and drawn text in step.
 */
package edu.renmefen.jlib.jgraph2.core.view.axis;

import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.math.Unit;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

public class EastAxisGraphics extends AxisGraphics {

	public EastAxisGraphics(Graphics2D graphics, Axis axis, int w, int h) {
		super(graphics, axis, w, h);
	}

	@Override
	public void drawTick(double value, Unit unit, String label, int xAlignment, int tickHeight) {

		int x1 = 0;
		int x2 = tickHeight;
		// For vertical orientations toScreen counts from the bottom, so larger fractions give
		// smaller y values.
		int sy = this.toScreen(value, unit);
		this.drawLine(x1, sy, x2, sy);
		if (label == null)
			return;

		FontMetrics metrics = getFontMetrics();
		int labelHeight = metrics.getMaxAscent();

		int x = x2 + 1;
		int y = 0;
		// Alignment sets the baseline relative to the tick. With ascent 12 at sy 100, CENTER gives
		// 106, BOTTOM or RIGHT gives 112 so the label hangs below the tick, and TOP or LEFT puts
		// the baseline on the tick so the label sits above it.
		switch (xAlignment) {
			case SwingConstants.CENTER:
				y = sy + labelHeight / 2;
				break;
			case SwingConstants.BOTTOM:
			case SwingConstants.RIGHT:
				y = sy + labelHeight;
				break;
			case SwingConstants.TOP:
			case SwingConstants.LEFT:
				y = sy;
				break;
			default:
				throw new IllegalArgumentException("Unexpected alignement: "
						+ xAlignment);
		}

		// Auto fitting shifts a label that is partly outside the viewable area back inside.
		if (autoFitLabels) {
			Point point = new Point(x, y);
			point = JGraphStringHelper.alignTextPosition(point, label, this);
			x = point.x;
			y = point.y;
		}
		drawString(label, x, y);
	}

	@Override
	public Rectangle getTickLabelArea(double value, Unit unit, String label, int xAlignment, int tickHeight) {
		
		int x2 = tickHeight;
		int sy = this.toScreen(value, unit);
		if (label == null)
			return new Rectangle(0,0,0,0);

		FontMetrics metrics = getFontMetrics();
		int labelHeight = metrics.getMaxAscent();
		int labelWidth = metrics.stringWidth(label);
		int x = x2 + 1;
		int y = 0;
		switch(xAlignment){
			case SwingConstants.CENTER:
				y = sy + labelHeight/2;
				break;
			case SwingConstants.BOTTOM:
			case SwingConstants.RIGHT:
				y = sy + labelHeight;
			    break;
			case SwingConstants.TOP:
			case SwingConstants.LEFT:
				y = sy;
				break;
			default:
				throw new IllegalArgumentException("Unexpected alignement: " + xAlignment);
		}
		
		if(autoFitLabels){
			Point point = new Point(x, y);
			point = JGraphStringHelper.alignTextPosition(point, label, this);
			x = point.x;
			y = point.y;
		}
		
		// The top of the rectangle is the baseline minus the ascent, which matches where
		// drawString puts the glyphs.
		return new Rectangle(x, y - labelHeight, labelWidth, labelHeight);
	}

	@Override
	public Graphics create() {
		return new EastAxisGraphics(super.createImpl(), this.axis, width, height);
	}

	@Override
	public int getPixelsForAxis() {
		return this.height;
	}

	@Override
	public void drawTitle(String title, int padding) {
		FontMetrics metrics = getFontMetrics();
		int titleWidth = metrics.stringWidth(title);
		int titleHeight = metrics.getMaxAscent();
		// After the 90 degree rotation, a point (x, y) appears on screen at (-y, x). So x centres
		// the title along the height, and y puts the baseline at width - ascent - padding, ending
		// the glyphs padding pixels from the right edge.
		int x = height / 2 - titleWidth / 2;
		int y = -(width - titleHeight - padding);
		Graphics2D g2d = (Graphics2D) create();
		g2d.rotate(Math.toRadians(90));
		g2d.drawString(title, x, y);
		g2d.dispose();
	}

	@Override
	public Rectangle getTitleRectangle(String title, int padding) {
		FontMetrics metrics = getFontMetrics();
		int titleWidth = metrics.stringWidth(title);
		int titleHeight = metrics.getMaxAscent();
		int x = height / 2 - titleWidth / 2;
		int y = -(width - titleHeight - padding);
		// Maps the same rotated position back to screen space, with width and height swapped
		// because the text runs vertically.
		return new Rectangle(-y, x, titleHeight, titleWidth);
	}

	@Override
	public void drawGraphClosingLine() {
		// The closing line runs along the left edge, where the ticks start.
		drawLine(0, 0, 0, height - 1);
	}

	@Override
	public int getThicknessOfTickLabel(String label) {
		return getFontMetrics().getMaxAscent();
	}

}
