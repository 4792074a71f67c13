package edu.renmefen.jlib.math;

/**
 * An immutable Area, used for the shared constants of Area.
 * Its value and unit never change: convertTo throws UnsupportedOperationException.
 * Arithmetic, duplicate() and clone() return a plain, mutable Area.
 */
public class ImmutableArea extends Area
{
   static final long serialVersionUID = 903891272403630309L;

   /**
    * Creates an immutable area.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    */
   public ImmutableArea(double value, Area.AreaUnit unit)
   {
      super(value, unit);
   }

   /** Always throws: an immutable area keeps its unit. */
   protected void convertTo(Unit unit)
   {
      throw new UnsupportedOperationException("ImmutableArea cannot be converted.");
   }

   /** Always throws: an immutable area keeps its unit. */
   protected void convertTo(Area.AreaUnit unit)
   {
      throw new UnsupportedOperationException("ImmutableArea cannot be converted.");
   }
}
