package edu.renmefen.jlib.jgraph;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Test helper: paints a GraphPanel into an image, as printing does, with no window. */
public final class GraphImages {

    private GraphImages() {
    }

    public static BufferedImage render(GraphPanel panel, int width, int height) {
        panel.setSize(width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        panel.printComponent(g);
        g.dispose();
        return image;
    }

    /** Panel pixel of (x, y) on the graph, by the same rounding that GraphGraphics uses. */
    public static int[] pixel(Graph graph, double x, double y) {
        java.awt.Rectangle r = graph.getGraphRectangle();
        double fx = graph.applyXTransforms(graph.getXAxis().getFraction(x, graph.getXAxis().getUnit()));
        double fy = graph.applyYTransforms(graph.getYAxis().getFraction(y, graph.getYAxis().getUnit()));
        return new int[] {r.x + (int) (r.width * fx + 0.5), r.y + r.height - (int) (r.height * fy + 0.5)};
    }
}
