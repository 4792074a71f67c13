package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;

import java.util.Map;

/**
 * This interface describes an XYGraphModel - a GraphModel whose data are interpretted
 * with X being a horizontal value and Y being a vertical value.
 */
public interface XYGraphModel extends GraphModel{
	public XYIterator iterator(Map<String,Object> iteratorHints);
	public AxisModel getXAxis();
	public AxisModel getYAxis();
}
