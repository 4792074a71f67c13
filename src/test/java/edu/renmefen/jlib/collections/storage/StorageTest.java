/*
 * Tests the storage classes. Interpolation in TestStorage and Interpolate2D is read from what
 * their main methods print. DataStorageImpl is checked for lookup within an epsilon, and
 * BinStorageImpl for half-open bins and overlaps. Console output is captured by swapping
 * System.out and System.err around each main.
 */
package edu.renmefen.jlib.collections.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Decibel;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NarrowBandFrequency;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Speed;

import org.junit.Test;

public class StorageTest {

    /** Runs a main and returns what it printed; its stack traces to System.err are dropped. */
    private static String stdoutOf(Runnable main) {
        PrintStream savedOut = System.out, savedErr = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
        // The finally restores both streams even when the main throws, so later tests print to the
        // console again.
        try {
            main.run();
        } finally {
            System.setOut(savedOut);
            System.setErr(savedErr);
        }
        return bytes.toString();
    }

    @Test
    public void testStorageMainInterpolatesAndClamps() {
        String out = stdoutOf(() -> TestStorage.main(new String[0]));
        // The expected lines check interpolation at 15 degrees and clamping to the ends of the
        // stored range at -5 and 30 degrees.
        assertTrue(out, out.contains("S.getInterpolated(15.0 degrees)=25.0 meters"));
        assertTrue(out, out.contains("S.getInterpolated(-5.0 degrees)=0.0 meters"));
        assertTrue(out, out.contains("S.getInterpolated(30.0 degrees)=40.0 meters"));
    }

    @Test
    public void interpolate2DMainIsBilinear() {
        String out = stdoutOf(() -> Interpolate2D.main(new String[0]));
        // 100 Hz: 5 kt 100 dB, 10 kt 300 dB -> 200 dB at 7.5 kt; 200 Hz: 200, 400 -> 300 dB; 150 Hz -> 250 dB
        assertTrue(out, out.contains(" Get 150Hz, 7.5Kts: 250.0 Decibel"));
    }

    @Test
    public void interpolate2DHoldsTheLastRowBeyondTheTable() {
        Interpolate2D table = new Interpolate2D();
        // Both entries are at 5 knots. Asking at 300 Hz, past the last frequency of 200 Hz, must
        // return that row's 200 dB instead of extrapolating to 300 dB.
        table.putValue(new NarrowBandFrequency(100, Frequency.HERTZ), new Speed(5, Speed.KNOTS), new Decibel(100, Decibel.DECIBELS));
        table.putValue(new NarrowBandFrequency(200, Frequency.HERTZ), new Speed(5, Speed.KNOTS), new Decibel(200, Decibel.DECIBELS));
        assertEquals(new Decibel(200, Decibel.DECIBELS),
                table.getValue(new NarrowBandFrequency(300, Frequency.HERTZ), new Speed(5, Speed.KNOTS)));
    }

    @Test
    public void nothingWithinEpsilonThrows() throws Exception {
        // From 10.5 degrees with epsilon 1, the 10-degree entry is found because 0.5 < 1. From 12
        // degrees the distance of 2 exceeds epsilon, and the lookup must throw
        // MatchNotFoundException.
        DataStorage storage = new DataStorageImpl();
        storage.add(new Angle(10, Angle.DEGREES), new Length(10, Length.METERS));
        assertEquals(new Length(10, Length.METERS),
                storage.getExactlyWithinEpsilon(new Angle(10.5, Angle.DEGREES), new Angle(1, Angle.DEGREES)));
        try {
            storage.getExactlyWithinEpsilon(new Angle(12, Angle.DEGREES), new Angle(1, Angle.DEGREES));
            fail();
        } catch (MatchNotFoundException expected) {
        }
    }

    @Test
    public void valueOnABinEdgeGoesToTheBinItOpens() {
        // Bins are half-open, [0,10) and [10,20): 9.99 is slow, 10 opens fast and 20 falls in no
        // bin.
        BinStorageImpl bins = new BinStorageImpl();
        bins.put(new RangeObject(new Speed(0, Speed.KNOTS), new Speed(10, Speed.KNOTS)), "slow");
        bins.put(new RangeObject(new Speed(10, Speed.KNOTS), new Speed(20, Speed.KNOTS)), "fast");
        assertEquals("slow", bins.get(new Speed(9.99, Speed.KNOTS)));
        assertEquals("fast", bins.get(new Speed(10, Speed.KNOTS)));
        assertNull(bins.get(new Speed(20, Speed.KNOTS)));
        try {
            // A range crossing an existing bin is refused with UnsupportedOperationException.
            bins.put(new RangeObject(new Speed(5, Speed.KNOTS), new Speed(15, Speed.KNOTS)), "overlap");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void binsCopyIntoAMapBinByBin() {
        BinStorageImpl bins = new BinStorageImpl();
        RangeObject slow = new RangeObject(new Speed(0, Speed.KNOTS), new Speed(10, Speed.KNOTS));
        RangeObject cruise = new RangeObject(new Speed(10, Speed.KNOTS), new Speed(20, Speed.KNOTS));
        bins.put(slow, "quiet");
        // Both bins hold the same value, so the copy checks that entries stay keyed by bin and do
        // not collapse by value.
        bins.put(cruise, "quiet");
        Map copy = new HashMap(bins); // reads the entries through entrySet
        assertEquals(2, copy.size());
        assertEquals("quiet", copy.get(slow));
        assertEquals("quiet", copy.get(cruise));
    }
}
