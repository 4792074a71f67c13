/*
 * Maps axis values to fractions and back. A subclass supplies the plain mapping through
 * getFractionBase and getValueBase, and the model runs its transform array over the result:
 * forward in array order, backward in reverse. The array is kept sorted by each transform's
 * getOrder, so the pipeline order does not depend on the order in which transforms were added. One
 * inner helper listens to every registered transform and turns its property changes into
 * transformChanged calls on the listener chain, next to the added and removed events.
 */
package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.collections.ArraysUtil;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.event.JGraphEventMulticaster;
import edu.renmefen.jlib.math.Unit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

public abstract class AbstractAxisModel implements AxisModel
{

	private String name;

	private AxisTransform[] transforms;

	private AxisTransformListener listener;

	private AxisTransformListenerHelper transformHelper;


	protected AbstractAxisModel(String name)
	{
		this.name = "Unknown";
		this.transforms = new AxisTransform[0];
		// A null listener means no one is notified; addAxisTransformListener builds a chain
		// through the multicaster.
		this.listener = null;
		this.transformHelper = new AxisTransformListenerHelper();
		this.name = name;
	}


	public double getFraction(double value, Unit unit) {
		double fraction = getFractionBase(value, unit);
		// Transforms run in ascending order; with Cosine (10) and Invert (30), fraction 0.25
		// becomes 0.1464 and then 0.8536.
		for (int i = 0; i < this.transforms.length; ++i) {
			fraction = this.transforms[i].transform(this, fraction);
		}
		return fraction;
	}

	public edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform[] getAxisTransforms() {
		// Returns the model's own array, so writing into it changes the pipeline.
		return this.transforms;
	}

	public double[] getAbsoluteMinMax(Unit unit) {
		// Uses only the base mapping at fractions 0 and 1, so transforms never affect this range;
		// both ends are converted from the axis unit into the requested unit.
		return new double[] { unit.convertFrom(getValueBase(0.0d), getUnit()),
				unit.convertFrom(getValueBase(1.0d), getUnit()) };
	}

	public abstract double getFractionBase(double value, Unit unit);

	public String getName() {
		return this.name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	public abstract Unit getUnit();

	public double getValue(double fraction) {
		// Walks backward so each untransform undoes the transform that was applied last; 0.8536
		// goes through Invert to 0.1464, then through Cosine to 0.25.
		for (int i = this.transforms.length - 1; i >= 0; --i) {
			AxisTransform transform = this.transforms[i];
			fraction = transform.untransform(this, fraction);
		}
		return getValueBase(fraction);
	}

	public abstract double getValueBase(double fraction);

	public void addAxisTransform(AxisTransform transform) {
		if (transform != null) {
			// A transform already present is not appended again, but the helper is still
			// registered and transformAdded still fires.
			if (!(ArraysUtil.contains(this.transforms, transform))) {
				this.transforms = ((AxisTransform[]) ArraysUtil.append(
						this.transforms, transform));
				// Sorting relies on AxisTransform being Comparable, ordering by getOrder instead
				// of insertion order.
				Arrays.sort(this.transforms);
			}
			transform.addPropertyListener(this.transformHelper);
			if (this.listener != null)
				this.listener.transformAdded(this, transform);
		}
	}

	public void removeAxisTransform(AxisTransform transform) {
		if (transform != null) {
			// Unregistering the helper first stops this transform's later property changes from
			// reaching the listeners.
			transform.removePropertyListener(this.transformHelper);
			this.transforms = ((AxisTransform[]) ArraysUtil.remove(
					this.transforms, transform));
			if (this.listener != null)
				this.listener.transformRemoved(this, transform);
		}
	}

	public void removeAxisTransforms() {
		// Walks from the end because each removal shrinks the array, which keeps every index still
		// to be visited valid.
		for (int i = this.transforms.length - 1; i >= 0; --i)
			removeAxisTransform(this.transforms[i]);
	}

	public void addAxisTransformListener(AxisTransformListener listener) {
		this.listener = JGraphEventMulticaster
				.add(this.listener, listener);
	}

	public void removeAxisTransformListener(AxisTransformListener listener) {
		this.listener = JGraphEventMulticaster.remove(
				this.listener, listener);
	}

	public void removeAxisTransformListeners() {
		this.listener = null;
	}

	/**
	 * Hashes only the name, to match equals, which compares class and name and ignores transforms
	 * and listeners.
	 */
	public int hashCode() {
		int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((this.name == null) ? 0 : this.name.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AbstractAxisModel other = (AbstractAxisModel) obj;
		if (this.name == null) {
			if (other.name != null)
				return false;
		} else if (!(this.name.equals(other.name)))
			return false;
		return true;
	}

	/**
	 * One instance is shared by every transform of this model, and it forwards only events whose
	 * source is an AxisTransform.
	 */
	private class AxisTransformListenerHelper
			implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			Object transform = evt.getSource();
			if ((!(transform instanceof AxisTransform))
					|| (AbstractAxisModel.this.listener == null))
				return;
			AbstractAxisModel.this.listener.transformChanged(
					AbstractAxisModel.this, (AxisTransform) transform);
		}
	}

	public double[] getMinMaxVisible(Unit unit) {
		// Starts from the full displayed range, fractions 0 to 1.
		double[] minMax = { 0.0d, 1.0d };

		// Walks from the highest order down, so each transform maps the range back into the
		// fraction space it received; InvertTransform maps [0.2, 0.7] to [0.3, 0.8].
		for (int i = this.transforms.length - 1; i >= 0; --i) {
			minMax = this.transforms[i].getMinMaxPercentIn(this, minMax[0],
					minMax[1]);
		}

		// Turns the fractions into axis values and then into the requested unit.
		minMax[0] = getValueBase(minMax[0]);
		minMax[1] = getValueBase(minMax[1]);

		minMax[0] = unit.convertFrom(minMax[0], getUnit());
		minMax[1] = unit.convertFrom(minMax[1], getUnit());

		return minMax;
	}
}
