/*
 * Paints one magenta point through an XYGraphView and checks that it lands on the pixel its values
 * map to, and does not spread far from it.
 */
package edu.renmefen.jlib.jgraph2.xy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class XYGraphViewTest {

    @Test
    public void aPointLandsOnThePixelItsValuesGive() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            RangeAxisModel x = new RangeAxisModel("Time", 0, 10, Time.SECONDS);
            RangeAxisModel y = new RangeAxisModel("Depth", -1, 1, Length.METERS);
            XYGraphView view = new XYGraphView("one", Graphs.xy(x, y, 2.5, 0.5));
            DefaultPointRenderer points = new DefaultPointRenderer();
            points.setPaint(Color.MAGENTA);
            view.setPointRenderer(points);
            GraphGroup group = Graphs.group(view);

            BufferedImage image = Graphs.paint(group);
            int w = group.getWidth(), h = group.getHeight();
            // 2.5 s is 0.25 of 0..10 and 0.5 m is 0.75 of -1..1. Screen y runs downwards, so the
            // row is counted back from h - 1. With w = 401 and h = 301, px = 100 and py = 300 -
            // 225 = 75.
            int px = (int) Math.round(0.25 * (w - 1)), py = h - 1 - (int) Math.round(0.75 * (h - 1));
            assertEquals(Color.MAGENTA.getRGB(), image.getRGB(px, py));
            // The mark must not reach 8 pixels right and down of the point.
            assertNotEquals(Color.MAGENTA.getRGB(), image.getRGB(px + 8, py + 8));
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }
}
