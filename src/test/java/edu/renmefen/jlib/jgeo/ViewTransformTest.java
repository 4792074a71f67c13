/*
 * Checks the ViewTransform that a JGeoCanvas hands out. Earth positions must map to pixels and
 * back to within about one pixel's worth of angle, and the default center must land on the middle
 * pixel of a 300 by 300 canvas. A point on the far side of the globe must be hidden, and equal
 * views must hash alike. Each test builds its own canvas through canvas(), whose paint method
 * draws nothing, so only the view's arithmetic is exercised. After the projection changes,
 * getCurrentView is called again, because the view is compared as a value.
 */
package edu.renmefen.jlib.jgeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Earth to screen and back, through the view a canvas hands out. */
public class ViewTransformTest {

    /**
     * Builds a 300 by 300 pixel canvas with the given range, projection type and center. The empty
     * jgeoPaintComponent body means nothing is drawn.
     */
    static JGeoCanvas canvas(Length range, int projectionType, LatLonAltPosition center) {
        return new JGeoCanvas(1, range, 300, 300, projectionType, center) {
            public void jgeoPaintComponent(JGeoGraphics graphics) {
            }
        };
    }

    /**
     * Surface position at zero depth, with both angles given in degrees.
     */
    static LatLonAltPosition position(double lat, double lon) {
        return new LatLonAltPosition(new Latitude(lat, Angle.DEGREES), new Longitude(lon, Angle.DEGREES), Depth.ZERO);
    }

    private static void assertRoundTrip(ViewTransform view) {
        LatLonAltPosition p = position(20, 52);
        Point pixel = new Point();
        // earthToMouse writes the pixel into the given Point, and the test requires it to report
        // success before reading the pixel back.
        assertTrue(view.earthToMouse(p, pixel));
        LatLonAltPosition back = view.mouseToEarth(pixel).asLatLonAltPosition();
        // one pixel of 4000 miles over 300 pixels is about 0.2 degrees
        assertEquals(20, back.getLatitude().getDoubleValue(Angle.DEGREES), 0.2);
        assertEquals(52, back.getLongitude().getDoubleValue(Angle.DEGREES), 0.2);
        // Every canvas passed in is centered on DEFAULT_CENTER, so the center must map to 300 / 2
        // = 150 on each axis.
        Point center = view.earthToMouse(JGeoCanvas.DEFAULT_CENTER);
        assertEquals(new Point(150, 150), center);
    }

    @Test
    public void positionsRoundTripInBothProjections() {
        JGeoCanvas canvas = canvas(new Length(4000, Length.MILES), 1, JGeoCanvas.DEFAULT_CENTER);
        assertRoundTrip(canvas.getCurrentView());
        // Switching the projection changes the canvas's view, so the view is fetched again instead
        // of the earlier one being reused.
        canvas.setProjectionType(2);
        ViewTransform mercator = canvas.getCurrentView();
        assertRoundTrip(mercator);
        // a projection change is a view change
        assertFalse(mercator.equals(canvas(new Length(4000, Length.MILES), 1, JGeoCanvas.DEFAULT_CENTER).getCurrentView()));
    }

    @Test
    public void pointBehindTheGlobeIsHiddenInOrthographic() {
        ViewTransform view = canvas(new Length(20000, Length.MILES), 1, JGeoCanvas.DEFAULT_CENTER).getCurrentView();
        LatLonAltPosition antipode = position(-15, -135);
        // At a 20000 mile range, this point must be reported as occluded, and positionInView must
        // agree by returning false.
        assertTrue(view.surfacePositionOccludedByEarth(antipode));
        assertFalse(view.positionInView(antipode));
        // A point at the same latitude on the facing side stays in view, so the false above comes
        // from occlusion and not from the latitude.
        assertTrue(view.positionInView(position(-15, 45)));
        // the corner pixel lies off the globe's disc at this range
        assertNull(view.mouseToEarth(new Point(0, 0)));
        // The middle pixel lies on the disc and must map to a position.
        assertNotNull(view.mouseToEarth(new Point(150, 150)));
    }

    @Test
    public void equalViewsHashAlike() {
        Length range = new Length(4000, Length.MILES);
        ViewTransform view = canvas(range, 1, JGeoCanvas.DEFAULT_CENTER).getCurrentView();
        ViewTransform same = canvas(range, 1, JGeoCanvas.DEFAULT_CENTER).getCurrentView();
        // Two canvases built with identical arguments must give views that are equal.
        assertTrue(view.equals(same));
        Set<ViewTransform> views = new HashSet<ViewTransform>();
        views.add(view);
        // The HashSet finds same only if it hashes alike to view and is equal to it, so this
        // checks that hashCode is consistent with equals.
        assertTrue(views.contains(same));
    }
}
