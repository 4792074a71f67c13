/*
 * Draws a GraphModel as bars, with orientation choosing which axis holds the bars. The constructor
 * wires bar-aware axis, gridline and bar renderers. displayGraph then paints the background image,
 * gridlines, segments and points, attributes, cursor and application output in that order, with
 * checks against minLayer gating each stage.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.render.BarAxisRenderer;
import edu.renmefen.jlib.jgraph.render.BarGridlineRenderer;
import edu.renmefen.jlib.jgraph.render.BarRenderer;
import edu.renmefen.jlib.jgraph.render.FilteredAxisRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;

public class BarGraph extends Graph
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	protected int orientation = VERTICAL;
	protected int bars = 0;

	public BarGraph(
			String name,
			GraphModel model,
			int bars,
			int orientation,
			GridValueGenerator valueAxisGenerator,
			double barWidth,
			Unit barWidthUnit,
			Color barColor,
			ValueFilter valueAxisFilter,
			ValueFilter barAxisFilter
	)
	{
		super(name, model);

		this.bars = bars;
		this.orientation = orientation;

		// Built from the bar count for the bar axis, while the value axis uses the caller's
		// generator.
		GridValueGenerator bargvg = new DefaultGridValueGenerator(bars, 1);

		// HORIZONTAL puts values on X and bars on Y, and VERTICAL does the reverse; any other
		// value is rejected. The gridline renderer takes the X-axis generator first in both cases.
		if (orientation == BarGraph.HORIZONTAL) {
			this.xAxisRenderer = new FilteredAxisRenderer(valueAxisGenerator, valueAxisFilter);
			this.yAxisRenderer = new BarAxisRenderer(bargvg, barAxisFilter, bars, orientation);
			this.gridlineRenderer = new BarGridlineRenderer(valueAxisGenerator, bargvg, bars, orientation);
		}
		else if (orientation == BarGraph.VERTICAL) {
			this.xAxisRenderer = new BarAxisRenderer(bargvg, barAxisFilter, bars, orientation);
			this.yAxisRenderer = new FilteredAxisRenderer(valueAxisGenerator, valueAxisFilter);
			this.gridlineRenderer = new BarGridlineRenderer(bargvg, valueAxisGenerator, bars, orientation);
		}
		else {
			throw new IllegalArgumentException("orientation passed to BarGraph must be either VERTICAL or HORIZONTAL");
		}

		this.lineRenderer = new BarRenderer(barWidth, barWidthUnit, bars, orientation, barColor);

		// Both are cleared here, so the cursor and application steps of displayGraph are skipped
		// unless these fields are assigned elsewhere.
		this.cursorRenderer = null;
		this.applicationRenderer = null;
	}

	@Override
	protected void displayGraph(GraphGraphics gg, int minLayer, GraphMouseEvent cursorLocation)
	{
		if (!isVisible()) {
			return;
		}

		BackgroundImage bgimg = getBackgroundImage();
		if (bgimg != null) {
			int bglayer = bgimg.getLayer();

			// A call with a higher minLayer leaves lower layers undrawn.
			if (bglayer >= minLayer) {
				gg.setLayer(bglayer);
				gg.drawBackground(bgimg, getGraphPanel());
			}
		}

		if (gridlineRenderer != null && gridlineRenderer.getLayer() >= minLayer) {
			gridlineRenderer.renderGridlines(gg);
		}

		if ((lineRenderer != null && lineRenderer.getLayer() >= minLayer)
				|| (pointRenderer != null && pointRenderer.getLayer() >= minLayer)) {

			GraphIterator gi = model.iterator();

			AttributeIterator attrs = model.getAttributes();
			// -1 means no pending attribute set; count is at least 0 when compared, so -1 never
			// matches.
			int attrsIndex = -1;

			if (attrs.next()) {
				attrsIndex = attrs.getIndex();
			}

			// Starting at -1 gives the first vertex index 0 and skips the segment on the first
			// pass, because a segment needs a previous point.
			int count = -1;

			double lastX = 0;
			double lastY = 0;
			double x = 0;
			double y = 0;
			Unit xu = gi.getXUnit();
			Unit yu = gi.getYUnit();
			Property[] props = null;

			while (gi.next()) {
				x = gi.getX();
				y = gi.getY();

				// Here count is still the previous vertex's index, so points 0 and 1 draw segment
				// 0.
				if (count >= 0 && lineRenderer != null) {
					lineRenderer.render(gg, lastX, lastY, x, y, xu, yu, count);
				}

				count++;
				if (pointRenderer != null) {
					pointRenderer.render(gg, x, y, xu, yu, getProperties(count), count);
				}

				// Attribute indices must ascend in step with the vertices, because the iterator
				// advances only once its index equals count.
				if (attributeRenderer != null && attrsIndex == count) {
					Object[] attributes = attrs.getAttributes();
					attributeRenderer.render(gg, x, y, xu, yu, attributes, count);

					if (attrs.next()) {
						attrsIndex = attrs.getIndex();
					}

					else {
						attrsIndex = -1;
					}
				}

				lastX = x;
				lastY = y;
			}
		}

		if (cursorRenderer != null && cursorLocation != null && cursorRenderer.getLayer() >= minLayer) {
			/* We can be non-null and yet this Graphics's layer wasn't called for. */
			cursorRenderer.render(gg, cursorLocation);
		}
		cursorLocation = null;

		if (applicationRenderer != null && applicationRenderer.getLayer() >= minLayer) {
			applicationRenderer.renderer(gg, this);
		}
	}
}
