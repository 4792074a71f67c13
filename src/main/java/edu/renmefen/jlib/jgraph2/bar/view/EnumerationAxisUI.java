package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.plaf.AbstractAxisUI;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.DeclutterManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

public class EnumerationAxisUI extends AbstractAxisUI {

	/** The graph value at the start of the axis */
	protected double disp_min = 0.0;
	/** The graph value at the end of the axis */
	protected double disp_max = 0.0;
	/** The difference between the graph min and graph max */
	protected double disp_diff = 0.0;

	/** Declutterer used for ensuring labels don't overlap each other **/
	protected DeclutterManager declutterer = new DeclutterManager();

	/** spacing to keep labels a few pixels apart */
	protected int hLabelSpacing = 5;
	protected int vLabelSpacing = 2;

	/** whether the axis title is drawn */
	private boolean renderTitle = true;

	public EnumerationAxisUI(JComponent c) {
		super(c);
	}

	/**
	 * Get the minimum size required by this axis, based on the longest label,
	 * the number of labels and the font height.
	 * 
	 * @param c
	 *            the axis-based component
	 * @return the minimum size required by this axis
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		FontMetrics fm = c.getFontMetrics(c.getFont());
		String largestLabel = getLargestLabel();
		int labelWidth = fm.stringWidth(largestLabel);
		int titleHeight = fm.getHeight() + fm.getDescent();

		int numLabels = ((EnumerationAxisModel) getAxis().getModel())
				.getNumLabels();
		if (((Axis) c).getOrientation() == SwingConstants.NORTH
				|| ((Axis) c).getOrientation() == SwingConstants.SOUTH) {
			return new Dimension(labelWidth * numLabels + 4
					* (numLabels + 2), 3 * titleHeight);
		} else {
			return new Dimension(
					2 * titleHeight + labelWidth, titleHeight
							* (numLabels + 1));
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		return getMinimumSize(c);
	}

	/**
	 * Returns the longest label of the axis model
	 * 
	 * @return the longest label, or an empty string if there are none
	 */
	public String getLargestLabel() {
		List<String> labels = ((EnumerationAxisModel) getAxis()
				.getModel()).getLabels();
		String largest = "";
		for (String label : labels) {
			if (label.length() > largest.length()) {
				largest = label;
			}
		}
		return largest;
	}

	public static ComponentUI createUI(JComponent c) {
		return new EnumerationAxisUI(c);
	}

	@Override
	protected void paintAxis(AxisGraphics g, Axis axis) {
		g.setAutoFitLabels(true);
		declutterer.setSize(g.getViewableWidth(), g.getViewableHeight());
		recompute(g, getAxis().getModel());

		if (renderTitle) {
			Font temp = g.getFont();
			g.setFont(new Font(temp.getFamily(), Font.BOLD, temp.getSize()));
			g.drawTitle(getAxisLabel(), 2);
			g.setFont(temp);
		}

		List<String> labels = ((EnumerationAxisModel) getAxis()
				.getModel()).getLabels();
		Unit unit = getAxis().getModel()
				.getUnit();
		for (double tick = disp_min; tick < disp_max; tick = tick + 1) {
			renderTick(g, tick + 0.5, unit, labels.get((int)tick));
		}
		g.drawGraphClosingLine();
	}

	private void recompute(AxisGraphics g, AxisModel axis) {
		double new_min = g.toGraph(0.0, axis.getUnit());
		double new_max = g.toGraph(1.0, axis.getUnit());

		disp_diff = new_max - new_min;

		if (new_min != disp_min) {
			disp_min = new_min;
		}
		if (new_max != disp_max) {
			disp_max = new_max;
		}
	}

	protected void renderTick(AxisGraphics g, double tick, Unit unit,
			String tickLabel) {
		Rectangle labelArea = g.getTickLabelArea(tick, unit, tickLabel, true);
		if (declutterer.checkAndSet(labelArea.x, labelArea.y,
				labelArea.width + hLabelSpacing, labelArea.height
						+ vLabelSpacing)) {
			g.drawMajorTick(tick, unit, tickLabel);
		}
	}

	protected String getAxisLabel() {
		return getAxis().getModel().getName();
	}
	
	@Override
	public List<Double> getGridlineValues() {
		List<Double> values = new ArrayList<Double>();
		for (double tick = disp_min; tick <= disp_max + .1; tick += 1.0) {
			values.add(tick);
		}
		return values;
	}
}
