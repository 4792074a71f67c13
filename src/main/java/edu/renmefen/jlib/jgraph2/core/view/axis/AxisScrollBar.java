/*
 * Shows a scroll bar that pans and resizes the zoom window of one axis. It does this through a
 * BoundedRangeModel that does not store its value or maximum but derives them from the axis width
 * and the tracked ZoomTransform. The model listens to the axis model's transform events. It adopts
 * the first ZoomTransform it sees, folds any later one into it through appendPercentages, and
 * hides the bar when that transform is removed. Scroll bar edits flow back into the transform
 * through setRangeProperties. The shared isUpdating flag drops events that arrive while another
 * update is running, so one side's change does not bounce back from the other.
 */
package edu.renmefen.jlib.jgraph2.core.view.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransformListener;
import edu.renmefen.jlib.jgraph2.core.model.axis.ZoomTransform;
import edu.renmefen.jlib.jgraph2.core.view.Axis;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * This scroll bar can be added to either a vertical or horizontal axis to 
 * ZoomTransform that specific axis.
 */
public class AxisScrollBar extends JScrollBar {
	private static final long serialVersionUID = -1643477690705274505L;
	private ZoomTransform myTransform;
	/**
	 * Taken with compareAndSet at the start of each model update or transform event; a call that
	 * finds it already set returns at once instead of re-entering.
	 */
	private AtomicBoolean isUpdating = new AtomicBoolean(false);
	/**Defines the max resolution that we are allowed in cutting up the data range*/
	private static int NUM_SCROLLBAR_TICKS = 1000;
	/**
	 * The smallest zoom width allowed, as a fraction of the full range: 1/1000 = 0.001. It is
	 * applied in setRangeProperties.
	 */
	private static double PERCENT_RESOLUTION = 1.0/NUM_SCROLLBAR_TICKS;
	private Axis myAxis;
	private ZoomModel model = new ZoomModel();
	private AxisListenerHelper axisHelper = new AxisListenerHelper();

	public AxisScrollBar(Axis axis) {
		// North and south axes run horizontally and get a horizontal bar; any other orientation
		// gets a vertical bar.
		super(axis.getOrientation() == SwingConstants.NORTH
						|| axis.getOrientation() == SwingConstants.SOUTH ? JScrollBar.HORIZONTAL
						: JScrollBar.VERTICAL);
		myAxis = axis;
		this.setModel(this.model);
		axis.getModel().addAxisTransformListener(this.model);
		// The bar stays hidden until a ZoomTransform is attached; updateTicks switches visibility
		// from then on.
		setVisible(false);
		axis.addPropertyChangeListener("orientation", axisHelper);
		axis.addComponentListener(new ComponentListener(){
			public void componentHidden(ComponentEvent e){
			}
			public void componentMoved(ComponentEvent e){	}
			// Extent and maximum are computed from the axis width, so a resize or show must notify
			// the scroll bar again.
			public void componentResized(ComponentEvent e){	
				model.fireChangeEvent();
			}
			public void componentShown(ComponentEvent e){
				model.fireChangeEvent();
			}
		});
	}

	private class ZoomModel implements BoundedRangeModel, AxisTransformListener {
		private EventListenerList listenerList = new EventListenerList();
		/**
		 * The number of extent-sized blocks in the full range, which is the reciprocal of the zoom
		 * range, or 0 when there is no transform.
		 */
		private int numTicks = 0;
		private boolean valueIsAdjusting = false;

		@Override
		public void addChangeListener(ChangeListener x){
			this.listenerList.add(ChangeListener.class, x);
		}
		public void fireChangeEvent(){
			updateTicks();
			ChangeEvent e = null;
			for(ChangeListener cl : this.listenerList.getListeners(ChangeListener.class)){
				if(e == null){
					e = new ChangeEvent(this);
				}
				cl.stateChanged(e);
			}
		}

		private void updateTicks() {
			if(myTransform != null){
				// A transform showing 0.25 of the range gives 4 ticks; one showing 0.3 gives
				// round(3.33) = 3.
				numTicks = (int)Math.round(1.0/myTransform.getRange());
				AxisScrollBar.this.setVisible(true);
			}else{
				numTicks = 0;
				AxisScrollBar.this.setVisible(false);
			}
		}
		/**This is defined as the CLICKABLE amount on a scroll bar(defines total measureable graph coordinates VISIBLE at once*/
		public int getExtent()					{return myAxis.getWidth()/10;}
		/**This is defined as the max clickable units on a scroll bar.*/
		public int getMaximum()					{
			// With no transform the maximum is 1, so the range never has zero size. For example,
			// width 400 and 4 ticks give an extent of 40 and a maximum of 160.
			if(this.numTicks < 1){
				return 1;
			}
			return this.numTicks * (myAxis.getWidth()/10);
			}
		public int getMinimum()					{return 0;}
		/**The start position of the scroll bar BLOCK*/
		public int getValue()					{
			if(myTransform == null){
				return 0;
			}
			// Horizontal bars map the start percentage directly: maximum 160 and start 0.5 give
			// value 80.
			if(myAxis.getOrientation() == SwingConstants.NORTH ||
					myAxis.getOrientation() == SwingConstants.SOUTH){
				return (int)((this.getMaximum() * myTransform.getStartPercentage()) + 0.5);
			}else{
				// Vertical bars grow downward while axis values grow upward, so the block is
				// placed from the end of the zoom window. Start 0.25 and range 0.25 with maximum
				// 160 give 160 * (1 - 0.5) = 80.
				return (int)(this.getMaximum() * (1 - (myTransform.getStartPercentage() + myTransform.getRange())) + 0.5);
			}
		}
		public boolean getValueIsAdjusting() 	{return this.valueIsAdjusting;}

		@Override
		public void removeChangeListener(ChangeListener x)	{
			this.listenerList.remove(ChangeListener.class, x);
		}

		@Override
		public void setExtent(int newExtent)	{
			//This is the side length of the scroll bar button
			this.updateTicks();
			// Rebuilds the range from the transform-derived value, minimum and maximum; only the
			// requested extent comes from the caller.
			this.setRangeProperties(this.getValue(), newExtent, this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
		}

		/**
		 * Minimum and maximum are derived from the axis and the transform, so values set from
		 * outside are ignored.
		 */
		@Override
		public void setMaximum(int newMaximum) {}

		@Override
		public void setMinimum(int newMinimum) {}

		@Override
		/**This method defines a specific location of the Scroll bar button to which the block of scrollbar button will anchor itself*/
		public void setRangeProperties(int value, int extent, int min, int max,
				boolean adjusting){
			// Returns while another update holds the flag, so this call and the transform
			// listeners cannot re-enter each other.
			if(!isUpdating.compareAndSet(false, true)){
				return;
			}
			if(myTransform == null){
				isUpdating.set(false);
				return;
			}
			valueIsAdjusting = adjusting;
			// Turns the block position and size into fractions of the bar range. Value 80, extent
			// 40, min 0 and max 160 give start 0.5 and zoom 0.25.
			double total = max-min;
			double start = min;
			double startZoom = value-min;
			double zoomAmount = extent;
			
			startZoom = startZoom/total;
			zoomAmount = zoomAmount/total;
			// The zoom window never shrinks below one thousandth of the data range.
			if(zoomAmount < PERCENT_RESOLUTION){
				zoomAmount = PERCENT_RESOLUTION;
			}
			if(myAxis.getOrientation() == SwingConstants.NORTH || myAxis.getOrientation() == SwingConstants.SOUTH){
				myTransform.setPercentages(startZoom, startZoom + zoomAmount);
			}else{
				// Vertical bars are mirrored: start 0.5 and zoom 0.25 become the percentages 0.25
				// to 0.5.
				myTransform.setPercentages(1.0 - (startZoom + zoomAmount), 1.0 - startZoom);
			}
			// Notifies listeners so the scroll bar UI reads back the value derived from the
			// updated transform.
			this.fireChangeEvent();
			isUpdating.set(false);
		}

		@Override
		public void setValue(int newValue) {
			this.updateTicks();
			newValue = Math.max(newValue, 0);
			// Keeps the block inside the bar. With maximum 160 and extent 40, any value above 120
			// becomes 120, and negative values become 0.
			newValue = Math.min(newValue, this.getMaximum() - this.getExtent());
			this.setRangeProperties(newValue, this.getExtent(), this.getMinimum(), this.getMaximum(), this.getValueIsAdjusting());
		}

		@Override
		public void setValueIsAdjusting(boolean b) 	{
			this.valueIsAdjusting = b;
		}

		@Override
		public void transformAdded(AxisModel axis, AxisTransform transform) {
			if(!isUpdating.compareAndSet(false, true)){
				return;
			}
			if(transform instanceof ZoomTransform){
				 if(myTransform == null){
					 myTransform = (ZoomTransform)transform;
					 this.fireChangeEvent();
				 }else if(myTransform != transform){
					 ZoomTransform newZt = (ZoomTransform)transform;
					 axis.removeAxisTransform(newZt);
					 myTransform.appendPercentages(newZt.getStartPercentage(), newZt.getEndPercentage());
					 this.fireChangeEvent();
				 }
			}
			isUpdating.set(false);
		}

		@Override
		public void transformChanged(AxisModel axis, AxisTransform transform) {
			// Changes to other transforms are ignored before the flag is taken.
			if(transform != myTransform){
				return;
			}
			if(!isUpdating.compareAndSet(false, true)){
				return;
			}
			this.fireChangeEvent();
			isUpdating.set(false);
		}

		@Override
		public void transformRemoved(AxisModel axis, AxisTransform transform) {
			if(!isUpdating.compareAndSet(false, true)){
				return;
			}
			// Dropping the tracked transform hides the bar and resets its range through
			// fireChangeEvent.
			if(transform == myTransform){
				myTransform = null;
				this.fireChangeEvent();
			}
			isUpdating.set(false);
		}
	}

	private class AxisListenerHelper implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Follows the axis when its orientation property changes, switching between a
			// horizontal and a vertical bar.
			AxisScrollBar.this.setOrientation(myAxis.getOrientation() == SwingConstants.NORTH
							|| myAxis.getOrientation() == SwingConstants.SOUTH ? JScrollBar.HORIZONTAL
							: JScrollBar.VERTICAL);
		}
	}
}
