/*
 * Prints a red 200 × 100 JPanel through JComponentVista onto an image the size of a letter page.
 * It checks that the panel is scaled to fill the printable width on a single page.
 */
package edu.renmefen.jlib.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

import org.junit.Test;

public class JComponentVistaTest {

    @Test
    public void theComponentIsScaledOntoOnePage() throws Exception {
        JPanel panel = new JPanel();
        panel.setBackground(Color.RED);
        panel.setSize(200, 100);
        PageFormat page = new PageFormat(); // letter, 72 pt margins: 468 x 648 to print on
        JComponentVista vista = new JComponentVista(panel, page);
        assertEquals(1, vista.getNumberOfPages());
        vista.scaleToFit(true);
        assertEquals(1, vista.getNumberOfPages());

        BufferedImage paper = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Printable printable = vista.getPrintable(0);
        assertEquals(Printable.PAGE_EXISTS, printable.print(paper.getGraphics(), vista.getPageFormat(0), 0));
        int red = Color.RED.getRGB();
        assertEquals(red, paper.getRGB(73, 73));
        // The scale is 468 / 200 = 2.34, so the panel prints 468 × 234 points from the 72-point
        // margin; y = 302 lies inside it and y = 312 lies below it.
        assertEquals(red, paper.getRGB(72 + 465, 72 + 230)); // 200 x 100 scaled by 2.34
        assertNotEquals(red, paper.getRGB(72 + 465, 72 + 240));
        assertEquals(Printable.NO_SUCH_PAGE, printable.print(paper.getGraphics(), page, 1));
    }
}
