package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

import java.beans.PropertyChangeListener;

public interface AxisTransform extends Comparable<Object>
{
	/**
	 * Maps a fraction along the axis to its transformed fraction.
	 * 
	 * @param axis
	 * @param datum
	 * @return
	 */
	double transform(AxisModel axis, double datum);
	
	
	/**
	 * Reverses {@link #transform(AxisModel, double)}.
	 * 
	 * @param axis
	 * @param datum
	 * @return
	 */
	double untransform(AxisModel axis, double datum);
	
	int getOrder();

	double[] getMinMaxPercentIn(AxisModel axis, double startPercent, double endPercent);
	
	
	// Listener registration
	void addPropertyListener(PropertyChangeListener listener);
	
	
	void addPropertyListener(String property, PropertyChangeListener listener);
	
	
	void removePropertyListener(PropertyChangeListener listener);
	
	
	void removePropertyListener(String property, PropertyChangeListener listener);
}
