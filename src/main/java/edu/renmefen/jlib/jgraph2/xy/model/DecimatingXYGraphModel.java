package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;

import java.util.Map;

public class DecimatingXYGraphModel implements XYGraphModel {
	
	private static final int DEFAULT_DENSITY = 7;
	
	private XYGraphModel graphModel;
	private double iteratorPointDensity; // Controls the density of points given to the iterators.
	private DecimatingXYIterator lastIterator; // the one listener of the iterators handed out

	public DecimatingXYGraphModel(XYGraphModel graphModel) {
		this.graphModel = graphModel;
		this.iteratorPointDensity = DEFAULT_DENSITY;
	}
	
	@Override
	public AxisModel getXAxis() {
		return graphModel.getXAxis();
	}

	@Override
	public AxisModel getYAxis() {
		return graphModel.getYAxis();
	}	
	
	/**
	 * This method creates an XYIterator that wraps the graphModel's provided iterator using this class'
	 * specific formula to thin out the density of the points it reveals to its users.
	 * 
	 * This model assumes that it isn't the best plan to bombard the user with points closer than a 
	 * factor larger than one pixel in the associated graph.
	 * 
	 * @param iteratorHints - A map of iterator hints, keyed by name.  The hints are passed on to the
	 *                    wrapped model; the following are used here:
	 * xMin, xMax  - Double: The x-axis range shown on the graph
	 * xPixelLength - Integer: The current horizontal pixel length of the graph 
	 * yMin, yMax  - Double: The y-axis range shown on the graph
	 * yPixelLength - Integer: The current vertical pixel length of the graph 
	 * 
	 * @return The iterator to use to iterate over the data.
	 */
	@Override
	public XYIterator iterator(Map<String,Object> iteratorHints) {
		DecimatingXYIterator iterator = new DecimatingXYIterator(graphModel.iterator(iteratorHints), 
				getXAxis(), getYAxis(), iteratorHints, iteratorPointDensity);
		this.removeGraphModelListener(lastIterator);
		lastIterator = iterator;
		this.addGraphModelListener(iterator);
		return iterator;
	}

	@Override
	public void addGraphModelListener(GraphModelListener gml) {
		graphModel.addGraphModelListener(gml);
	}

	@Override
	public void removeGraphModelListener(GraphModelListener gml) {
		graphModel.removeGraphModelListener(gml);	
	}

	@Override
	public void removeGraphModelListeners() {
		graphModel.removeGraphModelListeners();
	}
	
	public void setDensity(double density) {
		this.iteratorPointDensity = density;
	}

	public double getDensity() {
		return this.iteratorPointDensity;
	}
}
