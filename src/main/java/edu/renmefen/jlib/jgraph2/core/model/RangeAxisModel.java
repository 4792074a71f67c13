/*
 * Linear axis over min to max in its own unit. getValueBase turns a fraction into a value, and
 * getFractionBase turns a value into a fraction after converting it from the caller's unit. Both
 * use the cached range, which the constructor and both min and max setters compute again. Equality
 * compares the unit, min and max.
 */
package edu.renmefen.jlib.jgraph2.core.model;

import edu.renmefen.jlib.jgraph2.core.model.axis.AbstractAxisModel;
import edu.renmefen.jlib.math.Unit;

public class RangeAxisModel
extends AbstractAxisModel
{

	//
	// range axis model members
	//
	private Unit axisUnit;
	private double minValue = 0;
	private double maxValue = 0;
	/**
	 * Cached maxValue minus minValue; every write to min or max must recompute it.
	 */
	private double range = 0;

	// built from name, min, max, unit
	public RangeAxisModel(String name, double min, double max, Unit unit)
	{
		// call parent constructor
		super(name);

		// ensure that min is less than or equal to max
		if(max < min)
		{
			// Equal min and max are allowed, which gives a range of 0; getFractionBase then
			// divides by zero, so a value of 5 on a 5 to 5 axis gives 0/0, which is NaN.
			throw new IllegalArgumentException(
					"Min must be less than or equal to max: min=" + min
					+ ", max=" + max + ".");
		}

		this.axisUnit = unit;
		this.minValue = min;
		this.maxValue = max;
		this.range = maxValue - minValue;
	}// constructor


	public void setName(String name)
	{
		super.setName(name);
	}// setName


	public Unit getUnit()
	{
		return this.axisUnit;
	}// getUnit


	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		result = (PRIME * result)
		+ ((this.axisUnit == null) ? 0 : this.axisUnit.hashCode());
		long temp;
		temp = Double.doubleToLongBits(maxValue);
		// The 64-bit pattern is folded into an int by XOR-ing its high half into its low half.
		result = PRIME * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(minValue);
		result = PRIME * result + (int) (temp ^ (temp >>> 32));
		return result;
	}


	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final RangeAxisModel other = (RangeAxisModel) obj;
		if (this.axisUnit == null) 
		{
			if (other.axisUnit != null)
				return false;
		} else if (!this.axisUnit.equals(other.axisUnit))
			return false;
		// Bit patterns are compared, so NaN equals NaN, while 0.0 and -0.0 are not equal.
		if (Double.doubleToLongBits(this.maxValue) != Double
				.doubleToLongBits(other.maxValue))
			return false;
		if (Double.doubleToLongBits(this.minValue) != Double
				.doubleToLongBits(other.minValue))
			return false;
		return true;
	}


	/*
	 * setUnit
	 * Purpose: Sets the axis object's unit
	 * NOTE: No conversion from existing unit to new unit occurs.  Only the unit is set
	 *       the values remain unchanged.
	 */
	public void setUnit(Unit unit) 
	{
		this.axisUnit = unit;
	}

	public double getMinimumValue()
	{
		return this.minValue;
	} // getMinimumValue


	public void setMinimumValue(double value, Unit unit)
	{
		// set minvalue converting from supplied unit to axis' unit
		this.minValue = this.axisUnit.convertFrom(value, unit);
		// update range
		this.range = (this.maxValue - this.minValue);
	}

	public double getMaximumValue()
	{
		return this.maxValue;
	}// getMaximumValue


	public void setMaximumValue(double value, Unit unit)
	{
		// set maxvalue converting from supplied unit to axis' unit
		this.maxValue = this.axisUnit.convertFrom(value, unit);
		// update range
		this.range = (this.maxValue - this.minValue);
	}


	@Override
	public double getValueBase(double fraction) 
	{
		// compute the value equivalent to the given percent
		double value = this.range * fraction;
		// add offset back in (for scaling)
		value = this.minValue + value;
		return value;
	}


	@Override
	public double getFractionBase(double value, Unit unit) 
	{
		// convert/scale as needed
		value = this.axisUnit.convertFrom(value, unit);
		// remove offset (for scaling)
		value = value - this.minValue;
		// compute percent of range
		value = value / this.range;
		// done
		return value;
	}


	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[DefaultAxisModel:");
		sb.append("name=").append(getName());
		sb.append(",min=").append(this.minValue);
		sb.append(",max=").append(this.maxValue);
		sb.append(",unit=").append(this.axisUnit);
		sb.append(",range=").append(this.range);
		sb.append("]");
		return sb.toString();
	}// toString

}// RangeAxisModel
