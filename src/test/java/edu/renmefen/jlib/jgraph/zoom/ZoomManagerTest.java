/*
 * Drives a ZoomManager on a laid-out jgraph panel with synthetic left-button mouse events. Each
 * result is read back by untransforming fractions 0 and 1 into axis values. The checks cover three
 * cases: a dragged box zooms to its bounds, a double click restores the full range, and a press or
 * release outside the graph rectangle leaves no box to zoom on later.
 */
package edu.renmefen.jlib.jgraph.zoom;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphImages;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.math.Unitless;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class ZoomManagerTest {

    /**
     * dispatchEvent delivers each event through the panel's own listeners on the calling thread,
     * always with button 1 held.
     */
    private static void mouse(GraphPanel panel, int id, int x, int y, int clicks) {
        panel.dispatchEvent(new MouseEvent(panel, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, clicks, false,
                MouseEvent.BUTTON1));
    }

    /** A 0..100 by 0..100 graph on a 400 x 300 panel with a ZoomManager, laid out. */
    private static Graph zoomableGraph() {
        GraphPanel panel = new GraphPanel(5, false);
        Graph graph = panel.createArrayGraph(new Double[] {0.0, 100.0}, new Double[] {0.0, 100.0},
                Unitless.UNITLESS);
        // No reference is kept; the manager works only through the panel it is given.
        new ZoomManager(panel);
        // Rendering lays the graph out, so getGraphRectangle has real bounds before any mouse
        // coordinates are taken from it.
        GraphImages.render(panel, 400, 300);
        return graph;
    }

    /** x and y value at the graph's lower left corner, i.e. the start of each visible axis. */
    private static double[] lowerLeft(Graph g) {
        // Untransforming fraction 0 gives the start of the visible window as an axis fraction, and
        // getValue turns it into a value in axis units.
        return new double[] {g.getXAxis().getValue(g.applyXUntransforms(0)),
                g.getYAxis().getValue(g.applyYUntransforms(0))};
    }

    @Test
    public void dragZoomsToTheBoxAndDoubleClickUnzooms() {
        Graph graph = zoomableGraph();
        GraphPanel panel = graph.getGraphPanel();
        Rectangle r = graph.getGraphRectangle();
        // The box runs from a quarter to half the width, and from half to three quarters of the
        // height. Screen y grows downward, so the box covers x 25..50 and y 25..50.
        int x0 = r.x + r.width / 4, y0 = r.y + r.height / 2, x1 = r.x + r.width / 2, y1 = r.y + r.height * 3 / 4;

        mouse(panel, MouseEvent.MOUSE_MOVED, x0, y0, 0);
        mouse(panel, MouseEvent.MOUSE_PRESSED, x0, y0, 1);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, x1, y1, 0);
        mouse(panel, MouseEvent.MOUSE_RELEASED, x1, y1, 1);
        double[] start = lowerLeft(graph);
        // The 0.5 tolerance absorbs pixel rounding.
        assertEquals(25, start[0], 0.5);
        assertEquals(25, start[1], 0.5);
        assertEquals(50, graph.getXAxis().getValue(graph.applyXUntransforms(1)), 0.5);

        // A double click goes back to the full 0..100 range.
        mouse(panel, MouseEvent.MOUSE_CLICKED, x1, y1, 2);
        start = lowerLeft(graph);
        assertEquals(0, start[0], 1e-9);
        assertEquals(0, start[1], 1e-9);
    }

    @Test
    public void noStaleBoxZoomsAfterAReleaseOrAPressOutsideTheGraph() {
        Graph graph = zoomableGraph();
        GraphPanel panel = graph.getGraphPanel();
        Rectangle r = graph.getGraphRectangle();
        int x0 = r.x + r.width / 4, y0 = r.y + r.height / 2, x1 = r.x + r.width / 2, y1 = r.y + r.height * 3 / 4;
        // Five pixels below the graph rectangle.
        int below = r.y + r.height + 5; // over the x axis

        // a box dragged out of the graph and released there, then a click in the graph
        mouse(panel, MouseEvent.MOUSE_MOVED, x0, y0, 0);
        mouse(panel, MouseEvent.MOUSE_PRESSED, x0, y0, 1);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, x1, y1, 0);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, x1, below, 0);
        mouse(panel, MouseEvent.MOUSE_RELEASED, x1, below, 1);
        mouse(panel, MouseEvent.MOUSE_MOVED, x0, y0, 0);
        mouse(panel, MouseEvent.MOUSE_PRESSED, x0, y0, 1);
        mouse(panel, MouseEvent.MOUSE_RELEASED, x0, y0, 1);
        // The later press and release at a single point must not zoom to the abandoned box; the x
        // axis still spans 0..100.
        assertEquals(0, lowerLeft(graph)[0], 1e-9);
        assertEquals(100, graph.getXAxis().getValue(graph.applyXUntransforms(1)), 1e-9);

        // a press below the graph, dragged into it and released there
        mouse(panel, MouseEvent.MOUSE_MOVED, x1, below, 0);
        mouse(panel, MouseEvent.MOUSE_PRESSED, x1, below, 1);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, x1, y1, 0);
        mouse(panel, MouseEvent.MOUSE_DRAGGED, x0, y0, 0);
        mouse(panel, MouseEvent.MOUSE_RELEASED, x0, y0, 1);
        // A box started outside the graph is also ignored, even though it is released inside.
        assertEquals(0, lowerLeft(graph)[0], 1e-9);
        assertEquals(100, graph.getXAxis().getValue(graph.applyXUntransforms(1)), 1e-9);
    }
}
