package edu.renmefen.jlib.jgraph2.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GraphGroupTest {

    private static RangeAxisModel axis(double max) {
        return new RangeAxisModel("a" + max, 0, max, Unitless.UNITLESS);
    }

    @Test
    public void axesOfAGraphAddedToAGroupOnAPanelAreLaidOutBesideIt() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            GraphGroup group = Graphs.group(new XYGraphView("first", Graphs.xy(axis(10), axis(10), 1, 1)));
            group.addGraph(new XYGraphView("second", Graphs.xy(axis(30), axis(20), 1, 1)), SwingConstants.NORTH_EAST);
            group.getParent().validate();

            Axis east = group.getEastAxes().get(0), north = group.getNorthAxes().get(0);
            assertEquals(group.getX() + group.getWidth(), east.getX(), 1);
            assertEquals(group.getHeight(), east.getHeight());
            assertTrue(east.getWidth() > 0);
            assertEquals(group.getY(), north.getY() + north.getHeight(), 1);
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }
}
