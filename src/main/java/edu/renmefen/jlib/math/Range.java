package edu.renmefen.jlib.math;

import java.io.Serializable;

/**
 * Represents a mathematical range. The Range object
 * contains references to a NumericalObject instance
 * designating an upper and lower bound for the range,
 * plus exclusivity values for each.
 *
 */

public interface Range extends Serializable {
    /** Used for the Range's exclusivity. */
    public static final boolean INCLUSIVE = false;

    /** Used for the Range's exclusivity. */
    public static final boolean EXCLUSIVE = true;

    public static final long serialVersionUID = -709007255006784064L;


    /** Returns the lower bound of the Range. */
    public NumericalObject getLowerBound();

    /** Returns the upper bound of the Range. */
    public NumericalObject getUpperBound();

    /** Returns the difference between the two bounds. */
    public NumericalObject getSpan();

    /** Sets a new lower bound. */
    public void setLowerBound(NumericalObject newLowerBound) throws IncompatibleUnitsException, IllegalArgumentException;

    /** Sets a new upper bound. */
    public void setUpperBound(NumericalObject newUpperBound) throws IncompatibleUnitsException, IllegalArgumentException;

    /**
     * Simultaneously sets both bounds.
     */
    public void setBounds(NumericalObject newLowerBound, NumericalObject newUpperBound)  throws IncompatibleUnitsException, IllegalArgumentException;

    /** Returns the units used for the bounds. */
    public Unit getUnit();

    /** Compares two values. */
    public boolean equals(Object object);

    /**
     * Returns true for an exclusive lower bound, and false for an inclusive one.
     *
     * @return lower bound exclusivity
     */
    public boolean getLowerBoundExclusivity();


    /**
     * Returns true for an exclusive upper bound, and false for an inclusive one.
     *
     * @return Upper bound exclusivity
     */
    public boolean getUpperBoundExclusivity();

    /**
     * If true, lower bound is exclusive, otherwise inclusive.
     *
     * @param value  lower bound exclusivity
     */
    public void setLowerBoundExclusivity(boolean value);

    /**
     * @param value  if true, upper bound is exclusive, else inclusive
     */
    public void setUpperBoundExclusivity(boolean value);


    /**
     * Checks that the value lies in the range.
     * @param value  NumericalObject to check against range
     * @exception OutOfRangeException value is not in range
     */
    public void checkInRange(NumericalObject value) throws OutOfRangeException;

    /**
     * Returns true if the value is within the bounds of the range and the exclusivity status of the bounds allows a match,
     * false otherwise.
     */
    public boolean rangeContains(NumericalObject value) throws IncompatibleUnitsException;


    /**
     * Returns true if the two ranges represented by the Range objects overlap.
     */
    public boolean overlapsWith(Range secondRange) throws IncompatibleUnitsException;

}
