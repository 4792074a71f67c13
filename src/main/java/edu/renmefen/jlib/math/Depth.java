package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/** 
 * Depth represents depth below the ocean's surface.
 * Most functions return values that are "Lengths."
 * Depth may be thought of as the negative of Altitude.
 */
public class Depth extends NumericalObject
{
   static final long serialVersionUID = 7988597772787615802L;
   protected Length.LengthUnit unit = null;

   /**"This is zero depth"*/
   public static final Depth ZERO = new ImmutableDepth(0,
                                                       Length.METERS);

   /**
    * "This is positive infinity"
    * WARNING: POSITIVE_INFINITY has a lower depth than NEGATIVE_INFINITY
    */
   public static final Depth POSITIVE_INFINITY = new ImmutableDepth(Double.POSITIVE_INFINITY,
                                                                    Length.METERS);

   /** "This is negative infinity" 
    * WARNING: NEGATIVE_INFINITY has a higher depth than POSITIVE_INFINITY */
   public static final Depth NEGATIVE_INFINITY = new ImmutableDepth(Double.NEGATIVE_INFINITY,
                                                                    Length.METERS);
   
   public static final Depth NaN = new ImmutableDepth(Double.NaN,
                                                      Length.METERS);

   /**
    * Creates an array of "Depths with the specified LengthUnit."
    * @param values the array of values
    * @param unit   the unit to create each instance in
    * @return an array of Depths
    */
   public static Depth[] createArray(double[] values,
                                     Length.LengthUnit unit)
   {
      int size = values.length;
      Depth[] depths = new Depth[size];
      for (int i = size-1; i >= 0; i--)
      {
         depths[i] = new Depth(values[i], unit);
      }
      return depths;
   }


   /**
    * Creates an array of "immutable Depths with the specified LengthUnit."
    * @param values the array of values
    * @param unit   the unit to create each instance in
    * @return an array of ImmutableDepths
    */
   public static ImmutableDepth[] createImmutableArray(double[] values,
                                                       Length.LengthUnit unit)
   {
      int size = values.length;
      ImmutableDepth[] depths = new ImmutableDepth[size];
      for (int i = size-1; i >= 0; i--)
      {
         depths[i] = new ImmutableDepth(values[i], unit);
      }
      return depths;
   }


   public Depth(double value, Length.LengthUnit unit) 
      throws NullPointerException
   {
      super(value);
      if (unit == null)
      {
         throw new NullPointerException("unit cannot be null.");
      }
      this.unit = unit;
   }

   public Depth(Altitude altitude)
   {
      super(-1.0*altitude.value);
      this.unit = altitude.unit;
   }

   protected Depth(Depth depth)
   {
      super(depth.value);
      this.unit = depth.unit;
   }

   public Altitude asAltitude()
   {
      return new Altitude(this);
   }

   public Length asLength()
   {
      return new Length(this.value, this.unit);
   }

   public NumericalObject plus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isLength())
         return this.plus((Length) other);
      else if (other.isDepth())
         return this.plus((Depth) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * Plus
    *
    * phi : Depth -> Length -> Depth
    * forall d : Depth
    * forall l : Length
    */
   public Depth plus(Length other)
   {
      Depth d = this.duplicate(); // d : Depth
      d.value += other.getDoubleValue(d.unit);
      return d;
   }



   public NumericalObject minus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isLength())
         return this.minus((Length) other);
      else if (other.isDepth())
         return this.minus((Depth) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * Minus
    *
    * phi : Depth -> Length -> Depth
    * forall d : Depth
    * forall l : Length
    */
   public Depth minus(Length other)
   {
      Depth d = this.duplicate(); // d : Depth
      d.value -= other.getDoubleValue(d.unit);
      return d;
   }

   /**
    * Minus
    *
    * mu : Depth -> Depth -> Length
    * forall d1 : Depth
    * forall d2 : Depth
    */
   public Length minus(Depth depth)
   {
      double newValue = this.value - depth.getDoubleValue(this.unit);
      return new Length(newValue, this.unit);
   }

   public NumericalObject times(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
         return this.times((Unitless) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   public Depth times(Unitless unitless)
   {
      return new Depth(this.value * unitless.getDoubleValue(unitless.unit),
                             this.unit);
   }

   public Depth times(double unitless)
   {
      return new Depth(this.value * unitless,
                             this.unit);
   }

   public NumericalObject dividedBy(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isDepth())
         return this.dividedBy((Depth) other);
      else if (other.isLength())
         return this.dividedBy((Length) other);
      else if (other.isUnitless())
         return this.dividedBy((Unitless) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * Divide
    *
    * PHI : Depth -> Unitless -> Depth
    * forall d : Depth
    * forall u : Unitless
    */
   public Depth dividedBy(Unitless unitless)
   {
      return new Depth(this.value / unitless.getDoubleValue(unitless.unit),
                             this.unit);
   }

   public Depth dividedBy(double unitless)
   {
      return new Depth(this.value / unitless,
                             this.unit);
   }

   /**
    * Divide
    *
    * mu    : Depth -> Depth -> Unitless
    * forall d : Depth
    * forall d : Depth
    */
   public Unitless dividedBy(Depth other)
   {
      return new Unitless(this.value / other.getDoubleValue(this.unit), Unitless.UNITLESS);
   }

   public Unitless dividedBy(Length length)
   {
      return new Unitless((this.value /
                           length.getDoubleValue(this.unit)),
                          Unitless.UNITLESS);
   }

   public Depth abs()
   {
      if (this.value >= 0.0)
      {
         return this;
      }

      Depth o = duplicate();
      o.value *= -1;
      return o;
   }

   public Depth negate()
   {
      Depth o = duplicate();
      o.value *= -1;
      return o;
   }

   public Depth floor(Length.LengthUnit unit)
   {
      Depth floorValue = duplicate();
      floorValue.convertTo(unit);
      floorValue.value = Math.floor(floorValue.value);
      return floorValue;
   }

   public Depth ceil(Length.LengthUnit unit)
   {
      Depth ceilValue = duplicate();
      ceilValue.convertTo(unit);
      ceilValue.value = Math.ceil(ceilValue.value);
      return ceilValue;
   }

   public Depth round(Length.LengthUnit unit)
   {
      Depth roundValue = duplicate();
      roundValue.convertTo(unit);
      if (Math.abs(roundValue.value) < Long.MAX_VALUE)
        roundValue.value = Math.round(roundValue.value);
      return roundValue;
   }

   protected Depth duplicate()
   {
      return new Depth(this);
   }


   public Object clone()
   {
      return duplicate();
   }

   protected final Unit getHashCodeUnit()
   {
      return Length.FEET;
   }

   protected Unit getUnit()
   {
      return this.unit;
   }

   protected void convertTo(Unit unit)
   {
      if (this.unit != unit)
      {
         try {
            convertTo((Length.LengthUnit) unit);
         } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException("Not a LengthUnit!",
                                                 getUnit(),
                                                 unit);
         }
      }
   }

   protected void convertTo(Length.LengthUnit newUnit)
   {
      if (newUnit != this.unit)
      {
         this.value = newUnit.convertFrom(this.value, this.unit);
         this.unit = newUnit;
      }
   }

   public double getDoubleValue(Unit unit)
      throws IncompatibleUnitsException
   {
      try {
         return getDoubleValue((Length.LengthUnit) unit);
      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException(Length.YARDS, unit);
      }
   }

   public boolean isCompatibleWith(Unit unit)
   {
      return unit.type == Length.YARDS.type;
   }

   /**
    * Returns the stored value converted to the specified LengthUnit.
    * @param desiredUnit the unit
    */
   public double getDoubleValue(Length.LengthUnit desiredUnit)
   {
      if (desiredUnit == this.unit)
      {
         return value;
      }
      return desiredUnit.convertFrom(this.value, this.unit);
   }
   /**
    * Returns the distance that Depth d is above this depth
    * @param d Depth
    */
   public Length getDistanceAbove(Depth d)
   {
      return new Length(d.getDoubleValue(this.unit) - getDoubleValue(this.unit),
                              this.unit);
   }

   public Length getDistanceBelow(Depth d)
   {
      return new Length(getDoubleValue(this.unit) - d.getDoubleValue(this.unit),
                              this.unit);
   }

   public Length getDistanceBetween(Depth d)
   {
      double value =  this.getDoubleValue(this.unit) - d.getDoubleValue(this.unit);
      return new Length(Math.abs(value),
                              this.unit);
   }

   /**
    * Returns true if this depth is shallower than the specified depth.
    * Calls <code>compareTo</code> to determine this.
    * @param d Depth
    */
   public final boolean isMoreShallowThan(Depth d)
   {
      return compareTo(d) < 0;
   }

   /**
    * Returns true if this depth is shallower than, or equal to, the
    * specified depth.  Calls <code>compareTo</code> to determine this.
    * @param d Depth
    */
   public final boolean isMoreShallowThanOrEqualTo(Depth d)
   {
      return compareTo(d) <= 0;
   }

   /**
    * Returns true if this depth is deeper than the specified depth.
    * Calls <code>compareTo</code> to determine this.
    * @param d Depth
    */
   public final boolean isDeeperThan(Depth d)
   {
      return compareTo(d) > 0;
   }

   /**
    * Returns true if this depth is deeper than, or equal to, the
    * specified depth.  Calls <code>compareTo</code> to determine this.
    * @param d Depth
    */
   public boolean isDeeperThanOrEqualTo(Depth d)
   {
      return compareTo(d) >= 0;
   }


   /**
    * Compares the specified depth to this depth.  Calls
    * <code>compareTo</code> to determine this.
    * @param depth Depth
    */
   public boolean equals(Depth depth)
   {
      return (this == depth) || (compareTo(depth) == 0);
   }


   /**
    * Compares the specified depth to this depth.  Calls
    * <code>compareTo</code> to determine this.
    * @param obj Object
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      else if (obj instanceof Depth)
      {
         return equals((Depth) obj);
      }
      else
      {
         return false;
      }
   }

   /**
    * Compares the specified depth to this depth.  Compares by comparing
    * this depth's value converted into the specified depth's unit,
    * against the specified depth's value.
    * @param o Object
    */
   public int compareTo(Object o)
   {
      Depth object = (Depth) o;
      return compareTo(object.value,
                       object.unit); 
   }

   /**
    * Compares the specified depth to this depth.  Calls
    * <code>compareTo(double, LengthUnit)</code> to determine this.
    * @param object Depth
    */
   public int compareTo(Depth object)
   {
      return compareTo(object.value,
                       object.unit); 
   }

   /**
    * Compares the specified depth to this depth.  Calls
    * <code>compareTo(double, LengthUnit)</code> to determine this.
    * @param compareValue the value to compare against
    * @param compareUnit the unit of compareValue
    */
   public int compareTo(double compareValue, Unit compareUnit)
   {
      return compareTo(compareValue, (Length.LengthUnit) compareUnit);
   }

   public int compareTo(double compareValue, Length.LengthUnit compareUnit)
   {
      double thisValue = getDoubleValue(compareUnit);
      if (thisValue > compareValue){
         return 1;
      }
      else if (thisValue < compareValue){
         return -1;
      }

      return 0;
   }

   /**
    * Determines if this Depth is equal, with respect to a given
    * second Depth and epsilon.
    * @param no NumericalObject
    * @param epsilon NumericalObject
    */
   public int compareToWithinEpsilon(NumericalObject no,
                                         NumericalObject epsilon)
      throws IncompatibleUnitsException
   {
      if(!no.isDepth()) {
         throw new IncompatibleUnitsException( "Can not compare these two numbers.", unit, no.getUnit());
      } else if(!epsilon.isLength()) {
         throw new IncompatibleUnitsException( "Can not use epsilon to compare these two numbers.", unit, epsilon.getUnit());
      }
      Depth comp = (Depth) no;
      Length eps = (Length) epsilon;

      double compValue = comp.getDoubleValue(unit);
      double epsilonValue = eps.getDoubleValue( unit );

      if ( Math.abs(this.value - compValue) <= Math.abs(epsilonValue) ) {
         return 0;
      } else if ( ( this.value < compValue ) ) {
         return -1;
      } else {
         return 1;
      }
   }

   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(this.value).append(" ").append(this.unit.toString()).append("(depth)");
      return sb.toString();
   }

   public final boolean isDepth()
   {
      return true;
   }


   public static Depth parseDepth(String depthString)
   {
      depthString = depthString.trim();
      StringTokenizer st = new StringTokenizer(depthString," \t", false);

      double value = 0;
      String unitString;
      try {
         value = Double.parseDouble(st.nextToken());
         unitString = "";
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No value");
      }

      try {
         unitString = st.nextToken("").trim();
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No unit associated with: " + value);
      }

      Length.LengthUnit [] storedUnits = getAvailableUnits();
      for (int i = storedUnits.length -1; i >= 0; i--)
      {
         Length.LengthUnit unit = storedUnits[i];
         if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
             unitString.equalsIgnoreCase(unit.getFullName()))
         {
            return new Depth(value, unit);
         }
      }
      throw new NumberFormatException("Unknown unit: " + unitString);     
   }

   public static Length.LengthUnit [] getAvailableUnits()
   {
      ArrayList unitList = getAvailableUnits(Length.class);

      Length.LengthUnit [] units = new Length.LengthUnit[unitList.size()];
      unitList.toArray(units);

      return units;
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      Length.LengthUnit [] units = getAvailableUnits();
      for (int i = units.length -1; i >= 0; i--)
      {
         if (units[i].equals(this.unit))
         {
            this.unit = units[i];
            return;
         }
      }
   }


}
