/*
 * Draws text at a geographic position. The position is optionally moved by a range-bearing offset,
 * projected to the screen, shifted by pixel offsets and then aligned around that point before
 * Graphics2D draws it. Text at a hidden or unprojectable position is not drawn.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.SwingConstants;

class JGeoStringHelper implements SwingConstants
{

    private JGeoStringHelper()
    {
    }

    static final void drawString(Graphics2D g2D,
            ViewTransform view, String string,
            AbsolutePosition position,
            int xOffsetPixels, int yOffsetPixels,
            RangeBearingHeightOffset offset,
            int alignment)
    {
        if (offset != null)
        {
            // The geographic offset is applied before projection and before the pixel offsets, so
            // it moves the anchor on the ground.
            position = position.translatedBy(offset);
        }

        Point screenCoordinates = new Point();
        // The occlusion test runs first, and earthToMouse must also return true before anything is
        // drawn.
        if (!view.surfacePositionOccludedByEarth(position)
                && view.earthToMouse(position, screenCoordinates))
        {
            screenCoordinates.x += xOffsetPixels;
            screenCoordinates.y += yOffsetPixels;
            alignTextPosition(screenCoordinates, string,
                    g2D.getFontMetrics(), view, alignment);
            g2D.drawString(string, screenCoordinates.x, screenCoordinates.y);
        }
    }

    /**
     * Moves the coordinate so that the text is placed according to the given
     * alignment. The value 100 centers the text and keeps it inside the window.
     * @param coords the coordinate to adjust
     * @param text the text to be drawn
     * @param metrics the font metrics used to measure the text
     * @param view the view, used for the window size
     * @param alignment a SwingConstants direction or 100
     */
    static void alignTextPosition(Point coords, String text,
            FontMetrics metrics, ViewTransform view, int alignment)
    {
        int width = metrics.stringWidth(text);
        // Only the ascent serves as text height, since drawString places y on the baseline.
        int height = metrics.getAscent();
        switch (alignment)
        {
        // The alignment names the side of the text where the anchor lies. With width 40, ascent 10
        // and anchor (100, 50), centering draws at (80, 55).
        case CENTER:
        case 100:
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            coords.x -= halfWidth;
            coords.y += halfHeight;
            if (alignment == 100)
            {
                Dimension window = view.getWindowSize();
                // fit to view conditions
                if (coords.x + width > window.width)
                {
                    // The right edge is fitted before the left, so text wider than the window ends
                    // up starting at x 0.
                    coords.x = window.width - width;
                }
                if (coords.x < 0)
                {
                    coords.x = 0;
                }
                // Keeps the top of the text, which is the baseline minus the ascent, below the
                // window top, and keeps the baseline no lower than the window height.
                if (coords.y - height <= 0)
                {
                    coords.y = height;
                }
                if (coords.y > window.height)
                {
                    coords.y = window.height;
                }
            }
            break;
        case NORTH:
            coords.x -= width/2;
            coords.y += height;
            break;
        case NORTH_EAST:
            coords.x -= width;
            coords.y += height;
            break;
        case EAST:
            coords.x -= width;
            coords.y += height/2;
            
            break;
        case SOUTH_EAST:
            coords.x -= width;
            break;
        case SOUTH:
            coords.x -= width / 2;
            break;
        case SOUTH_WEST:
            // The baseline start already sits on the anchor, which becomes the text's lower-left
            // corner.
            break;
        case WEST:
            coords.y += height/2;
            break;
        case NORTH_WEST:
            coords.y += height;
            break;
        default:
            // Any other value, including the other SwingConstants, is refused.
            throw new IllegalArgumentException("Unexpected alignment value: "
                    + alignment);
        }
    }

}
