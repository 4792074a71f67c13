package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Length represents a distance, such as a range between two positions.
 * Depth and Altitude hold their values in the same LengthUnits.
 */
public class Length extends NumericalObject
{
   static final long serialVersionUID = -2380862496633815745L;

   /** Subclass of Unit for length units. */
   public static class LengthUnit extends Unit
   {
      static final long serialVersionUID = 3594612364212564807L;

      /** Meters in one foot. */
      public static final double FEET_TO_METERS = 0.3048;

      /** Meters in one yard. */
      public static final double YARDS_TO_METERS = 0.9144;

      /** Meters in one kiloyard. */
      public static final double KILOYARDS_TO_METERS = 914.4;

      /** Meters in one nautical mile. */
      public static final double NAUTICAL_MILES_TO_METERS = 1852.0;

      /** Meters in one (statute) mile. */
      public static final double MILES_TO_METERS = 1609.344;

      private static final int _METERS = 0;
      private static final int _FEET = 1;
      private static final int _YARDS = 2;
      private static final int _KILOYARDS = 3;
      private static final int _NAUTICAL_MILES = 4;
      private static final int _MILES = 5;

      /** Meters in one of each unit, indexed by unit ID. */
      private static final double[] TO_METERS =
         { 1.0, FEET_TO_METERS, YARDS_TO_METERS, KILOYARDS_TO_METERS,
           NAUTICAL_MILES_TO_METERS, MILES_TO_METERS };

      /**
       * Conversion factors, indexed by the old unit's ID and then the new
       * unit's ID: multiply the old value by the factor.  The unit ordering of
       * rows and columns is METERS, FEET, YARDS, KILOYARDS, NAUTICAL_MILES, MILES.
       */
      private static final double[][] CONVERSIONS = new double[TO_METERS.length][TO_METERS.length];

      static
      {
         for (int from = 0; from < TO_METERS.length; from++)
         {
            for (int to = 0; to < TO_METERS.length; to++)
            {
               CONVERSIONS[from][to] = (from == to) ? 1.0 : TO_METERS[from] / TO_METERS[to];
            }
         }
      }

      /**
       * Create a new Unit with the given ID and names.
       * Protected to force usage of the defined constants, for type safety.
       *
       * @param ID the ID for the new Unit, an index into CONVERSIONS
       * @param name the full name for the new Unit
       * @param abbreviatedName the abbreviated name for the new Unit
       */
      protected LengthUnit(int ID, String name, String abbreviatedName)
      {
         super(ID, name, abbreviatedName);
      }

      /** {@inheritDoc} */
      @Override
      public final double convertFrom(double value, Unit oldUnit)
      {
         return convertFrom(value, (LengthUnit) oldUnit);
      }

      /**
       * Get the value in this unit, given an old value and its unit.
       *
       * @param value the old numeric value
       * @param oldUnit the old unit
       * @return the new converted value
       */
      public final double convertFrom(double value, LengthUnit oldUnit)
      {
         try
         {
            return value * CONVERSIONS[oldUnit.unitID][unitID];
         }
         catch (ArrayIndexOutOfBoundsException aiofbe)
         {
            throw new IncompatibleUnitsException("Could not find a conversion!", oldUnit, this);
         }
      }
   }

   /** Meters. */
   public static final LengthUnit METERS = new LengthUnit(LengthUnit._METERS, "meters", "m");

   /** Feet. */
   public static final LengthUnit FEET = new LengthUnit(LengthUnit._FEET, "feet", "ft");

   /** Yards. */
   public static final LengthUnit YARDS = new LengthUnit(LengthUnit._YARDS, "yards", "yd");

   /** Kiloyards (1000 yards). */
   public static final LengthUnit KILOYARDS = new LengthUnit(LengthUnit._KILOYARDS, "kiloyards", "kyd");

   /** Nautical miles (1852 meters). */
   public static final LengthUnit NAUTICAL_MILES = new LengthUnit(LengthUnit._NAUTICAL_MILES, "nautical miles", "nmi");

   /** Statute miles (1609.344 meters). */
   public static final LengthUnit MILES = new LengthUnit(LengthUnit._MILES, "miles", "mi");

   /** A zero length. */
   public static final Length ZERO = new Length(0, METERS);

   /** A NaN length. */
   public static final Length NaN = new Length(Double.NaN, METERS);

   /** The unit of this Length. */
   protected LengthUnit unit;

   /**
    * Creates a Length.
    * @param value the value in <code>unit</code>
    * @param unit the unit
    * @throws NullPointerException if <code>unit</code> is null
    */
   public Length(double value, LengthUnit unit) throws NullPointerException
   {
      super(value);
      if (unit == null)
      {
         throw new NullPointerException("unit cannot be null.");
      }
      this.unit = unit;
   }

   /** The copy constructor. */
   protected Length(Length length)
   {
      super(length);
      this.unit = length.unit;
   }

   /** @return this length as a depth below the surface */
   public Depth asDepth()
   {
      return new Depth(this.value, this.unit);
   }

   public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException
   {
      if (other.isLength())
         return plus((Length) other);
      throw new IncompatibleUnitsException(this, other);
   }

   /** @return this + other, in other's unit */
   public Length plus(Length other)
   {
      Length l = duplicate();
      l.convertTo(other.unit);
      l.value += other.value;
      return l;
   }

   public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException
   {
      if (other.isLength())
         return minus((Length) other);
      throw new IncompatibleUnitsException(this, other);
   }

   /** @return this - other, in other's unit */
   public Length minus(Length other)
   {
      Length l = duplicate();
      l.convertTo(other.unit);
      l.value -= other.value;
      return l;
   }

   public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException
   {
      if (other.isUnitless())
         return times(((Unitless) other).getDoubleValue(((Unitless) other).unit));
      throw new IncompatibleUnitsException(this, other);
   }

   /** @return this * unitless, in this length's unit */
   public Length times(double unitless)
   {
      Length l = duplicate();
      l.value *= unitless;
      return l;
   }

   public NumericalObject dividedBy(NumericalObject other) throws IncompatibleUnitsException
   {
      if (other.isLength())
         return dividedBy((Length) other);
      else if (other.isUnitless())
         return dividedBy(((Unitless) other).getDoubleValue(((Unitless) other).unit));
      throw new IncompatibleUnitsException(this, other);
   }

   /** @return this / unitless, in this length's unit */
   public Length dividedBy(double unitless)
   {
      Length l = duplicate();
      l.value /= unitless;
      return l;
   }

   /** @return the ratio of this length to the other */
   public Unitless dividedBy(Length length)
   {
      return new Unitless(this.value / length.getDoubleValue(this.unit), Unitless.UNITLESS);
   }

   /** @return a copy of this Length */
   protected Length duplicate()
   {
      return new Length(this);
   }

   public Object clone()
   {
      return duplicate();
   }

   protected final Unit getHashCodeUnit()
   {
      return METERS;
   }

   protected Unit getUnit()
   {
      return this.unit;
   }

   public boolean isCompatibleWith(Unit unit)
   {
      return unit.type == METERS.type;
   }

   protected void convertTo(Unit unit)
   {
      if (this.unit != unit)
      {
         try {
            convertTo((LengthUnit) unit);
         } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException("Not a LengthUnit!", getUnit(), unit);
         }
      }
   }

   protected void convertTo(LengthUnit newUnit)
   {
      if (newUnit != this.unit)
      {
         this.value = newUnit.convertFrom(this.value, this.unit);
         this.unit = newUnit;
      }
   }

   public double getDoubleValue(Unit unit) throws IncompatibleUnitsException
   {
      try {
         return getDoubleValue((LengthUnit) unit);
      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException(METERS, unit);
      }
   }

   /**
    * Returns the stored value converted to the specified LengthUnit.
    * @param desiredUnit the unit
    */
   public double getDoubleValue(LengthUnit desiredUnit)
   {
      if (desiredUnit == this.unit)
      {
         return value;
      }
      return desiredUnit.convertFrom(this.value, this.unit);
   }

   /**
    * Compares this length to another Length.  Throws a ClassCastException if
    * the other object is not a Length.
    * @param o Object
    */
   public int compareTo(Object o)
   {
      Length object = (Length) o;
      return compareTo(object.value, object.unit);
   }

   public int compareTo(double compareValue, Unit compareUnit)
   {
      return compareTo(compareValue, (LengthUnit) compareUnit);
   }

   public int compareTo(double compareValue, LengthUnit compareUnit)
   {
      double thisValue = getDoubleValue(compareUnit);
      if (thisValue > compareValue)
         return 1;
      else if (thisValue < compareValue)
         return -1;
      return 0;
   }

   /**
    * Compares this Length to another within the Length epsilon.
    * @param no NumericalObject, a Length
    * @param epsilon NumericalObject, a Length
    */
   public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
      throws IncompatibleUnitsException
   {
      if (!no.isLength())
         throw new IncompatibleUnitsException("Can not compare these two numbers.", unit, no.getUnit());
      else if (!epsilon.isLength())
         throw new IncompatibleUnitsException("Can not use epsilon to compare these two numbers.", unit, epsilon.getUnit());

      double compValue = ((Length) no).getDoubleValue(unit);
      double epsilonValue = ((Length) epsilon).getDoubleValue(unit);

      if (Math.abs(this.value - compValue) <= Math.abs(epsilonValue))
         return 0;
      else if (this.value < compValue)
         return -1;
      else
         return 1;
   }

   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(this.value).append(" ").append(this.unit.toString());
      return sb.toString();
   }

   public final boolean isLength()
   {
      return true;
   }

   /**
    * Parses a Length from "&lt;value&gt; &lt;unit&gt;", where the unit is the full
    * or abbreviated name of a LengthUnit (case-insensitive), e.g. "3 nautical miles".
    * @throws NumberFormatException if the string is not formatted correctly
    */
   public static Length parseLength(String lengthString)
   {
      lengthString = lengthString.trim();
      StringTokenizer st = new StringTokenizer(lengthString, " \t", false);

      double value;
      String unitString;
      try {
         value = Double.parseDouble(st.nextToken());
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No value");
      }

      try {
         unitString = st.nextToken("").trim();
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No unit associated with: " + value);
      }

      LengthUnit[] storedUnits = getAvailableUnits();
      for (int i = storedUnits.length - 1; i >= 0; i--)
      {
         LengthUnit unit = storedUnits[i];
         if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
             unitString.equalsIgnoreCase(unit.getFullName()))
         {
            return new Length(value, unit);
         }
      }
      throw new NumberFormatException("Unknown unit: " + unitString);
   }

   /** @return all LengthUnit constants */
   public static LengthUnit[] getAvailableUnits()
   {
      ArrayList unitList = getAvailableUnits(Length.class);

      LengthUnit[] units = new LengthUnit[unitList.size()];
      unitList.toArray(units);

      return units;
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      LengthUnit[] units = getAvailableUnits();
      for (int i = units.length - 1; i >= 0; i--)
      {
         if (units[i].equals(this.unit))
         {
            this.unit = units[i];
            return;
         }
      }
   }
}
