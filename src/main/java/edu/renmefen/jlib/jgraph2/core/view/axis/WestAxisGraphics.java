/*
 * Draws a vertical axis on the left side of a graph. Ticks run leftward from the right edge at the
 * screen y that toScreen gives, labels are right-aligned just left of each tick, and the title is
 * rotated to read bottom to top. getTickLabelArea and getTitleRectangle recompute the exact
 * positions that drawTick and drawTitle use and return bounds instead of drawing, so each pair
 * must change together.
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

public class WestAxisGraphics extends AxisGraphics {

	public WestAxisGraphics(Graphics2D graphics, Axis axis, int w, int h)
	{
		super(graphics, axis, w, h);
	}    

	@Override
	public void drawTick(double value, Unit unit, String label,
			int alignment, int tickHeight)
	{
		int x1 = width;
		int x2 = width - tickHeight;
		int sy = toScreen(value, unit);

		drawLine(x1, sy, x2, sy);

		if (label == null)
			return;

		FontMetrics metrics = getFontMetrics();
		int labelWidth = metrics.stringWidth(label);
		int labelHeight = metrics.getMaxAscent();
		// The label ends one pixel left of the tick's tip. With width 50, tickHeight 5 and a label
		// 20 wide, x2 is 45 and the text spans 24 to 44.
		int x = x2 - labelWidth - 1;
		int y = 0;

		// CENTER = centered, TOP/LEFT = left-aligned, BOTTOM/RIGHT = right-aligned
		switch (alignment) {
		// Here alignment moves the label vertically. TOP and LEFT put the baseline on the tick so
		// the text sits above it, BOTTOM and RIGHT drop it by one ascent so the text hangs below,
		// and CENTER drops it by half an ascent.
		case SwingConstants.TOP:
			y = sy;
			break;
		case SwingConstants.BOTTOM:
			y = sy + labelHeight;
			break;
		case SwingConstants.LEFT:
			y = sy;
			break;
		case SwingConstants.RIGHT:
			y = sy + labelHeight;
			break;
		case SwingConstants.CENTER:
			y = sy + (labelHeight / 2);
			break;
		default:
			throw new IllegalArgumentException("Unexpected alignement: " + alignment);
		}

		// When autoFitLabels is set, JGraphStringHelper.alignTextPosition may move the point, and
		// its result replaces both x and y.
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
			int alignment, int tickHeight)
	{
		int x2 = width - tickHeight;
		int sy = toScreen(value, unit);

		// A null label gives an empty rectangle at the origin; drawTick draws only the tick line
		// in that case.
		if (label == null)
			return new Rectangle(0, 0, 0, 0);

		FontMetrics metrics = getFontMetrics();
		int labelWidth = metrics.stringWidth(label);
		int labelHeight = metrics.getMaxAscent();
		int x = x2 - labelWidth - 1;
		int y = 0;

		switch (alignment) {
		case SwingConstants.TOP:
			y = sy;
			break;
		case SwingConstants.BOTTOM:
			y = sy + labelHeight;
			break;
		case SwingConstants.LEFT:
			y = sy;
			break;
		case SwingConstants.RIGHT:
			y = sy + labelHeight;
			break;
		case SwingConstants.CENTER:
			y = sy + (labelHeight / 2);
			break;
		default:
			throw new IllegalArgumentException("Unexpected alignement: " + alignment);
		}

		if (autoFitLabels) {
			Point point = new Point(x, y);
			point = JGraphStringHelper.alignTextPosition(point, label, this);
			x = point.x;
			y = point.y;
		}

		// The box covers the ascent only, from the baseline minus the maximum ascent down to the
		// baseline.
		return new Rectangle(x, y - labelHeight, labelWidth, labelHeight);
	}

	@Override
	public Graphics create()
	{
		return new WestAxisGraphics(super.createImpl(), axis, 
				width, height);
	}

	@Override
	public int getPixelsForAxis()
	{
		// For a vertical axis, values are spread over the height.
		return height;
	}

	@Override
	public void drawTitle(String title, int offset){
		FontMetrics metrics = getFontMetrics();

		int titleWidth = metrics.stringWidth(title);
		int titleHeight = metrics.getMaxAscent();
		// After rotating by -90 degrees, a point (x, y) in rotated space lands at screen (y, -x).
		// With height 200 and a title 60 wide, x is -130 and the text runs upward from screen y
		// 130 to 70, centred on 100.
		int x = -height / 2 - titleWidth / 2;
		int y = titleHeight + offset;

		// title is drawn vertically, reading bottom to top
		Graphics2D g2d = (Graphics2D) create();
		// The rotation is applied to a copy from create, which is disposed afterwards, so this
		// object's own transform stays unrotated for drawing ticks.
		g2d.rotate(Math.toRadians(-90));
		g2d.drawString(title, x, y);
		g2d.dispose();

	}

	@Override
	public Rectangle getTitleRectangle(String title, int offset){
		FontMetrics metrics = getFontMetrics();

		int titleWidth = metrics.stringWidth(title);
		int titleHeight = metrics.getMaxAscent();

		int x = -height / 2 - (titleWidth / 2);

		int y = titleHeight + offset;

		// The rotated box is mapped back to screen space by swapping axes. With offset 4, the
		// example above gives x 4, y 70, width equal to the ascent and height 60.
		return new Rectangle(y - titleHeight, -x - titleWidth, titleHeight, titleWidth);
	}

	@Override
	public void drawGraphClosingLine() {
		// The line runs down the rightmost column, the edge the ticks start from.
		drawLine(width-1, 0, width-1, height-1);
	}
	
	@Override
	public int getThicknessOfTickLabel(String label) 
	{
		FontMetrics metrics = getFontMetrics();
		// The result is the font's maximum ascent, whatever the label's text is.
		return metrics.getMaxAscent();		
	}    
	
}
