package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.jgraph.model.DefaultGraphModel;
import edu.renmefen.jlib.jgraph.render.DefaultAxisRenderer;
import edu.renmefen.jlib.jgraph.render.FlowLegendRenderer;
import edu.renmefen.jlib.jgraph.zoom.ZoomManager;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * A short example of the jgraph package: a GraphPanel with two series on shared axes, a legend
 * and the ZoomManager. Drag a box over the graph to zoom in; double-click to zoom out.
 */
public class GraphPanelExample
{
	public static void main(String[] args)
	{
		DefaultAxisModel time = new DefaultAxisModel("Time", 0, 10, Time.SECONDS);
		DefaultAxisModel level = new DefaultAxisModel("Level", -1, 1, Unitless.UNITLESS);
		DefaultGraphModel sine = new DefaultGraphModel(time, level);
		DefaultGraphModel cosine = new DefaultGraphModel(time, level);
		for (int i = 0; i <= 200; i++) {
			double t = i / 20.0;
			sine.addPoint(t, Math.sin(t));
			cosine.addPoint(t * 1000, Time.MILLISECONDS, Math.cos(t), Unitless.UNITLESS);
		}

		GraphPanel panel = new GraphPanel("GraphPanel example", 5);
		panel.setBackground(Color.WHITE);
		ZoomManager zoom = new ZoomManager(panel);
		Graph sin = panel.createGraph(sine, false);
		Graph cos = panel.createGraph(cosine, false);
		sin.setName("sin(t)");
		cos.setName("cos(t)");
		sin.setApplicationRenderer(zoom);
		((DefaultAxisRenderer) sin.getXAxisRenderer()).setMaximumDecimals(1);
		panel.setLegendRenderer(new FlowLegendRenderer());

		JFrame frame = new JFrame("jgraph example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(panel);
		frame.setSize(640, 480);
		frame.setVisible(true);
	}
}
