/*
 * Checks that setScreenRectangleFromUser blocks its calling thread until a region is dragged on
 * the provider's window, and that the captured image then has the size of the dragged region. The
 * call runs on its own thread while the test drags on the event thread.
 */
package edu.renmefen.jlib.ui.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.ui.UiTests;

import java.awt.Image;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ScreenImageProviderTest {

    @Test
    public void theCallWaitsUntilTheUserHasDraggedARegion() throws Exception {
        UiTests.assumeDisplay();
        final ScreenImageProvider provider = new ScreenImageProvider();
        Thread user = new Thread() {
            public void run() {
                provider.setScreenRectangleFromUser();
            }
        };
        user.start();
        // Polls up to five seconds for the window to show, then waits a little longer, so a call
        // that did not block would have returned by the check.
        for (int i = 0; i < 100 && !provider.isShowing(); i++)
            Thread.sleep(50);
        Thread.sleep(200);
        assertTrue("still waiting", user.isAlive());

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                UiTests.drag(provider, 10, 10, 50, 40);
            }
        });
        user.join(5000);
        assertFalse(user.isAlive());
        Image image = provider.getImage();
        // The drag from (10, 10) to (50, 40) gives a 40 by 30 region.
        assertEquals(40, image.getWidth(null));
        assertEquals(30, image.getHeight(null));
        provider.dispose();
    }
}
