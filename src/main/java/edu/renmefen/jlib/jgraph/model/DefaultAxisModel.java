package edu.renmefen.jlib.jgraph.model;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.math.Unit;

/**
 * <p>A fairly quick, dirty, kludgy implementation of AxesModel which is
 * used as a straw man towards a real implementation.  You are free to use
 * this implementation as is, or extend it or propagate your own
 * implementation of AxisModel.</p>
 *
 * @see edu.renmefen.jlib.jgraph.AxisModel
 */
public class DefaultAxisModel implements AxisModel
{
	private String name;
	private Unit axisUnit;
	private double minValue = 0.0;
	private double maxValue = 0.0;
	private double range = 0.0;

	/**
	 * <p>Creates a new Axes Model.</p>
	 *
	 * @param name the name of this axis.
	 * @param min the minimum value of the axis.
	 * @param max the maximum value of the axis.
	 * @param unit the unit of the axis.
	 */
	public DefaultAxisModel(String name, double min, double max, Unit unit)
	{
		if (max < min)
		{
			throw new IllegalArgumentException("Min must be less than or equal to max: min=" + min + ", max=" + max + ".");
		}

		this.name = name;
		axisUnit = unit;
		minValue = min;
		maxValue = max;
		range = maxValue - minValue;
	}

	/**
	 * <p>Return the name of this axis.</p>
	 *
	 * @return the name of this axis.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * <p>Set the name of this axis.</p>
	 *
	 * @param name the name to set this axis to.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * <p>Return the unit of this axis.</p>
	 *
	 * @return the unit of this axis.
	 */
	public Unit getUnit()
	{
		return axisUnit;
	}

	/**
	 * <p>Set the unit of this axis, presumably to only be used when this
	 * axis is created without one.</p>
	 *
	 * @param unit the unit to set it to.
	 */
	public void setUnit(Unit unit)
	{
		axisUnit = unit;
	}

	/**
	 * <p>Return the minimum value of this axis.</p>
	 *
	 * @return the minimum value of this axis.
	 */
	public double getMinimumValue()
	{
		return minValue;
	}

	/**
	 * <p>Set the minimum value of this axis.</p>
	 *
	 * @param value the new minimum value.
	 * @param unit the unit of the value.
	 */
	public void setMinimumValue(double value, Unit unit)
	{
		minValue = axisUnit.convertFrom(value, unit);
		range = maxValue - minValue;
	}

	/**
	 * <p>Return the maximum value of this axis.</p>
	 *
	 * @return the maximum value of this axis.
	 */
	public double getMaximumValue()
	{
		return maxValue;
	}

	/**
	 * <p>Set the maximum value of this axis.</p>
	 *
	 * @param value the new maximum value.
	 * @param unit the unit of the value.
	 */
	public void setMaximumValue(double value, Unit unit)
	{
		maxValue = axisUnit.convertFrom(value, unit);
		range = maxValue - minValue;
	}

	/**
	 * <p>Given the fractional value of this axis'
	 * range, determine the value expected along this axis.</p>
	 *
	 * <p>For example, if this model was bound to the range
	 * min = 5, max = 15, and getValue was called with a
	 * fraction of 0.4, this method would return the value
	 * 9.0.</p>
	 *
	 * @param fraction the fraction of the range of this axis.
	 * @return the value of this axis at the fraction.
	 */
	public double getValue(double fraction)
	{
		double value = range * fraction;
		value = minValue + value;
		return value;
	}

	/**
	 * <p>Given a value on one of the axes, return the fractional
	 * distance between min & max, if any, that it represents.</p>
	 *
	 * <p>For example, if this model was bound to the range
	 * min = 5, max = 15, and getFraction was called with a
	 * value of 9.0 meters, this method would return 0.4.</p>
	 *
	 * @param value the value along an axis to get the fraction of.
	 * @param unit the unit to convert to before evaluating.
	 * @return the fraction of this axis which the value represents.
	 */
	public double getFraction(double value, Unit unit)
	{
		value = axisUnit.convertFrom(value, unit);
		value = value - minValue;
		value = value / range;
		return value;
	}

	////////////////////////////////////////////////////////////
	// Semi Abstract Method Implementations
	////////////////////////////////////////////////////////////

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else if (obj == this)
		{
			return true;
		}
		else if (obj instanceof DefaultAxisModel)
		{
			DefaultAxisModel dam = (DefaultAxisModel)obj;

			return this.name.equals(dam.name) &&
					this.minValue == dam.minValue &&
					this.maxValue == dam.maxValue &&
					this.axisUnit.equals(dam.axisUnit);
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		int hash = name.hashCode();
		hash ^= axisUnit.hashCode();
		hash ^= new Double(minValue).hashCode();
		hash ^= new Double(maxValue).hashCode();
		return hash;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[DefaultAxisModel:");
		sb.append("name=").append(name);
		sb.append(",min=").append(minValue);
		sb.append(",max=").append(maxValue);
		sb.append(",unit=").append(axisUnit);
		sb.append(",range=").append(range);
		sb.append("]");
		return sb.toString();
	}
}
