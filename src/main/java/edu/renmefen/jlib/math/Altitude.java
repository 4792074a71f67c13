/*
 * Height held as a value plus a LengthUnit. Arithmetic accepts only a Length (plus, minus) or a
 * Unitless (times, dividedBy), and each result is a new Altitude built by duplicate() that keeps
 * this altitude's unit. Unit checks throughout use == on unit instances, which is why readObject
 * swaps a deserialized unit for the matching instance from Length.getAvailableUnits(). Depth
 * converts in both directions through the constructors.
 */
package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Altitude represents height above the ocean's surface, in Length units.
 * Altitude may be thought of as the negative of Depth.
 */
public class Altitude extends NumericalObject
{
   static final long serialVersionUID = 2316581735460185627L;
   protected Length.LengthUnit unit = null;

   /** "This is zero altitude" */
   public static final Altitude ZERO = new Altitude(0, Length.METERS);

   public Altitude(double value, Length.LengthUnit unit)
      throws NullPointerException
   {
      super(value);
      if (unit == null)
      {
         throw new NullPointerException("unit cannot be null.");
      }
      this.unit = unit;
   }

   public Altitude(Depth depth)
   {
      // Sign flips and the unit is kept, e.g. a Depth of 5 m becomes an Altitude of -5 m.
      super(-1.0*depth.value);
      this.unit = depth.unit;
   }

   protected Altitude(Altitude altitude)
   {
      super(altitude.value);
      this.unit = altitude.unit;
   }

   public Depth asDepth()
   {
      return new Depth(this);
   }

   public NumericalObject plus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      // Anything for which isLength() is false is rejected, with both units named in the
      // exception.
      if (other.isLength())
         return this.plus((Length) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * Plus
    *
    * phi : Altitude -> Length -> Altitude
    */
   public Altitude plus(Length other)
   {
      // Working on a duplicate leaves this unchanged. The Length is converted into this unit, e.g.
      // 100 m plus 3 ft gives 100.9144 m.
      Altitude a = this.duplicate();
      a.value += other.getDoubleValue(a.unit);
      return a;
   }

   public NumericalObject minus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isLength())
         return this.minus((Length) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * Minus
    *
    * phi : Altitude -> Length -> Altitude
    */
   public Altitude minus(Length other)
   {
      Altitude a = this.duplicate();
      a.value -= other.getDoubleValue(a.unit);
      return a;
   }

   public NumericalObject times(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
      {
         Altitude a = duplicate();
         // Only the value is scaled, e.g. 200 ft times 0.5 gives 100 ft.
         a.value *= ((Unitless) other).getDoubleValue(((Unitless) other).unit);
         return a;
      }
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   public NumericalObject dividedBy(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
      {
         Altitude a = duplicate();
         // Division follows double arithmetic, so a zero Unitless gives an infinite or NaN value
         // rather than an exception.
         a.value /= ((Unitless) other).getDoubleValue(((Unitless) other).unit);
         return a;
      }
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   protected Altitude duplicate()
   {
      return new Altitude(this);
   }

   public Object clone()
   {
      return duplicate();
   }

   protected final Unit getHashCodeUnit()
   {
      // A fixed unit, not the stored one, so this result does not depend on the unit the value
      // happens to be held in.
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
            // A non-length unit fails the cast and is reported as an IncompatibleUnitsException
            // instead.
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
         // The value must be converted while this.unit still names the old unit, so the assignment
         // order matters.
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
    * Compares the specified altitude to this altitude.  Throws a
    * ClassCastException if <code>o</code> is not an Altitude.
    * @param o Object
    */
   public int compareTo(Object o)
   {
      Altitude object = (Altitude) o;
      return compareTo(object.value,
                       object.unit);
   }

   public int compareTo(double compareValue, Unit compareUnit)
   {
      // A non-length unit fails this cast with a ClassCastException, not an
      // IncompatibleUnitsException.
      return compareTo(compareValue, (Length.LengthUnit) compareUnit);
   }

   public int compareTo(double compareValue, Length.LengthUnit compareUnit)
   {
      // This altitude is converted into the other's unit, e.g. 1 m against 3 ft becomes about 3.28
      // ft and returns 1.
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
    * Determines if this Altitude is equal, with respect to a given
    * second Altitude and a Length epsilon.
    * @param no NumericalObject
    * @param epsilon NumericalObject
    */
   public int compareToWithinEpsilon(NumericalObject no,
                                     NumericalObject epsilon)
      throws IncompatibleUnitsException
   {
      if(!no.isAltitude()) {
         throw new IncompatibleUnitsException( "Can not compare these two numbers.", unit, no.getUnit());
      } else if(!epsilon.isLength()) {
         throw new IncompatibleUnitsException( "Can not use epsilon to compare these two numbers.", unit, epsilon.getUnit());
      }
      // Both values are brought into this unit, and the absolute epsilon makes a negative epsilon
      // act like a positive one. Against 100 m, 100.5 m with epsilon 1 m gives 0, while epsilon
      // 0.2 m gives -1.
      double compValue = ((Altitude) no).getDoubleValue(unit);
      double epsilonValue = ((Length) epsilon).getDoubleValue(unit);

      if ( Math.abs(this.value - compValue) <= Math.abs(epsilonValue) ) {
         return 0;
      } else if ( this.value < compValue ) {
         return -1;
      } else {
         return 1;
      }
   }

   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      // There is no space before the "(altitude)" suffix.
      sb.append(this.value).append(" ").append(this.unit.toString()).append("(altitude)");
      return sb.toString();
   }

   public final boolean isAltitude()
   {
      return true;
   }

   public static Altitude parseAltitude(String altitudeString)
   {
      altitudeString = altitudeString.trim();
      // Spaces and tabs separate the value token from the rest.
      StringTokenizer st = new StringTokenizer(altitudeString," \t", false);

      double value = 0;
      String unitString;
      try {
         value = Double.parseDouble(st.nextToken());
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No value");
      }

      try {
         // With an empty delimiter set, the rest of the string after the value becomes one token,
         // leading space included. Trimming it lets unit names contain spaces. A bare number with
         // nothing after it raises NoSuchElementException here.
         unitString = st.nextToken("").trim();
      } catch (NoSuchElementException nse) {
         throw new NumberFormatException("No unit associated with: " + value);
      }

      Length.LengthUnit [] storedUnits = getAvailableUnits();
      // Names are matched case-insensitively against the abbreviation or the full name, scanning
      // from the last unit down. If two units share a name, the later one in the array wins.
      for (int i = storedUnits.length -1; i >= 0; i--)
      {
         Length.LengthUnit unit = storedUnits[i];
         if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
             unitString.equalsIgnoreCase(unit.getFullName()))
         {
            return new Altitude(value, unit);
         }
      }
      throw new NumberFormatException("Unknown unit: " + unitString);
   }

   public static Length.LengthUnit [] getAvailableUnits()
   {
      return Length.getAvailableUnits();
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      Length.LengthUnit [] units = getAvailableUnits();
      for (int i = units.length -1; i >= 0; i--)
      {
         // Deserialization creates a fresh unit object, so == checks would fail until it is
         // replaced by the equal registered instance. A unit with no equal instance is left as it
         // was read.
         if (units[i].equals(this.unit))
         {
            this.unit = units[i];
            return;
         }
      }
   }
}
