/*
 * An unchecked exception for operations whose units the calling method cannot combine, optionally
 * recording the receiver's unit and the parameter's unit for the catcher to inspect.
 */
package edu.renmefen.jlib.math;

/**
 * Thrown when an operation is attempted on a <i>NumericalObject</i> with other <i>NumericalObject</i> units for which the
 * calling method cannot convert.  It is a RuntimeException so that it does NOT need to be caught.
 * 
 * @see NumericalObject
 * @see UnsupportedOperationException
 * @see IncompatibleUnitsException
 *
 */
public class UnsupportedUnitOperationException extends UnsupportedOperationException
{
    /** The parameter's Unit. */
    protected Unit paramUnit;
    /** The current object's Unit */
    protected Unit currentObjectUnit;

	/**
	 * Creates the exception with the given message.
	 * @param message to be provided with this exception
	 */
    public UnsupportedUnitOperationException (String message)
    {
		// Only the message is set; both unit fields stay null, so the getters return null.
		super (message);
    }
    
    /**
	 * Typical constructor users will call.  This will point out the current object and parameter.
	 * 
	 * @param currentObject the object performing the operation
	 * @param paramUnit the unit of the parameter passed to the operation
	 */
    public UnsupportedUnitOperationException (NumericalObject currentObject, Unit paramUnit)
    {
		// The message uses the receiver's toString and the parameter unit's full name, so a null
		// paramUnit throws NullPointerException here.
		super ("Cannot perform this operation with current object " + currentObject + " and parameter " + paramUnit.getFullName());
		// Records the receiver's unit as it is when the exception is created.
		this.currentObjectUnit = currentObject.getUnit ();
		this.paramUnit = paramUnit;
    }

    /**
     * Gets the current object's unit.
     * 
     * @return the Unit of the current object performing the operation
     */
    public Unit getCurrentObjectUnit ()
    { 
		// Null when the message-only constructor was used.
		return currentObjectUnit; 
	}

    /**
     * Gets the parameter unit.
     * 
     * @return the Unit of the parameter passed to the method
     */
    public Unit getParamUnit ()
    { 
		// Null when the message-only constructor was used.
		return paramUnit; 
	}

}
