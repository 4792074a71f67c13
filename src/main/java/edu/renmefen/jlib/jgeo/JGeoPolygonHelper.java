/*
 * Draws geographic shapes on a Graphics2D by projecting positions to screen pixels through a
 * ViewTransform and leaving out positions hidden behind the earth. getScreenPolygons is the shared
 * core: it breaks a run of positions into separate screen polygons at each hidden position, and
 * the draw, fill and polyline methods render each piece. Long surface lines are split into shorter
 * pieces before drawing. Latitude and longitude grid lines are built from stepped positions and
 * handed to JGeoGraphics. The class holds only static methods and shared constants.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.util.ArrayList;

class JGeoPolygonHelper
{

    private JGeoPolygonHelper()
    {
    }

    static final void drawLine(Graphics2D g2D,
            ViewTransform view,
            AbsolutePosition start,
            NavyAngle direction, int startRangePixels, int endRangePixels)
    {
        if (view.surfacePositionOccludedByEarth(start))
        {
            return;
        }
        Point screenPosition = new Point();
        view.earthToMouse(start, screenPosition);

        // Turns a heading measured clockwise from north into an angle counterclockwise from east,
        // the form that cos and sin expect. A direction of 90 degrees gives angle 0, cos 1 and sin
        // 0, so the line runs straight right of the start.
        Angle angle = Angle.RIGHT_ANGLE.minus(direction.asAngle());

        double cos = angle.cos().getDoubleValue();
        double sin = angle.sin().getDoubleValue();

        int x1 = screenPosition.x + (int) (startRangePixels * cos);
        // Screen y grows downward, so the sine term is subtracted, and a heading of 0 gives sin 1
        // and a line running up the screen. The int casts truncate toward zero.
        int y1 = screenPosition.y - (int) (startRangePixels * sin);
        int x2 = screenPosition.x + (int) (endRangePixels * cos);
        int y2 = screenPosition.y - (int) (endRangePixels * sin);

        g2D.drawLine(x1, y1, x2, y2);
    }

    static final void drawPolygon(Graphics2D g2D,
            ViewTransform view, AbsolutePosition[] points,
            int startIndex, int numberOfPoints)
    {
        Polygon[] polygons =
                getScreenPolygons(view, points, startIndex, numberOfPoints);
        // Each visible piece is drawn on its own, so no edge joins the pieces across a hidden
        // stretch.
        for (int i = polygons.length - 1; i >= 0; i--)
        {
            g2D.drawPolygon(polygons[i]);
        }
    }

    static final void fillPolygon(Graphics2D g2D,
            ViewTransform view, AbsolutePosition[] points,
            int startIndex, int numberOfPoints)
    {
        Polygon[] polygons =
                getScreenPolygons(view, points, startIndex, numberOfPoints);
        for (int i = polygons.length - 1; i >= 0; i--)
        {
            g2D.fillPolygon(polygons[i]);
        }
    }

    static final void drawPolyline(Graphics2D g2D,
            ViewTransform view, AbsolutePosition[] points,
            int startIndex, int count)
    {
        Polygon[] polygons =
                getScreenPolygons(view, points, startIndex, count);
        for (int i = polygons.length - 1; i >= 0; i--)
        {
            Polygon polygon = polygons[i];
            // Unlike drawPolygon, drawPolyline does not join the last vertex back to the first, so
            // each piece stays an open path.
            g2D.drawPolyline(polygon.xpoints, polygon.ypoints, polygon.npoints);
        }
    }

    /**
     * Splits the positions into screen polygons, starting a new one wherever a
     * position is occluded by the earth.
     */
    static final Polygon[] getScreenPolygons(
            ViewTransform view, AbsolutePosition[] points,
            int startIndex, int count)
    {
        ArrayList polygons = new ArrayList(4);
        Point pixels = new Point();
        // Sized to count because one piece can never hold more than every position in the range.
        int[] screenXs = new int[count];
        int[] screenYs = new int[count];
        int index = 0;
        int end = startIndex + count;
        for (int p = startIndex; p < end; p++)
        {
            if (!view.surfacePositionOccludedByEarth(points[p]))
            {
                view.earthToMouse(points[p], pixels);
                screenXs[index] = pixels.x;
                screenYs[index] = pixels.y;
                index++;
            }
            else
            {
                // A hidden position closes the current piece, and consecutive hidden positions add
                // nothing because index is already 0. For visible, visible, hidden, visible the
                // result is two polygons, of 2 and 1 vertices.
                if (index != 0)
                {
                    // The Polygon constructor copies the first index values, so the same buffers
                    // can be refilled for the next piece.
                    polygons.add(new Polygon(screenXs, screenYs, index));
                    index = 0;
                }
            }
        }
        // Adds the last piece when the range ends on a visible position; a count of 0 gives an
        // empty array.
        if (index != 0)
        {
            polygons.add(new Polygon(screenXs, screenYs, index));
        }
        Polygon[] polygonsArray = new Polygon[polygons.size()];
        polygons.toArray(polygonsArray);
        return polygonsArray;
    }

    private static final Length MAX_LINE_SEGMENT = new Length(450.,
            Length.NAUTICAL_MILES);

    static final void drawSurfaceLine(JGeoGraphics jg,
            ViewTransform view, AbsolutePosition start,
            AbsolutePosition end)
    {
        RangeBearingHeightOffset rbho = start.getRangeBearingHeightOffsetTo(end);
        Unitless value = rbho.getRange().dividedBy(MAX_LINE_SEGMENT);
        // Truncated quotient of the range over 450 nautical miles, so any line shorter than that
        // is drawn as one plain line.
        int numberOfSubSegments = (int) value.getDoubleValue();
        if (numberOfSubSegments < 1)
        {
            jg.drawLine(start, end);
            return;
        }

        // For a range of 1000 nautical miles the quotient is 2.22, giving 3 pieces, 4
        // positions and a step of 333.3. Each inner position lies one step from the one before,
        // and the array ends at end.
        int numberOfPoints = numberOfSubSegments + 2;
        Length segment = rbho.getRange().dividedBy(numberOfSubSegments + 1);
        AbsolutePosition[] positions = new AbsolutePosition[numberOfPoints];
        positions[0] = start;
        positions[numberOfPoints - 1] = end;

        for (int i = 1; i < numberOfPoints - 1; i++)
        {
            // The bearing is taken again from each new position toward end, so the stepped path
            // keeps heading for the end point rather than following the starting bearing.
            rbho = new RangeBearingHeightOffset(segment,
                    positions[i - 1].getBearingTo(end), Length.ZERO);

            positions[i] = positions[i - 1].translatedBy(rbho);
        }
        jg.drawPolyline(positions);

    }

    private static final Angle LATITUDE_LINE_DIFF =
            new Angle(5, Angle.DEGREES);

    private static final Angle EIGHT_DEGREES = new Angle(8, Angle.DEGREES);
    private static final Angle FIVE_DEGREES = new Angle(5, Angle.DEGREES);
    private static final Angle TWO_DEGREES = new Angle(2, Angle.DEGREES);
    private static final Angle ONE_DEGREE = Angle.ONE_DEGREE;
    private static final Angle HALF_DEGREE = new Angle(.5, Angle.DEGREES);

    static final void drawLatitudeLine(JGeoGraphics jg,
            Latitude latitude)
    {
        drawLatitudeLine(jg, latitude, Longitude.MIN_VALUE, Longitude.MAX_VALUE);
    }

    static final void drawLatitudeLine(JGeoGraphics jg,
            Latitude latitude,
            Longitude longitude1, Longitude longitude2)
    {
        Latitude absVal = NumericalObjectMath.abs(latitude);
        // The longitude step shrinks toward the poles: 8 degrees up to 15 degrees of latitude, 5
        // above that, 2 above 35, 1 above 60 and half a degree above 80. A latitude of -45
        // therefore steps by 2 degrees.
        Angle degreesInc = EIGHT_DEGREES;
        if (absVal.isGreaterThan(80, Angle.DEGREES))
        {
            degreesInc = HALF_DEGREE;
        }
        else if (absVal.isGreaterThan(60, Angle.DEGREES))
        {
            degreesInc = ONE_DEGREE;
        }
        else if (absVal.isGreaterThan(35, Angle.DEGREES))
        {
            degreesInc = TWO_DEGREES;
        }
        else if (absVal.isGreaterThan(15, Angle.DEGREES))
        {
            degreesInc = FIVE_DEGREES;
        }
        LatLonAltPosition pos1 =
                new LatLonAltPosition(latitude, longitude1, Depth.ZERO);
        LatLonAltPosition pos2 = null;
        Longitude longitude = longitude1.boundedPlus(degreesInc);
        // stop once the longitude has been bound or passes the end longitude
        while (!longitude.hasBeenBound()
                && longitude.isLessThanOrEqualTo(longitude2))
        {
            // Each step draws one short line from the previous position, so the circle of latitude
            // is built from straight pieces of the chosen length.
            pos2 = new LatLonAltPosition(latitude, longitude, Depth.ZERO);
            jg.drawLine(pos1, pos2);
            pos1 = pos2;
            longitude = longitude.boundedPlus(degreesInc);
        }
    }

    /**
     * Vertices of every meridian, running from near the south pole to near the north pole, 5
     * degrees apart beyond 60 degrees of latitude and 10 degrees apart between.
     */
    private static final Latitude[] LATITUDES = Latitude.createArray(new double[]
    { -89.999999, -85, -80, -75, -70, -65, -60, -50, -40, -30, -20, -10, 0, 10,
            20, 30, 40, 50, 60, 65, 70, 75, 80, 85, 89.999999 }, Angle.DEGREES);

    private static final AbsolutePosition[] POSITIONS =
            new AbsolutePosition[LATITUDES.length];

    static final void drawLongitudeLine(JGeoGraphics jg,
            Longitude longitude)
    {
        // POSITIONS is one static buffer refilled on each call, so the lock keeps one caller from
        // overwriting it while another is still drawing it.
        synchronized (POSITIONS)
        {
            for (int i = LATITUDES.length - 1; i >= 0; i--)
            {
                POSITIONS[i] = new LatLonAltPosition(LATITUDES[i], longitude, Depth.ZERO);
            }
            jg.drawPolyline(POSITIONS, 0, POSITIONS.length);
        }
    }

    static final void drawSurfacePolyline(JGeoGraphics jg,
            ViewTransform view, AbsolutePosition[] points,
            int startIndex, int count)
    {
        int end = startIndex + count;
        // points[startIndex] is read before the loop, so even a count of 0 needs a valid index; a
        // count of 1 draws nothing.
        AbsolutePosition p1 = points[startIndex];
        for (int i = startIndex + 1; i < end; i++)
        {
            AbsolutePosition p2 = points[i];
            // Each pair goes through drawSurfaceLine, so a long edge is subdivided while short
            // edges are drawn straight.
            drawSurfaceLine(jg, view, p1, p2);
            p1 = p2;
        }
    }

}
