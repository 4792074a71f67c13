/*
 * Checks two renderer behaviours. First, prepare returns a separate GraphGraphics on the
 * renderer's layer, painted with the renderer's colour and stroke, while the source and its other
 * layers keep their own settings. Second, a FixedGridlineRenderer with a zero first percentage
 * draws gridlines along only one axis.
 */
package edu.renmefen.jlib.jgraph.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphImages;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.jgraph.model.DefaultGraphModel;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AbstractRendererTest {

    @Test
    public void prepareStylesACopyOfTheSameClassOnTheRenderersLayer() {
        DefaultAxisModel axis = new DefaultAxisModel("A", 0, 1, Unitless.UNITLESS);
        GraphGraphics g = new GraphGraphics(new LayeredGraphics(3), new Graph("G", new DefaultGraphModel(axis, axis)),
                10, 10);
        g.setColor(Color.GREEN);
        Stroke stroke = g.getStroke();
        DefaultLineRenderer renderer = new DefaultLineRenderer();
        renderer.setLayer(2);
        renderer.setColor(Color.RED);

        // The renderer was set to layer 2 and red, so the copy is expected to report red on that
        // layer.
        LayeredGraphics copy = renderer.prepare(g);
        assertNotSame(g, copy);
        assertSame(GraphGraphics.class, copy.getClass());
        assertEquals(Color.RED, copy.getColor());
        // a null stroke leaves the graphics' own
        assertSame(stroke, copy.getStroke());
        // Switching the copy back to layer 0 shows green again, so the red reached only layer 2,
        // and the source still reports green.
        copy.setLayer(0);
        assertEquals(Color.GREEN, copy.getColor());
        assertEquals(Color.GREEN, g.getColor());
        // The source's own layer 2 is not red, so styling the copy did not change g.
        g.setLayer(2);
        assertNotEquals(Color.RED, g.getColor());

        renderer.setStroke(new BasicStroke(3));
        // Once a stroke is set, it replaces the graphics' stroke; BasicStroke compares by value,
        // so a new instance of width 3 is equal.
        assertEquals(new BasicStroke(3), renderer.prepare(g).getStroke());
    }

    @Test(timeout = 10000)
    public void fixedGridlinesWithAZeroPercentDrawOnlyTheOtherAxis() {
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = panel.createArrayGraph(new Double[] {0.0, 100.0}, new Double[] {0.0, 100.0},
                Unitless.UNITLESS);
        // Without a line renderer, only gridlines can colour the probed pixel.
        graph.setLineRenderer(null);
        graph.setGridlineRenderer(new FixedGridlineRenderer(0.0, 0.25));
        BufferedImage image = GraphImages.render(panel, 400, 300);

        // The value y 50 is a multiple of 0.25 of the 0..100 axis, so a horizontal gridline runs
        // through it; x 10 lies on no gridline because the x percentage is zero.
        int[] p = GraphImages.pixel(graph, 10.0, 50.0);
        assertEquals(Color.DARK_GRAY.getRGB(), image.getRGB(p[0], p[1]));
        // Five pixels higher is off the gridline.
        assertNotEquals(Color.DARK_GRAY.getRGB(), image.getRGB(p[0], p[1] - 5));
    }
}
