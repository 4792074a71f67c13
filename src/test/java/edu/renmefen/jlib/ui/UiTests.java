package edu.renmefen.jlib.ui;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Assume;

/** Helpers of the Swing tests: the display check and mouse events. */
public class UiTests {

    /** Skips the test where no display is open; .ci/run gives the tests one through xvfb-run. */
    public static void assumeDisplay() {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    }

    /** Sends a left-button mouse event to the component. */
    public static void mouse(Component c, int id, int x, int y, int clicks) {
        int mods = id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false, MouseEvent.BUTTON1));
    }

    /** Presses at (x1, y1), drags to (x2, y2) and releases there. */
    public static void drag(Component c, int x1, int y1, int x2, int y2) {
        mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, 1);
        mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, 0);
        mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, 1);
    }
}
