/*
 * Contract for an axis that maps values in its own unit to fractions of its range and back, with a
 * list of AxisTransforms and listeners for changes to them. Values that callers pass or ask for in
 * another Unit are converted to or from the axis unit.
 */
package edu.renmefen.jlib.jgraph2.core.model;

import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransformListener;
import edu.renmefen.jlib.math.Unit;

/**
 * An axis model represents a concrete axis range.
 * 
 * NOTE: All fraction and value methods (along with absolute min/max and min/max visible
 * methods) deal in the unit set by the axiModel.  This allows it to store an internal
 * value range.  For example a day axis that is represented as unit seconds but may want
 * to show a range only over 1 minute, thus may be displaying 86400 to 86460 seconds.
 *
 */
public interface AxisModel {

	// get name
	String getName();
	
	Unit getUnit();
	
	/** lets query the model */
	double getValue(double fraction);

	/**
	 * The value is read in inUnit and converted to the axis unit before its fraction is worked
	 * out.
	 */
	double getFraction(double value, Unit inUnit);
	
	/**
	 * The visible range, expressed in inUnit.
	 */
	double[] getMinMaxVisible(Unit inUnit);
	double[] getAbsoluteMinMax(Unit inUnit);
	
	/**
	 * Transforms kept by the model, with adders and removers, and listeners that are told about
	 * transform changes.
	 */
	AxisTransform[] getAxisTransforms();
	void addAxisTransform(AxisTransform transform);
	void removeAxisTransform(AxisTransform transform);

	void addAxisTransformListener(AxisTransformListener listener);
	void removeAxisTransformListener(AxisTransformListener listener);
	void removeAxisTransformListeners();

}
