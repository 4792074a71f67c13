package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.collections.quadtree.PRQuadtree;
import edu.renmefen.jlib.collections.quadtree.PointRetriever;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A ClippingXYGraphModel uses an in-memory quadtree to optimize data retrieval out of
 * another GraphModel instance.  The GraphModel it wraps has a listener placed on it so
 * if it posts an event, this model reacts to it.
 * 
 * When data is iterated over, if the size requested is less 50% of the absolute minMax size,
 * then this model can select the points out of the quadtree and provide those, with the points
 * between them and one beyond each end, in their order. Otherwise,
 * it must default to providing the iterator from the model it wraps.
 */
public class ClippingXYGraphModel implements XYGraphModel, GraphModelListener {
	private XYGraphModel graphModel;
    private PRQuadtree<IndexedPoint3D> quadTree;
    private List<IndexedPoint3D> allPoints; // the same points by their order
    private ClippingXYIterator lastIterator; // the one listener of the iterators handed out

    /**
     * Create this as a wrapper for graphModel.  This will copy all the data from the parent graphModel
     * and make an absolute copy to generate the quadtree from.  When the parent model posts an event, 
     * this model will rebuild that quadtree with the data.
     * 
     * @param graphModel - the model to copy data from.
     */
	public ClippingXYGraphModel(XYGraphModel graphModel) {
		this.graphModel = graphModel;
		this.graphModel.addGraphModelListener(this);
		refillQuadTree();
	}

	/**
	 * Retrieve the XAxis of the graphModel it wraps.
	 */
	@Override
	public AxisModel getXAxis() {
		return graphModel.getXAxis();
	}

	/**
	 * Retrieve the YAxis of the graphModel it wraps.
	 */
	@Override
	public AxisModel getYAxis() {
		return graphModel.getYAxis();
	}

	/**
	 * This method returns the iterator that will iterate over all points of data.  If it is
	 * suggested by the hints that this iterator should be for part of the data set, it will
	 * use the backing quadtree to provide those points.
	 * 
	 * @param iteratorHints - A map of iterator hints, keyed by name.  The following are used here:
	 *                    xMin, xMax  - Double: The x-axis range shown on the graph
	 *                    yMin, yMax  - Double: The y-axis range shown on the graph
	 *                    absoluteXMin, absoluteXMax - Double: The absolute x-axis range
	 *                    absoluteYMin, absoluteYMax - Double: The absolute y-axis range
	 *                    When the wrapped model provides the iterator, the hints are passed on to it.
	 * 
	 * @return The iterator to use to iterate over the data.
	 */
	@Override
    public XYIterator iterator(Map<String,Object> iteratorHints) {
		// get the max-minX/Y, as well as the absolute snapshot in time max/min.
		double xDiff = Math.abs(((Double)iteratorHints.get("xMax")).doubleValue() - ((Double)iteratorHints.get("xMin")).doubleValue());
		double yDiff = Math.abs(((Double)iteratorHints.get("yMax")).doubleValue() - ((Double)iteratorHints.get("yMin")).doubleValue());
		double axisXDiff = Math.abs(((Double)iteratorHints.get("absoluteXMax")).doubleValue() - ((Double)iteratorHints.get("absoluteXMin")).doubleValue());
		double axisYDiff = Math.abs(((Double)iteratorHints.get("absoluteYMax")).doubleValue() - ((Double)iteratorHints.get("absoluteYMin")).doubleValue());
		
		// compare the area values based on the min/max.
		double visibleArea = xDiff * yDiff;
		double totalArea = axisXDiff * axisYDiff;
		
		// if the area is less than 50%, select from the quadtree, sort, and hand over the run from one
		// point before the first found to one after the last, so the line is drawn across the edges
		if(visibleArea < 0.5 * totalArea) {
			Rectangle2D.Double searchArea = new Rectangle2D.Double(((Double)iteratorHints.get("xMin")).doubleValue(),
					((Double)iteratorHints.get("yMin")).doubleValue(), xDiff, yDiff);
			List<IndexedPoint3D>points = quadTree.proximitySearch(searchArea);
			Collections.sort(points);
			if(!points.isEmpty())
				points = allPoints.subList((int)Math.max(0, points.get(0).getOrder() - 1),
						(int)Math.min(allPoints.size(), points.get(points.size() - 1).getOrder() + 2));
			ClippingXYIterator iterator = new ClippingXYIterator(points);
			this.removeGraphModelListener(lastIterator);
			lastIterator = iterator;
			this.addGraphModelListener(iterator);
			return iterator;
		} else {
			return graphModel.iterator(iteratorHints);
		}
    }

    public void addGraphModelListener(GraphModelListener gml){
    	graphModel.addGraphModelListener(gml);
    }

	@Override
	public void removeGraphModelListener(GraphModelListener gml) {
		graphModel.removeGraphModelListener(gml);		
	}
	
	@Override
	public void removeGraphModelListeners() {
		graphModel.removeGraphModelListeners();	
		graphModel.addGraphModelListener(this);
	}

    /**
     * When the graphModel posts an event, refill this quadtree.
     */
	@Override
	public void graphModelChanged(GraphModel source) {
		refillQuadTree();
	}

	/**
	 * Private method for refilling the quadtree from the parent graphmodel.
	 */
	private void refillQuadTree() {
		// get the absolute xminMax
		double []xMinMax = graphModel.getXAxis().getAbsoluteMinMax(graphModel.getXAxis().getUnit());
		// get the absolute yMinMax
		double []yMinMax = graphModel.getYAxis().getAbsoluteMinMax(graphModel.getYAxis().getUnit());
		// generate a new quadtree
		quadTree = new PRQuadtree<IndexedPoint3D>(new IndexedPoint3DRetriever(), 
				xMinMax[0], xMinMax[1], yMinMax[0], yMinMax[1]);
		Map<String, Object> iteratorHints = new HashMap<String, Object>();
		iteratorHints.put("xMin", xMinMax[0]);
		iteratorHints.put("xMax", xMinMax[1]);
		iteratorHints.put("yMin", yMinMax[0]);
		iteratorHints.put("yMax", yMinMax[1]);
		XYIterator iterator = graphModel.iterator(iteratorHints);
		allPoints = new ArrayList<IndexedPoint3D>();
		long orderValue = 0;
		while(iterator.next()){
			IndexedPoint3D point = new IndexedPoint3D(iterator.getX(), iterator.getXUnit(), iterator.getY(), iterator.getYUnit(), orderValue);
			quadTree.insertData(point);
			allPoints.add(point);
			orderValue++;
		}
	}

	/**
	 * This class returns the getX and getY values for the points stored in the quadtree,
	 * converted to the units of the wrapped model's axes.
	 * They are 3D points, however 3D quadtree is not implemented at this time.
	 */
	private class IndexedPoint3DRetriever implements PointRetriever<IndexedPoint3D> {

		public IndexedPoint3DRetriever() {}

		@Override
		public double getX(IndexedPoint3D object) {
			if(object.getXUnit() == graphModel.getXAxis().getUnit()) {
				return object.getX();
			}
			return graphModel.getXAxis().getUnit().convertFrom(object.getX(), object.getXUnit());
		}

		@Override
		public double getY(IndexedPoint3D object) {
			if(object.getYUnit() == graphModel.getYAxis().getUnit()) {
				return object.getY();
			}
			return graphModel.getYAxis().getUnit().convertFrom(object.getY(), object.getYUnit());
		}
		
	}
}
