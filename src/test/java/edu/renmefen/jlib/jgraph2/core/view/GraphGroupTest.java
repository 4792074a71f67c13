/*
 * Lays out graph groups on a GraphPanel in a frame. It checks that a second graph placed
 * north-east gets its axes on the group's east and north edges, and that painting an axis whose
 * minimum equals its maximum ends and gives no gridlines.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisScrollBar;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GraphGroupTest {

    /**
     * The maximum goes into the name, so each axis gets a distinct name.
     */
    private static RangeAxisModel axis(double max) {
        return new RangeAxisModel("a" + max, 0, max, Unitless.UNITLESS);
    }

    @Test
    public void axesOfAGraphAddedToAGroupOnAPanelAreLaidOutBesideIt() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            GraphGroup group = Graphs.group(new XYGraphView("first", Graphs.xy(axis(10), axis(10), 1, 1)));
            // Placed north-east, the second graph's axes go on the group's east and north sides.
            group.addGraph(new XYGraphView("second", Graphs.xy(axis(30), axis(20), 1, 1)), SwingConstants.NORTH_EAST);
            // Validating the parent lays out the axes that were just added.
            group.getParent().validate();

            Axis east = group.getEastAxes().get(0), north = group.getNorthAxes().get(0);
            // The east axis starts at the group's right edge, within a pixel, and is as tall as
            // the group.
            assertEquals(group.getX() + group.getWidth(), east.getX(), 1);
            assertEquals(group.getHeight(), east.getHeight());
            assertTrue(east.getWidth() > 0);
            // The north axis ends at the group's top edge.
            assertEquals(group.getY(), north.getY() + north.getHeight(), 1);
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }

    /**
     * The timeout turns a painting hang into a failure.
     */
    @Test(timeout = 20000)
    public void anAxisWhoseMinimumEqualsItsMaximumPaintsWithoutTicks() throws Exception {
        UiTests.assumeDisplay();
        final GraphGroup[] group = new GraphGroup[1];
        final JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            group[0] = new GraphGroup();
            group[0].addGraph(new XYGraphView("flat", Graphs.xy(axis(10),
                    new RangeAxisModel("flat", 5, 5, Unitless.UNITLESS), 1, 5)), SwingConstants.SOUTH_WEST);
            GraphPanel panel = new GraphPanel();
            panel.add(group[0]);
            // The frame is packed and sized but not shown.
            frame[0] = Graphs.frame(panel, 500, 400);
        });
        // Read after invokeAndWait has returned, so the layout is already done.
        Axis west = group[0].getWestAxes().get(0);
        assertTrue(west.getHeight() > 100);
        // the tick panel is painted on this thread (the frame is not shown), so that a hang fails
        // this test only
        for (Component c : west.getComponents())
            if (!(c instanceof AxisScrollBar))
                Graphs.paint(c);
        // A zero-width axis yields no gridline values.
        assertTrue(west.getGridlineValues().isEmpty());
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }
}
