package edu.renmefen.jlib.math;

/**
 * An immutable Acceleration, used for the shared constants of Acceleration.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Acceleration.
 */
public class ImmutableAcceleration extends Acceleration
{
   static final long serialVersionUID = 2684093692051111589L;

   /**
    * Creates an immutable acceleration.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableAcceleration(double value, Acceleration.AccelerationUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable acceleration keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableAcceleration cannot be converted.");
   }

   /** Always throws: an immutable acceleration keeps its unit. */
   protected void convertTo(Acceleration.AccelerationUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableAcceleration cannot be converted.");
   }
}
