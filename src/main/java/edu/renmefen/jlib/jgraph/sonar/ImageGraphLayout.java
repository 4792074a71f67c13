/*
 * Caps the graph area at the largest background image among the panel's ImageGraphs. computeLayout
 * runs the default layout, shrinks graphWidth and graphHeight to the image size and applies that
 * rectangle to every graph. It then resizes the panel to the new area plus the axis margins found
 * in the first pass, and lays out again over the visible rectangle.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.layout.DefaultLayout;

import java.awt.Rectangle;

public class ImageGraphLayout extends DefaultLayout {

    public ImageGraphLayout() {
        super();
    }

    public ImageGraphLayout(int spacing) {
        super(spacing);
    }

    public ImageGraphLayout(int spacing, int legend) {
        super(spacing, legend);
    }

    public ImageGraphLayout(int xspacing, int yspacing, int legend) {
        super(xspacing, yspacing, legend);
    }

    /**
     * Width and height are the largest image dimensions found, never below the starting 1 by 1.
     */
    public Rectangle getImageRectangle(GraphPanel gp) {
        Rectangle toReturn = new Rectangle(0, 0, 1, 1);

        Graph[] graphs = gp.getAllGraphs();

        for (int i = 0; i < graphs.length; i++) {
            Graph g = graphs[i];
            if (g instanceof ImageGraph && g.getBackgroundImage() != null) {
                toReturn.width = Math.max(toReturn.width, g
                        .getBackgroundImage().getImage().getWidth(null));
                toReturn.height = Math.max(toReturn.height, g
                        .getBackgroundImage().getImage().getHeight(null));
            }
        }

        return toReturn;
    }

    protected void computeLayout(GraphPanel gp, Rectangle rect) {
        super.computeLayout(gp, rect);

        int totalwidth = gp.getWidth();
        int totalheight = gp.getHeight();

        // Example: an 800-pixel panel with a 700-pixel graph area leaves 100 pixels for axes; a
        // 500-pixel image cuts the area to 500 and the panel to 600.
        int axisWidth = totalwidth - graphWidth;
        int axisHeight = totalheight - graphHeight;

        // shrink the graph area so it never exceeds the image size
        Rectangle imagerect = getImageRectangle(gp);
        if (imagerect.getWidth() > 0) {
            graphWidth = Math.min((int) imagerect.getWidth(), graphWidth);
        }
        if (imagerect.getHeight() > 0) {
            graphHeight = Math.min((int) imagerect.getHeight(), graphHeight);
        }

        for (Graph g : gp.getAllGraphs()) {
            g.setGraphRectangle(graphX, graphY, graphWidth, graphHeight);
        }

        gp.setSize(graphWidth + axisWidth, graphHeight + axisHeight);
        super.computeLayout(gp, gp.getVisibleRect());
    }
}
