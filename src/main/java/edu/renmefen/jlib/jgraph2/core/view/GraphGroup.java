/*
 * Swing component that holds graph views and gives each view's x and y axis models an Axis
 * component on two of four sides, shared by views whose models are equal. addGraph picks the two
 * sides from the view's corner orientation, reuses a matching Axis or creates one through
 * AxisFactoryRegistry, and counts each use in a Registry. removeGraph lowers those counts and
 * removes an Axis once none remain. The stored orientation per view ties both paths together and
 * also picks the primary axes used for gridlines, so a view must be added before it is removed.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.collections.Registry;
import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisFactoryRegistry;
import edu.renmefen.jlib.jgraph2.core.view.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph2.core.view.event.JGraphEventMulticaster;
import edu.renmefen.jlib.jgraph2.core.view.plaf.DefaultGraphGroupUI;
import edu.renmefen.jlib.jgraph2.core.view.plaf.GraphGroupUI;
import edu.renmefen.jlib.jgraph2.core.view.render.CrosshairsCursorRenderer;
import edu.renmefen.jlib.jgraph2.core.view.render.CursorRenderer;
import edu.renmefen.jlib.jgraph2.core.view.render.DefaultGridlineRenderer;
import edu.renmefen.jlib.jgraph2.core.view.render.GridlineRenderer;
import edu.renmefen.jlib.jgraph2.core.view.render.MultiOverlayRenderer;
import edu.renmefen.jlib.jgraph2.core.view.render.OverlayRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * Description: A JGraphGroup contains a collection of GraphViews and
 * contains or creates the axis that are used by the graph views
 */
public class GraphGroup extends JComponent implements Editable{

	private static final long serialVersionUID = -7674067386368074473L;
	/**
	 * Views in the order they were added; index 0 decides which axes are primary, and removeGraph
	 * reports a view's index in this list.
	 */
	private List<GraphView> graphs;
	/**
	 * Corner orientation each view was added with, read back on removal and when finding primary
	 * axes.
	 */
	private Map<GraphView,Integer> orientations;
	/**
	 * One list of Axis components per side; a shared axis appears once even when several views use
	 * its model.
	 */
	private List<Axis> northAxes;
	
	
	
	private List<Axis> southAxes;
	private List<Axis> eastAxes;
	private List<Axis> westAxes;
	
	/**
	 * Reference counts per Axis: addReference on each use by a view, removeReference on each
	 * removal, and containsReference turns false when no use is left.
	 */
	private Registry<Axis> registry;
	
	/**
	 * Container the LegendContainerFactory builds around legendComponent; handed out by
	 * getLegendPanel.
	 */
	private Container         legendPanel;
	
	protected JLegendComponent legendComponent;
	
	private CursorRenderer cursorRenderer;
	/**
	 * Null until an overlay is added; MultiOverlayRenderer folds several renderers into this one
	 * value.
	 */
	private OverlayRenderer overlayRenderer;
		
	/**
	 * Editable listeners; addEditableListener keeps them free of duplicates.
	 */
	private List<EditableListener> listeners;
	
	private static final String uiClassID = "GraphGroupUI";
    
	/**
	 * Null until a listener is added; further listeners are combined through
	 * JGraphEventMulticaster.
	 */
	private GraphGroupListener graphGroupListener = null;
	
	private GridlineRenderer gridlineRenderer;
	
	/**
	 * Loaded per instance from the class path; createImageIcon yields null for a missing resource,
	 * so getIcon can return null.
	 */
	private final Icon ICON = createImageIcon("/edu/renmefen/jlib/jgraph2/core/editor/GraphGroup.GIF");
	
	/**
	 * The property for the cursor 
	 * renderer used for this GraphGroup.
	 * @see #getCursorRenderer()
	 * @see #setCursorRenderer(CursorRenderer)
	 */
	public static final String CURSOR_RENDERER_PROPERTY = "Cursor Renderer";
	
	/**
	 * The property for the GridLineRenderer
	 * used for this GraphGroup
	 * @see #getGridlineRenderer()
	 * @see #setGridlineRenderer(GridlineRenderer)
	 */
	public static final String GRID_LINE_RENDERER_PROPERTY = "Grid Line Editor";
	
    
    static {
        // Loading and constructing each gridline renderer class runs its static initialization
        // before any GraphGroup is built; any Throwable is swallowed so the addon is still
        // contributed.
        try {
			Class.forName("edu.renmefen.jlib.jgraph2.core.view.render.DefaultGridlineRenderer").newInstance();
		} catch (Throwable t) {
		}
		try {
			Class.forName("edu.renmefen.jlib.jgraph2.core.view.render.NullGridlineRenderer").newInstance();
		} catch (Throwable t) {
		}
        // Registers the UI class key and default colors and border, which lets updateUI find
        // GraphGroupUI through UIManager.
        LookAndFeelAddons.contribute(new GraphGroupAddon());
    }
    
    private static class GraphGroupAddon implements ComponentAddon{
        public String getName() {return "GraphGroup";}
        public void initialize(LookAndFeelAddons addon) {
            addon.loadDefaults(new Object[]
              {
                "GraphGroupUI", DefaultGraphGroupUI.class.getName(),
                "graph.background", Color.WHITE,
                "graph.foreground", Color.RED,
                "graph.border", BorderFactory.createLineBorder(Color.BLACK)
              });

        }

        public void uninitialize(LookAndFeelAddons addon) {
            addon.unloadDefaults(new Object[]
                {"GraphGroupUI", 
                DefaultGraphGroupUI.class.getName(),
                "graph.background", Color.WHITE,
                "graph.border", BorderFactory.createLineBorder(Color.BLACK)});
        }
    }
	
	public GraphGroup(){
		this(new DefaultLegendContainerFactory());
	}
	
	/**
	 * Create a graphgroup with the given legendCreator
	 * @param legendCreator The creator used to create the a container
	 * that contains the legend.
	 * 
	 * @throws NullPointerException if legendCreator is null
	 * 
	 * @see {@link LegendContainerFactory}
	 */
	protected GraphGroup(LegendContainerFactory legendCreator){
	    // Collections and renderers are set before the legend and UI are created, since both are
	    // handed this component while it is still under construction.
	    graphs = new ArrayList<GraphView>();
	    orientations = new HashMap<GraphView, Integer>();
	    northAxes = new ArrayList<Axis>();
	    southAxes = new ArrayList<Axis>();
	    eastAxes = new ArrayList<Axis>();
	    westAxes = new ArrayList<Axis>();
	    listeners = new ArrayList<EditableListener>();
    
	    registry = new Registry<Axis>();
        
        // A crosshairs cursor and default gridlines start out installed; overlays start out
        // absent.
        cursorRenderer = new CrosshairsCursorRenderer();
        overlayRenderer = null;
        
        gridlineRenderer = new DefaultGridlineRenderer();
        
		legendComponent = new JLegendComponent(this);
        // The default constructor's factory wraps the legend in a resizable floating panel.
        legendPanel = legendCreator.createLegend(legendComponent);
        legendComponent.checkGraphViewLegendCount();
        setName("Graph Group");
        updateUI();
    }   
   
	/**
	 * Gets the list based on the direction of the given orientation
	 * @param orientation the orientation to be checked
	 * @return the list
	 */
	private List<Axis> getAxisList( int orientation )
	{
		// Any value other than NORTH, EAST or WEST, corner constants included, selects the south
		// list.
		switch( orientation )
		{
		case SwingConstants.NORTH:
			return northAxes;
		case SwingConstants.EAST:
			return eastAxes;
		case SwingConstants.WEST:
			return westAxes;
		default:
			return southAxes;
		}
	}

	/**
	 * Adds graph and its given axes to the graphGroup
	 * @param graph the graph to be added
	 * @param xOrientation the orientation of the x Axis
	 * @param yOrientation the orientation of the yAxis
	 */
	private void addGraphAxes( GraphView graph, int xOrientation, int yOrientation )
	{
		// Only an Axis on the same side with an equal model is reused; an equal model on another
		// side gets its own Axis.
		Axis xAxis = getAxis( getAxisList( xOrientation ), graph.getXAxis() );
		if( xAxis == null )
		{
			// No match: a new Axis is listed, and it is also added to the parent under the axis
			// layout name when a parent already exists.
			xAxis = AxisFactoryRegistry.getInstance().createAxis( graph.getXAxis(), xOrientation );
			getAxisList(xOrientation).add(xAxis);
			if (getParent() != null){
				getParent().add(xAxis, GraphPanel.AXIS_LAYOUT_NAME);
			}
		} else {
			// Match: the view is given the existing Axis's model, so every view on that axis uses
			// the one model object.
			graph.setXAxis(xAxis.getModel());
		}
		// Counted in both cases, so an axis shared by two views holds two references.
		registry.addReference(xAxis);
		Axis yAxis = getAxis( getAxisList( yOrientation ), graph.getYAxis() );
		if( yAxis == null )
		{
			yAxis = AxisFactoryRegistry.getInstance().createAxis( graph.getYAxis(), yOrientation );
			getAxisList(yOrientation).add(yAxis);
			if (getParent() != null){
				getParent().add(yAxis, GraphPanel.AXIS_LAYOUT_NAME);
			}
		} else {
			graph.setYAxis(yAxis.getModel());
		}
		registry.addReference(yAxis);
	}
	
	/**
	 * Add a graphView to the group with the given
	 * orientation
	 * 
	 * @param graph graph to add
	 * @param orientation one the {@link SwingConstants} orientations. 
	 * Either SOUTH_WEST,NORTH_WEST,NORTH_EAST or SOUTH_EAST
	 * @throws NullPointerException if graph is null
	 */
	public void addGraph(GraphView graph, int orientation)
	{
		// A view added twice appears twice in graphs but keeps one orientation entry, the latest.
		graphs.add(graph);
		orientations.put(graph, orientation);
		
		// The corner picks the sides: NORTH_EAST gives a north x axis and an east y axis; any
		// unrecognized value is treated like SOUTH_WEST.
		switch(orientation)
		{
		case SwingConstants.NORTH_WEST:
			addGraphAxes(graph, SwingConstants.NORTH, SwingConstants.WEST);
			break;
		case SwingConstants.NORTH_EAST:
			addGraphAxes(graph, SwingConstants.NORTH, SwingConstants.EAST);
			break;
		case SwingConstants.SOUTH_EAST:
			addGraphAxes(graph, SwingConstants.SOUTH, SwingConstants.EAST);
			break;
		case SwingConstants.SOUTH_WEST:
		default:
			addGraphAxes(graph, SwingConstants.SOUTH, SwingConstants.WEST);
		}
		
		// Group listeners are told first and Editable listeners second, both after the axes are in
		// place.
		GraphGroupListener listener = this.graphGroupListener;
		if (listener != null){
		    this.graphGroupListener.graphAdded(this, graph);
		}
	
		fireChildAdded(this,graph);
	}	      
	
	@Override
	protected void processEvent(java.awt.AWTEvent e) {
		// mouse events are wrapped so listeners receive graph coordinates
		if (e instanceof MouseEvent){
			super.processEvent(new GraphMouseEvent((MouseEvent)e));
		}else{
			super.processEvent(e);
		}
	}
	
	/**
	 * Removes the given graphview from the graph group, 
	 * and clean up any graph resources and axis resources.
	 * 
	 * @param graph the graph to remove
	 * */
	public void removeGraph(GraphView graph)
	{
		// The index is taken before removal so childRemoved gets the view's former position, or -1
		// if the view was not listed.
		int index = graphs.indexOf(graph);
		graphs.remove(graph);
		// Models are read from the view, so they must still equal the ones matched when it was
		// added for the axes to be found.
		AxisModel xAxis = graph.getXAxis();
		AxisModel yAxis = graph.getYAxis();
		// A view that was never added has no stored orientation, and unboxing it throws
		// NullPointerException.
		switch( getOrientationFor( graph ) )
		{
		case SwingConstants.NORTH_EAST:
			removeAxisAndUpdateRegistry(northAxes, xAxis);
			removeAxisAndUpdateRegistry(eastAxes, yAxis);
			break;
		case SwingConstants.NORTH_WEST:
			removeAxisAndUpdateRegistry(northAxes, xAxis);
			removeAxisAndUpdateRegistry(westAxes, yAxis);
			break;
		case SwingConstants.SOUTH_EAST:
			removeAxisAndUpdateRegistry(southAxes, xAxis);
			removeAxisAndUpdateRegistry(eastAxes, yAxis);
			break;
		case SwingConstants.SOUTH_WEST:
		default:
			removeAxisAndUpdateRegistry(southAxes, xAxis);
			removeAxisAndUpdateRegistry(westAxes, yAxis);
			break;
		}
		// The orientation entry is dropped only after the switch above has used it.
		orientations.remove(graph);
		
		GraphGroupListener listener = this.graphGroupListener;
	    if (listener != null){
	        this.graphGroupListener.graphRemoved(this, graph);
	    }
	    
	    fireChildRemoved(this,graph,index);
	}
	
	/**
	 * Removes an axis from the List of axis
	 * specified and decreases the registry count for that axis
	 * @param axes the list of axis to remove from
	 * @param model the model to remove
	 */
	private void removeAxisAndUpdateRegistry(List<Axis> axes, AxisModel model){
	    // Each Axis in the list whose model equals the given one loses a reference. With two views
	    // sharing an axis, the first removal leaves one reference and the axis stays; the second
	    // leaves none, so it is taken out of the list and its parent.
	    Iterator<Axis> axesIterator = axes.iterator();
        Axis removable = null;
        while(axesIterator.hasNext()) {
            Axis currAxis = axesIterator.next();
            if (model.equals(currAxis.getModel())) {
                registry.removeReference(currAxis);
                if (!registry.containsReference(currAxis)){
                    removable = currAxis;
                }              
            }
        }
        // Removal waits until after the loop, since changing the list while iterating it would
        // make the iterator throw.
        if (removable != null){
        	axes.remove(removable);
            if (removable.getParent() != null){
                removable.getParent().remove(removable);
            }
        }
	}
	
	public List<? extends GraphView> getGraphs()
	{
		return graphs;
	}
	

	/**
	 * Each view gets bounds at 0,0 with the group's width and height, so view coordinates are
	 * relative to the group.
	 */
	public void setBounds(int x, int y, int width, int height) {
		java.awt.Rectangle bounds = new java.awt.Rectangle(0, 0, width, height);
				
		for(GraphView gv : graphs){			
			gv.setBounds(bounds);
		}			
		super.setBounds(x, y, width, height);
	}

	public void setUI(GraphGroupUI ui){
	    super.setUI(ui);
	}
	
	public void updateUI(){
	    // UIManager is asked only when a GraphGroupUI key is registered; otherwise the default UI
	    // is built directly.
	    if (UIManager.get(getUIClassID()) !=  null){
	        setUI((GraphGroupUI)UIManager.getUI(this));
	    } else {
	        setUI(new DefaultGraphGroupUI());
	    }
	}
	
	
	public GraphGroupUI getUI(){
		return (GraphGroupUI) ui;
	}
	
	public String getUIClassID(){
		return uiClassID;
	}
	
    public List<Axis> getEastAxes()
    {
        return eastAxes;
    }

    public List<Axis> getNorthAxes()
    {
        return northAxes;
    }

    public List<Axis> getSouthAxes()
    {
        return southAxes;
    }

    public List<Axis> getWestAxes()
    {
        return westAxes;
    }

	/**
	 * Finds the Axis within a list of axis to match the axis model
	 * @param axes The list of axes
	 * @param model the model to find
	 * @return the axis associated with the given model.
	 */
	private Axis getAxis(List<Axis> axes, AxisModel model)
	{
		// The whole list is scanned, so with several equal models the last match wins; null when
		// none match.
		Axis foundAxis = null;
		Iterator<Axis> axesIterator = axes.iterator();

		while(axesIterator.hasNext()) {
			Axis axis = axesIterator.next();
			if (model.equals(axis.getModel()))
			{
				foundAxis = axis;
			}
		}
		return foundAxis;
	}
	
    public Component getLegendPanel() {
        return legendPanel;
    }
    
    public void addOverlayRenderer(OverlayRenderer renderer){
        // Merges the new renderer with the current value, which may be null.
        overlayRenderer = MultiOverlayRenderer.add(overlayRenderer,renderer);
    }
    
    public void removeOverlayRenderer(OverlayRenderer renderer){
        overlayRenderer = MultiOverlayRenderer.remove(overlayRenderer, renderer);
    }
    
    public OverlayRenderer[] getOverlayRenderers(){
        return MultiOverlayRenderer.getRenderers(overlayRenderer);
    }
    
	public CursorRenderer getCursorRenderer() {
		return cursorRenderer;
	}

	public void setCursorRenderer(CursorRenderer renderer) {
		this.cursorRenderer = renderer;
		invalidate();
		// Layout is always invalidated, but a repaint is requested only while the group is on
		// screen.
		if (isShowing()){
			repaint();
		}
	}
    
    
    /**
     * Synchronized on the group so concurrent add and remove calls do not lose updates to the
     * listener chain.
     */
    public synchronized void addGraphGroupListener(GraphGroupListener l){
        graphGroupListener = JGraphEventMulticaster.add(graphGroupListener, l);
    }
    
    public synchronized void removeGraphGroupListener(GraphGroupListener l){
        graphGroupListener = JGraphEventMulticaster.remove(graphGroupListener, l);
    }
    
    
    /**
     * Paints the overlays this graphgroup contains.
     * @param g
     */
    public void renderOverlays(Graphics g){
        if (overlayRenderer != null){
            overlayRenderer.render((Graphics2D) g, this);
        }
    }
    
    /**
     * Paints grid lines on this graph
     * @param g
     */
    public void renderGridlines(Graphics g){
    	// Only the primary axes supply gridlines: x values are drawn with the flag true and y
    	// values with false, and the other axis is passed even when null.
    	if (gridlineRenderer != null){
    		Axis xAxis = getPrimaryXAxis();
    		Axis yAxis = getPrimaryYAxis();
    		if (xAxis != null){
    			gridlineRenderer.render((Graphics2D) g, xAxis.getGridlineValues(), xAxis,yAxis,true);
    		}
    		if (yAxis != null){
    			gridlineRenderer.render((Graphics2D) g, yAxis.getGridlineValues(), xAxis,yAxis,false);
    		}
    	}
    }
   
    private int getOrientationFor( GraphView graphView )
    {
    	return orientations.get( graphView );
    }
    
    /**
     * Get the primary graph views x axis
     * @return 
     */
    public Axis getPrimaryXAxis(){
    	// Primary means the first Axis on the side of the first view's x axis; for example, a
    	// first view added as NORTH_EAST makes northAxes.get(0) primary. No views gives null.
    	if (graphs == null || graphs.size() == 0){
    		return null;
    	}
    	List<Axis> axisList = null;    	
		switch( getOrientationFor( graphs.get(0) ) )
		{
		case SwingConstants.NORTH_EAST:
		case SwingConstants.NORTH_WEST:
			axisList = getAxisList(SwingConstants.NORTH);
			break;
		case SwingConstants.SOUTH_EAST:
		case SwingConstants.SOUTH_WEST:
		default:
			axisList = getAxisList(SwingConstants.SOUTH);
			break;
		}
		if (axisList == null || axisList.size() == 0){
			return null;
		}else{
			return axisList.get(0);
		}
    }
    
    /**
     * Get the primary graph views y axis
     * @return 
     */
    public Axis getPrimaryYAxis(){
    	// WEST is chosen for every orientation except NORTH_EAST and SOUTH_EAST.
    	if (graphs == null || graphs.size() == 0){
    		return null;
    	}
    	List<Axis> axisList = null;
		switch( getOrientationFor( graphs.get(0) ) )
		{
		case SwingConstants.NORTH_WEST:
		case SwingConstants.SOUTH_WEST:
		default:
			axisList = getAxisList( SwingConstants.WEST);
			break;
		case SwingConstants.NORTH_EAST:
		case SwingConstants.SOUTH_EAST:
			axisList = getAxisList(SwingConstants.EAST);
			break;		
		}
		if (axisList == null || axisList.size() == 0){
			return null;
		}else{
			return axisList.get(0);
		}
    }
    
    /**
     * Returns a new list on each call, so changing it does not touch graphs.
     */
    public List<Editable> getChildren() {
    	ArrayList<Editable> editableGraphs = new ArrayList<Editable>(0);
    	editableGraphs.addAll(this.graphs);
    	return editableGraphs;
    }

    public Icon getIcon() {
    	return ICON;
    }
    
    /**
     * Only the name and gridline renderer are exposed, under the same keys setProperties reads.
     */
    public Map<String,Object> getProperties(){
    	Map<String,Object> map = new HashMap<String,Object>(0);
    	map.put("Name", getName());
    	map.put(this.GRID_LINE_RENDERER_PROPERTY, gridlineRenderer);
    	return map;
    }
    
    /**
     * Unknown keys are ignored; a name value that is not a String, or a renderer value that is not
     * a GridlineRenderer, throws ClassCastException.
     */
    public void setProperties(Map<String,Object> properties){
    	for (String key : properties.keySet()){
    		if ("Name".equals(key)){
    			this.setName((String)properties.get("Name"));
    		}else if (this.GRID_LINE_RENDERER_PROPERTY.equals(key)){
    			this.setGridlineRenderer((GridlineRenderer)properties.get(this.GRID_LINE_RENDERER_PROPERTY));
    		}
    	}
    } 
   
    public GridlineRenderer getGridlineRenderer() {
    return gridlineRenderer;
    }
    
    public void setGridlineRenderer(GridlineRenderer gridlineRenderer) {
        this.gridlineRenderer = gridlineRenderer;
        invalidate();
        if (isShowing()){
            repaint();
        }
    }
    
    /**
     * The path is resolved through GraphGroup's class; when the resource is missing, a message
     * goes to standard error and null is returned.
     */
    protected static ImageIcon createImageIcon(String path) {
		java.net.URL imgURL = GraphGroup.class.getResource(path);
		if (imgURL != null)
			return new ImageIcon(imgURL);
		else {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}
    
    /**
     * Listeners are called in the order they were added.
     */
    private void fireChildAdded(Editable parent, Editable child){
		for (EditableListener listener : listeners){
			listener.childAdded(parent, child);
    	}
	}
	
	private void fireChildRemoved(Editable parent, Editable child, int childIndex){
		for (EditableListener listener : listeners){
			listener.childRemoved(parent, child, childIndex);
		}
	}
	
	
	public void addEditableListener(EditableListener listener) {
		// contains compares with equals, so a listener equal to one already present is not added
		// again.
		if (!listeners.contains(listener)){
			listeners.add(listener);
		}
	}
	
	
	public void removeEditableListener(EditableListener listener) {
		listeners.remove(listener);
	}

}
