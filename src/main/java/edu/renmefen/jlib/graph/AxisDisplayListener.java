package edu.renmefen.jlib.graph;

/**
 * This is the listener for axis display events.
 */
public interface AxisDisplayListener {

    /**
     * Receives notification from the AxisDisplay that it has been modified.
     *
     * @param event the AxisDisplayEvent for the modified axis display
     */
    void axisDisplayModified(AxisDisplayEvent event);
}
