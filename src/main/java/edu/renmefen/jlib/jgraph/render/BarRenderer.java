/*
 * Draws each qualifying line segment as a bar of fixed thickness through GraphGraphics.drawBar,
 * optionally squeezing and centring all bars with the same transform that BarGridlineRenderer uses
 * for its gridlines. The constructors that take a bar count and orientation switch that transform
 * on; the others leave it off, and orientation is then ignored. render skips odd edges, prepares
 * the graphics, applies the transform if it is enabled, then picks the bar direction from
 * whichever coordinate pair is equal.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphLineRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;
import java.awt.geom.AffineTransform;

/**
 * Renders vertical and horizontal bars.
 */
public class BarRenderer extends AbstractRenderer implements GraphLineRenderer {
	/**
	 * Bar thickness, expressed in unit and converted to the matching axis unit at draw time.
	 */
	protected double width = 8;
	protected Unit unit;
	protected int position = 0;
	protected int bars = 0;
	protected int orientation = HORIZONTAL;
	/**
	 * Set only by the constructors that take a bar count and orientation.
	 */
	private boolean useShrinkTransform = false;

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Creates a {@link BarRenderer} that draws bars with the specified width, and default rendering
	 * properties. 
	 * @param width
	 * @param unit
	 */
	public BarRenderer(double width, Unit unit) {
		this(width, unit, null);
	}

	/**
	 * Creates a {@link BarRenderer} and sets its orientation. It modifies the graphics context
	 * so that when the bars are drawn they are shrunk down against each other in the size of the 
	 * area that they're in. This is designed for cases where orientation is VERTICAL or HORIZONTAL. 
	 * The graphics modification is based on the total number of bars specified.
	 * @param width
	 * @param unit
	 * @param bars
	 * @param orientation
	 */
	public BarRenderer(double width, Unit unit, int bars, int orientation) {
		this(width, unit, bars, orientation, null);
	}

	/**
	 * Creates a {@link BarRenderer}.
	 * @param width
	 * @param unit
	 * @param paint
	 */
	public BarRenderer(double width, Unit unit, Color paint) {
		this.width = width;
		this.unit = unit;
		setPaint(paint);
	}

	/**
	 * Creates a {@link BarRenderer}.
	 * @param width
	 * @param unit
	 * @param paint
	 */
	public BarRenderer(double width, Unit unit, int bars, int orientation, Color paint) {
		this.width = width;
		this.unit = unit;
		setPaint(paint);

		this.useShrinkTransform = true;
		this.bars = bars;
		this.orientation = orientation;
	}

	/**
	 * Changes the width of the bars tracked by this renderer.
	 * 
	 * @param width
	 * @param unit
	 */
	public void setWidth(double width, Unit unit) {
		this.width = width;
		this.unit = unit;
	}

	/**
	 * Returns the width of the bars rendered by this renderer.
	 * 
	 * @return
	 */
	public double getWidth() {
		return width;
	}

	/**
	 * Returns the unit associated with the lines returned by the getWidth call.
	 * 
	 * @return
	 */
	public Unit getWidthUnit() {
		return unit;
	}

	/**
	 * Returns the current position at which the bars are drawn.
	 * 
	 * @return
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Currently has no effect.
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
	}

	public void render(GraphGraphics g, double x1, double y1, double x2, double y2, Unit xUnit, Unit yUnit, int edgeIndex) {
		// Only even-numbered edges get a bar: edges 0, 2 and 4 are drawn, while 1, 3 and 5 are
		// skipped.
		if (edgeIndex % 2 != 0)
			return;
		g = (GraphGraphics) prepare(g);
		if (useShrinkTransform) {
			double pixels = 0;
			// Measures the viewable size across the bars: height for horizontal bars, width for
			// vertical ones. Any other orientation leaves pixels at 0 and skips the transform.
			if (orientation == HORIZONTAL) {
				pixels = g.getViewableHeight();
			}
			if (orientation == VERTICAL) {
				pixels = g.getViewableWidth();
			}
			// Same arithmetic as BarGridlineRenderer's prepare methods. With 300 pixels and 3
			// bars, reduction is 100/150 = 0.667 and shift is 50, so positions 0, 150 and 300 move
			// to 50, 150 and 250.
			if (pixels >= 1) {
				//scale so that its less than the pixels, so all the widths can fit in any given space.
				double oldBarWidth = bars == 1 ? pixels : pixels / ((double) bars - 1.0);
				//shrink bars to be 1/barCount of the logical screen space.
				double barWidth = pixels / ((double) bars);
				//scale down to shrink it.
				double reduction = barWidth / oldBarWidth;
				//shift over to be in the center of the bar
				double shift = pixels / bars / 2.0;

				AffineTransform transform = g.getTransform();
				if (orientation == VERTICAL) {
					transform.preConcatenate(AffineTransform.getTranslateInstance(shift, 0));
					transform.concatenate(AffineTransform.getScaleInstance(reduction, 1));
				} else if (orientation == HORIZONTAL) {
					transform.preConcatenate(AffineTransform.getTranslateInstance(0, shift));
					transform.concatenate(AffineTransform.getScaleInstance(1, reduction));
				}

				g.setTransform(transform);
			}
		} //end if useShrinkTransform
		double offset = 0;

		// A segment whose x values agree within 0.0001 is a vertical bar whose thickness runs
		// along x, so width is converted into xUnit; for example, x1 = 2.0 and x2 = 2.00005
		// qualifies.
		if (Math.abs(x1 - x2) < .0001d) {
			//if the two x coordinates are equal
			double convertedWidth = xUnit.convertFrom(width, unit);
			g.drawBar(x1 + offset, y1, x2 + offset, y2, convertedWidth, xUnit, yUnit);
		} else if (Math.abs(y1 - y2) < .0001d) {
			//if the two y coordinates are equal.
			double convertedWidth = yUnit.convertFrom(width, unit);
			// This segment is horizontal, so thickness is converted into yUnit. A segment equal in
			// both coordinates takes the first branch instead.
			g.drawBar(x1, y1 + offset, x2, y2 + offset, convertedWidth, xUnit, yUnit);
		} else {
			// Segments with neither coordinate pair equal are rejected rather than drawn.
			throw new IllegalArgumentException("Values passed to a BarRenderer must contain an equal x or y value.");
		}
		g.dispose();
	}
}
