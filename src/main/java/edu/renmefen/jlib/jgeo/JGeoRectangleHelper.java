/*
 * Draws rectangles anchored at a geographic position. A rectangle sized by ground distance is
 * built from four computed corner positions and passed to the polygon helper, so it is split where
 * corners are hidden. A rectangle sized in pixels is drawn at the projected position.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.Graphics2D;
import java.awt.Point;

class JGeoRectangleHelper
{

    private JGeoRectangleHelper()
    {
    }

    static final void drawRect(Graphics2D g2D,
            ViewTransform view, AbsolutePosition position,
            Length w, Length h)
    {
        JGeoPolygonHelper.drawPolygon(g2D, view, getVertices(position, w, h), 0,
                4);
    }

    static final void drawRect(Graphics2D g2D,
            ViewTransform view, AbsolutePosition position,
            int w, int h)
    {
        // The pixel-sized rectangle is skipped whole when its anchor is hidden; otherwise its
        // top-left corner sits on the projected position.
        if (view.surfacePositionOccludedByEarth(position))
        {
            return;
        }
        Point pixels = new Point();
        view.earthToMouse(position, pixels);
        g2D.drawRect(pixels.x, pixels.y, w, h);
    }

    static final void fillRect(Graphics2D g2D,
            ViewTransform view, AbsolutePosition position,
            Length w, Length h)
    {
        JGeoPolygonHelper.fillPolygon(g2D, view, getVertices(position, w, h), 0,
                4);
    }

    static final AbsolutePosition[] getVertices(
            AbsolutePosition position, Length w, Length h)
    {
        AbsolutePosition[] retval = new AbsolutePosition[4];
        retval[0] = position; // nw vertex

        RangeBearingHeightOffset east = new RangeBearingHeightOffset(w,
                NavyAngle.EAST, Length.ZERO);
        RangeBearingHeightOffset south = new RangeBearingHeightOffset(h,
                NavyAngle.SOUTH, Length.ZERO);
        RangeBearingHeightOffset west = new RangeBearingHeightOffset(w,
                NavyAngle.WEST, Length.ZERO);

        // Each corner is found from the one before it: east by w, south by h, then west by w. The
        // array order therefore traces the outline in sequence for the polygon helper.
        retval[1] = retval[0].translatedBy(east); // ne vertex
        retval[2] = retval[1].translatedBy(south); // se vertex
        retval[3] = retval[2].translatedBy(west); // sw vertex

        return retval;
    }
}
