/*
 * Each paint scans the candidate lengths for the widest pixel span that is not over half the
 * window. It then draws a background box in the lower left holding a bar of that width, end ticks
 * and a label in the length's own unit. Nothing is drawn when the tool is off or no candidate
 * fits.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.RangeKeyToolAction;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;
import java.awt.FontMetrics;
import java.text.DecimalFormat;

import javax.swing.Action;

/**
 * A scale bar in the lower left corner of the canvas: the longest of the candidate lengths that
 * fits in half the window width, drawn to scale and labelled.
 */
public class RangeKeyTool extends JGeoAbstractTool {

	private static final DecimalFormat FORMAT = new DecimalFormat("0.###");

	private final Length[] candidateLengths;
	private Color background = Color.WHITE;
	private Color foreground = Color.BLACK;
	private RangeKeyToolAction action;

	public RangeKeyTool(JGeoCanvas canvas, Length[] candidateLengths) {
		super(canvas);
		this.candidateLengths = candidateLengths;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public Action getAction() {
		if (action == null)
			action = new RangeKeyToolAction(this);
		return action;
	}

	public void jgeoPaintTool(JGeoGraphics jg) {
		if (!getToolState())
			return;
		ViewTransform view = jg.getViewTransform();
		int maxPixels = view.getWindowSize().width / 2;
		Length key = null;
		int pixels = 0;
		// The order of candidates doesn't matter and ties keep the first. A length that maps to 0
		// pixels is never chosen. Example: an 800-pixel window gives maxPixels 400, so candidates
		// at 150, 380 and 600 pixels pick the 380 one.
		for (Length length : candidateLengths) {
			int p = view.getLengthInPixels(length);
			if (p <= maxPixels && p > pixels) {
				key = length;
				pixels = p;
			}
		}
		if (key == null)
			return;
		Unit unit = Accessor.getUnit(key);
		String label = FORMAT.format(Accessor.getDoubleValue(key, unit)) + " " + unit.getAbbreviatedName();
		FontMetrics metrics = jg.getFontMetrics();
		// The box is as wide as the bar or the label, whichever is wider, plus 5 pixels of padding
		// on each side.
		int width = Math.max(pixels, metrics.stringWidth(label)) + 10;
		int height = metrics.getHeight() + 12;
		int x = 10;
		int y = view.getWindowSize().height - 10 - height;
		jg.setColor(background);
		jg.fillRect(x, y, width, height);
		jg.setColor(foreground);
		// The bar sits 5 pixels above the box bottom, with 4-pixel ticks rising at each end.
		int barY = y + height - 5;
		jg.drawLine(x + 5, barY, x + 5 + pixels, barY);
		jg.drawLine(x + 5, barY - 4, x + 5, barY);
		jg.drawLine(x + 5 + pixels, barY - 4, x + 5 + pixels, barY);
		jg.drawString(label, x + 5, y + metrics.getAscent() + 2);
	}
}
