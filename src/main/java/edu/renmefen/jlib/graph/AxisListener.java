/*
 * Called by Axis after its bounds, scale, inversion or spacing change.
 */
package edu.renmefen.jlib.graph;

public interface AxisListener {

    void axisModified(AxisEvent event);

}
