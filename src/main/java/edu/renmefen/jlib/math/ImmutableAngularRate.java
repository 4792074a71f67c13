package edu.renmefen.jlib.math;

/**
 * An immutable AngularRate, used for the shared constants of AngularRate.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable AngularRate.
 */
public class ImmutableAngularRate extends AngularRate
{
   static final long serialVersionUID = 2731542004886561338L;

   /**
    * Creates an immutable angular rate.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableAngularRate(double value, AngularRate.AngularRateUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable angular rate keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableAngularRate cannot be converted.");
   }

   /** Always throws: an immutable angular rate keeps its unit. */
   protected void convertTo(AngularRate.AngularRateUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableAngularRate cannot be converted.");
   }
}
