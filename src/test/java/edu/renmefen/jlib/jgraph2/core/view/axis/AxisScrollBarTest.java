/*
 * Zooms both axes of a shown XY graph to the window 0.2..0.7 and moves the axis scroll bars to one
 * end. Horizontal panning counts from the left and vertical panning from the top, so both ends
 * reach the top of the range.
 */
package edu.renmefen.jlib.jgraph2.core.view.axis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.ZoomTransform;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AxisScrollBarTest {

    @Test
    public void theScrollBarsPanAZoomedAxisHorizontalFromTheLeftVerticalFromTheTop() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            RangeAxisModel x = new RangeAxisModel("x", 0, 10, Unitless.UNITLESS);
            RangeAxisModel y = new RangeAxisModel("y", 0, 10, Unitless.UNITLESS);
            GraphGroup group = Graphs.group(new XYGraphView("v", Graphs.xy(x, y, 5, 5)));
            // The zoom is added after the group exists; it must still make the scroll bars appear.
            x.addAxisTransform(new ZoomTransform(0.2, 0.7));
            y.addAxisTransform(new ZoomTransform(0.2, 0.7));
            AxisScrollBar south = Graphs.find(group.getSouthAxes().get(0), AxisScrollBar.class).get(0);
            AxisScrollBar west = Graphs.find(group.getWestAxes().get(0), AxisScrollBar.class).get(0);
            assertTrue(south.isVisible());

            // The south bar at its maximum pushes the half-width window to the right end, 5..10.
            south.setValue(south.getMaximum());
            // The west bar at 0 is its top, which on the y axis is the high end, 5..10 again.
            west.setValue(0);
            assertArrayEquals(new double[] { 5, 10 }, x.getMinMaxVisible(Unitless.UNITLESS), 1e-9);
            assertArrayEquals(new double[] { 5, 10 }, y.getMinMaxVisible(Unitless.UNITLESS), 1e-9);
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }
}
