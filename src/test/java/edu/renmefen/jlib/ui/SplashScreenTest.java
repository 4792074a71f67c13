package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashScreenTest {

    @Test
    public void theSplashScreenClosesAfterItsTime() throws Exception {
        UiTests.assumeDisplay();
        SplashScreen screen = SplashScreen.showDefaultSplashScreen("jlib", "here", "1.0", 300);
        assertTrue(screen.isShowing());
        Thread.sleep(1500);
        assertFalse(screen.isDisplayable());
    }
}
