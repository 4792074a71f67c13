/*
 * Checks the ellipsoidal geodesy of LatLonAltPosition and the types around it: the direct step
 * translatedBy, the inverse getRangeBearingHeightOffsetTo, geocentric and local Cartesian
 * conversions, polygon regions and straight-line dead reckoning. The static helpers build and read
 * values in degrees and metres so expected numbers can be written plainly, and
 * PoissonMotionEstimatorTest reuses rbho, deg and m. Most tests pair a calculation with its
 * inverse so the two halves check each other.
 */
package edu.renmefen.jlib.math.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;

import org.junit.Test;

public class GeodesyTest {

    static LatLonAltPosition at(double lat, double lon, double depthMeters) {
        return new LatLonAltPosition(new Latitude(lat, Angle.DEGREES), new Longitude(lon, Angle.DEGREES),
                                     new Depth(depthMeters, Length.METERS));
    }

    static double deg(Latitude l) { return l.getDoubleValue(Angle.DEGREES); }
    static double deg(Longitude l) { return l.getDoubleValue(Angle.DEGREES); }
    static double deg(NavyAngle a) { return a.getDoubleValue(Angle.DEGREES); }
    static double m(Length l) { return l.getDoubleValue(Length.METERS); }

    /**
     * Range in metres, bearing in degrees clockwise from north (90 is east), height in metres;
     * package visible so the estimator test can build its noisy fixes.
     */
    static RangeBearingHeightOffset rbho(double meters, double bearing, double height) {
        return new RangeBearingHeightOffset(new Length(meters, Length.METERS), new NavyAngle(bearing, Angle.DEGREES),
                                            new Length(height, Length.METERS));
    }

    @Test
    public void sixtyNauticalMilesNorthOfTheOriginAndBack() {
        LatLonAltPosition north = LatLonAltPosition.ORIGIN.translatedBy(
            new RangeBearingHeightOffset(new Length(60, Length.NAUTICAL_MILES), NavyAngle.NORTH, Length.ZERO));
        // Meridian arc near the equator: a(1-e^2) = 6 335 439.3 m per radian, so 1 degree is
        // 110 574.3 m and 111 120 m (60 nmi) is 1.004935 degrees; on a sphere it would be 1.000 degrees.
        assertEquals(1.004935, deg(north.getLatitude()), 2e-6);
        assertEquals(0, deg(north.getLongitude()), 1e-12);

        // The inverse back to the origin must give the same arc length, the reverse bearing due
        // south, and no height change since both depths are zero.
        RangeBearingHeightOffset back = north.getRangeBearingHeightOffsetTo(LatLonAltPosition.ORIGIN);
        assertEquals(111120, m(back.getRange()), 1e-3);
        assertEquals(180, deg(back.getBearing()), 1e-9);
        assertEquals(0, m(back.getHeight()), 1e-9);
    }

    @Test
    public void inverseAndDirectMatchVincentysWorkedExample() {
        // Flinders Peak to Buninyong, from Vincenty (1975): 54 972.271 m on 306 52' 05.37"
        LatLonAltPosition flinders = at(-(37 + 57 / 60. + 3.72030 / 3600), 144 + 25 / 60. + 29.52440 / 3600, 0);
        LatLonAltPosition buninyong = at(-(37 + 39 / 60. + 10.15610 / 3600), 143 + 55 / 60. + 35.38390 / 3600, 0);
        // The published inverse result is fed straight into the direct step, so a fault in either
        // half shows as a miss of the second point at the ninth decimal of a degree.
        RangeBearingHeightOffset r = flinders.getRangeBearingHeightOffsetTo(buninyong);
        assertEquals(54972.271, m(r.getRange()), 1e-3);
        assertEquals(306 + 52 / 60. + 5.37 / 3600, deg(r.getBearing()), 1e-5);
        LatLonAltPosition reached = flinders.translatedBy(r);
        assertEquals(deg(buninyong.getLatitude()), deg(reached.getLatitude()), 1e-9);
        assertEquals(deg(buninyong.getLongitude()), deg(reached.getLongitude()), 1e-9);
    }

    @Test
    public void heightChangesTheDepthAndLongitudeWrapsAtTheDateLine() {
        // Starts 0.1 degrees west of the antimeridian and heads east about 0.499 degrees, so 179.9
        // + 0.499104 = 180.399104 must come back as 180.399104 - 360 = -179.600896.
        LatLonAltPosition p = at(0, 179.9, 100).translatedBy(rbho(30 * 1852, 90, 40));
        assertEquals(60, m(p.getDepth().asLength()), 1e-9);
        // 30 nmi along the equator is 30 * 1852 / (a * pi / 180) = 0.499104 degrees
        assertEquals(-179.600896, deg(p.getLongitude()), 1e-6);
        // Going back to the start descends 40 m, so the reverse offset's height is negative.
        assertEquals(-40, m(p.getRangeBearingHeightOffsetTo(at(0, 179.9, 100)).getHeight()), 1e-9);
        // Zero tolerance: the range from a point to itself must be exactly zero, with no rounding
        // residue.
        assertEquals(0, m(p.getRangeTo(p)), 0);
    }

    @Test
    public void geocentricRoundTripOnTheEllipsoid() {
        // At latitude and longitude zero U carries the whole semi-major axis, 6 378 137 m; at the
        // pole W is the semi-minor axis a(1 - f), 6 356 752.314245 m.
        assertEquals(6378137, m(LatLonAltPosition.ORIGIN.asGeocentricPosition().getU()), 1e-6);
        assertEquals(6356752.314245, m(at(90, 0, 0).asGeocentricPosition().getW()), 1e-6);

        // Depth -1000 means 1000 m above the ellipsoid, hence the +1000 added to N in the expected
        // U.
        LatLonAltPosition p = at(45, 10, -1000);
        GeocentricPosition g = p.asGeocentricPosition();
        // N = a / sqrt(1 - e^2/2) = 6 388 838.29 m at 45 degrees; U = (N + h) cos 45 cos 10
        assertEquals((6388838.290 + 1000) * Math.cos(Math.PI / 4) * Math.cos(Math.toRadians(10)), m(g.getU()), 1e-2);
        // The way back starts only from the three components U, V and W.
        LatLonAltPosition back = new GeocentricPosition(g.getU(), g.getV(), g.getW()).asLatLonAltPosition();
        assertEquals(45, deg(back.getLatitude()), 1e-10);
        assertEquals(10, deg(back.getLongitude()), 1e-10);
        assertEquals(-1000, m(back.getDepth().asLength()), 1e-6);
    }

    @Test
    public void cartesianFrameIsEastNorthUpOfTheOrigin() {
        // 1000 m on bearing 45 splits into 1000 cos 45 = 707.107 m east as x and the same north as
        // y.
        LatLonAltPosition p = LatLonAltPosition.ORIGIN.translatedBy(rbho(1000, 45, 0));
        CartesianPosition c = p.asCartesianPosition(LatLonAltPosition.ORIGIN);
        assertEquals(707.107, m(c.getX()), 1e-2);
        assertEquals(707.107, m(c.getY()), 1e-2);
        assertEquals(0, m(c.asLatLonAltPosition().getRangeTo(p)), 1e-6);
    }

    @Test
    public void regionContainsPointsInsideOnly() {
        // Right triangle with 10 degree legs along the meridian and the equator; its third edge
        // runs from (10, 0) to (0, 10).
        Region triangle = new Region("t", new LatLonAltPosition[] { at(0, 0, 0), at(10, 0, 0), at(0, 10, 0) });
        // (2, 2) is inside; (6, 6) lies past the third edge since 6 + 6 > 10; (-1, 2) is south of
        // the equator edge.
        assertTrue(triangle.contains(at(2, 2, 0)));
        assertFalse(triangle.contains(at(6, 6, 0)));
        assertFalse(triangle.contains(at(-1, 2, 0)));
        // The expected centre is the plane centroid of the vertices in degrees, (0 + 10 + 0) / 3 =
        // 10/3 in each coordinate.
        LatLonAltPosition centre = triangle.getCenterOfGravity();
        assertEquals(10 / 3.0, deg(centre.getLatitude()), 1e-12);
        assertEquals(10 / 3.0, deg(centre.getLongitude()), 1e-12);
        assertEquals(10, deg(triangle.getMaximumLatitude()), 0);
        assertEquals(0, deg(triangle.getMinimumLongitude()), 0);
    }

    @Test
    public void tenKnotsOnCourse090ForAnHourGoesTenMilesEast() {
        // 10 knots for one hour is 10 nmi = 18 520 m, and course 090 must keep the track on the
        // equator.
        MotionPosition mp = new MotionPosition(NavyAngle.EAST, new Speed(10, Speed.KNOTS), Acceleration.ZERO,
                                               LatLonAltPosition.ORIGIN);
        MotionPosition later = mp.straightLineDeadReckonFor(new Time(1, Time.HOURS));
        RangeBearingHeightOffset moved = LatLonAltPosition.ORIGIN.getRangeBearingHeightOffsetTo(later.getPosition());
        assertEquals(18520, m(moved.getRange()), 1e-3);
        assertEquals(90, deg(moved.getBearing()), 1e-9);
        assertEquals(0, deg(later.getPosition().asLatLonAltPosition().getLatitude()), 1e-12);
    }

    @Test
    public void accelerationAddsHalfATSquaredAndTheSpeedReached() {
        MotionPosition mp = new MotionPosition(NavyAngle.NORTH, new Speed(10, Speed.KNOTS),
                                               new Acceleration(2, Acceleration.KNOTS_PER_HOUR), LatLonAltPosition.ORIGIN);
        // Distance is v t + a t^2 / 2 = 10 + 2 / 2 = 11 nmi; with false the result keeps the
        // starting speed of 10 knots.
        MotionPosition kept = mp.straightLineDeadReckonFor(new Time(1, Time.HOURS), false);
        assertEquals(11 * 1852, m(LatLonAltPosition.ORIGIN.getRangeTo(kept.getPosition())), 1e-3);
        assertEquals(new MotionPosition(NavyAngle.NORTH, new Speed(10, Speed.KNOTS),
                                        new Acceleration(2, Acceleration.KNOTS_PER_HOUR), kept.getPosition()), kept);
        // With true, the speed reached, 10 + 2 × 1 = 12 knots, is stored while the position
        // matches the false case.
        MotionPosition updated = mp.straightLineDeadReckonFor(new Time(1, Time.HOURS), true);
        assertEquals(new MotionPosition(NavyAngle.NORTH, new Speed(12, Speed.KNOTS),
                                        new Acceleration(2, Acceleration.KNOTS_PER_HOUR), kept.getPosition()), updated);
    }
}
