package edu.renmefen.jlib.jgraph.zoom;

import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.AxisTransform;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.event.AxisTransformEvent;
import edu.renmefen.jlib.jgraph.event.AxisTransformListener;
import edu.renmefen.jlib.jgraph.transform.ZoomTransform;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JScrollBar;

/**
 * This class allows one to pan and zoom an axis, using a scrollbar.
 * Note: Having multiple zoom transforms on one axis is unpredictable when using
 * the scrollbar.
 */
public class AxisScrollbar extends JScrollBar implements AdjustmentListener, AxisTransformListener {

    private static final long serialVersionUID = 2L;

    /** The graph panel this scrollbar is linked to */
    private GraphPanel graphPanel;

    /** The orientation of this scrollbar. Useful for optimizing the wheel scrolling listener */
    private int orientation;

    /** True if the scrollbar should be hidden until we detect a panning/zooming operation */
    private boolean onDemand = false;

    /** If this scrollbar is performing an update to the upper/lower bounds. Necessary to make
     * sure we ignore the update checks when making our updates */
    private AtomicBoolean isUpdating = new AtomicBoolean(false);

    /** Number of ticks of resolution for the scrollbar on each axis */
    private static int NUM_SCROLLBAR_TICKS = 1000;

    /** What percent of the view equals one scrollbar tick */
    private static double PERCENT_RESOLUTION = (1.0 / NUM_SCROLLBAR_TICKS);

    /******* updating variables *******/
    /** The most recent adjustmentChanged event recieved */
    private AdjustmentEvent mostRecentAdjustmentEvent = null;

    /** If the task to handle adjustmentChanged events is currently waiting on our AWT queue */
    private AtomicBoolean AdjustmentEventTaskIsWaiting = new AtomicBoolean(false);

    /** Lock to ensure we don't lose adjustmentChanged events */
    private Object mostRecentAdjustmentEventLock = new Object();
    /***********************************/

    /**
     * Usual constructor
     * @param graphPanel - Graph Panel this is linked to, cannot be null
     */
    public AxisScrollbar(int orientation, GraphPanel graphPanel) {
        super(orientation);
        this.orientation = orientation;
        this.graphPanel = graphPanel;
        this.graphPanel.addMouseWheelListener(new WheelListenerAdapter());
        init();
    }


    /**
     * Usual constructor
     * @param graphPanel - Graph Panel this is linked to, cannot be null
     * @param onDemand - If should we only make the scrollbar visible when it detects a zoom event
     *      to the axis it is managing.
     */
    public AxisScrollbar(int orientation, GraphPanel graphPanel, boolean onDemand) {
        this(orientation, graphPanel);
        this.onDemand = onDemand;
        this.setVisible(!onDemand);
    }

    private void init() {
        //First, install ourselves as an axis transform listener and as an adjustment listener
        this.graphPanel.addAxisTransformListener(this);
        this.addAdjustmentListener(this);

        //Set up scrollbar'sbounds
        this.setMinimum(0);
        this.setMaximum(NUM_SCROLLBAR_TICKS);
        this.setVisibleAmount(this.getMaximum());
    }

    /**
     * @return the ZoomTransform that is present for the corresponding axis.
     */
    private ZoomTransform getOldZoomTransform() {
        Graph[] allGraphs = this.graphPanel.getAllGraphs();
        if(allGraphs.length > 0) {
            if (AxisEnum.getAxis(this.orientation + 1) == AxisEnum.AXIS_X) {
                for(AxisTransform at : allGraphs[0].getXTransforms()) {
                    if(at instanceof ZoomTransform) {
                        return (ZoomTransform) at;
                    }
                }

            } else {
                for(AxisTransform at : allGraphs[0].getYTransforms()) {
                    if(at instanceof ZoomTransform) {
                        return (ZoomTransform) at;
                    }
                }
            }
        }
        return new ZoomTransform(0,1);
    }

    /**
     * Called when a scollbar event occurs.
     */
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        //Store most recent event
        synchronized(this.mostRecentAdjustmentEventLock) {
            this.mostRecentAdjustmentEvent = e;
        }

        //Check to see if we need to queue up the event
        if(this.AdjustmentEventTaskIsWaiting.compareAndSet(false, true)) {
            //We successfully set it as true, meaning that we need to create and run our
            //event task
            HandleAdjustmentchangedTask task = new HandleAdjustmentchangedTask();

            //Check to see if we are already on the dispatch thread
            if(this.graphPanel.isDispatchThread()) {
                //If so, run it now
                task.run();
            } else {
                //Otherwise, invoke it on the AWT thread
                this.graphPanel.invokeLater(task);
            }
        }
    }

    /**
     * A task to handle a adjustment value changed event
     */
    private class HandleAdjustmentchangedTask implements Runnable {

        public HandleAdjustmentchangedTask() {
        }

        @Override
        public void run() {
            //Attempt to flip the update flag
            if(AxisScrollbar.this.isUpdating.compareAndSet(false, true)) {
                //Grab the latest event
                AdjustmentEvent e;
                synchronized(AxisScrollbar.this.mostRecentAdjustmentEventLock) {
                    e = AxisScrollbar.this.mostRecentAdjustmentEvent;
                    AxisScrollbar.this.AdjustmentEventTaskIsWaiting.set(false);
                }

                //Calculate percentage covered and percent off to the left
                double total = e.getAdjustable().getMaximum() - e.getAdjustable().getMinimum();
                double start = e.getAdjustable().getMinimum();
                double range = e.getAdjustable().getVisibleAmount();
                double startZoom = e.getAdjustable().getValue() - start;
                startZoom = (startZoom - start) / total;
                range /= total;

                //Check to see if we are simulating a 0 range graph
                if(range < PERCENT_RESOLUTION) {
                    range = PERCENT_RESOLUTION;
                }

                //Now update the transforms in the graph panel
                if (AxisEnum.getAxis(AxisScrollbar.this.orientation + 1) == AxisEnum.AXIS_X) {
                    AxisScrollbar.this.graphPanel.removeXAxisTransform(AxisScrollbar.this.getOldZoomTransform());
                    AxisScrollbar.this.graphPanel.addXAxisTransform(new ZoomTransform(startZoom, startZoom + range));
                } else {
                    AxisScrollbar.this.graphPanel.removeYAxisTransform(AxisScrollbar.this.getOldZoomTransform());
                    AxisScrollbar.this.graphPanel.addYAxisTransform(new ZoomTransform( 1.0 - startZoom - range, 1.0 - startZoom));
                }
                AxisScrollbar.this.isUpdating.set(false);
            } else {
                AxisScrollbar.this.AdjustmentEventTaskIsWaiting.set(false);
            }
        }
    }



    /**
     * Gets called when a new transform is added.  Check to see if it is an X or Y transform
     * that matches ours.  If so, update our scrollbar parameters (if necessary)
     */
    @Override
    public void transformAdded(AxisTransformEvent event) {
        try {
            if(event.getAxisAsEnum() == AxisEnum.getAxis(AxisScrollbar.this.orientation + 1) &&
                    event.getAxisTransform() instanceof ZoomTransform) {
                //Need to do this in the AWT event thread
                if(!this.graphPanel.isDispatchThread()) {
                    this.graphPanel.invokeAndWait(new HandleAxisTransformEventTask(event));
                } else {
                    new HandleAxisTransformEventTask(event).run();
                }
            }
        } catch(Throwable t) {
            t.printStackTrace();
        }

    }


    /**
     * A task to handle an axis transform event
     */
    private class HandleAxisTransformEventTask implements Runnable {
        private AxisTransformEvent event;

        public HandleAxisTransformEventTask(AxisTransformEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            if(AxisScrollbar.this.isUpdating.compareAndSet(false, true)) {
                //First, figure out where we our zoom starting value should be,
                double axisZoomStart = ((ZoomTransform) this.event.getAxisTransform()).getStartPercentage();
                double axisZoomEnd = ((ZoomTransform) this.event.getAxisTransform()).getEndPercentage();
                double range = ((ZoomTransform) this.event.getAxisTransform()).getRange();

                //Convert that to the range of our scrollbar
                int newValue = (int) Math.round(axisZoomStart * NUM_SCROLLBAR_TICKS);

                //Make sure to flip the range if we are modifying the Y axis
                if(AxisScrollbar.this.orientation == JScrollBar.VERTICAL) {
                    newValue = NUM_SCROLLBAR_TICKS - (int) Math.round(axisZoomEnd * NUM_SCROLLBAR_TICKS);
                } else {
                    newValue = (int) Math.round(axisZoomStart * NUM_SCROLLBAR_TICKS);

                }

                //Now, see if we are showing the entire range of the graph.  Depending on if we are totally
                //zoomed in or not, we need to update the visible area, and whether we are taking it from 0 to FULL
                //or showing it.
                if((int) Math.round(range * NUM_SCROLLBAR_TICKS) >= NUM_SCROLLBAR_TICKS) {
                    //See if we can set the visible area first
                    AxisScrollbar.this.setValue(newValue);
                    AxisScrollbar.this.setVisibleAmount((int) Math.round(range * NUM_SCROLLBAR_TICKS));
                    //Need to make sure to hide the scroll bar
                    if(AxisScrollbar.this.onDemand && AxisScrollbar.this.isVisible()) {
                        AxisScrollbar.this.setVisible(false);
                    }

                } else {
                    AxisScrollbar.this.setVisibleAmount((int) Math.round(range * NUM_SCROLLBAR_TICKS));
                    AxisScrollbar.this.setValue(newValue);

                    if(AxisScrollbar.this.onDemand && !AxisScrollbar.this.isVisible()) {
                        AxisScrollbar.this.setVisible(true);
                        AxisScrollbar.this.getParent().repaint();
                    }
                }

                AxisScrollbar.this.isUpdating.set(false);

            }
        }
    }



    /**
     * @ignore
     * This listener should get installed on the inner graph panel, and monitors for scroll wheel
     * events.  If the user has SHIFT plus the scroll wheel, we adjust our scroll bar appropriately
     * if it makes sense
     */
    private class WheelListenerAdapter implements MouseWheelListener {
        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            //Determine if the shift key is pressed
            if((e.getModifiers() & InputEvent.SHIFT_MASK) > 0) {
                //Make sure that we should be using a horizontal scrollbar
                if(AxisScrollbar.this.orientation == JScrollBar.HORIZONTAL &&
                        e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                    //Now check if we are going forwards or backwars
                    if(e.getWheelRotation() > 0) {
                        AxisScrollbar.this.setValue(AxisScrollbar.this.getValue() + e.getScrollAmount());
                    } else {
                        AxisScrollbar.this.setValue(AxisScrollbar.this.getValue() - e.getScrollAmount());
                    }
                }

            } else { //If the shift key isn't pressed, ensure we are scrolling in a vertical orientation instead
                if(AxisScrollbar.this.orientation == JScrollBar.VERTICAL &&
                        e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
                    //Now check if we are going forwards or backwars
                    if(e.getWheelRotation() > 0) {
                        AxisScrollbar.this.setValue(AxisScrollbar.this.getValue() + e.getScrollAmount());
                    } else {
                        AxisScrollbar.this.setValue(AxisScrollbar.this.getValue() - e.getScrollAmount());
                    }
                }
            }
        }
    }

    /**
     * Doesn't get used.
     * @param event
     */
    @Override
    public void transformRemoved(AxisTransformEvent event) {
    }
}
