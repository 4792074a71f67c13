package edu.renmefen.jlib.math;

/**
 * A Referencable object should comprise, or reference, a reference chain.
 *
 * E.g. A line specified in two points, with the first point being derived from the origin.
 *       Point2 is relative to Point1, which is relative to another point, etc
 *
 * Setting a base or offset that would create a reference loop is reported with a
 * CircularlyDefinedReferenceException.
 *
 */

public interface Referencable{

    public Referencable getBaseValue();

    public Referencable getOffsetValue();

    /**
     * Setting either base or offset throws an exception if the new object is incompatible with the known object type,
     * or if it would make the reference chain circular.
     */
    public void setBaseValue(Referencable baseValue) throws IncompatibleReferencableObjectsException, CircularlyDefinedReferenceException;

    public void setOffsetValue(Referencable offsetValue)  throws IncompatibleReferencableObjectsException, CircularlyDefinedReferenceException;


    /**
     * Returns the absolute value of this object, resolved through its reference chain.
     *
     * @return The absolute value of this object
     */
    public Referencable getAbsoluteValue();



    public Referencable getAbsoluteValue(Referencable base) throws IncompatibleReferencableObjectsException;


    public Referencable getValueRelativeTo(Referencable base) throws IncompatibleReferencableObjectsException;

}
