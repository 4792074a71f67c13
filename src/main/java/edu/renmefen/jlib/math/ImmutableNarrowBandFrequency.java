package edu.renmefen.jlib.math;

/**
 * An immutable NarrowBandFrequency, used for the shared constants of NarrowBandFrequency.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable NarrowBandFrequency.
 */
public class ImmutableNarrowBandFrequency extends NarrowBandFrequency
{
   static final long serialVersionUID = 1793573790192203464L;

   /**
    * Creates an immutable narrow band frequency.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableNarrowBandFrequency(double value, Frequency.FrequencyUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable narrow band frequency keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableNarrowBandFrequency cannot be converted.");
   }

   /** Always throws: an immutable narrow band frequency keeps its unit. */
   protected void convertTo(Frequency.FrequencyUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableNarrowBandFrequency cannot be converted.");
   }
}
