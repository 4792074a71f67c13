/*
 * Clicks a shown XY graph and reads the GraphMouseEvent that arrives in graph units, converted to
 * other units of the same kind. An angle unit matches neither axis and throws. A separate case
 * checks that removing the first-added listener from a three-deep JGraphEventMulticaster chain
 * still calls the other two.
 */
package edu.renmefen.jlib.jgraph2.core.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class GraphMouseEventTest {

    @Test
    public void aClickComesInGraphUnitsAndAnIncompatibleUnitThrows() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            RangeAxisModel x = new RangeAxisModel("Time", 0, 10, Time.SECONDS);
            RangeAxisModel y = new RangeAxisModel("Depth", -1, 1, Length.METERS);
            XYGraphView view = new XYGraphView("v", Graphs.xy(x, y, 5, 0));
            GraphGroup group = Graphs.group(view);
            List<MouseEvent> clicks = new ArrayList<MouseEvent>();
            group.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) { clicks.add(e); }
            });
            int w = group.getWidth(), h = group.getHeight();

            UiTests.mouse(group, MouseEvent.MOUSE_CLICKED, w / 4, h / 4, 1);
            // Listeners on the group receive the click as a GraphMouseEvent.
            GraphMouseEvent e = (GraphMouseEvent) clicks.get(0);
            // x spreads 0..10 s over w - 1 pixels; y is flipped and spread over h - 1 pixels onto
            // -1..1 m. For example, with w = 401, x = 100 gives 10 * 100 / 400 = 2.5 s.
            double seconds = 10.0 * (w / 4) / (w - 1), meters = -1 + 2 * (1 - (double) (h / 4) / (h - 1));
            assertEquals(seconds * 1000, e.getGraphX(view, Time.MILLISECONDS), 1e-9);
            // FEET_TO_METERS converts between the two units, so metres divided by it gives feet.
            assertEquals(meters / Length.LengthUnit.FEET_TO_METERS, e.getGraphY(view, Length.FEET), 1e-9);
            try {
                // getGraphValue chooses the axis whose unit matches the requested one: minutes
                // read x, metres read y.
                assertEquals(seconds / 60, e.getGraphValue(Time.MINUTES), 1e-9);
                assertEquals(meters, e.getGraphValue(Length.METERS), 1e-9);
                // Degrees match neither axis, so the call must throw; fail runs only if it
                // returns.
                e.getGraphValue(Angle.DEGREES);
                fail("degrees fit neither axis");
            } catch (IncompatibleUnitsException expected) {
            }
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }

    @Test
    public void aListenerRemovedFromDeepInTheChainLeavesTheOthersListening() {
        List<String> heard = new ArrayList<String>();
        GraphModelListener chain = null;
        GraphModelListener[] listeners = new GraphModelListener[3];
        for (int i = 0; i < 3; i++) {
            String name = "l" + i;
            // Each listener records its own name, so the order of calls can be checked.
            listeners[i] = (GraphModel source) -> heard.add(name);
            chain = JGraphEventMulticaster.add(chain, listeners[i]);
        }

        // The chain is built by adding l0, l1, l2 in turn, and l0 is taken out of it.
        chain = JGraphEventMulticaster.remove(chain, listeners[0]);
        chain.graphModelChanged(null);
        // The remaining listeners run in the order they were added.
        assertEquals("[l1, l2]", heard.toString());
    }
}
