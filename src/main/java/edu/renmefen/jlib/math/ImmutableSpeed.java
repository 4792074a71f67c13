package edu.renmefen.jlib.math;

/**
 * An immutable Speed, used for the shared constants of Speed.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Speed.
 */
public class ImmutableSpeed extends Speed
{
   static final long serialVersionUID = 1189305186927668008L;

   /**
    * Creates an immutable speed.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableSpeed(double value, Speed.SpeedUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable speed keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableSpeed cannot be converted.");
   }

   /** Always throws: an immutable speed keeps its unit. */
   protected void convertTo(Speed.SpeedUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableSpeed cannot be converted.");
   }
}
