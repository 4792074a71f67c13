package edu.renmefen.jlib.math;

/**
 * Thrown when an operation is attempted on <i>NumericalObject</i>s or units whose
 * kinds cannot be combined or converted, e.g. adding a Length to a Time.
 * It is a RuntimeException so that it does NOT need to be caught.
 *
 * @see NumericalObject
 * @see UnsupportedUnitOperationException
 */
public class IncompatibleUnitsException extends RuntimeException
{
   static final long serialVersionUID = -2750216744396133207L;

   /** The current object's Unit. */
   protected Unit currentObjectUnit;
   /** The parameter's Unit. */
   protected Unit paramUnit;

   /**
    * @param message the detail message
    * @param currentObjectUnit the unit of the object performing the operation; may be null
    * @param paramUnit the unit of the parameter; may be null
    */
   public IncompatibleUnitsException(String message, Unit currentObjectUnit, Unit paramUnit)
   {
      super(message);
      this.currentObjectUnit = currentObjectUnit;
      this.paramUnit = paramUnit;
   }

   /**
    * @param currentObjectUnit the unit of the object performing the operation
    * @param paramUnit the unit of the parameter
    */
   public IncompatibleUnitsException(Unit currentObjectUnit, Unit paramUnit)
   {
      this("Incompatible units: " + currentObjectUnit + " and " + paramUnit, currentObjectUnit, paramUnit);
   }

   /**
    * @param currentObject the object performing the operation
    * @param param the parameter of the operation
    */
   public IncompatibleUnitsException(NumericalObject currentObject, NumericalObject param)
   {
      this("Incompatible values: " + currentObject + " and " + param,
           currentObject == null ? null : currentObject.getUnit(),
           param == null ? null : param.getUnit());
   }
}
