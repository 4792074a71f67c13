package edu.renmefen.jlib.jgraph.zoom;

import edu.renmefen.jlib.jgraph.ApplicationRenderer;
import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.AxisTransform;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.event.AxisTransformEvent;
import edu.renmefen.jlib.jgraph.event.AxisTransformListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.event.GraphMouseListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseMotionListener;
import edu.renmefen.jlib.jgraph.render.AbstractRenderer;
import edu.renmefen.jlib.jgraph.transform.ZoomTransform;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Provides the ability for the user to zoom in or out of the graph, by
 * drawing a box to specify where to zoom, as well as double clicking
 * to zoom out.
 *
 */
public class ZoomManager extends AbstractRenderer implements GraphMouseListener, GraphMouseMotionListener, ApplicationRenderer, AxisTransformListener {
    /** Starting X position of the mouse, relative to the graph */
    private int startX = -1;

    /** Starting Y position of the mouse, relative to the graph */
    private int startY = -1;

    /** Ending X position of the mouse, relative to the graph */
    private int endX = -1;

    /** Ending Y position of the mouse, relative to the graph */
    private int endY = -1;

    /** The transform to adjust for zooming on the X axis */
    protected ZoomTransform xZoom = new ZoomTransform();

    /** The transform to adjust for zooming on the Y axis */
    protected ZoomTransform yZoom = new ZoomTransform();

    /** The graph panel we are linked to */
    private GraphPanel graphPanel;

    /**
     * Creates this ZoomManager with the specified graphPanel as its parent
     * @param graphPanel
     */
    public ZoomManager(GraphPanel graphPanel) {
        this.graphPanel = graphPanel;
        this.graphPanel.addGraphMouseListener(this);
        this.graphPanel.addGraphMouseMotionListener(this);
        this.graphPanel.addAxisTransformListener(this);
        this.setLayer(this.graphPanel.getNumberOfLayers() - 1);
        this.setPaint(Color.RED);
    }

    /**
     * Removes any listeners or other coupling to the graph panel
     */
    public void deRegister() {
        this.graphPanel.removeGraphMouseListener(this);
        this.graphPanel.removeGraphMouseMotionListener(this);
        this.graphPanel.removeAxisTransformListener(this);
    }

    /**
     * Records the starting position to allow the for zooming, relative to the first
     * found graph below the screen coordinates of the event in the list of graphs
     * in the graph panel
     */
    @Override
    public void graphMousePressed(GraphMouseEvent event) {
        //Get the list of graphs that are at this point
        Graph[] graphs = this.graphPanel.getGraphsAt(event.getX(), event.getY());
        this.endX = -1;

        if(graphs.length > 0) {
            //Translate the screen position in the event to an actual location on the graph
            this.startX = event.getGraphScreenX(graphs[0]);
            this.startY = event.getGraphScreenY(graphs[0]);
        } else {
            this.startX = -1;
            this.startY = -1;
        }
    }

    /**
     * Performs the actual zooming action itself
     */
    @Override
    public void graphMouseReleased(GraphMouseEvent event) {
        //if endx < 0, this corresponds to a double click, so just return
        if(this.endX < 0 || this.startX < 0) {
            this.endX = -1;
            this.startX = -1;
            return;
        }


        //Grab the location of the endpoints
        int lastX = this.endX;
        this.endX = -1;
        Graph[] graphs = this.graphPanel.getGraphsAt(event.getX(), event.getY());
        int x; int y;
        if(graphs.length > 0) {
            x = event.getGraphScreenX(graphs[0]);
            y = event.getGraphScreenY(graphs[0]);
        } else {
            x = lastX;
            y = this.endY;
        }

        //Determine the begin and end points of the zoom
        int minX = Math.min(this.startX, x);
        int maxX = Math.max(this.startX, x);

        int minY = Math.min(this.startY, y);
        int maxY =  Math.max(this.startY, y);
        this.startX = -1;

        //Determine what percentage we are zooming.
        Rectangle graphRectangle = this.graphPanel.getGraphRectangle();
        double minXPercent = minX / graphRectangle.getWidth();
        double maxXPercent = maxX / graphRectangle.getWidth();

        double maxYPercent = minY / graphRectangle.getHeight();
        double minYPercent = maxY / graphRectangle.getHeight();

        maxYPercent = 1 - maxYPercent;
        minYPercent = 1 - minYPercent;

        //Set the new stats in the transforms, and update the graph
        this.xZoom.appendPercentages(minXPercent, maxXPercent);
        this.yZoom.appendPercentages(minYPercent, maxYPercent);
        this.graphPanel.addXAxisTransform(this.xZoom);
        this.graphPanel.addYAxisTransform(this.yZoom);

        this.graphPanel.layeredRepaint();
    }

    /**
     * Removes all ZoomTransforms on the graph and repaints it
     */
    public void removeAllZooms() {
        Graph graph = this.graphPanel.getAllGraphs()[0];

        //Remove all X zoom transforms
        for(AxisTransform at : graph.getXTransforms()) {
            if(at instanceof ZoomTransform) {
                this.graphPanel.removeXAxisTransform(at);
            }
        }

        //Remove all Y zoom transforms
        for(AxisTransform at : graph.getYTransforms()) {
            if(at instanceof ZoomTransform) {
                this.graphPanel.removeYAxisTransform(at);
            }
        }

        //Remove the current ones
        this.graphPanel.removeXAxisTransform(this.xZoom);
        this.graphPanel.removeYAxisTransform(this.yZoom);

        //Set the current ones to be the default
        this.xZoom.setPercentages(0, 1);
        this.yZoom.setPercentages(0, 1);

        //Set the current ones back
        this.graphPanel.addXAxisTransform(this.xZoom);
        this.graphPanel.addYAxisTransform(this.yZoom);

        this.graphPanel.layeredRepaint(this.getLayer());
    }

    /**
     * If the user double clicks, remove all the zoom transforms
     */
    @Override
    public void graphMouseClicked(GraphMouseEvent event) {
        if(event.getClickCount() == 2) {
            this.removeAllZooms();
        }
    }

    /**
     * Not even gonna bother with this.
     */
    @Override
    public void graphMouseEntered(GraphMouseEvent event) {
    }
    /**
     * Not even gonna bother with this.
     */
    @Override
    public void graphMouseExited(GraphMouseEvent event) {
    }
    /**
     * Not even gonna bother with this.
     */
    @Override
    public void graphMouseMoved(GraphMouseEvent event) {
    }



    /**
     * Updates the rectangle as the user draws it out.
     */
    @Override
    public void graphMouseDragged(GraphMouseEvent event) {
        Graph[] graphs = this.graphPanel.getGraphsAt(event.getX(), event.getY());

        if(graphs.length > 0) {
            //Translate the screen position in the event to an actual location on the graph
            this.endX = event.getGraphScreenX(graphs[0]);
            this.endY = event.getGraphScreenY(graphs[0]);
            this.graphPanel.layeredRepaint(this.getLayer());
        }
    }

    /**
     * Callback method to actually do the drawing of the zoom rectangle
     */
    @Override
    public void renderer(GraphGraphics graphics, Graph graph) {
        graphics = (GraphGraphics) this.prepare(graphics);

        if(this.endX < 0 || this.startX < 0) {
            //if endx < 0, this corresponds to a double click, so just return
            graphics.dispose();
            return;
        }

        //Determine the begin and end points of the zoom
        int minX = Math.min(this.startX, this.endX);
        int maxX = Math.max(this.startX, this.endX);

        int minY = Math.min(this.startY, this.endY);
        int maxY =  Math.max(this.startY, this.endY);

        //Now, determine the lengths of the horizontal and vertical sides
        int diffX = maxX - minX;
        int diffY = maxY - minY;

        //Draw the box
        graphics.drawRect(minX, minY, diffX, diffY);
        graphics.dispose();
    }

    @Override
    public void transformAdded(AxisTransformEvent event) {
        if(event.getAxisAsEnum() == AxisEnum.AXIS_X &&
                event.getAxisTransform() instanceof ZoomTransform) {
            this.xZoom = (ZoomTransform)event.getAxisTransform();

        } else if(event.getAxisAsEnum() == AxisEnum.AXIS_Y &&
                event.getAxisTransform() instanceof ZoomTransform) {
            this.yZoom = (ZoomTransform)event.getAxisTransform();
        }
    }

    @Override
    public void transformRemoved(AxisTransformEvent event) {
        //NYI by design
    }
}
