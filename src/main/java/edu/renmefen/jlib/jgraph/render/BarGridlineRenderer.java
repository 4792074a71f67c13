/*
 * Draws background gridlines for bar charts, using the same shrink-and-centre transform that
 * BarRenderer applies to its bars so that grid and bars line up. renderGridlines draws minor lines
 * for both axes first, then major lines only along the value axis, taking positions from the x and
 * y value generators. prepareVerticalGraphics and prepareHorizontalGraphics each return their
 * argument untouched in one orientation and a transformed child graphics in the other, so only the
 * lines that cross the bar axis get squeezed. The bars and orientation fields must match the
 * BarRenderer being drawn, or the two transforms will not coincide.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GridValueGenerator;
import edu.renmefen.jlib.math.Unit;

import java.awt.geom.AffineTransform;

/**
 * This is similar to the {@link DefaultGridlineRenderer}, but the gridlines are transformed to 
 * match the shrunk bars drawn by a {@link BarRenderer}. Major gridlines are only drawn along 
 * the bar orientation.
 */
public class BarGridlineRenderer extends DefaultGridlineRenderer {
	protected int orientation = BarRenderer.VERTICAL;
	/**
	 * Bar count used as the divisor in both prepare methods; it should equal the count given to
	 * the matching BarRenderer.
	 */
	protected int bars;

	/**
	 * Creates a {@link BarGridlineRenderer} with the specified value generators.
	 * @param xValueGenerator
	 * @param yValueGenerator
	 */
	public BarGridlineRenderer(GridValueGenerator xValueGenerator, GridValueGenerator yValueGenerator, int bars, int orientation) {
		super(xValueGenerator, yValueGenerator);
		this.bars = bars;
		this.orientation = orientation;
	}

	@Override
	public void renderGridlines(GraphGraphics gg) {
		// Each axis range is the pair of graph values at screen positions 0 and 1, in that axis's
		// own unit.
		GraphGraphics copy = (GraphGraphics) prepare(gg);
		AxisModel xAxis = gg.getGraph().getXAxis();
		Unit xUnit = xAxis.getUnit();
		double minX = gg.toGraphX(0, gg.getGraph().getXAxis().getUnit());
		double maxX = gg.toGraphX(1, gg.getGraph().getXAxis().getUnit());
		double minY = gg.toGraphY(0, gg.getGraph().getYAxis().getUnit());
		double maxY = gg.toGraphY(1, gg.getGraph().getYAxis().getUnit());
		AxisModel yAxis = gg.getGraph().getYAxis();
		Unit yUnit = yAxis.getUnit();

		// For horizontal bars, the vertical minor lines use the minor paint and stroke on the
		// untransformed copy. For vertical bars, they are drawn on a scaled child created before
		// any minor paint is set, so they keep the renderer's own paint.
		if (orientation == BarRenderer.HORIZONTAL) {
			if (minorPaint != null)
				copy.setPaint(minorPaint);
			if (minorStroke != null)
				copy.setStroke(minorStroke);
		}
		GraphGraphics graphics = prepareVerticalGraphics(copy);
		double[] values = xValueGenerator.getMinorValues(minX, maxX, xUnit);

		for (int i = 0; i < values.length; i++) {
			int x = gg.toScreenX(values[i], xUnit);
			graphics.drawLine(x, 0, x, gg.getHeight());
		}
		if (graphics != copy)
			graphics.dispose();
		copy.dispose();
		
		// The horizontal pass starts from a newly prepared graphics. For vertical bars
		// prepareHorizontalGraphics returns this same copy, so the minor paint set just below
		// still reaches the lines.
		copy = (GraphGraphics) prepare(gg);
		graphics = prepareHorizontalGraphics(copy);
		if (orientation == BarRenderer.VERTICAL) {
			if (minorPaint != null)
				copy.setPaint(minorPaint);
			if (minorStroke != null)
				copy.setStroke(minorStroke);
		}
		
		values = yValueGenerator.getMinorValues(minY, maxY, yUnit);

		for (int i = 0; i < values.length; i++) {
			int y = gg.toScreenY(values[i], yUnit);
			graphics.drawLine(0, y, gg.getWidth(), y);
		}
		if (graphics != copy)
			graphics.dispose();
		copy.dispose();

		// Now draw the major gridlines.
		copy = (GraphGraphics) prepare(gg);
		// Major lines are drawn only along the value axis: vertical lines for horizontal bars and
		// horizontal lines for vertical bars. In each case the prepare call returns copy itself,
		// so major lines are never shrunk.
		graphics = prepareVerticalGraphics(copy);

		if (orientation == BarRenderer.HORIZONTAL) {

			values = xValueGenerator.getMajorValues(minX, maxX, xUnit);

			for (int i = 0; i < values.length; i++) {
				int x = gg.toScreenX(values[i], xUnit);
				graphics.drawLine(x, 0, x, gg.getHeight());
			}

		}
		if (graphics != copy)
			graphics.dispose();
		
		graphics = prepareHorizontalGraphics(copy);
		if (orientation == BarRenderer.VERTICAL) {
			
			values = yValueGenerator.getMajorValues(minY, maxY, yUnit);
			
			for (int i = 0; i < values.length; i++) {
				int y = gg.toScreenY(values[i], yUnit);
				graphics.drawLine(0, y, gg.getWidth(), y);
			}
		}
		if (graphics != copy)
			graphics.dispose();
		copy.dispose();
	}

	/**
	 * Returns g unchanged for vertical bars; otherwise builds a child whose y axis is squeezed and
	 * centred like BarRenderer's horizontal bars. With 400 viewable pixels and 4 bars: oldBarWidth
	 * is 133.33, barWidth is 100, reduction is 0.75 and shift is 50. From an identity transform, y
	 * values 0, 133, 267 and 400 then land on 50, 150, 250 and 350, the centres of four 100-pixel
	 * slots.
	 */
	protected GraphGraphics prepareHorizontalGraphics(GraphGraphics g) {
		if (orientation == BarRenderer.VERTICAL) {
			return g;
		}
		g = (GraphGraphics) g.create();
	
		//scale so objects are shrunk to the bar layout.
		double pixels = 0;
		pixels = g.getViewableHeight();
		// Below one viewable pixel no transform is applied, and the child is returned as created.
		if (pixels >= 1) {
			double oldBarWidth = bars == 1 ? pixels : pixels / ((double) bars - 1.0);
			double barWidth = pixels / ((double) bars);
			double reduction = barWidth / oldBarWidth;
			double shift = pixels / bars / 2.0;

			AffineTransform transform = g.getTransform();
			// preConcatenate applies the shift after the existing transform, in device pixels,
			// while concatenate applies the scale first, in the graphics' own coordinates.
			transform.preConcatenate(AffineTransform.getTranslateInstance(0, shift));
			transform.concatenate(AffineTransform.getScaleInstance(1, reduction));

			g.setTransform(transform);
		}
		return g;
	}

	/**
	 * Mirror of prepareHorizontalGraphics for the x axis; it returns g unchanged for horizontal
	 * bars.
	 */
	protected GraphGraphics prepareVerticalGraphics(GraphGraphics g) {
		if (orientation == BarRenderer.HORIZONTAL) {
			return g;
		}

		g = (GraphGraphics) g.create();
		//scale so objects are shrunk to the bar layout.

		double pixels = 0;
		pixels = g.getViewableWidth();

		if (pixels >= 1) {
			double oldBarWidth = bars == 1 ? pixels : pixels / ((double) bars - 1.0);

			//shrink bars to be 1/barCount of the logical screen space.
			double barWidth = pixels / ((double) bars);
			//scale down to shrink it.
			double reduction = barWidth / oldBarWidth;

			//shift over to be in the center of the bar
			double shift = pixels / bars / 2.0;

			AffineTransform transform = g.getTransform();
			transform.preConcatenate(AffineTransform.getTranslateInstance(shift, 0));
			transform.concatenate(AffineTransform.getScaleInstance(reduction, 1));

			g.setTransform(transform);
		}
		return g;
	}
}
