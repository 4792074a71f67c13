/*
 * Declares the legend-drawing call a renderer adds, given layered graphics and a panel.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.ui.LayeredGraphics;

public interface LegendRenderer extends Renderer
{

	public void renderLegend(LayeredGraphics lg, GraphPanel panel);

}
