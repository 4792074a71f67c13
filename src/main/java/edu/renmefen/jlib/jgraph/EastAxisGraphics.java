/*
 * Draws and measures the right-hand vertical axis. Ticks run rightward from x = 0 at the row
 * toScreenY gives each value, labels sit just past the tick, and the title is turned a quarter
 * turn along the axis. drawTick and getTickLabelArea place labels the same way, so measured boxes
 * match the drawn text.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

/**
 * AKA right axis
 */
class EastAxisGraphics extends AxisGraphics {

	/**
	 * 
	 * @param layered
	 *            the graphics context from the layered pane
	 * @param g
	 *            the graph that this graphic path belongs to
	 * @param w
	 *            the width for this component
	 * @param h
	 *            the height for this component
	 */
	public EastAxisGraphics(LayeredGraphics layered, Graph g, int w, int h) {
		super(layered, g, w, h);
	}

	protected EastAxisGraphics(EastAxisGraphics copy) {
		super(copy);
	}

	@Override
	public void drawTick(double value, Unit unit, String label, int alignment,
			double linefrac) {
		int x1 = 0, x2 = (int) (width * linefrac);
		int sy = toScreenY(value, unit);
		drawLine(x1, sy, x2, sy);

		if (label == null)
			return;

		FontMetrics metrics = getFontMetrics();
		int labelHeight = metrics.getMaxAscent();
		// y is the text baseline: TOP or LEFT keeps it on the tick row, BOTTOM or RIGHT puts it
		// one ascent lower, and CENTER puts it half an ascent lower; with sy 100 and ascent 12
		// that gives 100, 112 or 106.
		int x = x2 + 1, y = 0;
		switch (alignment) {
		case SwingConstants.TOP:
		case SwingConstants.LEFT:
			y = sy;
			break;
		case SwingConstants.BOTTOM:
		case SwingConstants.RIGHT:
			y = sy + labelHeight;
			break;
		case SwingConstants.CENTER:
			y = sy + labelHeight / 2;
			break;
		default:
			throw new IllegalArgumentException("Unexpected alignement: "
					+ alignment);
		}
		if (autoFitLabels) {
			Point point = new Point(x, y);
			point = JGraphStringHelper.alignTextPosition(point, label, this);
			x = point.x;
			y = point.y;
		}

		drawString(label, x, y);
	}

	@Override
	public Rectangle getTickLabelArea(double value, Unit unit, String label,
			int alignment, double linefrac) {
		// Mirrors drawTick's placement step by step, so a change to one must go into the other.
		int x1 = 0, x2 = (int) (width * linefrac);
		int sy = toScreenY(value, unit);
		drawLine(x1, sy, x2, sy);

		if (label == null)
			return new Rectangle(0, 0, 0, 0);

		FontMetrics metrics = getFontMetrics();
		int labelHeight = metrics.getMaxAscent();
		int labelWidth = metrics.stringWidth(label);
		int x = x2 + 1, y = 0;
		switch (alignment) {
		case SwingConstants.TOP:
		case SwingConstants.LEFT:
			y = sy;
			break;
		case SwingConstants.BOTTOM:
		case SwingConstants.RIGHT:
			y = sy + labelHeight;
			break;
		case SwingConstants.CENTER:
			y = sy + labelHeight / 2;
			break;
		default:
			throw new IllegalArgumentException("Unexpected alignement: "
					+ alignment);
		}

		if (autoFitLabels) {
			Point point = new Point(x, y);
			point = JGraphStringHelper.alignTextPosition(point, label, this);
			x = point.x;
			y = point.y;
		}
		// Baseline minus ascent is the top edge, so the BOTTOM case above spans rows 100 to 112.
		return new Rectangle(x, y - labelHeight, labelWidth, labelHeight);
	}

	@Override
	public Graphics create() {
		return new EastAxisGraphics(this);
	}

	@Override
	public int getPixelsForAxis() {
		// A vertical axis spans the component height.
		return height;
	}

	@Override
	public void drawTitle(String title, int offset) {
		FontMetrics metrics = getFontMetrics();
		int titleWidth = metrics.stringWidth(title);
		int titleHeight = metrics.getMaxAscent();
		// After the clockwise quarter turn, text drawn at (x, y) lands at device (-y, x), so x
		// centres the title along the height and the negative y puts the baseline at width -
		// ascent - offset. The turn is applied to a copy that is then disposed, so this context
		// stays unrotated.
		int x = height / 2 - titleWidth / 2;
		int y = -(width - titleHeight - offset);
		Graphics2D g2d = (Graphics2D) create();
		g2d.rotate(Math.toRadians(90));
		g2d.drawString(title, x, y);
		g2d.dispose();
	}

	@Override
	public Rectangle getTitleRectangle(String title, int offset) {
		FontMetrics metrics = getFontMetrics();
		int titleWidth = metrics.stringWidth(title);
		int titleHeight = metrics.getMaxAscent();
		int x = height / 2 - titleWidth / 2;
		int y = -(width - titleHeight - offset);
		// The ascent extends toward larger x, so with width 60, height 200, title 80, ascent 12
		// and offset 4 the box is (44, 60, 12, 80).
		return new Rectangle(-y, x, titleHeight, titleWidth);
	}

	@Override
	public void drawGraphClosingLine() {
		drawLine(0, 0, 0, height);
	}
}
