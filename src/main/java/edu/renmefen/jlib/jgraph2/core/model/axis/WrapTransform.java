/*
 * Rotates axis fractions by a wrap point, shifting down and adding 1 to anything pushed below 0.
 * The wrap point is held as a value in its own unit and turned into a fraction of the axis span on
 * every call. Its setters fire property changes, which the owning axis model forwards as
 * transformChanged.
 */
package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

/**
 * This transform has the AxisModel wrap around itself after a given point.
 *
 */
public class WrapTransform extends AbstractAxisTransform {
	// Private, global vars
	private static int ORDER_VALUE = 40;
	private double wrapValue;
	private Unit wrapUnit;

	/**
	 * Creates a WrapTransform with a unitless wrap value of 0, i.e. no change.
	 */
	public WrapTransform() {
		this.wrapUnit = Unitless.UNITLESS;
		this.wrapValue = 0.0;
	}

	public WrapTransform(double wrapValue, Unit unit) {
		this.wrapValue = wrapValue;
		this.wrapUnit = unit;
	}

	public double getWrapValue() {
		return this.wrapValue;
	}

	public Unit getWrapUnit() {
		return this.wrapUnit;
	}

	private double getWrapPercentage(AxisModel axis) {
		// Uses the axis range without any transforms applied
		double min = ((AbstractAxisModel) axis).getValueBase(0.0D);
		double max = ((AbstractAxisModel) axis).getValueBase(1.0D);
		double wrapInAxisUnit = axis.getUnit().convertFrom(this.wrapValue,this.wrapUnit);
		// Divides by the span alone: an axis from 0 to 360 with a wrap value of 90 gives 0.25.
		double wrapAt = wrapInAxisUnit / (max - min);
		return wrapAt;
	}

	@Override
	public double transform(AxisModel axis, double percentage) {
		double wrapAt = getWrapPercentage(axis);

		// With wrapAt 0.25, 0.6 becomes 0.35, while 0.1 becomes -0.15 and wraps to 0.85.
		percentage -= wrapAt;

		if (percentage < 0 ){
			percentage = 1.0+percentage;
		}
		
		return percentage;
	}

	@Override
	public double untransform(AxisModel axis, double percentage) {
		double wrapAt = getWrapPercentage(axis);
		// Undoes the shift: 0.85 gives 1.1 and wraps to 0.1.
		percentage += wrapAt;

		if(percentage > 1){
			percentage = percentage - 1;
		}
		
		return percentage;
	}

	public void setWrapUnit(Unit wrapUnit) {
		Unit oldWrapUnit = this.wrapUnit;
		this.wrapUnit = wrapUnit;
		// The property name is not used by AbstractAxisModel's helper, which only checks that the
		// source is a transform.
		firePropertyChange("wrapUnit", oldWrapUnit, this.wrapUnit);
	}

	public void setWrapValue(double wrapValue) {
		double oldWrapvalue = this.wrapValue;
		this.wrapValue = wrapValue;
		firePropertyChange("wrapValue", oldWrapvalue, this.wrapValue);
	}

	@Override
	public int getOrder() {
		return ORDER_VALUE;
	}

	@Override
	public double[] getMinMaxPercentIn(AxisModel de, double startPercent,
			double endPercent){
		// 1-wrapAt is the transformed fraction where original 0 lands, and the values below it
		// come from the top of the range. A range that crosses it covers both ends, so everything
		// is visible: with wrapAt 0.25, [0.5, 0.9] returns [0, 1].
		double endWrapRangePercent = 1.0-getWrapPercentage(de);
		if(startPercent<endWrapRangePercent && endPercent>endWrapRangePercent){
			return new double[]{0.0,1.0};
		}
		return super.getMinMaxPercentIn(de, startPercent, endPercent);
	}
}
