package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.jgraph.event.AxisTransformEvent;
import edu.renmefen.jlib.jgraph.event.AxisTransformListener;
import edu.renmefen.jlib.jgraph.event.GraphEvent;
import edu.renmefen.jlib.jgraph.event.GraphLayoutEvent;
import edu.renmefen.jlib.jgraph.event.GraphLayoutListener;
import edu.renmefen.jlib.jgraph.event.GraphListener;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.jgraph.event.GraphModelListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.event.GraphMouseListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseMotionListener;
import edu.renmefen.jlib.jgraph.event.GraphPanelEvent;
import edu.renmefen.jlib.jgraph.event.GraphPanelListener;
import edu.renmefen.jlib.jgraph.layout.EqualSpaceLayout;
import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.jgraph.model.DefaultGraphModel;
import edu.renmefen.jlib.jgraph.render.CrossHairsCursorRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultAxisRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultGridlineRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultLineRenderer;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredComponent;
import edu.renmefen.jlib.ui.LayeredGraphics;
import edu.renmefen.jlib.ui.LayeredMouseHelper;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The primary JComponent for viewing Graphs.  A GraphPanel provides an interface
 * for adding, removing, and viewing graphs within a component.  A GraphPanel manages
 * a list of graphs to view.  When a graph is added to a GraphPanel, it will be
 * displayed with respect to the other graphs contained in the GraphPanel.
 */
public class GraphPanel extends LayeredComponent implements ComponentListener, GraphMouseListener, GraphMouseMotionListener, GraphListener, GraphModelListener{

    /** Flag (AXIS_NORTH_WEST) used to reference how an axis should be displayed. */
    public static final int AXIS_NORTH_WEST = 1;
    /** Flag (AXIS_NORTH_EAST) used to reference how an axis should be displayed. */
    public static final int AXIS_NORTH_EAST = 2;
    /** Flag (AXIS_SOUTH_WEST) used to reference how an axis should be displayed. */
    public static final int AXIS_SOUTH_WEST = 3;
    /** Flag (AXIS_SOUTH_EAST) used to reference how an axis should be displayed. */
    public static final int AXIS_SOUTH_EAST = 4;

    /**
     * Simple list of colors used to auto-assign paints to new graphs or other renderable structures.
     */
    public static final Color[] COLORS = new Color[] {
            Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.YELLOW, Color.PINK, Color.ORANGE  };
    
    //Keeps track of the layout of each graph.
    private List graphsNW, graphsNE, graphsSW, graphsSE;
    
    //Keeps track of all mouse/motion listeners.
    private LinkedList mouseListeners, motionListeners;
    private LinkedList graphPanelListeners;
    private LinkedList<GraphLayoutListener> graphLayoutListeners;
    private LinkedList axisTransformListeners;
    //Manages the graph layout
    private GraphLayoutManager layoutManager;
    //Whether or not the graph layout is valid.
    private boolean layoutValid;
    //Mouse helper class for detecting mouse events.
    private LayeredMouseHelper mouseHelper;
    //Whether or not the mouse is inside the graph.
    private boolean mouseInGraph;
    //Dimensions of the graphs portion of the graph panel.
    private Rectangle graphRectangle;
    //Dimensions of the legend.
    private Rectangle legendRectangle;
    //Position of the legend.
    private int legendPosition = AXIS_NORTH_WEST;
    // General cursor information, set globally for cursor grouping.
    private GraphMouseEvent cursorLocation = null;
    //Level of the most background cursor
    private int minCursorLevel = -1;
    //Name of our next Graph to be made.
    private int numGraph;
    private LegendRenderer legendRenderer = null;
    private static final long serialVersionUID = 325841503134807602L;

    /**
     * Constructs a GraphPanel with 5 layers, drawing on a separate thread.
     */
    public GraphPanel(){
    	this(5, true);
    }

    /**
     * Constructs a GraphPanel with the given number of layers, drawing on a separate thread.
     *
     * @param numberOfLayers The number of layers to display.
     */
    public GraphPanel(int numberOfLayers){
    	this(numberOfLayers, true);
    }
    
    /**
     * Constructs a GraphPanel.
     * @param numberOfLayers The number of layers to render.
     * @param drawOnSeparateThread The render thread.  If this is true, a separate thread will draw nonmouse events.  
     */
    public GraphPanel(int numberOfLayers, boolean drawOnSeparateThread) {
        super(numberOfLayers, drawOnSeparateThread);
        graphsNE = new ArrayList();
        graphsNW = new ArrayList();
        graphsSE = new ArrayList();
        graphsSW = new ArrayList();
        layoutManager = new EqualSpaceLayout();
        layoutValid = false;
        mouseListeners = new LinkedList();
        motionListeners = new LinkedList();
        graphPanelListeners = new LinkedList();
        axisTransformListeners = new LinkedList();
        graphLayoutListeners = new LinkedList<GraphLayoutListener>();
        addComponentListener(this);
        mouseHelper = new LayeredMouseHelper(this);
        mouseHelper.setMouseListener(true);
        mouseHelper.setMouseMotionListener(true);
        mouseInGraph = false;
        graphRectangle = new Rectangle();
        legendRectangle = new Rectangle();
        addGraphMouseListener(this);
        addGraphMouseMotionListener(this);
        numGraph = 0;
        setLayout(null);
    }

    /**
     * @param name The name to give to this GraphPanel.
     * @param numberOfLayers The number of layers to display.
     */
    public GraphPanel(String name, int numberOfLayers){
        this(numberOfLayers);
        setName(name);
        setLayout(null);
    }

    /**
     * Removes the listener structure 
     */
    public void dispose() {
        mouseHelper.dispose();
        mouseHelper = null;
        mouseListeners.clear();
        motionListeners.clear();
        graphPanelListeners.clear();
        graphLayoutListeners.clear();
        axisTransformListeners.clear();
        super.dispose();
    }

    /**
     * Adds a graph to this GraphPanel's display with its axes located to the
     * south west.
     *
     * @param graph The graph to be added.
     */
    public synchronized void addGraph(Graph graph) {
        addGraph(graph, AXIS_SOUTH_WEST);
    }

    /**
     * Adds a graph to this GraphPanel's display at the location described by
     * axisLocation.
     *
     * @param graph The graph to be added.
     * @param axisLocation Graph axis positioning flag.
     */
    public synchronized void addGraph(Graph graph, int axisLocation){
        switch(axisLocation){
        case AXIS_NORTH_EAST:
            graphsNE.add(graph);
            break;
        case AXIS_NORTH_WEST:
            graphsNW.add(graph);
            break;
        case AXIS_SOUTH_WEST:
            graphsSW.add(graph);
            break;
        case AXIS_SOUTH_EAST:
            graphsSE.add(graph);
            break;
        default:
            throw new IllegalArgumentException("Unexpected axis location: " + axisLocation);
        }
        graph.addGraphListener(this);
        graph.setGraphPanel(this);
        updateMinCursorLevel();
        layoutValid = false;
        fireGraphPanelEvent(graph, true);
    }
    
    public void removeGraphModel(GraphModel graphModel) {
    	//Brute force, remove all layers that use this graph model.
    	Graph[] g = getAllGraphs();
    	for(int i = 0; i < g.length; i++) {
    		if(g[i].getModel() == graphModel) {
    			Graph graph = g[i];
    			removeGraph(graph);
    			layeredRepaint();
    		}
    	}
    }
    
    /**
     * Removes a graph from this GraphPanel's list of graphs.
     *
     * @param graph The graph to remove.
     */
    public synchronized void removeGraph(Graph graph){
        if(removeGraphRef(graph)){
            graph.setGraphPanel(null);
            layoutValid = false;
            updateMinCursorLevel();
            fireGraphPanelEvent(graph, false);
        }
        graph.removeGraphListener(this);
    }

    private void updateMinCursorLevel() {
    	int min = Integer.MAX_VALUE;
    	Graph[] graphs = getAllGraphs();
    	for(int i = 0; i < graphs.length; i++){
    		CursorRenderer cr = graphs[i].getCursorRenderer();
    		if(cr != null){
    			min = Math.min(min, cr.getLayer());
    		}
    	}
    	if (min == Integer.MAX_VALUE) {
    		minCursorLevel = -1;
    	}
    	else{
    		minCursorLevel = min;
    	}
	}

	/**
	 * Sets the LegendRenderer which will be used to draw a Legend for this GraphPanel
	 * @param legendRenderer The LegendRenderer which draws the Legend, or null for no legend.
	 */
	public void setLegendRenderer(LegendRenderer legendRenderer) {
		this.legendRenderer = legendRenderer;
		layoutValid = false;
		layeredRepaint();
	}

    /**
	 * @return The LegendRenderer which draws a Legend for this GraphPanel, or null if no legend will be displayed.
	 */
	public LegendRenderer getLegendRenderer() {
		return legendRenderer;
	}

    /**
     * @return The position of the legend, as a compass cardinal.
     */
    public int getLegendPosition() {
		return legendPosition;
	}

    /**
     * Sets the position of the legend
     * @param layoutPosition One of {@link GraphPanel#AXIS_NORTH_EAST}, {@link GraphPanel#AXIS_NORTH_WEST}, {@link GraphPanel#AXIS_SOUTH_EAST}, or {@link GraphPanel#AXIS_SOUTH_WEST}
     */
    public void setLegendPosition(int layoutPosition) {
    	switch (layoutPosition) {
    	case AXIS_NORTH_EAST:
    	case AXIS_NORTH_WEST:
    	case AXIS_SOUTH_EAST:
    	case AXIS_SOUTH_WEST:
    		this.legendPosition = layoutPosition;
    		break;
    	default:
    		throw new IllegalArgumentException("Unexpected value for layoutPosition: " + layoutPosition);
    	}
		layoutValid = false;
		layeredRepaint();
	}

	/**
     * Removes a graph from this GraphPanel's list of graph, but does not fire an event.
     *
     * @param graph The graph to remove.
     */
    synchronized boolean removeGraphRef(Graph graph){
        return graphsNW.remove(graph) | graphsNE.remove(graph) | graphsSW.remove(graph) | graphsSE.remove(graph);
    }

    /**
     * Adds an X axis transformation to all graphs in this panel
     *
     * @param transform The transformation to be added.
     */
    public synchronized void addXAxisTransform(AxisTransform transform){
        Graph graphs[] = getAllGraphs();
        for(int i = graphs.length-1; i >= 0; i--){
            graphs[i].addXTransform(transform);
        }
        fireAxisTransformEvent(transform, true, AxisEnum.AXIS_X);
    }

    /**
     * Removes an X transformation from all graphs in this panel
     *
     * @param transform The transformation to be removed.
     */
    public synchronized void removeXAxisTransform(AxisTransform transform){
        Graph graphs[] = getAllGraphs();
        for(int i = graphs.length-1; i >= 0; i--){
            graphs[i].removeXTransform(transform);
        }
        fireAxisTransformEvent(transform, false, AxisEnum.AXIS_X);
    }

    /**
     * Adds an Y axis transformation to all graphs in this panel
     *
     * @param transform The transformation to be added.
     */
    public synchronized void addYAxisTransform(AxisTransform transform){
        Graph graphs[] = getAllGraphs();
        for(int i = graphs.length-1; i >= 0; i--){
            graphs[i].addYTransform(transform);
        }
        fireAxisTransformEvent(transform, true, AxisEnum.AXIS_Y);
    }

    /**
     * Removes an Y transformation from all graphs in this panel
     *
     * @param transform The transformation to be removed.
     */
    public synchronized void removeYAxisTransform(AxisTransform transform){
        Graph graphs[] = getAllGraphs();
        for(int i = graphs.length-1; i >= 0; i--){
            graphs[i].removeYTransform(transform);
        }
        fireAxisTransformEvent(transform, false, AxisEnum.AXIS_Y);
    }

    /**
     * Adds a GraphMouseListener to be notified when mouse events occur inside the
     * GraphPanel component.
     *
     * @param gml The GraphMouseListener to be added.
     */
    public void addGraphMouseListener(GraphMouseListener gml){
    	synchronized (mouseListeners) {
    		if (!mouseListeners.contains(gml)) {
    			mouseListeners.add(gml);
    		}
    	}
    }

    /**
    * Removes a GraphMouseListener from the GraphPanel.
    *
    * @param gml The GraphMouseListener to be removed.
    */
    public void removeGraphMouseListener(GraphMouseListener gml){
    	synchronized (mouseListeners) {
    		mouseListeners.remove(gml);
    	}
    }

    /**
     * Adds a GraphMouseMotionListener to be notified when mouse motion events occur inside the
     * GraphPanel component.
     *
     * @param gmml The GraphMouseMotionListener to be added.
     */
    public void addGraphMouseMotionListener(GraphMouseMotionListener gmml){
    	synchronized (motionListeners) {
    		if (!motionListeners.contains(gmml)) {
    			motionListeners.add(gmml);
    		}
    	}
    }

    /**
     * Removes a GraphMouseMotionListener from the GraphPanel.
     *
     * @param gmml The GraphMouseMotionListener to be removed.
     */
    public void removeGraphMouseMotionListener(GraphMouseMotionListener gmml){
    	synchronized (motionListeners) {
    		motionListeners.remove(gmml);
    	}
    }

    /**
     * Adds a GraphLayoutListener to listen to graph layout events.  When a graph layout
     * event is fired from the GraphPanel, the GraphPanel renderer should be ready to
     * get information about the graph layout (such as coordinate transformations between
     * graph coordinates and axis coordinates).  This function does not check for listeners
     * that are already listening, so the same listener may be added multiple times.
     *
     * @param gll The GraphLayoutListener to add.
     */
    public void addGraphLayoutListener(GraphLayoutListener gll){
    	synchronized (graphLayoutListeners) {
    		graphLayoutListeners.add(gll);
    	}
    }

    /**
     * Removes a GraphLayoutListener from the GraphPanel.
     *
     * @param gll The GraphLayoutListener to be removed.
     */
    public void removeGraphLayoutListener(GraphLayoutListener gll){
    	synchronized (graphLayoutListeners) {
    		graphLayoutListeners.remove(gll);
    	}
    }

    /**
     * Sets the GraphLayoutManager used to control graph layout and invalidates
     * the current layout.
     *
     * @param layoutManager The Layout Manager which controls the layout of this GraphPanel.
     */
    public void setGraphLayoutManager(GraphLayoutManager layoutManager){
    	if (layoutManager == null) {
    		throw new NullPointerException("Cannot set null graph layout manager.");
    	}
        this.layoutManager = layoutManager;
        layoutValid= false;
    }

    /**
     * Returns the LayoutManager used to control graph layout.
     * @return The GraphLayoutManager embedded into this GraphPanel
     */
    public GraphLayoutManager getGraphLayoutManager(){
        return layoutManager;
    }

    /**
     * Retrieves an array containing a list of all graphs currently being managed
     * by this GraphPanel component.
     *
     * @return Array containing all graphs.
     */
    public Graph[] getAllGraphs(){
        LinkedList all = new LinkedList();
        all.addAll(graphsNE);
        all.addAll(graphsNW);
        all.addAll(graphsSE);
        all.addAll(graphsSW);
        return convertToArray(all);
    }
    
    public Graph[] getGraphsAt(int x,int y) {
    	LinkedList<Graph> graphs = new LinkedList<Graph>();
    	for (Graph g : getAllGraphs()) {
    		if (g.getGraphRectangle().contains(x,y)) {
    			graphs.add(g);
    		}
    	}
        return graphs.toArray(new Graph[0]);
    	
    }

    /**
     * Retrieves an array of graphs whose Y axis are located to the north east
     * of the graph panel.
     *
     * @return The North East graphs.
     */
    public Graph[] getNorthEastGraphs(){
        return convertToArray(graphsNE);
    }

    /**
     * Retrieves an array of graphs whose Y axis are located to the north west
     * of the graph panel.
     *
     * @return The North West graphs.
     */
    public Graph[] getNorthWestGraphs(){
        return convertToArray(graphsNW);
    }

    /**
     * Retrieves an array of graphs whose Y axis are located to the south east
     * of the graph panel.
     *
     * @return The South East graphs.
     */
    public Graph[] getSouthEastGraphs(){
        return convertToArray(graphsSE);
    }

    /**
     * Retrieves an array of graphs whose Y axis are located to the south west
     * of the graph panel.
     *
     * @return The South West graphs.
     */
    public Graph[] getSouthWestGraphs(){
        return convertToArray(graphsSW);
    }

    /**
     * Returns an array of graphs who have an axis on the south of the graph.
     *
     * @return South graphs.
     */
    public Graph[] getSouthGraphs(){
        List list = new ArrayList();
        list.addAll(graphsSW);
        list.addAll(graphsSE);
        return convertToArray(list);
    }

    /**
     * Returns an array of graphs who have an axis on the north of the graph.
     *
     * @return North graphs.
     */
    public Graph[] getNorthGraphs(){
        List list = new ArrayList();
        list.addAll(graphsNW);
        list.addAll(graphsNE);
        return convertToArray(list);
    }

    /**
     * Returns an array of graphs who have an axis on the east of the graph.
     *
     * @return East graphs.
     */
    public Graph[] getEastGraphs(){
        List list = new ArrayList();
        list.addAll(graphsSE);
        list.addAll(graphsNE);
        return convertToArray(list);
    }

    /**
     * Returns an array of graphs who have an axis on the west of the graph.
     *
     * @return West graphs.
     */
    public Graph[] getWestGraphs(){
        List list = new ArrayList();
        list.addAll(graphsSW);
        list.addAll(graphsNW);
        return convertToArray(list);
    }

    //converts a list of graphs to an array of graphs.
    private Graph[] convertToArray(Collection graphs){
        Graph[] gs = new Graph[graphs.size()];
        graphs.toArray(gs);
        return gs;
    }

    /**
     * Utility for creating a graph with default axis renderers and a line
     * color picked from {@link #COLORS}.  The graph is added to this panel
     * with its axes to the south west.
     *
     * @param model The model to wrap the graph around.
     * @param deFault Whether to also add a red crosshairs cursor renderer and light gray gridlines.
     * @return The created graph
     */
    public Graph createGraph(GraphModel model,boolean deFault) {
        numGraph++;
        Graph graph = new Graph("Graph "+numGraph,model);
        if(deFault) {
            CrossHairsCursorRenderer cr = new CrossHairsCursorRenderer();
            cr.setPaint(Color.RED);
            graph.setCursorRenderer(cr);
            graph.getCursorRenderer().setLayer(2);
            GridValueGenerator gvg = new DefaultGridValueGenerator();
            DefaultGridlineRenderer fr = new DefaultGridlineRenderer(gvg);
            fr.setPaint(Color.LIGHT_GRAY);
            graph.setGridlineRenderer(fr);
        }

        GridValueGenerator g = new DefaultGridValueGenerator();
        DefaultAxisRenderer da = new DefaultAxisRenderer(g);
        graph.setXAxisRenderer(da);
        graph.setYAxisRenderer(da);
        if(!deFault) {
            graph.setGridlineRenderer(null);
        }
        
        graph.getLineRenderer().setLayer(1);
        graph.getPointRenderer().setLayer(1);
        ((DefaultLineRenderer)graph.getLineRenderer()).setPaint(COLORS[numGraph%7]);

        addGraph(graph, AXIS_SOUTH_WEST);
        return graph;
    }

    /**
     * This is a utility to create a new graph to be displayed in this graph panel
     * from an array of x-values and y-values, in short form.  The lengths of the arrays
     * need not be equal - the smaller of the two sets of points is plotted.  Units of
     * the x and y coordinates may be different, hence they may be specified separately.
     *
     * @param xArr the array of x-values.
     * @param yArr the array of y-values.
     * @param xunit unit of x axis
     * @param yunit unit of y axis
     * @return Graph The graph created from the arrays given
     */
    public Graph createArrayGraph (Double[] xArr,Double[] yArr,Unit xunit,Unit yunit) {
    	int length1 = xArr.length;
    	int length2 = yArr.length;
    	double xArrMax = xArr[0];
    	double xArrMin = xArr[0];
    	for(int i=0;i<length1;i++) {
    		if(xArr[i] > xArrMax)
    			xArrMax = xArr[i];
    		else if(xArr[i] < xArrMin)
    			xArrMin = xArr[i];
    	}
    	double yArrMax = yArr[0];
    	double yArrMin = yArr[0];
    	for(int j=0;j<length2;j++) {
    		if(yArr[j] > yArrMax)
    			yArrMax = yArr[j];
    		else if(yArr[j] < yArrMin)
    			yArrMin = yArr[j];
    	}
    	DefaultAxisModel xAxis = new DefaultAxisModel("X axis", xArrMin, xArrMax,xunit);
    	DefaultAxisModel yAxis = new DefaultAxisModel("Y axis", yArrMin, yArrMax,yunit);
    	DefaultGraphModel model = new DefaultGraphModel(xAxis,yAxis);
    	for(int k=0;k<length1 && k<length2;k++) {
    		model.addPoint(xArr[k],yArr[k]);
    	}
    	return createGraph(model,false);
    	
    }
     
    /**
     * This is a utility to create a new graph to be displayed in this graph panel
     * from an array of x-values and y-values, in short form.  The lengths of the arrays
     * need not be equal - the smaller of the two sets of points is plotted.  Both axes
     * use the same unit.
     *
     * @param xArr the array of x-values.
     * @param yArr the array of y-values.
     * @param unit unit of both axes
     * @return The graph created from the arrays given
     */
    public Graph createArrayGraph (Double[] xArr,Double[] yArr,Unit unit) {
    	return createArrayGraph(xArr, yArr, unit, unit);
    }
    
    /**
     * Invalidates the graph layout, forcing it to recalculate the graph bounds.
     */
    public void invalidateGraph(){
        layoutValid = false;
    }


    public void layeredUpdateComponent(LayeredGraphics graphics) {
        layeredPaintComponent(graphics);
    }

    /**
     * Paints the GraphPanel component using a specified graphics context.
     * @param graphics The graphics context to use.
     */
    public void layeredPaintComponent(LayeredGraphics graphics){
        if(!layoutValid){
            doGraphLayout();
        }

        //Clear graphics
        for(int i = graphics.getMinimumLayer(); i < getNumberOfLayers(); i++){
            graphics.setLayer(i);
            graphics.clear();
        }

        displayAxis(graphics);
        displayGraphs(graphics);
        displayLegend(graphics);
    }


    /**
     * @return Whether or not the graph layout is valid.
     */
    public boolean isGraphLayoutValid(){
        return layoutValid;
    }

    /**
     * Asks the GraphLayoutManager to lay out the graphs and posts a graph layout event.
     *
     */
    public void doGraphLayout(){
        layoutManager.layoutGraph(this);

        if(isUsingLayeredThread()){
            postLayeredEvent(new GraphLayoutEvent(this));
        }
        else{
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new GraphLayoutEvent(this));
        }

        layoutValid = true;
    }

    /**
     * Updates the bounding box used to define the span of the GraphPanel "middle".
     *
     * @param x Left most x value.
     * @param y Top most y value.
     * @param w Width of the bounding box.
     * @param h Height of the bounding box.
     */
    public void updateGraphRectangle(int x, int y, int w, int h){
        graphRectangle.setBounds(x, y, w, h);
    }

    /**
     * @return A shallow reference to the current bounding box for the GraphPanel "middle".
     */
    public Rectangle getGraphRectangle(){
        return graphRectangle;
    }

    /**
     * Updates the bounding box used to define the span of the GraphPanel legend.
     *
     * @param x Left most x value.
     * @param y Top most y value.
     * @param w Width of the bounding box.
     * @param h Height of the bounding box.
     */
    public void updateLegendRectangle(int x, int y, int w, int h){
    	legendRectangle.setBounds(x, y, w, h);
    }
    
    /**
     * @return A shallow reference to the current bounding box for the GraphPanel legend.
     */
    public Rectangle getLegendRectangle(){
    	return legendRectangle;
    }
    
    //renders the axis for each graph.
    private void displayAxis(LayeredGraphics graphics){
        int minLayer = graphics.getMinimumLayer();

        //SOUTH GRAPHS
        Graph south[] = getSouthGraphs();
        for(int i = 0; i < south.length; i++){
            Graph g = south[i];
            AxisRenderer renderer = g.getXAxisRenderer();
            if(renderer != null && renderer.getLayer() >= minLayer){
                Rectangle rect = g.getXAxisRectangle();
                LayeredGraphics cpy = (LayeredGraphics)graphics.create(rect.x, rect.y, rect.width, rect.height);
                AxisGraphics ag = new SouthAxisGraphics(cpy, g, rect.width, rect.height);
                AxisModel model = g.getXAxis();
                renderer.render(ag, model);
                ag.dispose();
                cpy.dispose();
            }
        }

        //WEST GRAPHS
        Graph west[] = getWestGraphs();
        for(int i = 0; i < west.length; i++){
            Graph g = west[i];
            AxisRenderer renderer = g.getYAxisRenderer();
            if(renderer != null && renderer.getLayer() >= minLayer){
                Rectangle rect = g.getYAxisRectangle();
                LayeredGraphics cpy = (LayeredGraphics)graphics.create(rect.x, rect.y, rect.width, rect.height);
                AxisGraphics ag = new WestAxisGraphics(cpy, g, rect.width, rect.height);
                AxisModel model = g.getYAxis();
                renderer.render(ag, model);
                ag.dispose();
                cpy.dispose();
            }
        }

        //NORTH GRAPHS
        Graph north[] = getNorthGraphs();
        for(int i = 0; i < north.length; i++){
            Graph g = north[i];
            AxisRenderer renderer = g.getXAxisRenderer();
            if(renderer != null && renderer.getLayer() >= minLayer){
                Rectangle rect = g.getXAxisRectangle();
                LayeredGraphics cpy = (LayeredGraphics)graphics.create(rect.x, rect.y, rect.width, rect.height);
                AxisGraphics ag = new NorthAxisGraphics(cpy, g, rect.width, rect.height);
                AxisModel model = g.getXAxis();
                renderer.render(ag, model);
                ag.dispose();
                cpy.dispose();
            }
        }

        //EAST GRAPHS
        Graph east[] = getEastGraphs();
        for(int i = 0; i < east.length; i++){
            Graph g = east[i];
            AxisRenderer renderer = g.getYAxisRenderer();
            if(renderer != null && renderer.getLayer() >= minLayer){
                Rectangle rect = g.getYAxisRectangle();
                LayeredGraphics cpy = (LayeredGraphics)graphics.create(rect.x, rect.y, rect.width, rect.height);
                AxisGraphics ag = new EastAxisGraphics(cpy, g, rect.width, rect.height);
                AxisModel model = g.getYAxis();
                renderer.render(ag, model);
                ag.dispose();
                cpy.dispose();
            }
        }
    }
    
    //renders the graphs
    private void displayGraphs(LayeredGraphics graphics){
        int minLayer = graphics.getMinimumLayer();
        Graph graphs[] = getAllGraphs();

        for(int i = 0; i < graphs.length; i++){
            Graph g = graphs[i];
            synchronized(g){
                Rectangle rect = g.getGraphRectangle();
                LayeredGraphics cpy = (LayeredGraphics)graphics.create(rect.x, rect.y, rect.width, rect.height);
                GraphGraphics gg = new GraphGraphics(cpy, g, rect.width, rect.height);
                g.displayGraph(gg, minLayer, cursorLocation);
                gg.dispose();
                cpy.dispose();
            }
        }
        
        cursorLocation = null;
    }

    //renders the legend
    private void displayLegend(LayeredGraphics graphics) {
    	if (legendRenderer == null) {
    		return;
    	}
    	else if (legendRenderer.getLayer() >= graphics.getMinimumLayer()){
    		graphics = (LayeredGraphics)graphics.create(legendRectangle.x, legendRectangle.y, legendRectangle.width, legendRectangle.height);
    		legendRenderer.renderLegend(graphics, this);
    		graphics.dispose();
    	}
	}

    /**
     * Called automatically when the component is resized.
     *
     * @param e The component event which caused this listener to be fired.
     */
    public void componentResized(ComponentEvent e){
        layoutValid = false;
        layeredRepaint();
    }

    public void componentMoved(ComponentEvent e) {
        // -- UNUSED --
    }

    public void componentShown(ComponentEvent e) {
        // -- UNUSED --
    }

    public void componentHidden(ComponentEvent e) {
        // -- UNUSED --
    }


    protected EventObject prepareLayeredEvent(EventObject evnt) {
        if(evnt instanceof MouseEvent){
            MouseEvent me = (MouseEvent)evnt;
            int x = me.getX();
            int y = me.getY();
            int mouseX = x-graphRectangle.x;
            int mouseY = y-graphRectangle.y;
            int id = me.getID();
            if(graphRectangle.contains(x, y)){
                if(!mouseInGraph){
                    mouseInGraph = true;
                    id = MouseEvent.MOUSE_ENTERED;
                }
            }
            else{
                if(mouseInGraph){
                    mouseInGraph = false;
                    id = MouseEvent.MOUSE_EXITED;
                }
                else{
                    //Don't send an event if the mouse isn't actually in the graph.
                    return null;
                }
            }
            return new GraphMouseEvent(me, id, mouseX, mouseY, x, y);
        }
        return evnt;
    }

    public void dispatchGraphLayoutEvent(GraphLayoutEvent e) {
        LinkedList<GraphLayoutListener> list = new LinkedList<GraphLayoutListener>();
    	synchronized (graphLayoutListeners) {
    		list.addAll(graphLayoutListeners);
    	}
    	for (GraphLayoutListener gll:list) {
    		gll.graphLayoutChanged(e);
    	}
    }

    protected void dispatchLayeredEvent(EventObject event) {
        if(event instanceof GraphLayoutEvent){
            dispatchGraphLayoutEvent((GraphLayoutEvent)event);
        }
        else if(event instanceof GraphMouseEvent){
            Iterator it = null;
            GraphMouseListener listener = null;
            GraphMouseMotionListener motionListener = null;
            GraphMouseEvent mouse = (GraphMouseEvent)event;
            LinkedList list = new LinkedList();

            switch(mouse.getID()){
            case MouseEvent.MOUSE_CLICKED:
                synchronized (mouseListeners) {
                	list.addAll(mouseListeners);
                }
                it = list.iterator();
                while(it.hasNext()){
                	listener = (GraphMouseListener)it.next();
                	listener.graphMouseClicked(mouse);
                }
                break;
            case MouseEvent.MOUSE_PRESSED:
            	synchronized (mouseListeners) {
            		list.addAll(mouseListeners);
            	}
                it = list.iterator();
                while(it.hasNext()){
                    listener = (GraphMouseListener)it.next();
                    listener.graphMousePressed(mouse);
                }
                break;
            case MouseEvent.MOUSE_RELEASED:
            	synchronized (mouseListeners) {
            		list.addAll(mouseListeners);
            	}
                it = list.iterator();
                while(it.hasNext()){
                    listener = (GraphMouseListener)it.next();
                    listener.graphMouseReleased(mouse);
                }
                break;
            case MouseEvent.MOUSE_MOVED:
            	synchronized (motionListeners) {
            		list.addAll(motionListeners);
            	}
                it = list.iterator();
                while(it.hasNext()){
                    motionListener = (GraphMouseMotionListener)it.next();
                    motionListener.graphMouseMoved(mouse);
                }
                break;
            case MouseEvent.MOUSE_ENTERED:
            	synchronized (mouseListeners) {
            		list.addAll(mouseListeners);
            	}
                it = list.iterator();
                while(it.hasNext()){
                    listener = (GraphMouseListener)it.next();
                    listener.graphMouseEntered(mouse);
                }
                break;
            case MouseEvent.MOUSE_EXITED:
            	synchronized (mouseListeners) {
            		list.addAll(mouseListeners);
            	}
                it = list.iterator();
                while(it.hasNext()){
                    listener = (GraphMouseListener)it.next();
                    listener.graphMouseExited(mouse);
                }
                break;
            case MouseEvent.MOUSE_DRAGGED:
            	synchronized (motionListeners) {
            		list.addAll(motionListeners);
            	}
                it = list.iterator();
                while(it.hasNext()){
                    motionListener = (GraphMouseMotionListener)it.next();
                    motionListener.graphMouseDragged(mouse);
                }
                break;
            default:
                throw new RuntimeException("Illegal mouse event type: " + mouse.getID());
            }
        }
    }

    /**
     * Called automatically when a graph model in the panel is changed.
     * @param event The graph model event that caused this function to be called.
     */
    public void graphModelChanged(GraphModelEvent event){
        layeredRepaint();
    }
    
    /**
     * Called automatically when a graph in the panel is changed.
     *
     * @param event The graph event that caused this function to be called.
     */
    public void graphChanged(GraphEvent event){
        layeredRepaint();
    }
    
    /**
     * Called when the user presses a mouse inside the graph panel.
     *
     * @param event The GraphMouseEvent associated with the press.
     * @see GraphMouseListener#graphMousePressed
     */
    public void graphMousePressed(GraphMouseEvent event){
        // -- UNUSED --
    }

    /**
     * Called when the user releases a mouse inside the graph panel.
     *
     * @param event The GraphMouseEvent associated with the release.
     * @see GraphMouseListener#graphMouseReleased
     */
    public void graphMouseReleased(GraphMouseEvent event){
        // -- UNUSED --
    }

    /**
     * Called when the user clicks a mouse inside the graph panel.
     *
     * @param event The GraphMouseEvent associated with the click.
     * @see GraphMouseListener#graphMouseClicked
     */
    public void graphMouseClicked(GraphMouseEvent event){
        // -- UNUSED --
    }

    /**
     * Called when the mouse enters the main graph area of the graphs.
     *
     * @param event The GraphMouseEvent associated with the enter event.
     * @see GraphMouseListener#graphMouseEntered
     */
    public void graphMouseEntered(GraphMouseEvent event){
        // -- UNUSED --
    }

    /**
     * Called when the user moves the mouse outside the main graph area of the graphs.
     *
     * @param event The GraphMouseEvent associated with the exit event.
     * @see GraphMouseListener#graphMouseExited
     */
    public void graphMouseExited(GraphMouseEvent event){
    	cursorLocation = null;
    	layeredRepaint(minCursorLevel);
    }

    /**
     * Called when the user moves the mouse inside the main graph area of the graphs.
     *
     * @param event The GraphMouseEvent associated with the move event.
     * @see GraphMouseMotionListener#graphMouseMoved
     */
    public void graphMouseMoved(GraphMouseEvent event){
    	cursorLocation = event;
    	layeredRepaint(minCursorLevel);
    }

    /**
     * Indicates that a mouse was dragged inside of the panel component.
     * 
     * @param event The GraphMouseEvent associated with the mouse drag.
     * @see GraphMouseMotionListener#graphMouseDragged
     */
    public void graphMouseDragged(GraphMouseEvent event) {
        cursorLocation = event;
        layeredRepaint(minCursorLevel);
    }

    /**
     * Adds an AxisTransformListener to listen for events fired when a transformation
     * is added to or removed from any graph in the graph panel.
     * @param listener  the new listener to notified
     */
	public void addAxisTransformListener(AxisTransformListener listener) {
        synchronized (axisTransformListeners) {
        	if (!axisTransformListeners.contains(listener)) {
        		axisTransformListeners.add(listener);
        	}
        }
	}

    /**
     * Removes an AxisTransformListener from the list of listeners associated with this
     * GraphPanel.
     * @param listener  the listener to remove
     */
	public void removeAxisTransformListener(AxisTransformListener listener) {
		synchronized (axisTransformListeners) {
			axisTransformListeners.remove(listener);
		}
	}

    public void addGraphPanelListener(GraphPanelListener listener) {
    	synchronized (graphPanelListeners) {
    		if (!graphPanelListeners.contains(listener)) {
    			graphPanelListeners.add(listener);
    		}
		}
		
	}

	public void removeGraphPanelListener(GraphPanelListener listener) {
		synchronized (graphPanelListeners) {
			graphPanelListeners.remove(listener);
		}
	}

	private void fireAxisTransformEvent(AxisTransform transform, boolean added, AxisEnum axis) {
		AxisTransformEvent event = new AxisTransformEvent(this, transform, axis);
		synchronized (axisTransformListeners) {
			for (Iterator it = axisTransformListeners.iterator(); it.hasNext();) {
				AxisTransformListener apl = (AxisTransformListener)it.next();
				if (added) {
					apl.transformAdded(event);
				}
				else {
					apl.transformRemoved(event);
				}
			}
		}
	}
	
	private void fireGraphPanelEvent(Graph graph, boolean added) {
		GraphPanelEvent event = new GraphPanelEvent(this, graph);
		synchronized (graphPanelListeners) {
			for (Iterator it = graphPanelListeners.iterator();
			it.hasNext();) {
				GraphPanelListener gpl =
					(GraphPanelListener)it.next();
				if (added) {
					gpl.graphAdded(event);
				}
				else {
					gpl.graphRemoved(event);
				}
			}
		}
	}
}
