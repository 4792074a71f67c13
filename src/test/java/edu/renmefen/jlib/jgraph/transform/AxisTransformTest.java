/*
 * Checks the jgraph zoom and wrap transforms on axis fractions. Zoom is tried both from the
 * constructor and through its setters.
 */
package edu.renmefen.jlib.jgraph.transform;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.math.Angle;

import org.junit.Test;

public class AxisTransformTest {

    private static final double E = 1e-9;

    @Test
    public void zoomMapsItsWindowOntoTheWholeAxis() {
        // The window 0.25..0.75 is stretched onto 0..1, so 0.5 becomes (0.5 - 0.25) / 0.5 = 0.5.
        ZoomTransform zoom = new ZoomTransform(0.25, 0.75);
        assertEquals(0.0, zoom.transform(null, 0.25), E);
        assertEquals(0.5, zoom.transform(null, 0.5), E);
        assertEquals(0.25, zoom.untransform(null, 0.0), E);

        // the setters move the window the same way
        zoom.setStartPercentage(0.5);
        // With the window at 0.5..0.75, 0.625 becomes (0.625 - 0.5) / 0.25 = 0.5.
        assertEquals(0.5, zoom.transform(null, 0.625), E);
        zoom.setEndPercentage(1.0);
        assertEquals(0.5, zoom.transform(null, 0.75), E);
        // setRange keeps the start at 0.5, so the window becomes 0.5..0.6 and 0.55 maps to 0.5.
        zoom.setRange(0.1);
        assertEquals(0.1, zoom.getRange(), E);
        assertEquals(0.5, zoom.transform(null, 0.55), E);
    }

    @Test
    public void wrapMovesTheWrapValueToTheStartOfAnAxisNotStartingAtZero() {
        DefaultAxisModel axis = new DefaultAxisModel("Bearing", 100, 200, Angle.DEGREES);
        // On the 100..200 axis, 150 is fraction 0.5 and moves to 0. Fraction 0.75 (175) then
        // becomes 0.25, and fraction 0.25 (125) wraps round to 0.75.
        WrapTransform wrap = new WrapTransform(150, Angle.DEGREES);
        assertEquals(0.0, wrap.transform(axis, 0.5), E);
        assertEquals(0.25, wrap.transform(axis, 0.75), E);
        assertEquals(0.75, wrap.transform(axis, 0.25), E);
        assertEquals(0.25, wrap.untransform(axis, 0.75), E);
    }
}
