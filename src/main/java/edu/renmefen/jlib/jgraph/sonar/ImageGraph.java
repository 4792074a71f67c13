/*
 * Draws an ImageGraphModel's image as the graph background and measures, per axis, the image zoom
 * ratio: graph-area pixels per displayed image pixel. setImageZoomRatio reaches a requested ratio
 * by swapping the axis ZoomTransform through a TradeAxisTransformTask. The inner ZoomRatioHelper
 * listens for zoom transforms being added or removed and for panel layout changes, and queues a
 * CheckZoomRatioCommand on the graph panel. That command compares fresh ratios with cached ones
 * and fires ImageZoomRatioEvents to the registered listeners, and setGraphPanel moves the helper's
 * registration to each new panel.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.AxisTransform;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.event.AxisTransformEvent;
import edu.renmefen.jlib.jgraph.event.AxisTransformListener;
import edu.renmefen.jlib.jgraph.event.GraphLayoutEvent;
import edu.renmefen.jlib.jgraph.event.GraphLayoutListener;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.jgraph.event.ImageZoomRatioEvent;
import edu.renmefen.jlib.jgraph.event.ImageZoomRatioListener;
import edu.renmefen.jlib.jgraph.transform.TradeAxisTransformTask;
import edu.renmefen.jlib.jgraph.transform.ZoomTransform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractButton;

public class ImageGraph extends Graph {

    /**
     * Ratio change below which no event is fired.
     */
    private static double ERROR = .00001;

    private ZoomRatioHelper zoomRatioHelper = new ZoomRatioHelper();

    /**
     * Last ratio reported for each axis; both start at 0, so the first check that finds a non-zero
     * ratio fires an event.
     */
    private double cachedXZoomRatio = 0.0d;

    private double cachedYZoomRatio = 0.0d;

    private Collection<ImageZoomRatioListener> zoomListeners = new ArrayList<ImageZoomRatioListener>();

    public ImageGraph(String name, ImageGraphModel model) {

        super(name, model);
        setBackgroundImage(model.getImage());
    }

    /**
     * The helper is deregistered before super swaps the panel, so its layout listener leaves the
     * old panel, then registered on the new one; register does nothing for a null panel.
     */
    protected synchronized void setGraphPanel(GraphPanel newPanel) {
        zoomRatioHelper.deregister();
        super.setGraphPanel(newPanel);
        zoomRatioHelper.register();

    }

    /**
     * When several ZoomTransforms are on the axis, the last one in the array is returned; returns
     * null when there is none.
     */
    private ZoomTransform getZoomTransform(AxisEnum axis) {
        ZoomTransform toReturn = null;
        AxisTransform[] trans = null;
        if (axis == AxisEnum.AXIS_X)
            trans = getXTransforms();
        else
            trans = getYTransforms();
        for (AxisTransform tran : trans)
            if (tran instanceof ZoomTransform)
                toReturn = (ZoomTransform) tran;

        return toReturn;
    }

    /**
     * The background image is refreshed before super handles the event, so whatever super triggers
     * already sees the new image.
     */
    public void graphModelChanged(GraphModelEvent event) {
        if (event.getGraphModel() instanceof ImageGraphModel)
            setBackgroundImage(((ImageGraphModel) event.getGraphModel())
                    .getImage());

        super.graphModelChanged(event);
    }

    public AbstractButton createZoomRatioLockButton() {
        return new ImageGraphZoomRatioLockButton(this);
    }

    /**
     * Example: a graph 400 pixels wide showing a 1000-pixel-wide image through a zoom range of 0.5
     * displays 500 image pixels, a ratio of 0.8. Returns 0 when there is no image or an empty zoom
     * range, instead of dividing by zero.
     */
    public double getImageZoomRatio(AxisEnum axis) {

        double displayedPixels = getDisplayedImagePixels(axis);
        if (displayedPixels == 0)
            return 0;
        return getGraphSize(axis) / displayedPixels;

    }

    private double getDisplayedImagePixels(AxisEnum axis) {
        ZoomTransform zoom = getZoomTransform(axis);
        // Without a zoom transform the whole image counts as displayed.
        return getImageSize(axis) * (zoom == null ? 1 : zoom.getRange());
    }

    /**
     * Pixel size of the image; Image.getWidth(null) and getHeight(null) return -1 while the size
     * is not yet known.
     */
    private double getImageSize(AxisEnum axis) {
        if (getBackgroundImage() == null)
            return 0;

        if (axis == AxisEnum.AXIS_X)
            return (double) (getBackgroundImage().getImage().getWidth(
                    null));
        else
            return (double) (getBackgroundImage().getImage().getHeight(
                    null));
    }

    /**
     * Span of the image in axis units, from its minimum to its maximum.
     */
    private double getImageAxisWidth(AxisEnum axis) {
        if (getBackgroundImage() == null)
            return 0;

        if (axis == AxisEnum.AXIS_X)
            return getBackgroundImage().getMaximumX()
                     - getBackgroundImage().getMinimumX();
        else
            return getBackgroundImage().getMaximumY()
                     - getBackgroundImage().getMinimumY();

    }

    private double getGraphSize(AxisEnum axis) {
        if (axis == AxisEnum.AXIS_X)
            return (double) (getGraphRectangle().width);
        else
            return (double) (getGraphRectangle().height);
    }

    /**
     * Example on X: a 400-pixel graph and a 1000-pixel image spanning 0 to 50 axis units, at ratio
     * 1, give 400 / 1000 * 50 = 20 units to show. That width, added to the axis start and
     * converted with getFraction, becomes the zoom range.
     */
    public void setImageZoomRatio(double ratio, AxisEnum axis) {
        double graphWidthPixels = getGraphSize(axis);
        double imageWidthPixels = getImageSize(axis) * ratio;
        double newGraphAxisWidth = graphWidthPixels / imageWidthPixels
                 * getImageAxisWidth(axis);
        double newRatioRange;
        if (axis == AxisEnum.AXIS_X)
            newRatioRange = getXAxis().getFraction(
                    getXAxis().getValue(0) + newGraphAxisWidth,
                    getXAxis().getUnit());
        else
            newRatioRange = getYAxis().getFraction(
                    getYAxis().getValue(0) + newGraphAxisWidth,
                    getYAxis().getUnit());

        ZoomTransform oldZoom = getZoomTransform(axis);
        ZoomTransform newZoom = null;

        // A near-zero width, as when there is no background image, leaves the zoom unchanged.
        if (Math.abs(newGraphAxisWidth) < .0001)
            return;
        if (oldZoom == null)
            newZoom = new ZoomTransform(0, newRatioRange);
        else {
            // The old start is kept while the range still fits. Otherwise the window is pinned to
            // the axis end, or starts at 0 when the range exceeds the whole axis. For example, a
            // start of 0.7 with a range of 0.5 becomes 0.5 to 1.
            if (oldZoom.getStartPercentage() + newRatioRange > 1) {
                if (1 - newRatioRange < 0)
                    newZoom = new ZoomTransform(0, newRatioRange);
                else
                    newZoom = new ZoomTransform(1 - newRatioRange, 1);
            }
            else
                newZoom = new ZoomTransform(oldZoom.getStartPercentage(),
                        oldZoom.getStartPercentage() + newRatioRange);

        }

        // The transform trade runs on the panel's dispatch thread, and callers on other threads
        // block until it finishes.
        if (!getGraphPanel().isDispatchThread()) {
            getGraphPanel().invokeAndWait(
                    new TradeAxisTransformTask(getGraphPanel(), oldZoom,
                            newZoom, axis));
        }
        else
            new TradeAxisTransformTask(getGraphPanel(), oldZoom, newZoom, axis)
                    .run();

    }

    /**
     * Sets both axes to one screen pixel per image pixel; does nothing without a background image.
     */
    public void setOneToOne() {
        if (getBackgroundImage() == null)
            return;
        setImageZoomRatio(1d, AxisEnum.AXIS_X);
        setImageZoomRatio(1d, AxisEnum.AXIS_Y);
        getGraphPanel().layeredRepaint();
    }

    /**
     * Each listener is added at most once.
     */
    public void addZoomRatioListener(ImageZoomRatioListener l) {
        synchronized (zoomListeners) {
            if (!zoomListeners.contains(l))
                zoomListeners.add(l);
        }
    }

    public void removeZoomListener(ImageZoomRatioListener l) {
        synchronized (zoomListeners) {
            if (zoomListeners.contains(l))
                zoomListeners.remove(l);
        }
    }

    public void removeZoomListeners() {
        synchronized (zoomListeners) {
            zoomListeners.removeAll(zoomListeners);
        }
    }

    /**
     * Listeners run on the calling thread while the list lock is held.
     */
    protected void fireZoomRatioChangedEvent(AxisEnum axis, double oldValue,
            double newValue) {
        ImageZoomRatioEvent event = new ImageZoomRatioEvent(this, oldValue,
                newValue, axis);

        synchronized (zoomListeners) {
            Iterator<ImageZoomRatioListener> i = zoomListeners.iterator();
            while (i.hasNext()) {
                ImageZoomRatioListener l = i.next();
                l.imageZoomRatioChanged(event);
            }
        }
    }

    private class CheckZoomRatioCommand implements Runnable {
        CheckZoomRatioCommand() {
        }

        public void run() {
            // Invisible graphs skip the check, and the cached ratios stay as they were.
            if (!isVisible())
                return;

            if (getGraphPanel().isGraphLayoutValid()) {
                double newXRatio = getImageZoomRatio(AxisEnum.AXIS_X);
                double newYRatio = getImageZoomRatio(AxisEnum.AXIS_Y);
                // The cache is updated after firing, so the event carries the previously reported
                // ratio as its old value.
                if (Math.abs(newXRatio - cachedXZoomRatio) > ERROR) {
                    fireZoomRatioChangedEvent(AxisEnum.AXIS_X, cachedXZoomRatio,
                            newXRatio);
                    cachedXZoomRatio = newXRatio;
                }
                if (Math.abs(newYRatio - cachedYZoomRatio) > ERROR) {
                    fireZoomRatioChangedEvent(AxisEnum.AXIS_Y, cachedYZoomRatio,
                            newYRatio);
                    cachedYZoomRatio = newYRatio;
                }
            }
            else {
                // layout not ready yet, try again later
                getGraphPanel().invokeLater(this);
                System.err
                        .println("Waiting for ImageGraph to validate its layout... waiting...");
            }
        }
    }

    private class ZoomRatioHelper implements AxisTransformListener,
            GraphLayoutListener {
        /**
         * One command instance is shared by every queued check.
         */
        private CheckZoomRatioCommand checkZoomCommand = new CheckZoomRatioCommand();

        ZoomRatioHelper() {
        }

        public void register() {
            if (getGraphPanel() != null) {
                addAxisTransformListener(this);
                getGraphPanel().addGraphLayoutListener(this);
            }
        }

        public void deregister() {
            removeAxisTransformListener(this);
            if (getGraphPanel() != null)
                getGraphPanel().removeGraphLayoutListener(this);
        }

        /**
         * Needs a non-null graph panel; the check is deferred to the panel's invokeLater queue
         * rather than run inside the listener call.
         */
        private void checkRatio() {
            getGraphPanel().invokeLater(checkZoomCommand);
        }

        /**
         * Only zoom transforms change the displayed image pixels, so other transform events are
         * ignored.
         */
        public void transformAdded(AxisTransformEvent event) {
            if (event.getAxisTransform() instanceof ZoomTransform)
                checkRatio();
        }

        public void transformRemoved(AxisTransformEvent event) {
            if (event.getAxisTransform() instanceof ZoomTransform)
                checkRatio();
        }

        /**
         * Any layout change can alter the graph rectangle size that the ratio divides by, so every
         * one triggers a check.
         */
        public void graphLayoutChanged(GraphLayoutEvent event) {
            checkRatio();
        }
    }

}
