package edu.renmefen.jlib.math;

/**
 * An immutable Temperature, used for the shared constants of Temperature.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Temperature.
 */
public class ImmutableTemperature extends Temperature
{
   static final long serialVersionUID = 204354240962586842L;

   /**
    * Creates an immutable temperature.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableTemperature(double value, Temperature.TemperatureUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable temperature keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableTemperature cannot be converted.");
   }

   /** Always throws: an immutable temperature keeps its unit. */
   protected void convertTo(Temperature.TemperatureUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableTemperature cannot be converted.");
   }
}
