/*
 * Renders a MapTestWindow offscreen into a 500 by 500 image and samples pixels at positions mapped
 * through the window's own view. It checks the green land fill, the gray sea and a white contour
 * segment. pixel() turns degrees into a screen point with earthToMouse at zero depth. near()
 * accepts a color match anywhere in the 3 by 3 block around a point, which allows a drawn line to
 * be off by one pixel.
 */
package edu.renmefen.jlib.jgeo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The test window paints the shipped coastline and contours where their positions fall. */
public class MapTestWindowTest {

    private static Point pixel(ViewTransform view, double lat, double lon) {
        return view.earthToMouse(new LatLonAltPosition(new Latitude(lat, Angle.DEGREES),
                new Longitude(lon, Angle.DEGREES), Depth.ZERO));
    }

    /**
     * Tests the nine pixels around p. p must lie at least one pixel inside the image, or getRGB
     * throws.
     */
    private static boolean near(BufferedImage image, Point p, Color color) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if (image.getRGB(p.x + dx, p.y + dy) == color.getRGB())
                    return true;
        return false;
    }

    @Test
    public void coastlineAndContoursArePaintedAtTheirPositions() {
        MapTestWindow window = new MapTestWindow(new Length(4000.0, Length.MILES), 500, 500,
                JGeoCanvas.DEFAULT_CENTER);
        // Sizing the window to the image before printComponent lays it out at the image's size,
        // and printing paints it without the window being shown.
        window.setSize(500, 500);
        BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        window.printComponent(image.getGraphics());
        // The view is read after painting, so the probe positions go through the same transform
        // the paint used.
        ViewTransform view = window.getCurrentView();

        // land of the shipped polygons is green, the sea around it gray
        assertEquals(Color.green.getRGB(), image.getRGB(pixel(view, 20, 45).x, pixel(view, 20, 45).y));
        assertEquals(Color.green.getRGB(), image.getRGB(pixel(view, 5, 35).x, pixel(view, 5, 35).y));
        assertEquals(Color.gray.getRGB(), image.getRGB(pixel(view, 10, 62).x, pixel(view, 10, 62).y));
        assertEquals(Color.gray.getRGB(), image.getRGB(pixel(view, 20, 38.5).x, pixel(view, 20, 38.5).y));

        // the 3000 m contour is white up to its first vertex
        Point a = pixel(view, 6.0, 53.5), b = pixel(view, 8.0, 54.25);
        // Integer midpoint of the first contour segment. For example, a = (10, 20) and b = (14,
        // 25) give (12, 22).
        assertTrue(near(image, new Point((a.x + b.x) / 2, (a.y + b.y) / 2), Color.white));
    }
}
