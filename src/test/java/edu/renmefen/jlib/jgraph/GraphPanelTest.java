/*
 * Exercises GraphPanel drawing and events: where a point lands, click delivery to a listener,
 * hiding a graph through the selectable legend, legend placement for corner positions, a
 * fixed-size graph layout with axes on several sides, and a background image under a wrap
 * transform on y. Most tests render offscreen through GraphImages.render and locate the expected
 * pixel with GraphImages.pixel, which applies the graph's transforms and rounding. redPointGraph
 * gives several tests a graph drawn only as red boxes, so any red pixel found belongs to a point.
 */
package edu.renmefen.jlib.jgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph.event.GraphMouseAdapter;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.jgraph.model.DefaultGraphModel;
import edu.renmefen.jlib.jgraph.properties.MarkBox;
import edu.renmefen.jlib.jgraph.render.DefaultPointRenderer;
import edu.renmefen.jlib.jgraph.render.FlowLegendRenderer;
import edu.renmefen.jlib.jgraph.render.SelectableLegend;
import edu.renmefen.jlib.jgraph.transform.WrapTransform;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

public class GraphPanelTest {

    /**
     * Packed ARGB red, compared directly with getRGB results.
     */
    private static final int RED = Color.RED.getRGB();

    /** An array graph whose points are drawn as red boxes, with no lines. */
    private static Graph redPointGraph(GraphPanel panel) {
        // Three points in metres. The filled 6 by 6 box covers each point's own pixel, and
        // removing the line renderer leaves the boxes as the only red.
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
        // Checks pixel()'s x by separate arithmetic: 4 on a 0 to 10 axis is the fraction 0.4 of
        // the width. For positive widths, Math.round of the float agrees with (int) (w * 0.4 +
        // 0.5).
        assertEquals(r.x + Math.round(r.width * 0.4f), p[0]);
        assertEquals(RED, image.getRGB(p[0], p[1]));
        // Six pixels to the right must lie outside the box drawn at the point.
        assertNotEquals(RED, image.getRGB(p[0] + 6, p[1]));
    }

    @Test
    public void anAdapterOfThisPackageHearsAClickOnTheGraph() throws Exception {
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = panel.createArrayGraph(new Double[] {0.0, 100.0}, new Double[] {0.0, 100.0}, Unitless.UNITLESS);
        // Rendering once lays out the panel, so the graph rectangle used for the mouse position is
        // set.
        GraphImages.render(panel, 400, 300);
        final List<GraphMouseEvent> clicks = Collections.synchronizedList(new ArrayList<GraphMouseEvent>());
        panel.addGraphMouseListener(new GraphMouseAdapter() {
            public void graphMouseClicked(GraphMouseEvent e) {
                clicks.add(e);
            }
        });
        Rectangle r = graph.getGraphRectangle();
        for (int id : new int[] {MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED}) { // the first one enters the graph
            // Both events go to the same point, 10 pixels inside the graph's top-left corner.
            UiTests.mouse(panel, id, r.x + 10, r.y + 10, 1);
        }
        for (int i = 0; i < 50 && clicks.isEmpty(); i++) { // the panel hands events on from its own thread
            Thread.sleep(100);
        }
        // Exactly one click must have arrived by the end of the wait, which is up to about 5
        // seconds.
        assertEquals(1, clicks.size());
    }

    @Test
    public void graphHiddenInTheSelectableLegendIsNotDrawn() {
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = redPointGraph(panel);
        panel.setLegendRenderer(new SelectableLegend(panel));
        GraphImages.render(panel, 400, 300);
        // The point's pixel is taken before hiding the graph, while its layout is known.
        int[] p = GraphImages.pixel(graph, 4.0, 6.0);

        // Clicking the check box labelled with the graph's name hides the graph. A null from
        // checkBox would fail here with a NullPointerException.
        checkBox(panel, graph.getName()).doClick();
        BufferedImage image = GraphImages.render(panel, 400, 300);
        // The panel is rendered again after the click, and the point's pixel must no longer be
        // red.
        assertNotEquals(RED, image.getRGB(p[0], p[1]));
    }

    /**
     * Depth-first search for a check box with exactly this text. It returns the first match, or
     * null if there is none.
     */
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
        // A north-east legend takes the east side: a 40 pixel strip at x 360, running the full 300
        // pixel height.
        assertEquals(new Rectangle(360, 0, 40, 300), panel.getLegendRectangle());

        panel.setLegendPosition(GraphPanel.AXIS_SOUTH_EAST);
        GraphImages.render(panel, 400, 300);
        // A south-east legend takes the south side: a 30 pixel strip at y 270, running the full
        // 400 pixel width.
        assertEquals(new Rectangle(0, 270, 400, 30), panel.getLegendRectangle());
    }

    /**
     * The x axis runs from 0 to 10 m and is named by x. The y axis is passed in so that several
     * graphs can share it.
     */
    private static Graph plainGraph(String x, DefaultAxisModel y) {
        return new Graph(x, new DefaultGraphModel(new DefaultAxisModel(x, 0, 10, Length.METERS), y));
    }

    @Test
    public void fixedSizeLayoutKeepsNorthAndEastAxesOffTheGraph() {
        GraphPanel panel = new GraphPanel(5, false);
        panel.setGraphLayoutManager(new FixedGraphSizeLayout(200, 150));
        DefaultAxisModel west = new DefaultAxisModel("Y", 0, 10, Length.METERS);
        DefaultAxisModel east = new DefaultAxisModel("YE", 0, 10, Length.METERS);
        panel.addGraph(plainGraph("S", west), GraphPanel.AXIS_SOUTH_WEST);
        Graph north1 = plainGraph("N1", west);
        Graph north2 = plainGraph("N2", west);
        panel.addGraph(north1, GraphPanel.AXIS_NORTH_WEST);
        panel.addGraph(north2, GraphPanel.AXIS_NORTH_EAST);
        // two east graphs on one y axis: one east axis is shown
        Graph east1 = plainGraph("E1", east);
        panel.addGraph(east1, GraphPanel.AXIS_SOUTH_EAST);
        // E2 shares the y axis of E1, so only one east axis takes space.
        panel.addGraph(plainGraph("E2", east), GraphPanel.AXIS_SOUTH_EAST);
        GraphImages.render(panel, 400, 300);

        Rectangle r = panel.getGraphRectangle();
        // The graph keeps its fixed 200 by 150 size. Horizontally 100 pixels remain on each side.
        // Vertically, two 30 pixel north axes take 60 pixels above, leaving 300 - 60 - 150 = 90
        // below.
        assertEquals(new Rectangle(100, 60, 200, 150), r);
        // North axes stack outward in the order they were added: north1 lies against the graph at
        // y 30, and north2 sits above it at y 0.
        assertEquals(new Rectangle(100, 30, 200, 30), north1.getXAxisRectangle());
        assertEquals(new Rectangle(100, 0, 200, 30), north2.getXAxisRectangle());
        // The single east axis runs from the graph's right edge at x 300 to the panel's edge, 100
        // pixels wide.
        assertEquals(new Rectangle(300, 60, 100, 150), east1.getYAxisRectangle());
    }

    @Test
    public void backgroundWrappedOnYKeepsEachRowAtItsValue() {
        // row r of the image shows the value 99 - r, as the red level twice that value
        BufferedImage background = new BufferedImage(10, 100, BufferedImage.TYPE_INT_RGB);
        // The red level 2 * (99 - row) runs from 198 down to 0 and fits in one byte, and shifting
        // it by 16 places it in the red channel.
        for (int row = 0; row < 100; row++)
            for (int col = 0; col < 10; col++)
                background.setRGB(col, row, ((99 - row) * 2) << 16);
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = new Graph("Wrapped", new DefaultGraphModel(new DefaultAxisModel("X", 0, 100, Length.METERS),
                new DefaultAxisModel("Y", 0, 100, Length.METERS)));
        // Gridlines are turned off so that no gridline pixel falls on a probe.
        graph.setGridlineRenderer(null);
        // The image spans 0 to 100 in metres on both axes, the same range as the graph's axes.
        graph.setBackgroundImage(new BackgroundImage(background, 0, 0, 100, 100, Length.METERS, Length.METERS));
        graph.addYTransform(new WrapTransform(25, Length.METERS));
        panel.addGraph(graph);
        BufferedImage image = GraphImages.render(panel, 400, 400);

        for (double value : new double[] {10, 40, 90}) {
            int[] p = GraphImages.pixel(graph, 50, value);
            // Halving the red byte recovers the value shown at that pixel, and a tolerance of 3
            // absorbs rounding between image rows and screen pixels.
            double shown = ((image.getRGB(p[0], p[1]) >> 16) & 0xff) / 2.0;
            assertTrue(value + " shows " + shown, Math.abs(shown - value) <= 3);
        }
    }
}
