package edu.renmefen.jlib.jgraph2.core.view.render;

import edu.renmefen.jlib.jgraph.Renderer;
import edu.renmefen.jlib.jgraph2.core.view.Axis;

import java.awt.Graphics2D;
import java.util.List;

/**
 * <p>Template representing an object that can render a gridline at the data location on the rectangle defined by the
 * associated axes
 */
public interface GridlineRenderer extends Renderer {
    /**
     * @param gg                Graphics context
     * @param gridlineLocations data values to render gridlines at
     * @param xAxis             the x axis of the data area
     * @param yAxis             the y axis of the data area
     * @param isXaxis           true if the gridline values belong to the x axis
     */
    public void render(Graphics2D gg, List<Double> gridlineLocations, Axis xAxis, Axis yAxis, boolean isXaxis);
}
