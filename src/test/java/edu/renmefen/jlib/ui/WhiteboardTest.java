package edu.renmefen.jlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class WhiteboardTest {

    @Test
    public void aRectangleDrawnWithTheToolBarIsSelectedAndDeleted() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Whiteboard whiteboard = new Whiteboard();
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
