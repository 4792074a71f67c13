/*
 * Drives a PoissonMotionEstimator through its display with sixty simulated fixes of a target on a
 * straight course. It then reads the display's tracker, sensor and groundTruth series, matched
 * point by point by index, and checks that the estimate ends closer to the truth than it began and
 * closer than the raw sensor fixes.
 */
package edu.renmefen.jlib.ui.math;

import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.graph.DataSeries;
import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.MotionPosition;
import edu.renmefen.jlib.math.position.PoissonMotionEstimator;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;
import edu.renmefen.jlib.ui.UiTests;

import org.junit.Test;

public class MotionPositionEstimatorDisplayTest {

    @Test
    public void theEstimateConvergesTowardsTheTruthOnAStraightLeg() {
        UiTests.assumeDisplay();
        PoissonMotionEstimator mpe = new PoissonMotionEstimator(new Speed(1, Speed.KNOTS),
            new Length(100, Length.METERS), LatLonAltPosition.ORIGIN);
        // At the 1000 m starting range, a 1.5 degree bearing error spans about 26 m sideways (1000
        // × tan 1.5°), far more than the half-foot range error.
        mpe.setSensorError(new Length(0.5, Length.FEET), new Angle(1.5, Angle.DEGREES));
        MotionPositionEstimatorDisplay display = new MotionPositionEstimatorDisplay(mpe);
        mpe.addOrigin(LatLonAltPosition.ORIGIN);

        // main's first leg: from 1000 m at 45 degrees, 1 knot on 200 degrees, a fix every 10 s
        MotionPosition target = new MotionPosition(new NavyAngle(200, Angle.DEGREES), new Speed(1, Speed.KNOTS),
            Acceleration.ZERO, LatLonAltPosition.ORIGIN.translatedBy(new RangeBearingHeightOffset(
                new Length(1000, Length.METERS), new NavyAngle(45, Angle.DEGREES), Length.ZERO)).asLatLonAltPosition());
        Time step = new Time(10, Time.SECONDS);
        Time now = Time.ZERO;
        // Each fix is recorded at the current position before the target is dead-reckoned forward,
        // so fix i sits at time 10·i s; the 60 fixes cover 590 s, roughly 300 m at 1 knot (0.514
        // m/s).
        for (int i = 0; i < 60; i++) {
            display.addPosition(target.getPosition(), now);
            target = target.straightLineDeadReckonFor(step);
            now = now.plus(step);
        }

        // Indices 0 to 9 and 50 to 59 are the first and last ten fixes of the leg.
        double first = error(display.tracker, display.groundTruth, 0, 10);
        double last = error(display.tracker, display.groundTruth, 50, 60);
        double sensor = error(display.sensor, display.groundTruth, 50, 60);
        assertTrue("estimate " + last + " m off at the end of the leg, " + first + " m at its start",
            last < 0.6 * first);
        assertTrue("estimate " + last + " m off, the sensor's fixes " + sensor + " m", last < sensor);
        display.dispose();
    }

    /** Mean distance in metres between the points from..to-1 of two series. */
    private static double error(DataSeries a, DataSeries b, int from, int to) {
        NumericalObject[] ax = a.getPointsAndProperties().getXValues();
        NumericalObject[] ay = a.getPointsAndProperties().getYValues();
        NumericalObject[] bx = b.getPointsAndProperties().getXValues();
        NumericalObject[] by = b.getPointsAndProperties().getYValues();
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += Math.hypot(m(ax[i]) - m(bx[i]), m(ay[i]) - m(by[i]));
        }
        // Both series must hold at least `to` points, and from equal to `to` makes this 0/0, which
        // is NaN.
        return sum / (to - from);
    }

    private static double m(NumericalObject length) {
        // Throws ClassCastException unless the series values are Length objects.
        return ((Length) length).getDoubleValue(Length.METERS);
    }
}
