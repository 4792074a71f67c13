/*
 * Tests whether a mouse position lands on a geographic point, line, polyline or polygon. It
 * projects the positions to screen pixels through the event's ViewTransform and compares them with
 * a small square, sensitivity pixels on a side, around the mouse. Every public check first
 * rewrites the shared threshold rectangle and then reads it, while the protected line test only
 * reads it, so the rectangle must be set before that overload runs. Because the rectangle is
 * instance state, one instance serves one check at a time. Polygon and polyline checks reduce to
 * the line and point tests and report the index of the hit vertex or segment, or -1.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.math.position.AbsolutePosition;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * A helper class for determining whether the mouse is covering a given
 * geographic object coordinate. The main use for this utility class is when you
 * are creating an object renderer and you want to know whether the mouse is
 * over your object.
 * <p>
 * The sensitivity of this object is a defined number of pixels.
 * </p>
 */
public class JGeoMouseOverUtility
{
    /**
     * Screen-pixel square reused by every check. The line and polygon tests center it on the
     * mouse, the point test centers it on the projected position, and it keeps whatever the last
     * call left in it.
     */
    private Rectangle2D.Double threshold = new Rectangle2D.Double(0.0, 0.0,
            0.0, 0.0);

    /**
     * The sensitivity of this object in number of pixels. 1 means the mouse
     * must be directly over the object coordinates. 2 means the mouse must be
     * within 2 pixels (1 on the top, 1 on the left, 1 on the right, 1 on the
     * bottom). Etc.
     */
    double sensitivity = 1;

    /**
     * Kept at half of sensitivity so the square can be centered: with sensitivity 4 and the mouse
     * at (100, 50) the square spans x 98 to 102 and y 48 to 52. Writing the package-visible
     * sensitivity field directly does not update this value, so changes go through setSensitivity.
     */
    private double halfSensitivity = sensitivity / 2.;

    /**
     * Sets the sensitivity of the utility. The default is 1.
     * 
     * @param sensitivity
     *            the sensitivity of the utility in number of pixels. 1 means
     *            the mouse must be directly over the object coordinates. 2
     *            means the mouse must be within 2 pixels (1 on the top, 1 on
     *            the left, 1 on the right, 1 on the bottom). Etc.
     */
    public void setSensitivity(double sensitivity)
    {
        this.sensitivity = sensitivity;
        // Recomputed here because every check reads the half value, not sensitivity itself, when
        // it places the square.
        halfSensitivity = sensitivity / 2.;
    }

    /**
     * Returns <b>true</b> if the view defined by the JGeoMouseEvent passed in
     * has a mouse that is over (within sensitivity from) a line defined between
     * two points. This does the occlusion check to make sure that the points
     * are occluded by the earth or not before checking for the mouse over it.
     * 
     * @param mouseEvent
     *            the mouse event encapsulates the mouse location and view
     *            currently associated with that mouse location.
     * @param position1
     *            the first position in the line
     * @param position2
     *            the second position in the line.
     * @return <b>true</b> if the view defined by the JGeoMouseEvent passed in
     *         has a mouse that is over (within sensitivity from) a line defined
     *         between two points.
     */
    public boolean mouseOverLine(JGeoMouseEvent mouseEvent,
            AbsolutePosition position1, AbsolutePosition position2)
    {
        ViewTransform view = mouseEvent.getViewTransform();
        // A hidden endpoint ends the test even when the other endpoint is visible, so a line that
        // runs behind the earth is never reported as hit.
        if (view.surfacePositionOccludedByEarth(position1)
                || view.surfacePositionOccludedByEarth(position2))
        {
            return false;
        }
        // Centers the square on the mouse; the protected overload below reads it, so this must
        // come before that call.
        threshold.setRect(mouseEvent.getX() - halfSensitivity, mouseEvent
                .getY()
                - halfSensitivity, sensitivity, sensitivity);

        // Fresh scratch Points are enough here since only one segment is tested; the polyline loop
        // reuses a single pair instead.
        return mouseOverLine(view, position1, position2, new Point(),
                new Point());
    }

    /**
     * A quick method for determining the mouse over state to the line between
     * position1 and position2, using the current threshold rectangle.
     * 
     * @param view
     *            the view with which we are interested in testing this line.
     * @param position1
     *            the first point in the line.
     * @param position2
     *            the second point in the line.
     * @param p1
     *            a junk Point that is reused instead of reinstantiated for each
     *            line.
     * @param p2
     *            a junk Point that is reused instead of reinstantiated for each
     *            line.
     * @return <b>true</b> if the mouse is over the line between position1 and
     *         position2.
     */
    protected boolean mouseOverLine(ViewTransform view,
            AbsolutePosition position1, AbsolutePosition position2, Point p1,
            Point p2)
    {
        // Both endpoints are written into the caller's scratch Points, overwriting whatever they
        // held; this level makes no occlusion check.
        view.earthToMouse(position1, p1);
        view.earthToMouse(position2, p2);

        Line2D.Double line = new Line2D.Double(p1, p2);
        // Line2D.intersects is true when the segment crosses the square or lies inside it, so a
        // line passing within half the sensitivity of the mouse counts as hit.
        return line.intersects(threshold);
    }

    /**
     * Creates a mouse event relative Line around the points defined in the
     * polygon and tests to see whether this JGeoMouseEvent intersects that
     * line.
     * <p>
     * An empty points array returns -1. A single point is tested as a point.
     * </p>
     * 
     * @param mouseEvent
     *            the JGeoMouseEvent containing the mouse and view information
     * @param points
     *            the polygon points to consider for mouse over data
     * @return -1 if the mouse is not over the area specified and the index of
     *         the point that is over if it is over that point.
     */
    public int mouseOverPolygon(JGeoMouseEvent mouseEvent,
            AbsolutePosition[] points)
    {
        // A null array fails here with a NullPointerException.
        int count = points.length;
        if (count == 0)
        {
            return -1;
        }
        if (count == 1)
        {
            // One vertex has no edges, so it is tested like a lone point and reports index 0.
            if (mouseOverPoint(mouseEvent, points[0]))
            {
                return 0;
            }
            return -1;
        }
        // The closing edge, from the last vertex back to the first, is tested first and reported
        // as count - 1, so with 4 vertices a hit on it returns 3. This call also applies the
        // occlusion check to those two vertices.
        if (mouseOverLine(mouseEvent, points[0], points[count - 1]))
        {
            return count - 1;
        }
        // The remaining edges are tested as an open polyline, which returns the index of the first
        // vertex of the hit edge, so a hit on the edge from vertex 0 to vertex 1 reports 0.
        return mouseOverPolyline(mouseEvent, points);
    }

    /**
     * Returns <b>true</b> if the view defined by the JGeoMouseEvent passed in
     * has a mouse that is inside (within sensitivity from) a polygon defined
     * between a array of points.
     * <p>
     * This does not do a mouse over the line check. If you care about being
     * over a line along the poly as well as having the mouse over the interior
     * of the polygon then call the mouseOverPolygon method and this method and
     * or them together.
     * </p>
     * 
     * @param mouseEvent
     *            the mouse event encapsulates the mouse location and view
     *            currently associated with that mouse location.
     * @param points
     *            the polygon points to consider for mouse over data.
     * @return <b>true</b> if the view defined by the JGeoMouseEvent passed in
     *         has a mouse that is over (within sensitivity from) a region
     *         defined between an array of points.
     */
    public boolean mouseInsidePolygon(JGeoMouseEvent mouseEvent,
            AbsolutePosition[] points)
    {
        ViewTransform view = mouseEvent.getViewTransform();
        Point point = new Point();
        Polygon poly = new Polygon();
        // Vertices are projected in reverse order, which only flips the winding and leaves the
        // screen shape the same; no occlusion test is made here, so hidden vertices still shape
        // the polygon.
        for (int i = points.length - 1; i >= 0; i--)
        {
            view.earthToMouse(points[i], point);
            poly.addPoint(point.x, point.y);
        }
        // The square is centered on the mouse. Polygon.intersects is true when the square overlaps
        // the polygon's interior, so a mouse less than half the sensitivity outside an edge also
        // counts.
        threshold.setRect(mouseEvent.getX() - halfSensitivity, mouseEvent.getY()
                - halfSensitivity, sensitivity, sensitivity);

        return (poly.intersects(threshold));
    }

    /**
     * Creates a mouse event relative Line around the points defined in the
     * polyline and tests to see whether this JGeoMouseEvent intersects any of
     * the lines specified by the points array.
     * 
     * @param mouseEvent
     *            the JGeoMouseEvent containing the mouse and view information
     * @param points
     *            the polyline points to consider for mouse over data
     * @return -1 if it is no over any of the lines defined by the points in
     *         this point array or the index within the array of the line that
     *         is being intersected in the form of the first item of the pair of
     *         points that the hit item was on.
     */
    public int mouseOverPolyline(JGeoMouseEvent mouseEvent,
            AbsolutePosition[] points)
    {
        // Covers the whole array starting at index 0.
        return mouseOverPolyline(mouseEvent, points, 0, points.length);
    }

    /**
     * Creates a mouse event relative Line around the points defined in the
     * polyline and tests to see whether this JGeoMouseEvent intersects any of
     * the lines specified by the points array.
     * 
     * @param mouseEvent
     *            the JGeoMouseEvent containing the mouse and view information
     * @param points
     *            the polyline points to consider for mouse over data
     * @param count
     *            the number of points to consider in the input points array
     *            starting with index 0.
     * @return -1 if it is no over any of the lines defined by the points in
     *         this point array or the index within the array of the line that
     *         is being intersected in the form of the first item of the pair of
     *         points that the hit item was on.
     */
    public int mouseOverPolyline(JGeoMouseEvent mouseEvent,
            AbsolutePosition[] points, int count)
    {
        return mouseOverPolyline(mouseEvent, points, 0, count);
    }

    /**
     * Creates a mouse event relative Line around the points defined in the
     * polyline and tests to see whether this JGeoMouseEvent intersects any of
     * the lines specified by the points array.
     * 
     * @param mouseEvent
     *            the JGeoMouseEvent containing the mouse and view information
     * @param points
     *            the polyline points to consider for mouse over data
     * @param startIndex
     *            the start index in the array to consider
     * @param count
     *            the number of points to consider in the input points starting
     *            at startIndex
     * @return -1 if it is no over any of the lines defined by the points in
     *         this point array or the index within the array of the line that
     *         is being intersected in the form of the first item of the pair of
     *         points that the hit item was on.
     */
    public int mouseOverPolyline(JGeoMouseEvent mouseEvent,
            AbsolutePosition[] points, int startIndex, int count)
    {
        ViewTransform view = mouseEvent.getViewTransform();
        // A zero count returns before any projection.
        if (count == 0)
        {
            return -1;
        }
        if (count == 1)
        {
            // A single point goes through the point check, which also applies the occlusion test,
            // and reports startIndex.
            if (mouseOverPoint(mouseEvent, points[startIndex]))
            {
                return startIndex;
            }
            return -1;
        }
        // Set once for the whole loop; every segment test below reads this same square.
        threshold.setRect(mouseEvent.getX() - halfSensitivity, mouseEvent.getY()
                - halfSensitivity, sensitivity, sensitivity);

        // Exclusive end: with startIndex 2 and count 3, the segments tested are (2,3) and (3,4).
        int endIndex = startIndex + count;
        Point p1 = new Point();
        Point p2 = new Point();
        // Segments are tested in array order and the first hit wins, so where several segments
        // pass near the mouse the lowest index is returned.
        for (int i = startIndex + 1; i < endIndex; i++)
        {
            boolean overLine = mouseOverLine(view, points[i], points[i - 1], p1,
                    p2);

            if (overLine)
            {
                // Reports the earlier vertex of the segment: a hit on the segment from index 3 to
                // 4 returns 3.
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * Creates a mouse event relative Rectangle around the position passed in
     * and checks to see if the mouse is over the point.
     * 
     * @param mouseEvent
     *            the JGeoMouseEvent containing the mouse and view information
     * @param position
     *            the position that we want to check
     * @return <b>true</b> if the point specified by the JGeoMouseEvent is over
     *         the position passed in.
     */
    public boolean mouseOverPoint(JGeoMouseEvent mouseEvent,
            AbsolutePosition position)
    {
        ViewTransform view = mouseEvent.getViewTransform();
        Point p = view.earthToMouse(position);
        // Here the square is centered on the projected position and the test is whether it
        // contains the mouse point. Because the square is symmetric, this gives the same answer as
        // a square around the mouse.
        threshold.setRect(p.getX() - halfSensitivity, p.getY()
                - halfSensitivity, sensitivity, sensitivity);
        // The occlusion check comes after the square is set, so a hidden position still leaves the
        // rectangle moved to it.
        if (view.surfacePositionOccludedByEarth(position))
        {
            return false;
        }
        return threshold.contains(mouseEvent.getPoint());
    }
}
