/*
 * Checks that a ZoomTool attached to a shown XY graph group turns a mouse drag into the visible
 * ranges of the group's axes, and that a double click takes the zoom away again. Both tests build
 * the group through zoomable, drive the mouse on the event thread, read the zoom back from the
 * shared axis models, and dispose the window at the end.
 */
package edu.renmefen.jlib.jgraph2.core.view.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ZoomToolTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets fresh axes. The
     * assertions read the zoom from these models, not from the view.
     */
    private final RangeAxisModel x = new RangeAxisModel("x", 0, 10, Unitless.UNITLESS);
    private final RangeAxisModel y = new RangeAxisModel("y", 0, 10, Unitless.UNITLESS);

    private GraphGroup zoomable() throws Exception {
        GraphGroup group = Graphs.shownGroup(new XYGraphView("v", Graphs.xy(x, y, 5, 5)));
        // The tool is not kept; the tests rely on its constructor hooking it into the group.
        new ZoomTool(group);
        return group;
    }

    @Test
    public void aDraggedRectangleBecomesTheVisibleRangeAndADoubleClickResetsIt() throws Exception {
        UiTests.assumeDisplay();
        GraphGroup group = zoomable();
        SwingUtilities.invokeAndWait(() -> {
            int w = group.getWidth(), h = group.getHeight();

            UiTests.drag(group, w / 4, h / 4, w / 2, h / 2);
            // Pixel w/4 maps to 10 * (w/4) / (w - 1) of the axis. Screen y grows downwards, so the
            // drag's lower corner h/2 gives the bottom of the y range. With w = 400, left is 1000
            // / 399, about 2.506, and the expected width is 10 * 100 / 400 = 2.5.
            double left = 10.0 * (w / 4) / (w - 1), bottom = 10 * (1 - (double) (h / 2) / (h - 1));
            assertArrayEquals(new double[] { left, left + 10.0 * (w / 2 - w / 4) / w },
                    x.getMinMaxVisible(Unitless.UNITLESS), 1e-9);
            assertArrayEquals(new double[] { bottom, bottom + 10.0 * (h / 2 - h / 4) / h },
                    y.getMinMaxVisible(Unitless.UNITLESS), 1e-9);

            // A click count of 2 resets the zoom: x is left with no transforms and y shows 0..10
            // again.
            UiTests.mouse(group, MouseEvent.MOUSE_CLICKED, 30, 30, 2);
            assertEquals(0, x.getAxisTransforms().length);
            assertArrayEquals(new double[] { 0, 10 }, y.getMinMaxVisible(Unitless.UNITLESS), 1e-9);
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }

    @Test
    public void aSmallDragZoomsToATenth() throws Exception {
        UiTests.assumeDisplay();
        GraphGroup group = zoomable();
        SwingUtilities.invokeAndWait(() -> {
            // A drag of only 2 by 3 pixels does not zoom to that rectangle; the test expects an x
            // span of 1, a tenth of the full 0..10.
            UiTests.drag(group, 100, 100, 102, 103);
            double[] visible = x.getMinMaxVisible(Unitless.UNITLESS);
            assertEquals(1, visible[1] - visible[0], 1e-9);
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }
}
