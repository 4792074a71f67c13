/*
 * Assembles one GraphGroup by wrapping each model in a view, choosing its renderers and paint from
 * the builder's flags and registries, and placing it at a corner picked from the group's existing
 * west and south axes. Flags are read when a graph is added, so setters change only graphs added
 * later. Bar models whose axes equal those of a bar view already in the group are added to that
 * view rather than to a new one. Adding an image graph switches the whole group to a layered UI.
 */
package edu.renmefen.jlib.jgraph2.util;

import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.bar.view.BarGraphView;
import edu.renmefen.jlib.jgraph2.bar.view.DefaultBarRenderer;
import edu.renmefen.jlib.jgraph2.bar.view.MultiBarRenderer;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.jgraph2.core.view.plaf.DefaultGraphGroupUI;
import edu.renmefen.jlib.jgraph2.core.view.plaf.LayeredGraphGroupUI;
import edu.renmefen.jlib.jgraph2.image.model.ImageGraphModel;
import edu.renmefen.jlib.jgraph2.image.view.ImageGraphView;
import edu.renmefen.jlib.jgraph2.xy.model.ClippingXYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.DecimatingXYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.view.DefaultLineRenderer;
import edu.renmefen.jlib.jgraph2.xy.view.DefaultPointRenderer;
import edu.renmefen.jlib.jgraph2.xy.view.NullLineRenderer;
import edu.renmefen.jlib.jgraph2.xy.view.NullPointRenderer;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;

import java.awt.Paint;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * Assembles a <code>GraphGroup</code>.
 */
public class GraphGroupBuilder {

    /**
     * Defaults for a builder created directly; GraphBuilder replaces every flag and both
     * registries through its own defaults.
     */
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private boolean decimate = false;
    private boolean clipping = false;
	protected GraphGroup graphGroup = new GraphGroup();
	protected PaintRegistry paintRegistry = new PaintRegistry();
	protected MarkRegistry markRegistry = new MarkRegistry();
	protected boolean isMultibar = false;

    public GraphGroupBuilder() {
    }
	
	public boolean hasLines() {
        return hasLines;
    }

    public void setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    public void setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
    }
    
    public boolean isDecimate() {
		return decimate;
	}

	public void setDecimate(boolean decimate) {
		this.decimate = decimate;
	}

	public boolean isClipping() {
		return clipping;
	}

	public void setClipping(boolean clipping) {
		this.clipping = clipping;
	}

	public void addXYGraph(String name, XYGraphModel model) {
	    // Clipping wraps first and decimation wraps the result, so with both on, the decimating
	    // model reads from the clipped one.
	    if (this.clipping)
	    	model = new ClippingXYGraphModel(model);
		if (this.decimate)
			model = new DecimatingXYGraphModel(model);
		XYGraphView view = new XYGraphView(name, model);
        
    	// With neither points nor lines nothing is drawn, and no paint or mark is taken from the
    	// registries.
    	if (!hasPoints && !hasLines) {
    	    view.setPointRenderer(new NullPointRenderer());
    	    view.setLineRenderer(new NullLineRenderer());
    	}
    	else {
    	    // Points and lines of one series share this one paint; a mark is taken only when
    	    // points are drawn.
    	    Paint paint = paintRegistry.getNextValue();
	        if (hasPoints) {
	        	DefaultPointRenderer pointRenderer = new DefaultPointRenderer();
	            pointRenderer.setPaint(paint);
	            pointRenderer.setDefaultProperty(markRegistry.getNextValue());
	            view.setPointRenderer(pointRenderer);
	        }
	        else {
	            view.setPointRenderer(new NullPointRenderer());
	        }
	        if (hasLines) {
	        	DefaultLineRenderer lineRenderer = new DefaultLineRenderer();
	        	lineRenderer.setPaint(paint);
	            view.setLineRenderer(lineRenderer);
	        }
	        else {
	            view.setLineRenderer(new NullLineRenderer());
	        }
    	}
	    graphGroup.addGraph(view, getGraphLocation(view));
	}
	
	public void addImageGraph(String name, ImageGraphModel model) {
		ImageGraphView image = new ImageGraphView(name, model);
		// Replaces the group's UI with a new layered one, which applies to every graph in the
		// group, not just the image.
		this.setUseLayers(true);
        graphGroup.addGraph(image, getGraphLocation(image));
	}
	
	/**
	 * Picks the location for a graph depending on whether its axes match the
	 * existing west and south axes of the group.
	 */
	private int getGraphLocation(GraphView graph) {
		List<Axis> westAxes = graphGroup.getWestAxes();
		List<Axis> southAxes = graphGroup.getSouthAxes();
		boolean westFound = false;
		boolean southFound = false;
		
		// An empty axis list counts as a match, so when the group has no axes yet the graph lands
		// at SOUTH_WEST. Example: south axes hold model A, west axes hold model B, and the graph's
		// X axis is A and its Y axis is C; south matches and west does not, giving SOUTH_EAST.
		if (westAxes.isEmpty())
			westFound = true;
		else {
			for (Axis wa : westAxes) {
				if (wa.getModel().equals(graph.getYAxis())) {
					westFound = true;
				}
			}
		}
		
		if (southAxes.isEmpty())
			southFound = true;
		else {
			for (Axis axis : southAxes) {
				if (axis.getModel().equals(graph.getXAxis())) {
					southFound = true;
				}
			}
		}
		
		if (southFound) {
			if (westFound)
				return SwingConstants.SOUTH_WEST;
			else
				return SwingConstants.SOUTH_EAST;
		}
		else {
			if (westFound)
				return SwingConstants.NORTH_WEST;
			else
				return SwingConstants.NORTH_EAST;
		}
	}
	
	public void addBarGraph(String name, BarGraphModel model) {
	    // A bar model whose X and Y axes equal those of an existing bar view joins that view with
	    // the next paint, and the name argument is then unused.
	    for (GraphView gv: graphGroup.getGraphs())
            if (gv instanceof BarGraphView && gv.getXAxis().equals(model.getXAxis()) && gv.getYAxis().equals(model.getYAxis())) {
            	BarGraphView barGraphView = (BarGraphView)gv;
            	barGraphView.addModel(model);
            	barGraphView.setBarPaint(model, paintRegistry.getNextValue());
                return;
            }
    
        BarGraphView view = new BarGraphView(name);
        graphGroup.getGraphs();
        // The renderer is chosen only when the view is created; models added to it later keep this
        // renderer whatever the flag is then.
        if (this.isMultibar)
        	view.setBarRenderer(new MultiBarRenderer());
        else
        	view.setBarRenderer(new DefaultBarRenderer());

        view.addModel(model);
    	view.setBarPaint(model, paintRegistry.getNextValue());
		graphGroup.addGraph(view, getGraphLocation(view));
	}
	
	/**
	 * Each call installs a new UI instance.
	 */
	public void setUseLayers(boolean val) {
        if (val)
        	graphGroup.setUI(new LayeredGraphGroupUI());
        else
        	graphGroup.setUI(new DefaultGraphGroupUI());
    }

	public GraphGroup getGraphGroup() {
		return graphGroup;
	}
	
	public Registry<?> getPaintRegistry() {
		return paintRegistry;
	}
	
	public void setPaintRegistry(PaintRegistry paintRegistry) {
		this.paintRegistry = paintRegistry;
	}
	
	public void setMarkRegistry(MarkRegistry markRegistry) {
		this.markRegistry = markRegistry;
	}
	
	public boolean isMultibar() {
		return isMultibar;
	}

	public void setMultibar(boolean isMultibar) {
		this.isMultibar = isMultibar;
	}
	
	public void setName(String name) {
		graphGroup.setName(name);
	}
	
}
