package edu.renmefen.jlib.math;

/**
* Represents a mathematical range. The Range object
* contains references to a NumericalObject instance
* designating an upper and lower bound for the range,
* plus exclusivity values for each.
*
*/

public class RangeObject implements Range {

    static final long serialVersionUID = -9047949370018791436L;

    protected NumericalObject lowerBound;
    protected NumericalObject upperBound;

    protected boolean lowerBoundExclusivity = INCLUSIVE;
    protected boolean upperBoundExclusivity = EXCLUSIVE;

    /**
     * Creates a new Range instance with specified lower and upper bounds.
     *
     * @param   lowerBound  NumericalObject defining lower bound.
     * @param  upperBound NumericalObject defining upper bound.
     */
    public RangeObject(
        NumericalObject lowerBound,
        NumericalObject upperBound
    ) throws IncompatibleUnitsException {
        // Lower bound must not exceed upper bound
        if (lowerBound.isGreaterThan(upperBound)) {
            throw new IllegalArgumentException("Trying to create RangeObject so that lower bound " + lowerBound + " is greater than upper bound " + upperBound);
        }
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public RangeObject(RangeObject ro) {
        this.lowerBound = ro.lowerBound;
        this.upperBound = ro.upperBound;
        this.lowerBoundExclusivity = ro.lowerBoundExclusivity;
        this.upperBoundExclusivity = ro.upperBoundExclusivity;
    }


    /** Returns the lower bound of the Range. */
    public NumericalObject getLowerBound() {
        return lowerBound;
    }

    /** Returns the upper bound of the Range. */
    public NumericalObject getUpperBound() {
        return upperBound;
    }

    /** Returns the difference between the two bounds. */
    public NumericalObject getSpan() {
        return upperBound.minus(lowerBound);
    }

    /** Sets a new lower bound. */
    public void setLowerBound(NumericalObject newLowerBound  ) throws IncompatibleUnitsException, IllegalArgumentException{
        setBounds(newLowerBound, upperBound);
    }

    /** Sets a new upper bound. */
    public void setUpperBound(NumericalObject newUpperBound) throws IncompatibleUnitsException, IllegalArgumentException {
        setBounds(lowerBound, newUpperBound);
    }

    /**
     * Simultaneously sets both bounds.
     */
    public void setBounds(
        NumericalObject newLowerBound,
        NumericalObject newUpperBound
    ) throws IncompatibleUnitsException, IllegalArgumentException {
        // Lower bound must not exceed upper bound
        if (newLowerBound.isGreaterThan(newUpperBound)) {
            throw new IllegalArgumentException("Trying to set bounds of RangeObject so that lower bound " + newLowerBound + " exceeds upper bound " + newUpperBound + ".");
        }
	lowerBound = newLowerBound;
	upperBound = newUpperBound;
    }

    /** Returns the units used for the bounds. */
    public Unit getUnit(){
        return lowerBound.getUnit();
    }

    /**
     * Returns true if the value is within the bounds of the range
     * and the exclusivity status of the bounds allows a match,
     * false otherwise.
     */
    public boolean rangeContains(NumericalObject testNumber) throws IncompatibleUnitsException {

            //compare the value directly against each bound
            if(!lowerBoundExclusivity){ //inclusive
                //must be larger or equal to check
                if(testNumber.isLessThan(lowerBound)) return false;  //not found
            } else{ //exclusive
                //must be larger than check
                if(testNumber.isLessThanOrEqualTo(lowerBound)) return false;  //not found
            }

            if(!upperBoundExclusivity){ //inclusive
                //must be smaller or equal to check
                if(testNumber.isGreaterThan(upperBound)) return false;  //not found
            } else{ //exclusive
                //must be smaller than check
                if(testNumber.isGreaterThanOrEqualTo(upperBound)) return false;  //not found
            }

            //made it here so found
            return true;
        }

        /**
         * Returns true if the two ranges represented by the Range
         * objects overlap.
         */
        public boolean overlapsWith(Range secondRange) throws IncompatibleUnitsException {

            //each range must begin before the other ends; where a lower bound meets
            //an upper bound, they share that value only if both bounds are inclusive,
            //so adjacent ranges such as [0,10) and [10,20) do not overlap
            return beginsBefore(this, secondRange) && beginsBefore(secondRange, this);
        }

        private static boolean beginsBefore(Range first, Range second) throws IncompatibleUnitsException {
            NumericalObject lower = first.getLowerBound(), upper = second.getUpperBound();
            return lower.isLessThan(upper) || (lower.equals(upper)
                && !first.getLowerBoundExclusivity() && !second.getUpperBoundExclusivity());
        }

    public boolean getLowerBoundExclusivity(){
        return lowerBoundExclusivity;
    }

    public boolean getUpperBoundExclusivity(){
        return upperBoundExclusivity;
    }

    public void setLowerBoundExclusivity(boolean value){
        lowerBoundExclusivity = value;
    }

    public void setUpperBoundExclusivity(boolean value){
        upperBoundExclusivity = value;
    }


    /**
     * Checks that the value lies in the range.
     * @param value  NumericalObject to check against range
     * @exception OutOfRangeException value is not in range
     */
    public void checkInRange(NumericalObject value) throws OutOfRangeException
    {
        if (!rangeContains(value))
            throw new OutOfRangeException(value,this);
    }


    /** Equals method to compare another Range object to this one. */
    @Override
    public boolean equals(Object object) {
	if (object == null) {
	    return false;
	}
	try {
	    final Range range = (Range)object;
	    return lowerBound.equals(range.getLowerBound()) &&
		    upperBound.equals(range.getUpperBound()) &&
		    lowerBoundExclusivity == range.getLowerBoundExclusivity() &&
		    upperBoundExclusivity == range.getUpperBoundExclusivity();
	}
	catch (ClassCastException cce) {
	}
	return false;
    }

    /** Defines a hashCode based on the hashCode of the bounds. */
    @Override
    public int hashCode() {
	return lowerBound.hashCode() + upperBound.hashCode();
    }

    /** Creates a new Range instance with the same bounds. */
    @Override
    public Object clone() {
        return new RangeObject(this);
    }

    /** Generates a String representation of this Range. */
    @Override
    public String toString() {
        StringBuilder newString = new StringBuilder();
        newString.append("[Range " + lowerBound + " to " + upperBound + " end Range]");
        return newString.toString();
    }
}
