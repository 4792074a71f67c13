package edu.renmefen.jlib.math;

/**
 * An immutable Time, used for the shared constants of Time.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Time.
 */
public class ImmutableTime extends Time
{
   static final long serialVersionUID = 1492314623845637951L;

   /**
    * Creates an immutable time.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableTime(double value, Time.TimeUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable time keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableTime cannot be converted.");
   }

   /** Always throws: an immutable time keeps its unit. */
   protected void convertTo(Time.TimeUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableTime cannot be converted.");
   }
}
