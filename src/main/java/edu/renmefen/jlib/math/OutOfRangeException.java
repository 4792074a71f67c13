package edu.renmefen.jlib.math;

/**
 * An exception that is thrown when an object is found to be outside of a range that is expected.  This exception
 * provides access to the object that caused the error, plus the affected range.
 *
 */

public class OutOfRangeException extends RuntimeException{
    NumericalObject min;
    NumericalObject max;
    NumericalObject value;
    boolean minExclusivity;
    boolean maxExclusivity;

    public OutOfRangeException(String message, NumericalObject value, NumericalObject min, boolean minExclusivity, NumericalObject max, boolean maxExclusivity){
        super(message);
        this.value = value;
        this.min = min;
        this.max = max;
        this.minExclusivity = minExclusivity;
        this.maxExclusivity = maxExclusivity;
    }

    public OutOfRangeException(String message, NumericalObject value, Range range) {
        this(message, value, range.getLowerBound(), range.getLowerBoundExclusivity(), range.getUpperBound(), range.getUpperBoundExclusivity());
    }

    public OutOfRangeException(NumericalObject value, NumericalObject min, boolean minExclusivity, NumericalObject max, boolean maxExclusivity){
        this("Value "+value+" not in range "+min+"[exclusive="+minExclusivity+"] - "+max+" [exclusive="+maxExclusivity+"].", value, min, minExclusivity, max, maxExclusivity);
    }

    public OutOfRangeException(NumericalObject value, Range range) {
        this(value, range.getLowerBound(), range.getLowerBoundExclusivity(), range.getUpperBound(), range.getUpperBoundExclusivity());
    }

    /**
     *
     * @return the NumericalObject that failed the Range check.
     */
    public NumericalObject getValue(){
        return value;
    }

    /**
     *
     * @return the minimum of the Range.
     */
    public NumericalObject getLowerBound(){
        return min;
    }



    /**
     *
     * @return the maximum allowed value in the range.
     */
    public NumericalObject getUpperBound(){
        return max;
    }

    public boolean getLowerBoundExclusivity(){
        return minExclusivity;
    }

    public boolean getUpperBoundExclusivity(){
        return maxExclusivity;
    }

 }
