/*
 * Extends the XY graph model with a third axis and hands out iterators that also report z values.
 */
package edu.renmefen.jlib.jgraph2.xyz.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYGraphModel;

import java.util.Map;

public interface XYZGraphModel extends XYGraphModel {
    public XYZIterator iterator(Map<String,Object> options);
    public AxisModel getZAxis();
}
