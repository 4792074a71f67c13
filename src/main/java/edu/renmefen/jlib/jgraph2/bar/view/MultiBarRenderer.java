/*
 * Draws one bar from a set of groups that share a label, placing the groups side by side inside a
 * centred block that covers widthPercent of the label's band. The orientation follows whichever
 * axis holds the EnumerationAxisModel, and the value range maps along the other axis.
 */
package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.editor.MultiBarRendererEditor;
import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.bar.model.RangeType;
import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;

/**
 * BarRenderer that places the bars for the same label side by side within
 * the label's region
 * 
 */
public class MultiBarRenderer extends AbstractRenderer implements BarRenderer {

	/**
	 * Fraction of each label's band covered by all of its bars together, split evenly among the
	 * groups.
	 */
	private double widthPercent = .8;

	static {
		// Runs once on class load and registers this renderer's editor under the same "Bar Graph
		// Editor" key that DefaultBarRenderer uses.
		PropertyEditorWidgetFactory.getInstance().registerPropertyEditor(
				"Bar Graph Editor",
				new MultiBarRendererEditor());
	}
	
	/**
	 * The bars take the paint of their BarView, so this renderer sets none.
	 */
	public MultiBarRenderer() {
		setPaint(null);
	}

	@Override
	public void render(BarGraphGraphics g, RangeType range, String label,
			int barGroupIndex, int numBarGroups) {
		g = (BarGraphGraphics) prepare(g);
		
		int x1, y1, x2, y2;
		// An enumeration y axis gives horizontal bars; otherwise the cast below requires the x
		// axis to be an EnumerationAxisModel.
		if (g.getYAxis() instanceof EnumerationAxisModel) {
			EnumerationAxisModel enumYAxis = (EnumerationAxisModel) g.getYAxis();
			int index = enumYAxis.getLabelIndex(label);
			double heightPerLabel = (double) g.getViewableHeight()
					/ (double) enumYAxis.getNumLabels();
			double heightPerBar = heightPerLabel / (double) numBarGroups
					* widthPercent;
			// Start of the block, rounded to a whole pixel, leaving (1 - widthPercent)/2 of the
			// band free on each side.
			double min = Math.round(heightPerLabel
					* (index + (1.0 - widthPercent) / 2.0));
			x1 = g.toScreenX(range.getStart(), range.getUnit());
			x2 = g.toScreenX(range.getStop(), range.getUnit());
			y1 = (int) (min + barGroupIndex * heightPerBar);
			y2 = (int) (min + (barGroupIndex + 1) * heightPerBar);
			
		} else {
			EnumerationAxisModel enumXAxis = (EnumerationAxisModel) g.getXAxis();
			int index = enumXAxis.getLabelIndex(label);
			double widthPerLabel = (double) g.getViewableWidth()
					/ (double) enumXAxis.getNumLabels();
			double widthPerBar = widthPerLabel / (double) numBarGroups
					* widthPercent;
			// Example: width 400 over 4 labels gives 100 per label; with 2 groups each bar is 40
			// wide, and label index 1 starts at round(100 × 1.1) = 110, so group 1 spans 150 to
			// 190.
			double min = Math.round(widthPerLabel
					* (index + (1.0 - widthPercent) / 2.0));
			x1 = (int) (min + barGroupIndex * widthPerBar);
			x2 = (int) (min + (barGroupIndex + 1) * widthPerBar);
			// The stop value maps to y1 and the start value to y2, the reverse of the order used
			// for x.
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
	 * Folds the bit pattern of widthPercent into the superclass hash, so the result agrees with
	 * the bit comparison in equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		long temp;
		temp = Double.doubleToLongBits(widthPercent);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MultiBarRenderer other = (MultiBarRenderer) obj;
		if (Double.doubleToLongBits(widthPercent) != Double
				.doubleToLongBits(other.widthPercent)) {
			return false;
		}
		return true;
	}

}
