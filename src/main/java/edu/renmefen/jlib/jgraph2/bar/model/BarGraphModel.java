package edu.renmefen.jlib.jgraph2.bar.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;

/**
 * A BarGraphModel is a GraphModel for producing bar charts.  It provides
 * access to the axes, a name and a data iterator
 *
 *
 */

public interface BarGraphModel extends GraphModel {

    /**
     * Obtain the X axis model
     * @return `X' axis model
     */
    public AxisModel getXAxis();

	/**
	 * Obtain the Y axis model (requirement for a GraphModel)
	 * @return `Y' axis model
	 */
    public AxisModel getYAxis();

    /**
     * Retrieve the name of this graph.  Intended for display in a legend or
     * some such.
     * @return a name, must be non-Null
     */
    public String getName();

    /**
     * Obtain an iterator over the data in this graph. Intended to be used in
     * conjunction with a @see edu.renmefen.jlib.jgraph2.bar.view.BarView and a
     * @see edu.renmefen.jlib.jgraph2.bar.view.BarRenderer.
     * @return the @see BarIterator over the data in this BarGraph
     */
    public BarIterator iterator();
}
