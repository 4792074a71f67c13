/*
 * Checks that a filled MarkBox attached to one point with a pixel offset of (20, -10) draws that
 * point's mark shifted by the offset. The offset position must be red, and the point's own pixel
 * must not be.
 */
package edu.renmefen.jlib.jgraph.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphImages;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.math.Unitless;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DefaultPropertyTest {

    @Test
    public void pixelOffsetMovesTheMarkAwayFromItsPoint() {
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = panel.createArrayGraph(new Double[] {0.0, 5.0, 10.0}, new Double[] {0.0, 5.0, 10.0},
                Unitless.UNITLESS);
        // With no line renderer, red can come only from point marks.
        graph.setLineRenderer(null);
        graph.getPointRenderer().setPaint(Color.RED);
        MarkBox box = new MarkBox();
        box.setFilled(true);
        box.setPixelOffset(new Point(20, -10));
        // The property is attached only to the point at index 1, which is (5, 5).
        graph.addProperty(1, box);
        BufferedImage image = GraphImages.render(panel, 400, 300);

        int[] p = GraphImages.pixel(graph, 5.0, 5.0);
        // Screen y grows downward, so the offset of -10 puts the mark 10 pixels above the point.
        assertEquals(Color.RED.getRGB(), image.getRGB(p[0] + 20, p[1] - 10));
        assertNotEquals(Color.RED.getRGB(), image.getRGB(p[0], p[1]));
    }
}
