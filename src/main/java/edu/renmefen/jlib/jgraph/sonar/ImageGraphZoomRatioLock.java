/*
 * Holds an ImageGraph's image zoom ratios fixed while on. turnOn records both current ratios and
 * subscribes to zoom ratio events. Any later event whose new ratio strays beyond ERROR from the
 * recorded value calls setImageZoomRatio to restore it, and turnOff unsubscribes.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.event.ImageZoomRatioEvent;
import edu.renmefen.jlib.jgraph.event.ImageZoomRatioListener;

public class ImageGraphZoomRatioLock implements ImageZoomRatioListener {

    private static double ERROR = .00001;

    private ImageGraph imageGraph;

    private boolean on = false;

    private boolean reset = false;

    private double lock_ratio_x = 0;

    private double lock_ratio_y = 0;

    public ImageGraphZoomRatioLock(ImageGraph in) {
        imageGraph = in;
    }

    public boolean isOn() {
        return on;
    }

    public ImageGraph getImageGraph() {
        return imageGraph;
    }

    /**
     * Only a change of state does anything, so repeated calls neither re-record the ratios nor add
     * the listener twice.
     */
    public void setOn(boolean in) {
        if (in && !on)
            turnOn();

        if (!in && on)
            turnOff();
    }

    /**
     * The lock moves to the new graph and keeps its on state, re-recording the ratios from the new
     * graph.
     */
    public void setImageGraph(ImageGraph imageGraph) {
        boolean wasOn = on;
        turnOff();
        this.imageGraph = imageGraph;
        if (wasOn)
            turnOn();
    }

    private void turnOff() {
        imageGraph.removeZoomListener(this);
        on = false;
    }

    private void turnOn() {
        imageGraph.addZoomRatioListener(this);
        lock_ratio_x = imageGraph.getImageZoomRatio(AxisEnum.AXIS_X);
        lock_ratio_y = imageGraph.getImageZoomRatio(AxisEnum.AXIS_Y);
        on = true;
    }

    /**
     * Restoring a ratio changes the zoom, which produces another event; once that event's ratio is
     * within ERROR of the locked value, nothing more is set.
     */
    public void imageZoomRatioChanged(ImageZoomRatioEvent event) {
        if (event.getAxis() == AxisEnum.AXIS_X) {
            if (Math.abs(event.getNewRatio() - lock_ratio_x) > ERROR) {
                imageGraph.setImageZoomRatio(lock_ratio_x, AxisEnum.AXIS_X);
            }
        }
        else if (event.getAxis() == AxisEnum.AXIS_Y) {
            if (Math.abs(event.getNewRatio() - lock_ratio_y) > ERROR) {
                imageGraph.setImageZoomRatio(lock_ratio_y, AxisEnum.AXIS_Y);
            }
        }

    }
}
