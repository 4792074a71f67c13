package edu.renmefen.jlib.math;

/**
 * Static helpers for NumericalObjects, in the manner of java.lang.Math:
 * min, max, abs, negate, distance, exp and linear interpolation.
 * Each works through the NumericalObject arithmetic, so units are honored.
 */
public final class NumericalObjectMath
{
   private NumericalObjectMath()
   {
   }

   /** @return the lesser of a and b (a when they are equal) */
   public static <T extends NumericalObject> T min(T a, T b) throws IncompatibleUnitsException
   {
      return b.isLessThan(a) ? b : a;
   }

   /** @return the greater of a and b (a when they are equal) */
   public static <T extends NumericalObject> T max(T a, T b) throws IncompatibleUnitsException
   {
      return b.isGreaterThan(a) ? b : a;
   }

   /** @return -a, of a's type and in a's unit */
   @SuppressWarnings("unchecked")
   public static <T extends NumericalObject> T negate(T a)
   {
      return (T) a.times(Unitless.NEGATIVE_ONE);
   }

   /** @return a when it is not negative, otherwise -a */
   public static <T extends NumericalObject> T abs(T a)
   {
      return (a.compareTo(0, a.getUnit()) < 0) ? negate(a) : a;
   }

   /** @return |a - b| */
   @SuppressWarnings("unchecked")
   public static <T extends NumericalObject> T distance(T a, T b) throws IncompatibleUnitsException
   {
      return abs((T) a.minus(b));
   }

   /** @return e raised to the power u */
   public static Unitless exp(Unitless u)
   {
      return new Unitless(Math.exp(u.getDoubleValue(u.unit)), u.unit);
   }

   /**
    * Interpolates linearly between (x1, y1) and (x2, y2):
    * y1 + (y2 - y1) * ((x - x1) / (x2 - x1)).  When x1 equals x2, y1 is returned.
    *
    * @throws OutOfRangeException if x is not between x1 and x2
    * @throws IncompatibleUnitsException if the values cannot be combined
    */
   public static NumericalObject linearInterpolateY(NumericalObject x1, NumericalObject y1,
                                                    NumericalObject x2, NumericalObject y2,
                                                    NumericalObject x)
      throws OutOfRangeException, IncompatibleUnitsException
   {
      NumericalObject low = min(x1, x2);
      NumericalObject high = max(x1, x2);
      if (x.isLessThan(low) || x.isGreaterThan(high))
      {
         throw new OutOfRangeException(x, low, Range.INCLUSIVE, high, Range.INCLUSIVE);
      }
      return linearInterpolateOrExtrapolateY(x1, y1, x2, y2, x);
   }

   /**
    * As linearInterpolateY, but x may lie outside [x1, x2]: the line through
    * (x1, y1) and (x2, y2) is extended.
    *
    * @throws IncompatibleUnitsException if the values cannot be combined
    */
   public static NumericalObject linearInterpolateOrExtrapolateY(NumericalObject x1, NumericalObject y1,
                                                                 NumericalObject x2, NumericalObject y2,
                                                                 NumericalObject x)
      throws IncompatibleUnitsException
   {
      if (x1.equals(x2))
      {
         return y1;
      }
      NumericalObject fraction = x.minus(x1).dividedBy(x2.minus(x1));
      return y1.plus(y2.minus(y1).times(fraction));
   }
}
