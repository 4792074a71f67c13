/*
 * Tests the first tab of GraphDemo, which holds a CartesianGraph and a RadialGraph of the
 * primitive data series, together with the demo's control panel. One test paints the tab's graph
 * into an image and checks the colour at a point's pixel. It then drags a box and checks that the
 * box becomes the new axis ranges. The other tests find controls in the panel by their text and
 * check that they change the selected series or invert the axes of the tab's graphs.
 */
package edu.renmefen.jlib.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class GraphDemoTest {

    /**
     * Builds only what the tab needs, in order: the series first, then a new tabbed pane and the
     * control panel, then the tab, which lands in the pane at index 0.
     */
    private static GraphDemo buildPrimitiveDataTab() {
        GraphDemo demo = new GraphDemo();
        demo.generatePrimitiveDataSeries();
        demo.graphTabbedPane = new JTabbedPane();
        demo.createControlPanel();
        demo.addBasicGraphWithPrimitivesTab();
        return demo;
    }

    @Test
    public void aSeriesPointLandsOnItsPixelAndADraggedBoxBecomesTheAxisRange() {
        UiTests.assumeDisplay();
        GraphDemo demo = buildPrimitiveDataTab();
        GraphDemo.JPanelWithText tab = (GraphDemo.JPanelWithText) demo.graphTabbedPane.getComponentAt(0);
        CartesianGraph graph = (CartesianGraph) tab.allGraphs.get(0);
        Axis x = graph.getDefaultFirstValueAxis();
        Axis y = graph.getDefaultSecondValueAxis();

        BufferedImage image = GraphTests.paint(graph, 400, 300);
        // (4, 3) is a point of "Primitive1", drawn in black on the top layer
        Point p = GraphTests.pixel(graph, x, 4, y, 3);
        assertEquals(Color.black.getRGB(), image.getRGB(p.x, p.y));

        // The drag runs from data point (0, -4) up to (10, 6). Afterwards both axes must match
        // that box within 0.1, which absorbs the rounding to whole pixels.
        Point from = GraphTests.pixel(graph, x, 0, y, -4);
        Point to = GraphTests.pixel(graph, x, 10, y, 6);
        UiTests.drag(graph, from.x, from.y, to.x, to.y);
        assertEquals(0, GraphTests.value(x.getMinimumValue()), 0.1);
        assertEquals(10, GraphTests.value(x.getMaximumValue()), 0.1);
        assertEquals(-4, GraphTests.value(y.getMinimumValue()), 0.1);
        assertEquals(6, GraphTests.value(y.getMaximumValue()), 0.1);
    }

    @Test
    public void theDataControlsChangeTheSelectedSeriesOfThePrimitiveDataTab() {
        UiTests.assumeDisplay();
        GraphDemo demo = buildPrimitiveDataTab();
        JComboBox marks = null;
        JComboBox strokes = null;
        // The two combo boxes are told apart by their first items, No Mark and Thin line.
        for (JComboBox box : find(demo.controlPanel, JComboBox.class, new ArrayList<JComboBox>())) {
            if ("No Mark".equals(box.getItemAt(0))) {
                marks = box;
            } else if ("Thin line".equals(box.getItemAt(0))) {
                strokes = box;
            }
        }
        // These indices follow the order of the boxes' items: index 3 of the marks must give
        // FILLED_BOX and index 4 of the strokes NO_CONNECTION. Reordering either list changes what
        // they select.
        marks.setSelectedIndex(3);
        assertSame(Mark.FILLED_BOX, demo.primitiveLine1.getDefaultMark());
        strokes.setSelectedIndex(4);
        assertSame(Connection.NO_CONNECTION, demo.primitiveLine1.getDefaultConnection());
    }

    @Test
    public void invertXAxisInvertsTheAxisThatTwoDisplaysOfTheFirstTabShare() {
        UiTests.assumeDisplay();
        GraphDemo demo = buildPrimitiveDataTab();
        GraphDemo.JPanelWithText tab = (GraphDemo.JPanelWithText) demo.graphTabbedPane.getComponentAt(0);
        Axis x = ((CartesianGraph) tab.allGraphs.get(0)).getDefaultFirstValueAxis();
        Axis radial = ((RadialGraph) tab.allGraphs.get(1)).getDefaultFirstValueAxis();
        // Every button labelled Invert X Axis is clicked. The click must leave both the cartesian
        // x axis and the radial graph's first axis inverted.
        for (JButton button : find(demo.controlPanel, JButton.class, new ArrayList<JButton>())) {
            if ("Invert X Axis".equals(button.getText())) {
                button.doClick();
            }
        }
        assertTrue(x.isAxisInverted());
        assertTrue(radial.isAxisInverted());
    }

    /** The components of the given type in c and below it. */
    private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        // Searches depth-first. A matching component is added and not searched further, any other
        // container is searched, and the same list is filled and returned.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }
}
