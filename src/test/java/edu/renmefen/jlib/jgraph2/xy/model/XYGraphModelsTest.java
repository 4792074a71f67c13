/*
 * Exercises the XY models: a ResultSetXYGraphModel read from an in-memory CachedRowSet,
 * ClippingXYGraphModel and DecimatingXYGraphModel fed the view hints that window builds, and the
 * listener hookup of their iterators. The points helper drains an iterator into a flat x, y, x, y
 * list, which every test compares against. A null hints map asks for a model's points without any
 * window.
 */
package edu.renmefen.jlib.jgraph2.xy.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.ZoomTransform;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

import org.junit.Test;

public class XYGraphModelsTest {

    /**
     * These 0..10 axes back every Graphs.xy model here; the listener test zooms x.
     */
    private final RangeAxisModel x = new RangeAxisModel("x", 0, 10, Unitless.UNITLESS);
    private final RangeAxisModel y = new RangeAxisModel("y", 0, 10, Unitless.UNITLESS);

    /** The hints XYGraphView gives for a 100 x 100 pixel view of the window, on the 0..10 axes. */
    private static Map<String, Object> window(double xMin, double xMax, double yMin, double yMax) {
        // With 100 pixels per side, window(0, 10, ...) gives 0.1 axis units per pixel.
        Map<String, Object> hints = new HashMap<String, Object>();
        hints.put("xMin", xMin);
        hints.put("xMax", xMax);
        hints.put("yMin", yMin);
        hints.put("yMax", yMax);
        hints.put("absoluteXMin", 0.0);
        hints.put("absoluteXMax", 10.0);
        hints.put("absoluteYMin", 0.0);
        hints.put("absoluteYMax", 10.0);
        hints.put("xPixelLength", 100);
        hints.put("yPixelLength", 100);
        return hints;
    }

    private static List<Double> points(XYGraphModel model, Map<String, Object> hints) {
        List<Double> xy = new ArrayList<Double>();
        XYIterator i = model.iterator(hints);
        // next both advances and reports whether a point is there, so the first point is read only
        // after the first call.
        while (i.next()) {
            xy.add(i.getX());
            xy.add(i.getY());
        }
        return xy;
    }

    @Test
    public void aResultSetsColumnsBecomeNumbersAndSpanTheAxes() throws Exception {
        CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
        RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
        // The metadata is set before any row is inserted: three columns, holding a time, a double
        // and a text.
        meta.setColumnCount(3);
        String[] names = { "at", "depth", "name" };
        int[] types = { Types.TIMESTAMP, Types.DOUBLE, Types.VARCHAR };
        for (int c = 1; c <= 3; c++) {
            meta.setColumnName(c, names[c - 1]);
            meta.setColumnLabel(c, names[c - 1]);
            meta.setColumnType(c, types[c - 1]);
        }
        rows.setMetaData(meta);
        Object[][] data = { { 1000L, 2.5, "a" }, { 3000L, -1.0, "b" } };
        for (Object[] row : data) {
            rows.moveToInsertRow();
            rows.updateTimestamp(1, new Timestamp((Long) row[0]));
            rows.updateDouble(2, (Double) row[1]);
            rows.updateString(3, (String) row[2]);
            rows.insertRow();
        }
        // Leaves the insert row, so the model reads the stored rows from the cursor's earlier
        // position.
        rows.moveToCurrentRow();

        ResultSetXYGraphModel model = new ResultSetXYGraphModel(rows, "at", "depth", Time.MILLISECONDS, Length.METERS);
        // The axes span the data: x runs from the earliest to the latest timestamp in
        // milliseconds, and y from -1 to 2.5.
        assertArrayEquals(new double[] { 1000, 3000 }, model.getXAxis().getAbsoluteMinMax(Time.MILLISECONDS), 0);
        assertArrayEquals(new double[] { -1, 2.5 }, model.getYAxis().getAbsoluteMinMax(Length.METERS), 0);
        assertEquals("[1000.0, 2.5, 3000.0, -1.0]", points(model, null).toString());
        AxisModel byName = ResultSetXYGraphModel.makeAxis("name", rows, "name", Unitless.UNITLESS);
        // A text column becomes numbers through String.hashCode. "a" hashes to 97 and "b" to 98,
        // so the range runs from "a" to "b".
        assertArrayEquals(new double[] { "a".hashCode(), "b".hashCode() }, byName.getAbsoluteMinMax(Unitless.UNITLESS), 0);
    }

    @Test
    public void anSqlNullInATimeOrTextColumnCountsAsZero() throws Exception {
        CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
        RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
        meta.setColumnCount(2);
        String[] names = { "at", "name" };
        int[] types = { Types.TIMESTAMP, Types.VARCHAR };
        for (int c = 1; c <= 2; c++) {
            meta.setColumnName(c, names[c - 1]);
            meta.setColumnLabel(c, names[c - 1]);
            meta.setColumnType(c, types[c - 1]);
            // Declared nullable, as the second row stores SQL null in both columns.
            meta.setNullable(c, RowSetMetaDataImpl.columnNullable);
        }
        rows.setMetaData(meta);
        rows.moveToInsertRow();
        rows.updateTimestamp(1, new Timestamp(2000L));
        rows.updateString(2, "a");
        rows.insertRow();
        rows.moveToInsertRow();
        rows.updateNull(1);
        rows.updateNull(2);
        rows.insertRow();
        rows.moveToCurrentRow();

        ResultSetXYGraphModel model = new ResultSetXYGraphModel(rows, "at", "name", Time.MILLISECONDS, Unitless.UNITLESS);
        // The null timestamp reads as 0, so x spans 0 to 2000 and not 2000 alone.
        assertArrayEquals(new double[] { 0, 2000 }, model.getXAxis().getAbsoluteMinMax(Time.MILLISECONDS), 0);
        assertEquals("[2000.0, " + (double) "a".hashCode() + ", 0.0, 0.0]", points(model, null).toString());
    }

    @Test
    public void clippingGivesTheRunOfSamplesAcrossTheWindowWhenLessThanHalfIsShown() {
        // There are 101 samples at x = 0, 0.1, ..., 10, with y = 5 + 5 sin x staying within 0..10.
        double[] sine = new double[202];
        for (int i = 0; i <= 100; i++) {
            sine[2 * i] = i / 10.0;
            sine[2 * i + 1] = 5 + 5 * Math.sin(i / 10.0);
        }
        XYGraphModel wrapped = Graphs.xy(x, y, sine);
        ClippingXYGraphModel model = new ClippingXYGraphModel(wrapped);
        List<Double> all = points(wrapped, null);
        // 3 to 6 of x, the sine dipping below the window between: samples 2.9 to 6.1
        assertEquals(all.subList(2 * 29, 2 * 62), points(model, window(2.95, 6.05, 2.5, 7.5)));
        // With x from 0 to 6.05, samples 0 to 61 would be needed, 62 of 101, which is more than
        // half, so the model hands back every sample unclipped.
        assertEquals(all, points(model, window(0, 6.05, 0, 10)));
    }

    @Test
    public void decimatingDropsPointsWithinTheDensityOfTheLastInBothDirections() {
        DecimatingXYGraphModel model = new DecimatingXYGraphModel(Graphs.xy(x, y, 0, 0, 0.05, 0.05, 1, 1, 1.02, 5));
        // 7 pixels of 0.1
        assertEquals("[0.0, 0.0, 1.0, 1.0, 1.02, 5.0]", points(model, window(0, 10, 0, 10)).toString());
        model.setDensity(0.1);
        // Read the same way, a density of 0.1 is 0.01 on the axis, less than the 0.05 gap, so all
        // four points and their eight numbers come back.
        assertEquals(8, points(model, window(0, 10, 0, 10)).size());
    }

    @Test
    public void theIteratorsOfEarlierPaintsDoNotPileUpAsListeners() {
        XYGraphModel model = new DecimatingXYGraphModel(new ClippingXYGraphModel(Graphs.xy(x, y, 5, 5)));
        // Iterators are made and dropped without ever being read.
        for (int i = 0; i < 100000; i++)
            model.iterator(window(4, 6, 4, 6));
        // a change of the model reaches every listener; 100000 of them in a chain overflow the stack
        x.addAxisTransform(new ZoomTransform(0.4, 0.6));
        // The zoom shows 4..6 of x, and the single point (5, 5) still comes through as two
        // numbers.
        assertEquals(2, points(model, window(4, 6, 4, 6)).size());
    }
}
