/*
 * Drives the JGeo demo frame and a JGeoCanvas directly, checking view changes and repainting. The
 * first test shows the frame on the event thread, clicks a pixel, waits for the view centre to
 * change and compares it with the position computed from the old view. It then fires the zoom-in
 * action and checks the horizontal range. The second test paints a canvas through a JGeoGraphics
 * subclass whose images are resized between two updates, and requires the ocean to appear in the
 * new images.
 */
package edu.renmefen.jlib.jgeo;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The demo frame: a click recentres the map on the position under the mouse, zoom in halves the range. */
public class JGeoTestTest {

    @Test
    public void clickRecentresAndZoomInHalvesTheRange() throws Exception {
        UiTests.assumeDisplay();
        final JGeoTest frame = new JGeoTest("JGeo Test");
        try {
            // The frame is shown on the event dispatch thread, and invokeAndWait holds the test
            // until it is visible.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.setVisible(true);
                }
            });
            // canvas is read from the frame's field directly, which is possible because the test
            // is in the same package.
            final JGeoTest.MyCanvas canvas = frame.canvas;
            final Point pixel = new Point(200, 120);
            // The expected position is computed from the view before the click, because the click
            // moves the centre.
            LatLonAltPosition expected = canvas.getCurrentView().mouseToEarth(pixel).asLatLonAltPosition();
            // The click is also delivered on the event dispatch thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    UiTests.mouse(canvas, MouseEvent.MOUSE_CLICKED, pixel.x, pixel.y, 1);
                }
            });
            // The loop polls up to 100 times, 100 ms apart (about ten seconds), until the centre
            // leaves DEFAULT_CENTER, so the test allows the centre to change after the click has
            // returned.
            for (int i = 0; i < 100 && canvas.getViewCenter().equals(JGeoCanvas.DEFAULT_CENTER); i++)
                Thread.sleep(100);
            LatLonAltPosition center = canvas.getViewCenter();
            // The tolerance is 1e-9 degrees.
            assertEquals(expected.getLatitude().getDoubleValue(Angle.DEGREES), center.getLatitude().getDoubleValue(Angle.DEGREES), 1e-9);
            assertEquals(expected.getLongitude().getDoubleValue(Angle.DEGREES), center.getLongitude().getDoubleValue(Angle.DEGREES), 1e-9);

            // The action is called directly with a null event, after the recentring.
            canvas.zoomInAction.actionPerformed(null);
            // The range is read in miles and must be 2000.
            assertEquals(2000, canvas.getHorizontalRange().getDoubleValue(Length.MILES), 1e-9);
        } finally {
            // The frame is disposed even when an assertion fails.
            frame.dispose();
        }
    }

    /** As at a start: the first paint goes into the 1x1 starting images, then the images take the canvas size. */
    @Test
    public void mapIsPaintedIntoNewImagesWithoutAViewChange() {
        // The canvas is 300 by 300 pixels with a 4000-mile range and the default centre.
        JGeoCanvas canvas = new JGeoCanvas(1, new Length(4000, Length.MILES), 300, 300, 1, JGeoCanvas.DEFAULT_CENTER) {
            public void jgeoPaintComponent(JGeoGraphics jg) { // as JGeoTest: the map only when the view changed
                if (jg.viewChanged()) {
                    jg.setColor(Color.BLUE);
                    jg.drawOcean();
                }
            }
        };
        // The local subclass gives the test access to setDimension and layerImages, so it can
        // resize the images and read a pixel.
        class Images extends JGeoGraphics {
            Images() {
                super(1);
                prepareGraphics(Color.WHITE, Color.BLACK, null);
            }
            /**
             * Resizes to the canvas size, updates again with the same view and reads the centre
             * pixel at 150, 150 of the first layer image.
             */
            int centerPixelAfterResize(JGeoCanvas canvas) {
                // The view does not change here; only the image size does.
                setDimension(new Dimension(300, 300));
                canvas.layeredUpdateComponent(this);
                // The pixel is blue only if the ocean was painted again into the resized image.
                return layerImages[0].getRGB(150, 150);
            }
        }
        Images images = new Images();
        // The first update paints into the starting images.
        canvas.layeredUpdateComponent(images);
        // Blue is required even though the canvas's viewChanged check gates the ocean drawing and
        // the view stayed the same.
        assertEquals(Color.BLUE.getRGB(), images.centerPixelAfterResize(canvas));
    }
}
