/*
 * Drives DragZoomJImagePanel with mouse events on the event thread: dragging a rectangle zooms
 * that area to fill the panel, and a double click brings the image back to its own width. Needs a
 * display, as the panel sits in a packed frame.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DragZoomTest {

    @Test
    public void aDraggedRectangleFillsThePanelAndADoubleClickResetsIt() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                DragZoomJImagePanel panel = new DragZoomJImagePanel(
                    new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB));
                JFrame frame = new JFrame();
                frame.getContentPane().add(panel);
                frame.pack();

                // The drag from (20, 40) to (70, 80) marks a 50 by 40 area; scaling by 100 / 40 =
                // 2.5 gives a width of 125.
                UiTests.drag(panel, 20, 40, 70, 80);
                // the 50x40 area is scaled to the image's height of 100
                assertEquals(125, panel.imageHelper.width);
                assertEquals(100, panel.imageHelper.height);

                UiTests.mouse(panel, MouseEvent.MOUSE_CLICKED, 30, 30, 2);
                assertEquals(200, panel.imageHelper.width);
                frame.dispose();
            }
        });
    }
}
