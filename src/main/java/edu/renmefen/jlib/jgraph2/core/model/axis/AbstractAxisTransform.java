/*
 * Base class for the axis transforms. It gives each transform a property change source whose
 * events carry the transform itself. It orders transforms by getOrder and, by default, finds the
 * visible range by untransforming both ends of the range.
 */
package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AbstractAxisTransform implements AxisTransform
{
	// Event firer
	private PropertyChangeSupport pcs;


	public AbstractAxisTransform()
	{
		// The transform is the event source, which AbstractAxisModel's helper checks before it
		// forwards a change.
		pcs = new PropertyChangeSupport(this);
	}


	public int compareTo(Object o)
	{
		// Cosine (10) against Invert (30) gives -20, so Cosine sorts first; any argument that is
		// not an AxisTransform throws ClassCastException.
		return getOrder() - ((AxisTransform)o).getOrder();
	}

	public void addPropertyListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}

	public void addPropertyListener(String property, PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(property, listener);
	}

	public void removePropertyListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}

	public void removePropertyListener(String property, PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(property, listener);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
		pcs.firePropertyChange(propertyName, oldValue, newValue);
	}

	@Override
	public double[] getMinMaxPercentIn(AxisModel axis, double startPercent, double endPercent) {
		// Each end is mapped on its own, so a decreasing transform yields a reversed pair unless
		// it overrides this method.
		return new double[] { untransform(axis, startPercent),
				untransform(axis, endPercent) };
	}
}
