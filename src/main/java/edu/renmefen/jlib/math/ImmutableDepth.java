package edu.renmefen.jlib.math;

/**
 * An immutable Depth, used for the shared constants of Depth.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Depth.
 */
public class ImmutableDepth extends Depth
{
   static final long serialVersionUID = 123803904778938801L;

   /**
    * Creates an immutable depth.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableDepth(double value, Length.LengthUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable depth keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableDepth cannot be converted.");
   }

   /** Always throws: an immutable depth keeps its unit. */
   protected void convertTo(Length.LengthUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableDepth cannot be converted.");
   }
}
