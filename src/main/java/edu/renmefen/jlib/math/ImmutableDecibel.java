package edu.renmefen.jlib.math;

/**
 * An immutable Decibel, used for the shared constants of Decibel.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Decibel.
 */
public class ImmutableDecibel extends Decibel
{
   static final long serialVersionUID = 3118160388491548321L;

   /**
    * Creates an immutable decibel.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableDecibel(double value, Decibel.DecibelUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable decibel keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableDecibel cannot be converted.");
   }

   /** Always throws: an immutable decibel keeps its unit. */
   protected void convertTo(Decibel.DecibelUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableDecibel cannot be converted.");
   }
}
