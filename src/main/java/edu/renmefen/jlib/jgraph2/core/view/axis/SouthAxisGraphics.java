/*
 * Draws a horizontal axis along the bottom of a graph. Each tick runs down from row y=0 at the
 * screen x that toScreen gives for the value, and its label sits below the tick. getTickLabelArea
 * repeats drawTick's placement, including the optional JGraphStringHelper adjustment, but returns
 * the label's bounds instead of drawing, so the two methods must change together. The title is
 * centred across the width, and create wraps each copy in this class so copies keep the
 * bottom-axis layout.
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

public class SouthAxisGraphics extends AxisGraphics {
    
    public SouthAxisGraphics(Graphics2D graphics, Axis axis, int w, int h)
    {
	super(graphics, axis, w, h);
    }    

    @Override
    public void drawTick(double value, Unit unit, String label,
	    int alignment, int tickHeight)
    {
        // The tick spans y=0 down to y=tickHeight, so a larger tickHeight also pushes the label
        // further down.
        int y1 = 0;
        int y2 = tickHeight;
        int sx = toScreen(value, unit);

        drawLine(sx, y1, sx, y2);

        if (label == null)
            return;

        FontMetrics metrics = getFontMetrics();
        int labelWidth = metrics.stringWidth(label);
        int labelHeight = metrics.getMaxAscent();
        int x = 0;
        // y is the text baseline: one pixel below the tick end plus the tallest ascent, so the
        // glyphs start just under the tick. With tickHeight 5 and ascent 12 the baseline is 18.
        int y = y2 + 1 + labelHeight;

        // CENTER = centered, TOP/LEFT = left-aligned, BOTTOM/RIGHT = right-aligned
        switch (alignment) {
            // With sx 100 and a label 40 pixels wide, TOP/LEFT gives x 60 so the text ends at the
            // tick, BOTTOM/RIGHT gives x 100 so it starts there, and CENTER gives 80.
            case SwingConstants.TOP:
            case SwingConstants.LEFT:
                x = sx - labelWidth;
                break;
            case SwingConstants.BOTTOM:
            case SwingConstants.RIGHT:
                x = sx;
                break;
            case SwingConstants.CENTER:
                x = sx - (labelWidth / 2);
                break;
            default:
                throw new IllegalArgumentException("Unexpected alignement: " + alignment);
        }

        // When autoFitLabels is set, the computed point is passed to
        // JGraphStringHelper.alignTextPosition, and its result replaces both x and y.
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
        int y2 = tickHeight;
        int sx = toScreen(value, unit);

        // A null label yields an empty rectangle at the origin, matching drawTick, which then
        // draws only the tick line.
        if (label == null)
            return new Rectangle(0, 0, 0, 0);

        FontMetrics metrics = getFontMetrics();
        int labelWidth = metrics.stringWidth(label);
        int labelHeight = metrics.getMaxAscent();
        int x = 0;
        int y = y2 + 1 + labelHeight;

        switch (alignment) {
            case SwingConstants.TOP:
            case SwingConstants.LEFT:
                x = sx - labelWidth;
                break;
            case SwingConstants.BOTTOM:
            case SwingConstants.RIGHT:
                x = sx;
                break;
            case SwingConstants.CENTER:
                x = sx - (labelWidth / 2);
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

        // The box runs from the baseline minus the maximum ascent down to the baseline, so
        // descenders are not included.
        return new Rectangle(x, y - labelHeight, labelWidth, labelHeight);
    }

    @Override
    public Graphics create()
    {
	// The copy from createImpl is wrapped with the same axis and size, so it lays out ticks and
	// titles the same way as this object.
	return new SouthAxisGraphics(super.createImpl(), axis, 
		width, height);
    }

    @Override
    public int getPixelsForAxis()
    {
	// For a horizontal axis, values are spread across the width.
	return width;
    }

    @Override
    public void drawTitle(String title, int offset){
	FontMetrics metrics = getFontMetrics();

        int titleWidth = metrics.stringWidth(title);
        // With width 300 and a title 80 pixels wide, x is 110, which centres the text. y is the
        // baseline, offset pixels above the bottom edge.
        int x = width / 2 - titleWidth / 2;
        int y = height - offset;

        drawString(title, x, y);
    }

    @Override
    public Rectangle getTitleRectangle(String title, int offset){
	FontMetrics metrics = getFontMetrics();

        int titleWidth = metrics.stringWidth(title);
        int titleHeight = metrics.getMaxAscent();
        int x = width / 2 - titleWidth / 2;
        int y = height - offset;

        // Uses the same position as drawTitle, so this is the box drawTitle fills, ascent only.
        return new Rectangle(x, y - titleHeight, titleWidth, titleHeight);
    }
    
    @Override
    public void drawGraphClosingLine() {
        // The line runs along row 0, the same row where each tick begins.
        drawLine(0, 0, width - 1, 0);
    }

    @Override
	public int getThicknessOfTickLabel(String label) 
	{
		FontMetrics metrics = getFontMetrics();
		// The thickness is the label's pixel width.
		return metrics.stringWidth(label);
	}    
}
