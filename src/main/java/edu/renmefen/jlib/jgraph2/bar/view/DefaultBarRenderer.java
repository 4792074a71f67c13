/*
 * Draws one bar of a bar graph, centred in the band of its label on whichever axis holds an
 * EnumerationAxisModel, with the value range mapped along the other axis. Bar index i covers
 * widthPercent times multiplier to the power i of the band, so later bars of the same label are
 * narrower and share its centre.
 */
package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.editor.DefaultBarRendererEditor;
import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.bar.model.RangeType;
import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;

/**
 * BarRenderer that draws each further bar of the same label narrower, so that
 * the bars overlap around the label's center
 * 
 */
public class DefaultBarRenderer extends AbstractRenderer implements BarRenderer {

	/**
	 * Fraction of the label's band covered by bar index 0; multiplier shrinks it once for each
	 * later index.
	 */
	private double widthPercent = .8;
	private double multiplier = .7;

	static {
		// Runs once on class load and registers this renderer's editor under the same "Bar Graph
		// Editor" key that MultiBarRenderer uses.
		PropertyEditorWidgetFactory.getInstance().registerPropertyEditor(
				"Bar Graph Editor", new DefaultBarRendererEditor() );
	}
	
	/**
	 * The bars take the paint of their BarView, so this renderer sets none.
	 */
	public DefaultBarRenderer() {
		setPaint(null);
	}

	@Override
	public void render(BarGraphGraphics g, RangeType range, String label,
			int barIndex, int numBars) {
		double tempPercent = widthPercent;
		g = (BarGraphGraphics) prepare(g);

		// With a single bar the width stays widthPercent; otherwise it is multiplied once per
		// preceding index, e.g. index 2 gives 0.8 × 0.7 × 0.7 = 0.392.
		if (numBars > 1) {
			for (int i = 0; i < barIndex; i++) {
				tempPercent *= multiplier;
			}
		}

		int x1, y1, x2, y2;
		// A label-valued y axis gives horizontal bars; otherwise the cast in the else branch
		// requires the x axis to be an EnumerationAxisModel.
		if (g.getYAxis() instanceof EnumerationAxisModel) {
			EnumerationAxisModel enumYAxis = (EnumerationAxisModel) g.getYAxis();
			int index = enumYAxis.getLabelIndex(label);
			double heightPerLabel = (double) g.getViewableHeight()
					/ (double) enumYAxis.getNumLabels();
			double barCenter = heightPerLabel * index + heightPerLabel
					/ 2.0;
			x1 = g.toScreenX(range.getStart(), range.getUnit());
			x2 = g.toScreenX(range.getStop(), range.getUnit());
			// Example: viewable height 400 over 4 labels gives 100 per label; index 1 centres at
			// 150, and tempPercent 0.392 spans 150 ± 19.6, truncated to 130 and 169.
			y1 = (int) (barCenter - heightPerLabel / 2.0 * tempPercent);
			y2 = (int) (barCenter + heightPerLabel / 2.0 * tempPercent);
		} else {
			EnumerationAxisModel enumXAxis = (EnumerationAxisModel) g.getXAxis();
			int index = enumXAxis.getLabelIndex(label);
			double widthPerLabel = (double) g.getViewableWidth()
					/ (double) enumXAxis.getNumLabels();
			double barCenter = widthPerLabel * index + widthPerLabel / 2.0;
			x1 = (int) (barCenter - widthPerLabel / 2.0 * tempPercent);
			x2 = (int) (barCenter + widthPerLabel / 2.0 * tempPercent);
			y1 = g.toScreenY(range.getStop(), range.getUnit());
			y2 = g.toScreenY(range.getStart(), range.getUnit());
		}

		g.drawBar(x1, y1, x2, y2);
		// Disposes the graphics returned by prepare once the bar is drawn.
		g.dispose();
	}

	public double getBarWidthPercent() {
		return widthPercent;
	}
	
	/**
	 * Sets the width of the bar across the labelled region
	 * @param newPercent number between 0 and 1
	 */
	public void setBarWidthPercent(double newPercent) {
		widthPercent = newPercent;
	}

	/**
	 * Folds the bit patterns of both doubles into the superclass hash, so the result agrees with
	 * equals, which compares those same bit patterns.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		long temp;
		temp = Double.doubleToLongBits(multiplier);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(widthPercent);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The superclass decides first; the exact-class check after it keeps subclasses from
		// comparing equal to this class.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DefaultBarRenderer other = (DefaultBarRenderer) obj;
		if (Double.doubleToLongBits(multiplier) != Double
				.doubleToLongBits(other.multiplier)) {
			return false;
		}
		if (Double.doubleToLongBits(widthPercent) != Double
				.doubleToLongBits(other.widthPercent)) {
			return false;
		}
		return true;
	}

}
