package edu.renmefen.jlib.math;

/**
 * Gives code outside package math read access to the value and unit of any
 * NumericalObject, whose getUnit() is protected.
 */
public final class Accessor
{
   private Accessor()
   {
   }

   /**
    * @return the value of <code>no</code> in <code>unit</code>
    * @throws IncompatibleUnitsException if the unit does not suit the object
    */
   public static double getDoubleValue(NumericalObject no, Unit unit) throws IncompatibleUnitsException
   {
      return no.getDoubleValue(unit);
   }

   /**
    * @return the unit in which <code>no</code> holds its value, typed as the
    *         caller needs it (e.g. Angle.AngleUnit for an Angle)
    */
   @SuppressWarnings("unchecked")
   public static <U extends Unit> U getUnit(NumericalObject no)
   {
      return (U) no.getUnit();
   }
}
