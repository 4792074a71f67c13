package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

/**
 * An interface that provides the information on the axis
 */

public interface AxisModel {
    /**
     * Return a String representation of the name of this axis
     * @return the name of this axis (for example "Range")
     */
    public String getName();

	/**
     * Return the unit of value of this axis.
     *
     * @return the unit of this axis
     */
    public Unit getUnit();

    /**
     * Given a fraction (0..1) returns the corresponding value
     *
     * @param fraction the fraction to resolve
     * @return the double value corresponding to the fraction
     */
    public double getValue(double fraction);

    /**
     * Given a value and AxisValueModel returns a fraction (0..1) where the
     * fraction indicates where value occurs "on the axis".  If the
     * value is before the start of the axis 0 is returned, and 1 is returned if the
     * value is after the end of the axis.
     *
     * @param value the value to resolve
     * @param unit the unit in which that value occurs.  Use null if the value is in Axis units.
     * @return the fraction on the axis for that value
     */
    public double getFraction(double value, Unit unit);
}
