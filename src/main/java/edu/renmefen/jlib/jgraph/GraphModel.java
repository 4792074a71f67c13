package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.jgraph.event.GraphModelListener;

/**
 * <code>GraphModel</code> is the interface that maintains the state of
 * the graph. It keeps track of an iterator of points and a set of axes.
 * <p>
 * 
 * A graph model is completely independent of the control points. The
 * iterator may choose its internal data storage mechanism. The renderer
 * is based only on the iterator of points (see {@link GraphIterator}).
 * 
 */
public interface GraphModel
{
	/**
	 * Returns the current X axis mode.
	 */
	public AxisModel getXAxis();
	
	/**
	 * Sets the model for the given axis.
	 */
	public void setXAxis(AxisModel mode);
	
	/**
	 * Returns the current Y axis mode.
	 */
	public AxisModel getYAxis();
	
	/**
	 * Sets the model for the given axis.
	 */
	public void setYAxis(AxisModel mode);
	
	public void addGraphModelListener(GraphModelListener listener);
	
	public void removeGraphModelListener(GraphModelListener listener);
	
	public GraphIterator iterator();
	
	public AttributeIterator getAttributes();
}
