/*
 * Drives Whiteboard with mouse events and checks its shapes list or what it paints. A rectangle
 * drawn after the tool bar's rectangle button puts the board back in select mode, paints pixels,
 * and is removed by the clear-selected button. A round rectangle dragged up and to the left still
 * gets positive width and height. A shift-press on a second shape adds it to the selection, so one
 * drag moves both.
 */
package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import edu.renmefen.jlib.ui.overlay.DrawableShape;

import org.junit.Test;

public class WhiteboardTest {

    @Test
    public void aRectangleDrawnWithTheToolBarIsSelectedAndDeleted() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Whiteboard whiteboard = new Whiteboard();
                // A transparent board leaves undrawn pixels at zero in the ARGB image, so
                // paintedPixels counts only the drawn shapes.
                whiteboard.setOpaque(false);
                whiteboard.setSize(200, 200);
                WhiteboardToolBar toolBar = new WhiteboardToolBar(whiteboard);

                toolBar.rectangleButton.doClick();
                UiTests.drag(whiteboard, 100, 100, 140, 130);
                assertTrue("back in the select mode", toolBar.selectButton.isSelected());
                assertTrue(paintedPixels(whiteboard) > 100);

                toolBar.clearSelectedButton.doClick();
                assertEquals(0, paintedPixels(whiteboard));
            }
        });
    }

    @Test
    public void aRoundRectangleDrawnUpAndLeftSpansTheTwoPoints() {
        Whiteboard whiteboard = new Whiteboard();
        whiteboard.setMode(Whiteboard.MODE_ROUND_RECTANGLE);
        // Dragged from (150, 150) to (100, 120): the bounds start at the smaller corner and span
        // 50 by 30.
        UiTests.drag(whiteboard, 150, 150, 100, 120);

        whiteboard.releaseSelection(true);
        assertEquals(new Rectangle(100, 120, 50, 30), ((DrawableShape) whiteboard.shapes.get(0)).getBounds());
    }

    @Test
    public void aShiftSelectionDragAlsoMovesTheShapesMovedBefore() {
        Whiteboard whiteboard = new Whiteboard();
        whiteboard.setMode(Whiteboard.MODE_RECTANGLE);
        UiTests.drag(whiteboard, 50, 50, 60, 60);
        // The mode is set again for the second rectangle, since drawing one puts the board back in
        // select mode.
        whiteboard.setMode(Whiteboard.MODE_RECTANGLE);
        UiTests.drag(whiteboard, 150, 50, 160, 60);

        // First the first shape alone is dragged; then a shift-press adds the second shape to the
        // selection so the next drag moves both, and the asserted x values show the first shape
        // moved in both drags.
        UiTests.drag(whiteboard, 50, 50, 80, 50);
        whiteboard.dispatchEvent(new MouseEvent(whiteboard, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
            InputEvent.SHIFT_DOWN_MASK, 150, 50, 1, false, MouseEvent.BUTTON1));
        UiTests.mouse(whiteboard, MouseEvent.MOUSE_DRAGGED, 180, 50, 0);
        UiTests.mouse(whiteboard, MouseEvent.MOUSE_RELEASED, 180, 50, 1);

        whiteboard.releaseSelection(true);
        assertEquals("the first shape moved twice", 100, ((DrawableShape) whiteboard.shapes.get(0)).getBounds().x);
        assertEquals(170, ((DrawableShape) whiteboard.shapes.get(1)).getBounds().x);
    }

    /**
     * Paints the board into a new transparent 200 by 200 image and counts the pixels that are not
     * all zero, that is, anything drawn.
     */
    private static int paintedPixels(Whiteboard whiteboard) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        whiteboard.paint(image.getGraphics());
        int count = 0;
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                if (image.getRGB(x, y) != 0) count++;
        return count;
    }
}
