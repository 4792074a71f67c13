package edu.renmefen.jlib.math.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.random.RandomNumberGenerator;

import org.junit.Test;

public class PoissonMotionEstimatorTest {

    @Test
    public void tracksCourseAndSpeedFromNoisyFixes() {
        PoissonMotionEstimator tracker = new PoissonMotionEstimator(new Speed(1, Speed.KNOTS), new Length(100, Length.METERS),
                                                                    LatLonAltPosition.ORIGIN);
        tracker.setSensorError(new Length(3, Length.METERS), new Angle(1.5, Angle.DEGREES));
        tracker.addOrigin(LatLonAltPosition.ORIGIN);
        // With an origin but no fix yet there is no estimate, so null comes back.
        assertNull(tracker.getEstimatedMotionPosition(Time.ZERO));

        // The fixed name and seedbase make the noise, and so the test, repeat from run to run.
        RandomNumberGenerator noise = new RandomNumberGenerator("noise", 2, new RangeObject(Unitless.NEGATIVE_ONE, Unitless.ONE),
                                                                RandomNumberGenerator.GAUSSIAN);
        MotionPosition target = new MotionPosition(new NavyAngle(300, Angle.DEGREES), new Speed(1, Speed.KNOTS), Acceleration.ZERO,
            LatLonAltPosition.ORIGIN.translatedBy(GeodesyTest.rbho(1000, 45, 0)));
        double sensorSquares = 0, trackerSquares = 0;
        for (int step = 0; step < 90; step++) {
            Time now = new Time(10 * step, Time.SECONDS);
            // Each fix is built in polar form around the origin, as a sensor there would see the
            // target.
            RangeBearingHeightOffset truth = LatLonAltPosition.ORIGIN.getRangeBearingHeightOffsetTo(target.getPosition());
            AbsolutePosition fix = LatLonAltPosition.ORIGIN.translatedBy(GeodesyTest.rbho(
                GeodesyTest.m(truth.getRange()) + 3 * noise.getNumber().getDoubleValue(Unitless.UNITLESS),
                GeodesyTest.deg(truth.getBearing()) + 1.5 * noise.getNumber().getDoubleValue(Unitless.UNITLESS), 0));
            tracker.addPosition(fix, now);
            // The first 30 fixes, 300 s, are left out of the sums so the tracker can settle before
            // it is scored.
            if (step >= 30) {
                sensorSquares += Math.pow(GeodesyTest.m(fix.getRangeTo(target.getPosition())), 2);
                // The estimate is taken at the time of the fix just added, before the target
                // moves, so both sums measure against the same true position.
                trackerSquares += Math.pow(GeodesyTest.m(tracker.getEstimatedMotionPosition(now).getPosition()
                                                         .getRangeTo(target.getPosition())), 2);
            }
            // Moves the target 10 s, matching the spacing of the fix times.
            target = target.straightLineDeadReckonFor(new Time(10, Time.SECONDS));
        }
        // The last fix is at 890 s and the target has been advanced to 900 s, so this checks a
        // prediction 10 s past the last fix.
        MotionPosition estimate = tracker.getEstimatedMotionPosition(new Time(900, Time.SECONDS));
        assertEquals(300, GeodesyTest.deg(estimate.getCourse()), 10);
        assertEquals(0, GeodesyTest.m(estimate.getPosition().getRangeTo(target.getPosition())), 8);
        // The tracker's summed squared error must be under half that of the raw fixes.
        assertTrue(trackerSquares + " vs " + sensorSquares, trackerSquares < sensorSquares / 2);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anOlderFixIsRefused() {
        PoissonMotionEstimator tracker = new PoissonMotionEstimator(new Speed(1, Speed.KNOTS), new Length(100, Length.METERS),
                                                                    LatLonAltPosition.ORIGIN);
        tracker.addPosition(LatLonAltPosition.ORIGIN, new Time(10, Time.SECONDS));
        // A fix stamped 5 s after one stamped 10 s must throw IllegalArgumentException.
        tracker.addPosition(LatLonAltPosition.ORIGIN, new Time(5, Time.SECONDS));
    }
}
