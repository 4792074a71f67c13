/*
 * Names the changed Axis; each Axis reuses one instance for all notifications.
 */
package edu.renmefen.jlib.graph;

public class AxisEvent {

    protected Axis axis;

    public AxisEvent(Axis axis) {
        this.axis = axis;
    }

    public Axis getAxis() {
        return axis;
    }

}
