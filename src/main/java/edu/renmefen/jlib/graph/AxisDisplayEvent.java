/*
 * Names the changed AxisDisplay; each AxisDisplay creates one instance and resends it on every
 * change.
 */
package edu.renmefen.jlib.graph;

public class AxisDisplayEvent {

    protected AxisDisplay axisDisplay;

    public AxisDisplayEvent(AxisDisplay axisDisplay) {
        this.axisDisplay = axisDisplay;
    }

    public AxisDisplay getAxisDisplay() {
        return axisDisplay;
    }

}
