package edu.renmefen.jlib.jgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import edu.renmefen.jlib.jgraph.properties.MarkBox;
import edu.renmefen.jlib.jgraph.render.DefaultPointRenderer;
import edu.renmefen.jlib.jgraph.render.FlowLegendRenderer;
import edu.renmefen.jlib.jgraph.render.SelectableLegend;
import edu.renmefen.jlib.math.Length;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBox;

import org.junit.Test;

public class GraphPanelTest {

    private static final int RED = Color.RED.getRGB();

    /** An array graph whose points are drawn as red boxes, with no lines. */
    private static Graph redPointGraph(GraphPanel panel) {
        Graph graph = panel.createArrayGraph(new Double[] {0.0, 4.0, 10.0}, new Double[] {0.0, 6.0, 10.0},
                Length.METERS);
        DefaultPointRenderer points = (DefaultPointRenderer) graph.getPointRenderer();
        MarkBox box = new MarkBox();
        box.setFilled(true);
        box.setSize(6, 6);
        points.setDefaultProperty(box);
        points.setPaint(Color.RED);
        graph.setLineRenderer(null);
        return graph;
    }

    @Test
    public void pointIsDrawnAtThePixelItsValuesGive() {
        GraphPanel panel = new GraphPanel("Panel", 5);
        Graph graph = redPointGraph(panel);
        BufferedImage image = GraphImages.render(panel, 400, 300);

        int[] p = GraphImages.pixel(graph, 4.0, 6.0);
        Rectangle r = graph.getGraphRectangle();
        assertEquals(r.x + Math.round(r.width * 0.4f), p[0]);
        assertEquals(RED, image.getRGB(p[0], p[1]));
        assertNotEquals(RED, image.getRGB(p[0] + 6, p[1]));
    }

    @Test
    public void graphHiddenInTheSelectableLegendIsNotDrawn() {
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = redPointGraph(panel);
        panel.setLegendRenderer(new SelectableLegend(panel));
        GraphImages.render(panel, 400, 300);
        int[] p = GraphImages.pixel(graph, 4.0, 6.0);

        checkBox(panel, graph.getName()).doClick();
        BufferedImage image = GraphImages.render(panel, 400, 300);
        assertNotEquals(RED, image.getRGB(p[0], p[1]));
    }

    private static JCheckBox checkBox(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JCheckBox && text.equals(((JCheckBox) child).getText()))
                return (JCheckBox) child;
            if (child instanceof Container) {
                JCheckBox found = checkBox((Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void legendCornerTakesTheSideClockwiseOfIt() {
        GraphPanel panel = new GraphPanel(5, false);
        assertNotNull(redPointGraph(panel));
        panel.setLegendRenderer(new FlowLegendRenderer());

        panel.setLegendPosition(GraphPanel.AXIS_NORTH_EAST);
        GraphImages.render(panel, 400, 300);
        assertEquals(new Rectangle(360, 0, 40, 300), panel.getLegendRectangle());

        panel.setLegendPosition(GraphPanel.AXIS_SOUTH_EAST);
        GraphImages.render(panel, 400, 300);
        assertEquals(new Rectangle(0, 270, 400, 30), panel.getLegendRectangle());
    }
}
