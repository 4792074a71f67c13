package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Unitless;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

/** Helpers of the graph tests: painting a graph into an image and the pixel of a value. */
class GraphTests {

    /** Sizes the graph and paints all its layers into a new image. */
    static BufferedImage paint(Graph graph, int width, int height) {
        graph.setSize(width, height);
        graph.updateGraphSize();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        graph.printComponent(g);
        g.dispose();
        return image;
    }

    /** The pixel of (x, y) on a painted CartesianGraph, worked out from the axis ranges and the padding. */
    static Point pixel(CartesianGraph graph, Axis xAxis, double x, Axis yAxis, double y) {
        int width = graph.getWidth() - graph.optimalWestPadding - graph.optimalEastPadding;
        int height = graph.getHeight() - graph.optimalNorthPadding - graph.optimalSouthPadding;
        return new Point(graph.optimalWestPadding + (int) (width * fraction(xAxis, x)),
            graph.optimalNorthPadding + (int) (height - height * fraction(yAxis, y)));
    }

    static double value(Object numericalObject) {
        return Accessor.getDoubleValue((Unitless) numericalObject, Unitless.UNITLESS);
    }

    private static double fraction(Axis axis, double value) {
        double min = value(axis.getMinimumValue());
        return (value - min) / (value(axis.getMaximumValue()) - min);
    }
}
