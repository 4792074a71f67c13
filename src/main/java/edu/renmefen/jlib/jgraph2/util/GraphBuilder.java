/*
 * Builds a GraphPanel from graph models by sorting them into graph groups, each assembled by its
 * own GraphGroupBuilder. Rendering and wrapping options are kept here as defaults; createGGBuilder
 * copies them into every new group builder, and each setter also pushes the new value to the group
 * builders that already exist. Bar and XY models go to the first group whose primary axis models
 * equal theirs, while each image model always gets a fresh group. Groups reach the panel only when
 * getGraphPanel is called, so call it after the graphs are added.
 */
package edu.renmefen.jlib.jgraph2.util;

import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.jgraph2.image.model.ImageGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYGraphModel;

import java.util.ArrayList;
import java.util.List;

public class GraphBuilder {

	/**
	 * Holds the panel-level settings; the layout, legend and margin setters below only forward to
	 * it.
	 */
	private GraphPanelBuilder gpBuilder = new GraphPanelBuilder();
	private List<GraphGroupBuilder> ggBuilders = new ArrayList<GraphGroupBuilder>();
    /**
     * These override GraphGroupBuilder's own field defaults; for example lines are off here,
     * though a bare GraphGroupBuilder draws them.
     */
    private boolean hasLinesDefault = false;
    private boolean hasPointsDefault = true;
	private boolean multiBarDefault = true;
    private boolean clippingDefault = true;
    private boolean decimatingDefault = true;
    /**
     * One registry instance is handed to every group builder, so paints and marks keep advancing
     * across groups instead of restarting in each one.
     */
    private PaintRegistry paintRegistryDefault = new PaintRegistry();
    private MarkRegistry markRegistryDefault = new MarkRegistry();

    public GraphBuilder() { }

    public void setLayoutHorizontal(boolean val) {
        gpBuilder.setLayoutHorizontal(val);
    }

    public void setLegendsDisplayed(boolean val) {
        gpBuilder.setLegendsDisplayed(val);
    }
    
    public void setGraphMargin(int margin) {
        gpBuilder.setGraphMargin(margin);
    }
    
    public void setLegendMargin(int margin) {
        gpBuilder.setLegendMargin(margin);
    }

    public void setHasPoints(boolean hasPoints) {
        hasPointsDefault = hasPoints;
        // A group builder reads its flags when a graph is added, so this changes only graphs added
        // afterwards, not views already built.
        for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setHasPoints(hasPoints);
    }
    
    public void setDecimate(boolean decimate) {
    	this.decimatingDefault = decimate;
    	for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setDecimate(decimate);
    }
    
    public void setClipping(boolean clipping) {
    	this.clippingDefault = clipping;
    	for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setClipping(clipping);
    }
    
    public void setHasLines(boolean hasLines) {
    	hasLinesDefault = hasLines;
        for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setHasLines(hasLines);
    }
    
    public void setMultibar(boolean isMultibar) {
    	multiBarDefault = isMultibar;
        for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setMultibar(isMultibar);
    }
    
    public void setPaintRegistry(PaintRegistry paintRegistry) {
    	paintRegistryDefault = paintRegistry;
        for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setPaintRegistry(paintRegistry);
    }
    
    public void setMarkRegistry(MarkRegistry markRegistry) {
    	this.markRegistryDefault = markRegistry;
        for (GraphGroupBuilder ggBuilder : ggBuilders)
            ggBuilder.setMarkRegistry(markRegistry);
    }
    
    private GraphGroupBuilder createGGBuilder() {
    	GraphGroupBuilder ggB = new GraphGroupBuilder();
    	ggB.setClipping(clippingDefault);
    	ggB.setDecimate(decimatingDefault);
    	ggB.setHasLines(hasLinesDefault);
    	ggB.setHasPoints(hasPointsDefault);
    	ggB.setPaintRegistry(paintRegistryDefault);
    	ggB.setMarkRegistry(markRegistryDefault);
    	ggB.setMultibar(multiBarDefault);
    	return ggB;
    }

    public GraphPanel getGraphPanel() {
    	// Groups already in the panel are skipped, so repeated calls do not add a group twice; new
    	// groups join in the order they were created.
    	for (GraphGroupBuilder ggBuilder : ggBuilders)
    		if (!gpBuilder.getGraphPanel().getGraphGroups().contains(ggBuilder.getGraphGroup()))
    			gpBuilder.addGraphGroup(ggBuilder.getGraphGroup());
    	return gpBuilder.getGraphPanel();
    }
    
    public void addBarGraph(String name, BarGraphModel model) {
    	findAppropriateGraphGroup(model.getXAxis(), model.getYAxis()).addBarGraph(name, model);
    }
    
    public void addXYGraph(String name, XYGraphModel model) {
    	findAppropriateGraphGroup(model.getXAxis(), model.getYAxis()).addXYGraph(name, model);
    }
    
    public void addImageGraph(String name, ImageGraphModel model) {
    	// each image graph gets its own graph group
    	GraphGroupBuilder ggb = createGGBuilder();
    	ggBuilders.add(ggb);
        ggb.addImageGraph(name, model);
    }

    private GraphGroupBuilder findAppropriateGraphGroup(AxisModel xAxis, AxisModel yAxis) {
        for (GraphGroupBuilder ggb : ggBuilders) {
            GraphGroup gg = ggb.getGraphGroup();
            // Axis models are compared with equals and the first match wins, so a bar or XY graph
            // can also join a group that was made for an image graph with the same axes.
            if (gg.getPrimaryXAxis().getModel().equals(xAxis) &&
                gg.getPrimaryYAxis().getModel().equals(yAxis))
                return ggb;
        }
        GraphGroupBuilder ggb = createGGBuilder();
        ggBuilders.add(ggb);
        return ggb;
    }
}
