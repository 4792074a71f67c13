package edu.renmefen.jlib.jgraph;

/**
 * The <code>GraphLayoutManager</code> interface is responsible for laying
 * out the graphs in a {@link GraphPanel}. This allows for full control
 * of how the graph will appear.
 *
 */
public interface GraphLayoutManager
{
	/**
	 * Lays out the graphs in the given panel. Note that the panel's
	 * <code>Rectangle</code> objects should be used rather than using
	 * the native Java <code>Components</code>.
	 *
	 * @param panel The <code>GraphPanel</code> to lay out
	 */
	public void layoutGraph(GraphPanel panel);
}
