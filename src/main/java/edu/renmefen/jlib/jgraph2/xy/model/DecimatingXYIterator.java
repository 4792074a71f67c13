/*
 * Thins the points of a wrapped iterator. The first point always passes; after that, a point is
 * skipped while it lies within xTolerance of the last returned point on the x axis and also within
 * yTolerance on the y axis. Each tolerance is density times the data span per pixel, taken from
 * the hints. The getters delegate to the wrapped iterator, so they read the point it last advanced
 * to. Reaching the end of the data or a graph model change sets afterLast, which ends iteration
 * for good.
 */
package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;
import edu.renmefen.jlib.math.Unit;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

class DecimatingXYIterator implements XYIterator, GraphModelListener {
	private XYIterator xyIterator;
	private double lastX;
	private double lastY;
	private AxisModel xAxis;
	private AxisModel yAxis;
	private boolean atFirst;
	private double avgPixelWidth;
	private double avgPixelHeight;
	private double xTolerance;
	private double yTolerance;
	private AtomicBoolean afterLast;
	
	public DecimatingXYIterator(XYIterator xyIterator, 
			AxisModel xAxis, AxisModel yAxis, Map<String, Object> iteratorHints, double density) {
		this.xyIterator = xyIterator;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		// The hints must hold Double ranges and Integer pixel lengths; a missing key fails on
		// unboxing. For example, xMin 0, xMax 100 and xPixelLength 200 give 0.5 per pixel, and
		// density 7 then gives an xTolerance of 3.5.
		this.avgPixelWidth = Math.abs(((Double)iteratorHints.get("xMax")).doubleValue() - 
				((Double)iteratorHints.get("xMin")).doubleValue()) / ((Integer)iteratorHints.get("xPixelLength")).intValue();
		this.avgPixelHeight = Math.abs(((Double)iteratorHints.get("yMax")).doubleValue() - 
				((Double)iteratorHints.get("yMin")).doubleValue()) / ((Integer)iteratorHints.get("yPixelLength")).intValue();
		this.xTolerance = density * avgPixelWidth;
		this.yTolerance = density * avgPixelHeight;
		atFirst = true;
		afterLast = new AtomicBoolean(false);
	}

	@Override
	public double getX() throws NoSuchElementException {
		return xyIterator.getX();
	}

	@Override
	public Unit getXUnit() {
		return xyIterator.getXUnit();
	}

	@Override
	public double getY() throws NoSuchElementException {
		return xyIterator.getY();
	}

	@Override
	public Unit getYUnit() {
		return xyIterator.getYUnit();
	}

	@Override
	public boolean next() {
		// compareAndSet(true, true) only reads the flag: it succeeds only when afterLast is
		// already true.
		if(afterLast.compareAndSet(true, true)) {
			return false;
		}
		boolean toReturn;
		if(!atFirst) {
			// skip points that lie within the tolerance of the last returned point
			while(true) {
				boolean next = xyIterator.next();
				if(!next) {
					afterLast.set(true);
					return false;
				}
				double currX = xyIterator.getX();
				double currY = xyIterator.getY();
				// Converts to the axis unit so the distances are in the same units as the
				// tolerances.
				if(xyIterator.getXUnit() != xAxis.getUnit()){
					currX = xAxis.getUnit().convertFrom(xyIterator.getX(), xyIterator.getXUnit());
				}
				if(xyIterator.getYUnit() != yAxis.getUnit()){
					currY = yAxis.getUnit().convertFrom(xyIterator.getY(), xyIterator.getYUnit());
				}
				double distX = Math.abs(currX - lastX);
				double distY = Math.abs(currY - lastY);
				// A point is dropped only when it is close on both axes. With last (10,5),
				// tolerances 3.5 and 1, the point (12,8) is kept because distY 3 is at least 1.
				if(distX < xTolerance && distY < yTolerance) {
					continue;
				}
				toReturn = true;
				break;
			}
		} else {
			// The first point has nothing to compare against, so it passes unfiltered.
			boolean next = xyIterator.next();
			atFirst = false;
			if(!next) {
				afterLast.set(true);
				return false;
			}
			toReturn = next;
		}
		// Records the returned point in axis units for the next call's distance check.
		lastX = xyIterator.getX();
		lastY = xyIterator.getY();
		if(xyIterator.getXUnit() != xAxis.getUnit()){
			lastX = xAxis.getUnit().convertFrom(xyIterator.getX(), xyIterator.getXUnit());
	    }
		if(xyIterator.getYUnit() != yAxis.getUnit()){
			lastY = yAxis.getUnit().convertFrom(xyIterator.getY(), xyIterator.getYUnit());
	    }
		return toReturn;
	}

	private void fail() {
		afterLast.set(true);
	}

	/**
	 * A model change ends iteration the same way reaching the end of the data does.
	 */
	@Override
	public void graphModelChanged(GraphModel source) {
		fail();
	}

	

}
