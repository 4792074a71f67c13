package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.util.Arrays;

public class DeclutterManager
{
    JGeoGraphics graphics;
    ViewTransform view;
    int width = -1;
    int height = -1;
    boolean[][] clutter = null;
    
    public void setJGeoGraphics(JGeoGraphics g)
    {
        this.graphics = g;
        this.view = g.getViewTransform();
        if (clutter == null || g.viewChanged())
        {
            final Dimension windowSize = this.view.getWindowSize();
            setSize(windowSize.width, windowSize.height);
        }
    }
    
    protected void setSize(final int width, final int height)
    {
        if (this.width == width && this.height == height)
        {
            for (int i = width - 1; i >= 0; i--)
            {
                Arrays.fill(clutter[i], false);
            }
        } else {
            this.width = width;
            this.height = height;
            clutter = new boolean[width][height];
        }
    }

    /**
     * Draws a string decluttered. The string is placed at the align location
     * (same rules as JGeoStringHelper#alignTextPosition, with xOffset and
     * yOffset applied to it) and is only drawn if that space is not already
     * taken.
     * @return false if the space was taken and the string was not drawn
     */
    public boolean drawDecluttered(final String message,
                                                AbsolutePosition position,
                                                int xOffset, int yOffset,
                                                RangeBearingHeightOffset offset,
                                                int alignment)
    {
        if (offset != null)
        {
            position = position.translatedBy(offset);
        }
        final Point screenCoordinates = new Point();
        if (view.surfacePositionOccludedByEarth(position)
            || !view.earthToMouse(position, screenCoordinates))
        {
            return true;
        }
        // apply offsets
        screenCoordinates.x += xOffset;
        screenCoordinates.y += yOffset;
        // text alignment
        final FontMetrics metrics = graphics.getFontMetrics();
        JGeoStringHelper.alignTextPosition(screenCoordinates, message, metrics,
                                           view, alignment);
        // see if the message space has been taken
        if (this.setCluttered(screenCoordinates.x,
                                   screenCoordinates.y,
                                   metrics.stringWidth(message),
                                   metrics.getAscent()))
        {
            graphics.drawString(message,
                                screenCoordinates.x, screenCoordinates.y);
            return true;
        }
        return false;
    }
    
    /**
     * Attempts to mark the given area as cluttered, and returns true if it was
     * not already marked as such. Areas outside the window are never clutter.
     * @return true if the area was free and is now marked
     */
    public boolean setCluttered(int x, int y, int width, int height)
    {
        // first, check all parameters
        x = Math.max(0, x);
        y = Math.max(0, y);
        int x2 = Math.min(this.width - 1, x + width);
        int y2 = Math.min(this.height - 1, y + height);
        if (x2 < 0 || y2 < 0 || x >= this.width || y >= this.height)
        {
            // this area is never clutter
            return true;
        }
        // check array
        for (int i = x; i <= x2; i++)
        {
            for (int j = y; j <= y2; j++)
            {
                if (clutter[i][j]) return false;
            }
        }
        for (int i = x; i <= x2; i++)
        {
            for (int j = y; j <= y2; j++)
            {
                clutter[i][j] = true;
            }
        }
        return true;
    }

    public void reset()
    {
        setSize(width, height);
    }

}
