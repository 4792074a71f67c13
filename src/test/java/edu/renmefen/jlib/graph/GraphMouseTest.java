/*
 * Paints graphs into images, sends them synthetic mouse events and checks what the resulting
 * GraphMouseEvents report. A CartesianGraph must draw a point on the pixel that GraphTests
 * computes and map that pixel back to the point's values. A RadialGraph reports direction
 * clockwise from north and distance from the centre. Dragging an annotation moves it rather than
 * zooming, and zoomAllAxes scales the ranges about their centre.
 */
package edu.renmefen.jlib.graph;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class GraphMouseTest {

    /** Keeps the last GraphMouseEvent of a move. */
    static class Moves implements GraphMouseMotionListener {
        /**
         * Overwritten by each move; drag events are ignored.
         */
        GraphMouseEvent last;

        public void graphMouseMoved(GraphMouseEvent event) {
            last = event;
        }

        public void graphMouseDragged(GraphMouseEvent event) {
        }
    }

    @Test
    public void aCartesianGraphDrawsAPointOnItsPixelAndReportsItsValueThere() {
        UiTests.assumeDisplay();
        Axis x = new Axis("x", 0.0, 100.0);
        Axis y = new Axis("y", -50.0, 50.0);
        CartesianGraph graph = CartesianGraph.createDefaultGraph("c", x, y);
        DataSeries data = new DataSeries("d");
        data.addPoint(25.0, 10.0);
        graph.addGraphableDataSeries(new GraphableDataSeries(data, Color.red, Mark.FILLED_BOX));
        Moves moves = new Moves();
        graph.addGraphMouseMotionListener(moves);

        BufferedImage image = GraphTests.paint(graph, 300, 200);
        Point p = GraphTests.pixel(graph, x, 25, y, 10);
        // The red FILLED_BOX mark must cover the computed pixel of (25, 10).
        assertEquals(Color.red.getRGB(), image.getRGB(p.x, p.y));

        // Moving to that pixel must give back its x and values near 25 and 10. The tolerances
        // absorb the truncation to whole pixels.
        UiTests.mouse(graph, MouseEvent.MOUSE_MOVED, p.x, p.y, 0);
        assertEquals(p.x, moves.last.getX());
        assertEquals(25, GraphTests.value(moves.last.getXValue()), 0.5);
        assertEquals(10, GraphTests.value(moves.last.getYValue()), 0.6);
    }

    @Test
    public void aRadialGraphReportsDirectionClockwiseFromNorthAndDistanceFromTheCentre() {
        UiTests.assumeDisplay();
        RadialGraph graph = RadialGraph.createDefaultGraph("r", new Axis("dir", 0.0, 360.0),
            new Axis("dist", 0.0, 10.0));
        Moves moves = new Moves();
        graph.addGraphMouseMotionListener(moves);
        // Painting sizes the graph to 200 by 200 before any mouse event is sent.
        GraphTests.paint(graph, 200, 200);

        // east of the centre, half the radius out
        UiTests.mouse(graph, MouseEvent.MOUSE_MOVED, 150, 100, 0);
        // On a 0..360 direction axis due east is 90, and half the radius is 5 on the 0..10
        // distance axis.
        assertEquals(90, GraphTests.value(moves.last.getXValue()), 0.5);
        assertEquals(5, GraphTests.value(moves.last.getYValue()), 0.1);
    }

    @Test
    public void draggingAnAnnotationMovesItInsteadOfZoomingAndResetPutsItBack() {
        UiTests.assumeDisplay();
        Axis x = new Axis("x", 0.0, 100.0);
        Axis y = new Axis("y", 0.0, 100.0);
        CartesianGraph graph = CartesianGraph.createDefaultGraph("c", x, y);
        DataSeries data = new DataSeries("d");
        Annotation note = new Annotation("note");
        data.addPoint(50.0, 50.0, note);
        graph.addGraphableDataSeries(new GraphableDataSeries(data));
        GraphTests.paint(graph, 300, 200);

        Point p = GraphTests.pixel(graph, x, 50, y, 50);
        // Dragging from the annotated point must move the annotation by the drag, (20, 10) pixels.
        // The x axis keeps its maximum of 100, so no zoom box was applied.
        UiTests.drag(graph, p.x, p.y, p.x + 20, p.y + 10);
        assertEquals(new Point(20, 10), note.getPixelOffset());
        assertEquals(100, GraphTests.value(x.getMaximumValue()), 0);

        // reset must also put annotation offsets back to (0, 0).
        graph.reset();
        assertEquals(new Point(0, 0), note.getPixelOffset());
    }

    @Test
    public void zoomingByAFactorKeepsTheCentreAndRefusesAFactorOfZero() {
        UiTests.assumeDisplay();
        Axis x = new Axis("x", 0.0, 100.0);
        CartesianGraph graph = CartesianGraph.createDefaultGraph("c", x, new Axis("y", 0.0, 10.0));
        // A factor of 0.5 halves the 0..100 range about its centre of 50, from 50 - 25 = 25 to 50
        // + 25 = 75.
        graph.zoomAllAxes(0.5);
        assertEquals(25, GraphTests.value(x.getMinimumValue()), 1e-9);
        assertEquals(75, GraphTests.value(x.getMaximumValue()), 1e-9);
        try {
            // A factor of 0 must be refused with IllegalArgumentException.
            graph.zoomAllAxes(0);
            throw new AssertionError("a zoom factor of 0 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
