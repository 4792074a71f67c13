/*
 * Runs DeadReckonKinematics for 30 minutes from the origin, starting north at 5 knots under orders
 * to go east at 12 knots at 100 metres depth, and checks where it ends.
 */
package edu.renmefen.jlib.simulation.kinematics;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import org.junit.Test;

public class DeadReckonKinematicsTest {

    @Test
    public void movesAlongTheOrderedCourseAtTheOrderedSpeedAndDepth() {
        Kinematics.State start = new Kinematics.State(LatLonAltPosition.ORIGIN, NavyAngle.NORTH,
            new Speed(5, Speed.KNOTS), Acceleration.ZERO, Angle.ZERO, Angle.ZERO);
        Kinematics.Orders orders = new Kinematics.Orders(NavyAngle.EAST, new Angle(10, Angle.DEGREES),
            new Speed(12, Speed.KNOTS), Acceleration.ZERO, new Depth(100, Length.METERS), Angle.ZERO,
            Kinematics.TURN_UNKNOWN, true);

        // Half an hour at 12 knots is 6 nautical miles, so the range check below holds only if the
        // ordered course and speed apply across the whole interval, not the starting north heading
        // and 5 knots.
        Kinematics.State end = new DeadReckonKinematics().execute(start, orders, new Time(30, Time.MINUTES));

        LatLonAltPosition p = end.getPosition().asLatLonAltPosition();
        RangeBearingHeightOffset moved = LatLonAltPosition.ORIGIN.getRangeBearingHeightOffsetTo(p);
        assertEquals(6.0, moved.getRange().getDoubleValue(Length.NAUTICAL_MILES), 0.01);
        // A bearing of 90 degrees from the origin means the track runs due east.
        assertEquals(90.0, moved.getBearing().getDoubleValue(Angle.DEGREES), 0.01);
        assertEquals(100.0, p.getDepth().getDoubleValue(Length.METERS), 1e-6);
        // The ordered course becomes the final heading.
        assertEquals(90.0, end.getHeading().getDoubleValue(Angle.DEGREES), 1e-9);
    }
}
