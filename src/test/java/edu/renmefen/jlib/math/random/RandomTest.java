/*
 * Checks the random package: Gauss-Markov streams, box positions from InitialBoxPositionGenerator,
 * how RandomNumberGenerator streams depend on name and seedbase, the shape of uniform and Gaussian
 * draws over a range, and how ManualSeedbaseManager hands out and tracks seedbases. Repeatability
 * runs through all of it: the same name and seedbase must give the same numbers, and a different
 * one different numbers.
 */
package edu.renmefen.jlib.math.random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Decibel;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RandomTest {

    /**
     * A ±4 dB range shared by the Gauss-Markov and range-draw tests; draws must stay decibel
     * values inside it.
     */
    private static final RangeObject FOUR_DB = new RangeObject(new Decibel(-4, Decibel.DECIBELS), new Decibel(4, Decibel.DECIBELS));

    /**
     * Draws steps values 15 s apart from a generator with the given seedbase; 1920 steps span 8
     * hours.
     */
    private static List<NumericalObject> gaussMarkovStream(long seedbase, int steps) {
        GaussMarkovNumberGenerator g = new GaussMarkovNumberGenerator("test", seedbase, FOUR_DB, new Time(4, Time.HOURS));
        List<NumericalObject> stream = new ArrayList<NumericalObject>();
        for (int i = 0; i < steps; i++) {
            stream.add(g.calculateNewNumber(new Time(15, Time.SECONDS)));
        }
        return stream;
    }

    @Test
    public void gaussMarkovStreamRepeatsForASeedbaseAndStaysInRange() {
        List<NumericalObject> first = gaussMarkovStream(1111L, 1920);
        // The same seedbase must give an equal list, and another seedbase must differ somewhere in
        // it.
        assertEquals(first, gaussMarkovStream(1111L, 1920));
        assertNotEquals(first, gaussMarkovStream(2222L, 1920));
        for (NumericalObject n : first) {
            assertTrue(n.toString(), FOUR_DB.rangeContains(n));
        }
    }

    private static LatLonAltPosition corner(double lat, double lon, double depth) {
        return new LatLonAltPosition(new Latitude(lat, Angle.DEGREES), new Longitude(lon, Angle.DEGREES), new Depth(depth, Length.METERS));
    }

    @Test
    public void boxPositionsComeFromTheBoxLastSet() {
        InitialBoxPositionGenerator generator = new InitialBoxPositionGenerator(corner(10, 20, 100), corner(11, 21, 300));
        // setPositions replaces the constructor's corners, so the point must fall in the second
        // box, latitude -41 to -40 and depth 0 to 50.
        generator.setPositions(corner(-41, 150, 0), corner(-40, 151, 50));
        LatLonAltPosition p = generator.getPosition("box", 5).asLatLonAltPosition();
        double lat = p.getLatitude().getDoubleValue(Angle.DEGREES);
        double depth = p.getDepth().getDoubleValue(Length.METERS);
        assertTrue(p.toString(), lat >= -41 && lat <= -40 && depth >= 0 && depth <= 50);
    }

    @Test
    public void streamsDependOnNameAndSeedbaseAndRestartOnReinitialize() {
        RandomNumberGenerator a = new RandomNumberGenerator("a", 7);
        double first = ((Unitless) a.getRandomNumber()).getDoubleValue();
        // Changing only the name, or only the seedbase, must change the first draw; zero tolerance
        // makes any difference count.
        assertNotEquals(first, ((Unitless) new RandomNumberGenerator("b", 7).getRandomNumber()).getDoubleValue(), 0);
        assertNotEquals(first, ((Unitless) new RandomNumberGenerator("a", 8).getRandomNumber()).getDoubleValue(), 0);
        // This second draw advances the stream, so only a rewind by reinitialize can make the next
        // draw equal the first again.
        a.getRandomNumber();
        a.reinitialize();
        assertEquals(first, ((Unitless) a.getRandomNumber()).getDoubleValue(), 0);
    }

    @Test
    public void firstDrawsOfNeighbouringSeedbasesSpreadOverTheIntervalAndRepeat() {
        int[] tenths = new int[10];
        for (long seedbase = 1; seedbase <= 100; seedbase++) {
            // Truncating draw × 10 gives its tenth of the interval, e.g. 0.37 counts in bucket 3;
            // across seedbases 1 to 100 every tenth needs at least one draw and none more than 25.
            tenths[(int) (((Unitless) new RandomNumberGenerator("ship", seedbase).getRandomNumber()).getDoubleValue() * 10)]++;
        }
        for (int count : tenths) {
            assertTrue(Arrays.toString(tenths), count >= 1 && count <= 25);
        }
        assertEquals(((Unitless) new RandomNumberGenerator("ship", 42).getRandomNumber()).getDoubleValue(),
            ((Unitless) new RandomNumberGenerator("ship", 42).getRandomNumber()).getDoubleValue(), 0);
    }

    @Test
    public void drawsOverARangeKeepItsTypeAndBounds() {
        RandomNumberGenerator uniform = new RandomNumberGenerator("u", 1, FOUR_DB, RandomNumberGenerator.UNIFORM);
        RandomNumberGenerator gauss = new RandomNumberGenerator("g", 1, FOUR_DB, RandomNumberGenerator.GAUSSIAN);
        // Running sums of the Gaussian draws and their squares give the mean and root mean square
        // over 20000 draws.
        double sum = 0, sumSquares = 0;
        int n = 20000;
        for (int i = 0; i < n; i++) {
            NumericalObject u = uniform.getNumber();
            NumericalObject g = gauss.getNumber();
            // Draws keep the range's unit, decibels.
            assertTrue(u.isDecibel() && g.isDecibel());
            assertTrue(FOUR_DB.rangeContains(u) && FOUR_DB.rangeContains(g));
            double v = g.getDoubleValue(Decibel.DECIBELS);
            sum += v;
            sumSquares += v * v;
        }
        // the Gaussian is centred on the range, its standard deviation a sixth of the 8 dB span
        assertEquals(0, sum / n, 0.05);
        // With mean zero the root mean square estimates the standard deviation, 8 / 6 ≈ 1.333 dB.
        assertEquals(8.0 / 6, Math.sqrt(sumSquares / n), 0.05);
    }

    @Test
    public void manualSeedbaseManagerHandsOutItsSeedbasesThenThrows() {
        // Seedbases come out in array order.
        ManualSeedbaseManager m = new ManualSeedbaseManager(new Long[] { 5L, 9L, 2L });
        assertEquals(5L, m.getNextSeedbase());
        assertEquals(9L, m.getNextSeedbase());
        assertEquals(2L, m.getNextSeedbase());
        // Once all three are out, another request throws NoSuchElementException.
        try {
            m.getNextSeedbase();
            fail("no seedbases are left");
        } catch (NoSuchElementException expected) {
        }
        m.completed(5L);
        m.failed(9L);
        assertEquals(1, m.getCompletedCount());
        assertEquals(1, m.getFailedCount());
        assertEquals(2, m.getPossibleCompletedCount());
        // Every seedbase has been handed out, so none is left even though 2 was never reported.
        assertFalse(m.hasMoreSeedbases());
        assertTrue(m.waitForSeedbase(9L));
    }

    @Test
    public void anIncompleteSeedbaseIsHandedOutAgainFirst() {
        SeedbaseManager m = new ManualSeedbaseManager(new Long[] { 5L, 9L });
        m.getNextSeedbase();
        // A seedbase reported incomplete goes back ahead of those never handed out, so 5 comes
        // before 9.
        m.incomplete(5L);
        assertTrue(m.hasMoreSeedbases());
        assertEquals(5L, m.getNextSeedbase());
        assertEquals(9L, m.getNextSeedbase());
        // With 9 also incomplete, waiting on it returns false, and only 5, handed out again and
        // unreported, is pending.
        m.incomplete(9L);
        assertFalse(m.waitForSeedbase(9L));
        assertArrayEquals(new long[] { 5L }, m.getPending());
    }
}
