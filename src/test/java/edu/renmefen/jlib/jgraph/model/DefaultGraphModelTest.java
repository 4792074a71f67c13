/*
 * Checks that DefaultGraphModel and DefaultBarGraphModel store points converted into their axes'
 * units, whatever unit each point is given in. Points are read back in insertion order through the
 * model's GraphIterator, and each expected value is the converted number.
 */
package edu.renmefen.jlib.jgraph.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph.GraphIterator;
import edu.renmefen.jlib.jgraph.GraphModel;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;

import org.junit.Test;

public class DefaultGraphModelTest {

    /**
     * Advances the iterator, requires that a point exists, and compares both coordinates to within
     * 1e-9.
     */
    private static void assertNextPoint(GraphIterator it, double x, double y) {
        assertTrue(it.next());
        assertEquals(x, it.getX(), 1e-9);
        assertEquals(y, it.getY(), 1e-9);
    }

    @Test
    public void pointsAreStoredInTheAxisUnits() {
        DefaultAxisModel time = new DefaultAxisModel("Time", 0, 60, Time.SECONDS);
        DefaultAxisModel depth = new DefaultAxisModel("Depth", 0, 100, Length.METERS);
        DefaultGraphModel model = new DefaultGraphModel(time, depth);
        // 1500 ms becomes 1.5 s, and 10 ft becomes 3.048 m.
        model.addPoint(1500, Time.MILLISECONDS, 10, Length.FEET);
        // Half a minute becomes 30 s, and 2 yd becomes 1.8288 m.
        model.addPoint(new Time(0.5, Time.MINUTES), new Length(2, Length.YARDS));

        GraphIterator it = model.iterator();
        assertEquals(Time.SECONDS, it.getXUnit());
        assertNextPoint(it, 1.5, 3.048);
        assertNextPoint(it, 30, 1.8288);
    }

    @Test
    public void aVerticalBarIsTwoPointsInTheAxisUnits() {
        GraphModel model = new DefaultBarGraphModel(new DefaultAxisModel("Time", 0, 60, Time.SECONDS),
                new DefaultAxisModel("Depth", 0, 100, Length.METERS));
        ((DefaultBarGraphModel) model).addVerticalBar(2, 1, 0, Time.MINUTES, Length.KILOYARDS);

        // The bar at 2 minutes with height 1 kiloyard and base 0 reads back as its top point (120
        // s, 914.4 m) followed by its base point (120 s, 0 m).
        GraphIterator it = model.iterator();
        assertNextPoint(it, 120, 914.4);
        assertNextPoint(it, 120, 0);
    }
}
