package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;

public class DeclutterManager extends edu.renmefen.jlib.ui.DeclutterManager
{
    JGeoGraphics graphics;
    ViewTransform view;
    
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
        if (this.checkAndSet(screenCoordinates.x,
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
    
    public void reset()
    {
        setSize(width, height);
    }

}
