/*
 * Paints a two-coloured picture through an ImageGraphView in a real frame, with the y axis zoomed,
 * and checks that setOneToOne maps one image row to one screen row. The picture, axes, group,
 * panel and frame are built by hand on the event thread, and the zoom is applied only after that.
 */
package edu.renmefen.jlib.jgraph2.image.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.ZoomTransform;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.jgraph2.core.view.plaf.LayeredGraphGroupUI;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ImageGraphViewTest {

    @Test
    public void oneToOneShowsOneImagePixelPerScreenPixelFromTheVisibleStart() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            // 50 x 100: red rows 0..49, blue rows 50..99
            BufferedImage picture = new BufferedImage(50, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = picture.createGraphics();
            g.setColor(Color.RED);
            g.fillRect(0, 0, 50, 50);
            g.setColor(Color.BLUE);
            g.fillRect(0, 50, 50, 50);
            g.dispose();
            // The axes span the picture's 50 columns and 100 rows, so before any zoom one axis
            // unit is one image pixel.
            RangeAxisModel x = new RangeAxisModel("x", 0, 50, Unitless.UNITLESS);
            RangeAxisModel y = new RangeAxisModel("y", 0, 100, Unitless.UNITLESS);
            ImageGraphView view = new ImageGraphView("picture", Graphs.image(picture, x, y));
            GraphGroup group = new GraphGroup();
            group.setUI(new LayeredGraphGroupUI());
            group.addGraph(view, SwingConstants.SOUTH_WEST);
            GraphPanel panel = new GraphPanel();
            panel.add(group);
            JFrame frame = Graphs.frame(panel, 500, 400);
            // zoomed in on rows 25..74, then one to one
            y.addAxisTransform(new ZoomTransform(0.25, 0.75));

            view.setOneToOne();
            BufferedImage shown = Graphs.paint(group);
            // row 74 still lies on the view's lower edge (under the border); rows 73 to 0 follow upwards, one per screen row
            int bottom = group.getHeight(), red = Color.RED.getRGB(), blue = Color.BLUE.getRGB();
            // Screen row bottom - k shows image row 75 - k, so bottom - 2 is row 73 and bottom -
            // 24 is row 51, both blue. Bottom - 26 is row 49, red, which puts the colour change at
            // row 50 on bottom - 25.
            assertEquals(blue, shown.getRGB(25, bottom - 2));
            assertEquals(blue, shown.getRGB(25, bottom - 24));
            assertEquals(red, shown.getRGB(25, bottom - 26));
            assertEquals(red, shown.getRGB(25, bottom - 74));
            // Bottom - 76 would be row -1, above the picture's top, so nothing red is painted
            // there.
            assertNotEquals(red, shown.getRGB(25, bottom - 76));
            frame.dispose();
        });
    }
}
