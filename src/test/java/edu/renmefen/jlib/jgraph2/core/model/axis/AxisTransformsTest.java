/*
 * Checks each jgraph2 axis transform on a 0..max axis, in both directions. It also shows that a
 * zoom and an invert on one axis apply in their own order, not in the order they were added.
 */
package edu.renmefen.jlib.jgraph2.core.model.axis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Unitless;

import org.junit.Test;

public class AxisTransformsTest {

    private static final double E = 1e-9;

    private static RangeAxisModel axis(double max, AxisTransform... transforms) {
        RangeAxisModel axis = new RangeAxisModel("a", 0, max, Unitless.UNITLESS);
        for (AxisTransform t : transforms)
            axis.addAxisTransform(t);
        return axis;
    }

    /**
     * Checks the round trip both ways: value to fraction, and fraction back to the same value.
     */
    private static void assertMaps(RangeAxisModel axis, double value, double fraction) {
        assertEquals(fraction, axis.getFraction(value, Unitless.UNITLESS), E);
        assertEquals(value, axis.getValue(fraction), E);
    }

    @Test
    public void eachTransformMapsValuesToFractionsAndBack() {
        // 4.5 is fraction 0.45 of 0..10, and the zoom window 0.2..0.7 makes it (0.45 - 0.2) / 0.5
        // = 0.5.
        assertMaps(axis(10, new ZoomTransform(0.2, 0.7)), 4.5, 0.5);
        // 2 is fraction 0.2, and inverting it gives 0.8.
        assertMaps(axis(10, new InvertTransform()), 2, 0.8);
        assertMaps(axis(99, new LogarithmicTransform(100)), 9, 0.5);
        assertMaps(axis(1, new CosineSpacingTransform()), 0.25, (1 - Math.sqrt(0.5)) / 2);
        RangeAxisModel wrapped = new RangeAxisModel("a", 0, 360, Angle.DEGREES);
        // A wrap at pi radians is 180 degrees, so 190 moves to 10 / 360 and 90 to (90 + 180) / 360
        // = 0.75.
        wrapped.addAxisTransform(new WrapTransform(Math.PI, Angle.RADIANS));
        assertEquals(10.0 / 360, wrapped.getFraction(190, Angle.DEGREES), E);
        assertEquals(0.75, wrapped.getFraction(90, Angle.DEGREES), E);
        assertEquals(90, wrapped.getValue(0.75), E);
    }

    @Test
    public void transformsApplyInTheirOrderNotTheOrderAdded() {
        // the zoom, added first, works on the inverted fraction
        RangeAxisModel axis = axis(10, new ZoomTransform(0.2, 0.7), new InvertTransform());
        // 6 is fraction 0.6; the invert runs first, giving 0.4, then the zoom gives (0.4 - 0.2) /
        // 0.5 = 0.4. The other order would give 0.2.
        assertMaps(axis, 6, 0.4);
        // Fractions 0 and 1 unzoom to 0.2 and 0.7, which un-invert to 0.8 and 0.3, so the visible
        // values are 3..8.
        assertArrayEquals(new double[] { 3, 8 }, axis.getMinMaxVisible(Unitless.UNITLESS), E);
    }
}
