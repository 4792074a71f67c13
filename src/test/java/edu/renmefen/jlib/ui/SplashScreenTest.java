/*
 * Checks both ways a default splash screen closes: by itself after its showing time of 300, and at
 * once when the progress bar given to showSplashScreenAndWait is already at its maximum. Both
 * tests need a display.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JProgressBar;

import org.junit.Test;

public class SplashScreenTest {

    @Test
    public void theSplashScreenClosesAfterItsTime() throws Exception {
        UiTests.assumeDisplay();
        SplashScreen screen = SplashScreen.showDefaultSplashScreen("jlib", "here", "1.0", 300);
        assertTrue(screen.isShowing());
        // Sleeps well past the given time before checking that the window has been disposed.
        Thread.sleep(1500);
        assertFalse(screen.isDisplayable());
    }

    @Test
    public void aBarThatIsAlreadyFullEndsTheWait() throws Exception {
        UiTests.assumeDisplay();
        final SplashScreen screen = SplashScreen.getDefaultSplashScreen("jlib", "here", "1.0", "");
        final JProgressBar bar = new JProgressBar(0, 10);
        bar.setValue(10);
        Thread waiting = new Thread() {
            public void run() { screen.showSplashScreenAndWait(bar); }
        };
        waiting.start();
        waiting.join(5000);
        assertFalse("the wait did not end", waiting.isAlive());
        assertFalse(screen.isDisplayable());
    }
}
