/*
 * Draws dashed grey gridlines across the data area for a list of data values, mapping each value
 * to screen space through one axis and taking the line's extent from the other. The flag passed to
 * render picks the direction: x-axis values give vertical lines bounded by the y axis, and
 * anything else gives horizontal lines bounded by the x axis.
 */
package edu.renmefen.jlib.jgraph2.core.view.render;

import edu.renmefen.jlib.jgraph2.core.editor.DefaultGridlineRendererEditor;
import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisRenderUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * Tool for rendering gridlines through the data areas based on the gridlines from the X Axis or Y Axis.
 *
 */
public class DefaultGridlineRenderer extends AbstractRenderer implements GridlineRenderer {
    static {
        // Registers an editor built around a fresh instance under "Grid Line Editor", the same
        // name NullGridlineRenderer registers, once when this class is loaded.
        PropertyEditorWidgetFactory.getInstance().registerPropertyEditor("Grid Line Editor", new DefaultGridlineRendererEditor(new DefaultGridlineRenderer()));
    } 
    public DefaultGridlineRenderer() {
        setPaint(new Color(220, 220, 220));
        // One-pixel dashed stroke: 10 pixels drawn, 5 skipped, repeated.
        setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {10, 5, 10, 5}, 0));
    }

    /**
     * Each value in the list yields one line, so an empty list draws nothing.
     */
    public void render(Graphics2D gg, List<Double> gridlineValues, Axis xAxis, Axis yAxis, boolean isXaxis) {
        // Draws on a copy so the colour and stroke set below do not leak into the caller's
        // context; the copy is disposed at the end.
        gg = (Graphics2D) gg.create();

        // The paint must be a Color, or this cast throws.
        gg.setColor((Color) getPaint());
        // With no stroke set, the copy keeps the caller's stroke.
        if (getStroke() != null) {
            gg.setStroke(getStroke());
        }

        if (isXaxis) {
            // The line's vertical span runs between the screen positions the y axis gives for
            // inputs 0 and 1.
            double yVal = AxisRenderUtil.toGraphX(0, yAxis.getModel().getUnit(), yAxis);
            int miny = AxisRenderUtil.toScreen(yVal, yAxis.getModel().getUnit(), yAxis.getModel(), SwingConstants.EAST, yAxis.getWidth(), yAxis.getHeight());

            double yMaxVal = AxisRenderUtil.toGraphX(1, yAxis.getModel().getUnit(), yAxis);

            int maxy = AxisRenderUtil.toScreen(yMaxVal, yAxis.getModel().getUnit(), yAxis.getModel(), SwingConstants.EAST, yAxis.getWidth(), yAxis.getHeight());
            for (Double d : gridlineValues) {
                double val = d;
                // Each value is placed with the x axis mapping, giving the column for a vertical
                // line.
                int v = AxisRenderUtil.toScreen(val, xAxis.getModel().getUnit(), xAxis.getModel(), SwingConstants.SOUTH, xAxis.getWidth(), xAxis.getHeight());
                gg.drawLine(v, miny, v, maxy);
            }

        } else {
            // Mirror of the branch above: the horizontal span comes from the x axis at inputs 0
            // and 1, and each value is placed on the y axis.
            double xVal = AxisRenderUtil.toGraphX(0, xAxis.getModel().getUnit(), xAxis);
            int minx = AxisRenderUtil.toScreen(xVal, xAxis.getModel().getUnit(), xAxis.getModel(), SwingConstants.NORTH, xAxis.getWidth(), xAxis.getHeight());
            xVal = AxisRenderUtil.toGraphX(1, xAxis.getModel().getUnit(), xAxis);
            int maxx = AxisRenderUtil.toScreen(xVal, xAxis.getModel().getUnit(), xAxis.getModel(), SwingConstants.NORTH, xAxis.getWidth(), xAxis.getHeight());
            for (Double d : gridlineValues) {
                double val = d;
                int v = AxisRenderUtil.toScreen(val, yAxis.getModel().getUnit(), yAxis.getModel(), SwingConstants.EAST, yAxis.getWidth(), yAxis.getHeight());
                gg.drawLine(minx, v, maxx, v);
            }
        }
        gg.dispose();
    }
}
