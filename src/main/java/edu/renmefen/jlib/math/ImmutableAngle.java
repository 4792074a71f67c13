package edu.renmefen.jlib.math;

/**
 * An immutable Angle, used for the shared constants of Angle.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Angle.
 */
public class ImmutableAngle extends Angle
{
   static final long serialVersionUID = 3761003705521112791L;

   /**
    * Creates an immutable angle.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableAngle(double value, Angle.AngleUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable angle keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableAngle cannot be converted.");
   }

   /** Always throws: an immutable angle keeps its unit. */
   protected void convertTo(Angle.AngleUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableAngle cannot be converted.");
   }
}
