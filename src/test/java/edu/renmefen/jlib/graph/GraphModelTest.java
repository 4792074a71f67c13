/*
 * Checks the graph model without painting anything: DataSeries storage and its change events, Axis
 * centring, inversion and reset, and the gridline labels that AxisDisplay derives from an axis.
 * Each listener is a counter in a one-element array, so a test can assert exactly how many changes
 * were announced.
 */
package edu.renmefen.jlib.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;

import org.junit.Test;

public class GraphModelTest {

    @Test
    public void aDataSeriesKeepsItsOwnPropertyListsAndTellsItsListeners() {
        DataSeries data = new DataSeries("d");
        final int[] events = {0};
        data.addDataSeriesListener(e -> events[0]++);
        Property[] properties = {new MarkBox(true), new Annotation("a")};
        // This is the first event. Clearing properties[0] afterwards leaves the MarkBox in the
        // snapshot, which shows the series did not keep the caller's array.
        data.addPoint(1.0, 2.0, properties);
        properties[0] = null;
        // This is the second event. A point added without properties gets a null property list.
        data.addPoint(3.0, 4.0);

        DataSeries.PointsPropertiesAssociation snapshot = data.getPointsAndProperties();
        assertTrue(snapshot.getProperties()[0][0] instanceof MarkBox);
        assertNull(snapshot.getProperties()[1]);
        // moving an annotation is a change of the series
        snapshot.getProperties()[0][1].setPixelOffset(5, 5);
        // The count is 3: the two additions plus the annotation move.
        assertEquals(3, events[0]);

        data.removePoint(new Unitless(1.0), new Unitless(2.0));
        // No point (9, 9) exists, so this removal announces nothing and the count stays at 4. The
        // remaining point (3, 4) is now first.
        data.removePoint(new Unitless(9.0), new Unitless(9.0));
        assertEquals(4, events[0]);
        assertEquals(3.0, GraphTests.value(data.getPointsAndProperties().getXValues()[0]), 0);
    }

    @Test
    public void anAxisCentresInvertsAndResetsAndTellsItsListenersOfRealChangesOnly() {
        Axis axis = new Axis("a", 0.0, 10.0);
        final int[] events = {0};
        axis.addAxisListener(e -> events[0]++);

        axis.centerOn(new Unitless(20));
        // Centring on 20 keeps the width of 10, which gives 15..25. The repeated call changes
        // nothing and adds no event.
        axis.centerOn(new Unitless(20));
        assertEquals(15, GraphTests.value(axis.getMinimumValue()), 1e-9);
        assertEquals(25, GraphTests.value(axis.getMaximumValue()), 1e-9);

        axis.setAxisInverted(true);
        // 22.5 is 0.75 of the way from 15 to 25. Inverted it is 0.25, and getValueAlongAxis maps
        // 0.25 back to 22.5.
        assertEquals(0.25, axis.getFractionAlongAxis(new Unitless(22.5)), 1e-9);
        assertEquals(22.5, GraphTests.value(axis.getValueAlongAxis(0.25)), 1e-9);

        axis.reset();
        assertEquals(0, GraphTests.value(axis.getMinimumValue()), 0);
        assertEquals(10, GraphTests.value(axis.getMaximumValue()), 0);
        // Three events: the first centring, the inversion and the reset.
        assertEquals(3, events[0]);
    }

    @Test
    public void gridlinesSpanTheAxisEvenlyAndFollowItsChanges() {
        // given maximum first: the axis orders its bounds
        Axis axis = new Axis("a", 10.0, -8.0);
        AxisDisplay display = new AxisDisplay(axis);
        GridlineLabel[] labels = display.getGridlineLabels();
        // Ten labels step by 2 from -8: -8, -6, up to -8 + 9 * 2 = 10.
        assertEquals(10, labels.length);
        assertEquals("-8", labels[0].getLabel());
        assertEquals("-6", labels[1].getLabel());
        assertEquals(10, GraphTests.value(labels[9].getValue()), 1e-9);

        axis.setValues(0.0, 0.9);
        // The same display recomputes its labels after the axis changes. From 0 to 0.9, ten labels
        // step by 0.1.
        assertEquals("0.1", display.getGridlineLabels()[1].getLabel());
    }

    @Test
    public void labelsAreWrittenInTheDisplayUnitOrAsDatesWhenItIsNull() {
        AxisDisplay lengths = new AxisDisplay(new Axis("l", Length.ZERO, new Length(9, Length.KILOYARDS)));
        lengths.setDisplayUnit(Length.YARDS);
        // The axis runs to 9 kiloyards, so the second label, one step in, reads 1000 yd.
        assertEquals("1000 yd", lengths.getGridlineLabels()[1].getLabel());
        try {
            lengths.setDisplayUnit(Time.SECONDS);
            throw new AssertionError("seconds accepted for a length axis");
        } catch (IncompatibleUnitsException expected) {
        }

        DateTime start = new DateTime(0, Time.SECONDS);
        AxisDisplay dates = new AxisDisplay(new Axis("t", start, new DateTime(9, Time.DAYS)));
        // A null display unit turns the labels into date text, and the first label matches
        // start.toString().
        dates.setDisplayUnit(null);
        assertEquals(start.toString(), dates.getGridlineLabels()[0].getLabel());
    }
}
