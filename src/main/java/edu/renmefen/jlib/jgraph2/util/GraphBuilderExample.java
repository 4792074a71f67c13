/*
 * Runnable demo that builds its models in place and hands them to GraphBuilder. A sine curve comes
 * from an anonymous XY model and a three-bar chart from the nested BarModel, and the resulting
 * panel is shown in a window. All Swing work runs on the event dispatch thread through
 * invokeLater.
 */
package edu.renmefen.jlib.jgraph2.util;

import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.bar.model.BarIterator;
import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.bar.model.RangeType;
import edu.renmefen.jlib.jgraph2.core.model.AbstractGraphModel;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.jgraph2.core.view.tool.ZoomTool;
import edu.renmefen.jlib.jgraph2.xy.model.AbstractXYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYIterator;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Builds an XY graph (a sine over ten seconds) and a bar graph (three fruits) with
 * GraphBuilder, puts the ZoomTool on the XY group and shows the panel in a frame.
 * Drag with the left button to zoom the XY graph, double-click to reset.
 */
public class GraphBuilderExample
{
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			AxisModel time = new RangeAxisModel("Time", 0, 10, Time.SECONDS);
			AxisModel height = new RangeAxisModel("Height", -1, 1, Length.METERS);
			AbstractXYGraphModel sine = new AbstractXYGraphModel(time, height) {
				public XYIterator iterator(Map<String, Object> hints) {
					return new XYIterator() {
						// i starts at -1 because next() increments before testing, so the first
						// call moves to point 0, and the getters mean something only after next()
						// returned true. The test i <= 100 gives 101 points, with x from 0.0 to
						// 10.0 in steps of 0.1, matching the 0 to 10 second axis.
						int i = -1;
						public boolean next() { return ++i <= 100; }
						public double getX() { return i / 10.0; }
						// y = sin(x) stays within -1..1, the range of the Height axis.
						public double getY() { return Math.sin(i / 10.0); }
						public Unit getXUnit() { return Time.SECONDS; }
						public Unit getYUnit() { return Length.METERS; }
					};
				}
			};

			// sales is matched to fruit by index: Apples 4, Pears 7, Plums 2, all inside the 0 to
			// 10 Sales axis. The same list also names the categories of the fruit axis and the bar
			// labels.
			List<String> fruit = Arrays.asList("Apples", "Pears", "Plums");
			double[] sales = { 4, 7, 2 };
			AxisModel fruitAxis = new EnumerationAxisModel("Fruit", fruit);
			AxisModel salesAxis = new RangeAxisModel("Sales", 0, 10, Unitless.UNITLESS);
			BarGraphModel bars = new BarModel(fruitAxis, salesAxis, fruit, sales);

			GraphBuilder builder = new GraphBuilder();
			builder.setHasLines(true);
			builder.addXYGraph("sine", sine);
			builder.addBarGraph("Sales", bars);
			GraphPanel panel = builder.getGraphPanel();
			// The zoom tool is attached to the group at index 0 of the panel. The XY graph is
			// added before the bar graph.
			new ZoomTool(panel.getGraphGroups().get(0));

			JFrame frame = new JFrame("jgraph2");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(panel);
			frame.setSize(900, 450);
			frame.setVisible(true);
		});
	}

	/** One bar from 0 to its value per label. */
	private static class BarModel extends AbstractGraphModel implements BarGraphModel
	{
		private final AxisModel x, y;
		private final List<String> labels;
		private final double[] values;

		BarModel(AxisModel x, AxisModel y, List<String> labels, double[] values)
		{
			this.x = x; this.y = y; this.labels = labels; this.values = values;
		}

		public AxisModel getXAxis() { return x; }
		public AxisModel getYAxis() { return y; }
		public String getName() { return "Sales"; }

		public BarIterator iterator()
		{
			return new BarIterator() {
				int i = -1;
				// Same -1 start as the sine iterator, giving one bar per label. values must
				// therefore hold at least labels.size() entries, or values[i] fails for the last
				// labels.
				public boolean next() { return ++i < labels.size(); }
				public String getLabel() { return labels.get(i); }
				// Each bar spans from 0 to its value, e.g. Pears gives the range 0 to 7.
				public RangeType getRange() { return new RangeType(0, values[i], Unitless.UNITLESS); }
				public Unit getRangeUnit() { return Unitless.UNITLESS; }
			};
		}
	}
}
