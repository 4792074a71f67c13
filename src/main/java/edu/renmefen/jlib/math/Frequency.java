/*
 * Holds a frequency as a double value paired with a FrequencyUnit and gives it arithmetic,
 * rounding, comparison and serialization support; concrete kinds supply duplicate, getBandwidth
 * and unit-less display. The nested FrequencyUnit converts values by indexing a two-by-two factor
 * table with the source and target unit IDs. Arithmetic copies the receiver with duplicate,
 * converts the copy into the operand's unit and then changes the copy, so the receiver itself is
 * left as it was. Every comparison funnels into compareTo(double, FrequencyUnit), which converts
 * this value into the other unit. Because units are matched with ==, readObject swaps a
 * deserialized unit for the registered instance that equals it.
 */
package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public abstract class Frequency extends NumericalObject
{
   static final long serialVersionUID = -5080854238320512784L;

   public static class FrequencyUnit extends Unit
   {
      static final long serialVersionUID = -4034961645468988980L;

      public static final double KILOHERTZ_TO_HERTZ       = 1000;
      public static final double HERTZ_TO_KILOHERTZ       = 1/KILOHERTZ_TO_HERTZ;

      private static final int _HERTZ       = 0;
      private static final int _KILOHERTZ       = 1;
      /**
       * Rows are indexed by the old unit's ID and columns by the new one's, and the entry is a
       * multiplier: 2.5 kHz to Hz reads CONVERSIONS[1][0] = 1000, giving 2500.
       */
      private static final double[][] CONVERSIONS = 
         { {     1, HERTZ_TO_KILOHERTZ }, 
           {       KILOHERTZ_TO_HERTZ, 1  } };

      protected FrequencyUnit(int ID, String name, String abbreviatedName)
      {
         super(ID, name, abbreviatedName);
      }

      /**
       * A unit that is not a FrequencyUnit makes the cast throw ClassCastException here rather
       * than IncompatibleUnitsException.
       */
      public final double convertFrom(double d, Unit oldUnit)
      {
         return convertFrom(d, (FrequencyUnit) oldUnit);
      }

      public final double convertFrom(double d, FrequencyUnit oldUnit)
      {
         try {
            // A unit ID outside 0..1 falls off the table and is reported as
            // IncompatibleUnitsException.
            return d * CONVERSIONS[oldUnit.unitID][this.unitID];
         } catch  (ArrayIndexOutOfBoundsException ae) {
            throw new IncompatibleUnitsException("Could not find a conversion!",
                                                 oldUnit,
                                                 this);
         }
      }
   }

   public static final FrequencyUnit HERTZ = new FrequencyUnit(FrequencyUnit._HERTZ, "Hertz", "Hz");
   public static final FrequencyUnit KILOHERTZ = new FrequencyUnit(FrequencyUnit._KILOHERTZ, "kiloHertz", "kHz");

   public static final NarrowBandFrequency ONE_HERTZ = new ImmutableNarrowBandFrequency(1, Frequency.HERTZ);

   public static final NarrowBandFrequency NEGATIVE_INFINITY = new ImmutableNarrowBandFrequency(Double.NEGATIVE_INFINITY,
                                                                                  Frequency.HERTZ);

   public static final NarrowBandFrequency POSITIVE_INFINITY = new ImmutableNarrowBandFrequency(Double.POSITIVE_INFINITY,
                                                                                  Frequency.HERTZ);

   public static final NarrowBandFrequency NaN = new ImmutableNarrowBandFrequency(Double.NaN,
                                                                                  Frequency.HERTZ);

   protected FrequencyUnit unit;

   public Frequency(double absoluteValue, FrequencyUnit unit)
   {
      super(absoluteValue);

      if (unit == null)
      {
         throw new NullPointerException("unit cannot be null.");
      }
      this.unit = unit;
   }

   protected Frequency(Frequency no)
   {
      super(no);
      this.unit = no.unit;
   }

   public NumericalObject plus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isFrequency())
         return this.plus((Frequency) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   public abstract NarrowBandFrequency getBandwidth();

   /**
    * The result ends up in the other operand's unit, not this one's: 500 Hz plus 2 kHz converts
    * the copy to 0.5 kHz and returns 2.5 kHz.
    */
   public Frequency plus(Frequency other)
   {
      Frequency u = duplicate();
      u.convertTo(other.unit);
      u.value += other.value;
      return u;
   }

   public NumericalObject minus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isFrequency())
         return this.minus((Frequency) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * As with plus, the result takes the other's unit: 3 kHz minus 500 Hz becomes 3000 Hz minus
    * 500, which is 2500 Hz.
    */
   public Frequency minus(Frequency other)
   {
      Frequency u = duplicate();
      u.convertTo(other.unit);
      u.value -= other.value;
      return u;
   }

   /**
    * Returns the stored value converted to the specified FrequencyUnit.
    * @param desiredUnit the unit 
    */
   public double getDoubleValue(FrequencyUnit desiredUnit)
   {
      // Identity match skips the multiply, so the stored value comes back exactly.
      if (desiredUnit == this.unit)
      {
         return value;
      }
      return desiredUnit.convertFrom(this.value, this.unit);
   }

   public NumericalObject times(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
         return this.times((Unitless) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   public Frequency times(Unitless unitless)
   {
      Frequency f = duplicate();
      // The Unitless is read in its own unit, so its plain number scales the copy.
      f.value *= unitless.getDoubleValue(unitless.unit);
      return f;
   }

   public Frequency times(double unitless)
   {
      Frequency f = duplicate();
      f.value *= unitless;
      return f;
   }

   public NumericalObject dividedBy(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
         return this.dividedBy((Unitless) other);
      else if (other.isFrequency())
         return this.dividedBy((Frequency) other);
      else
         throw new IncompatibleUnitsException(this.getUnit(), other.getUnit());
   }

   /**
    * Divides this frequency by the specified unitless value, returning a frequency.
    */
   public Frequency dividedBy(Unitless unitless)
   {
      Frequency f = duplicate();
      // Division by zero follows double arithmetic and yields an infinity or NaN rather than an
      // exception.
      f.value /= unitless.getDoubleValue(unitless.unit);
      return f;
   }

   public Frequency dividedBy(double unitless)
   {
      Frequency f = duplicate();
      f.value /= unitless;
      return f;
   }

   /**
    * Divides this frequency by the specified frequency, returning a unitless object.
    */
   public Unitless dividedBy(Frequency frequency)
   {
      // The divisor is converted into this unit first: 2 kHz divided by 500 Hz reads the divisor
      // as 0.5 kHz, giving 4.
      return new Unitless(this.value / frequency.getDoubleValue(this.unit),
                          Unitless.UNITLESS);
   }

   public Frequency abs()
   {
      // A non-negative value returns the receiver itself, not a copy; NaN fails this test and gets
      // a negated copy, which is still NaN.
      if (this.value >= 0.0)
      {
         return this;
      }
   
      Frequency o = duplicate();
      o.value *= -1;
      return o;
   }    

   public Frequency negate()
   {
      Frequency o = duplicate();
      o.value *= -1;
      return o;
   }

   public Frequency floor(FrequencyUnit unit)
   {
      // The result stays in the requested unit: 1500 Hz floored in KILOHERTZ becomes 1.5 and then
      // 1 kHz.
      Frequency floorValue = duplicate();
      floorValue.convertTo(unit);
      floorValue.value = Math.floor(floorValue.value);
      return floorValue;
   }

   public Frequency ceil(FrequencyUnit unit)
   {
      Frequency ceilValue = duplicate();
      ceilValue.convertTo(unit);
      ceilValue.value = Math.ceil(ceilValue.value);
      return ceilValue;
   }

   public Frequency round(FrequencyUnit unit)
   {
      Frequency roundValue = duplicate();
      roundValue.convertTo(unit);
      // Math.round returns a long, so magnitudes at or beyond Long.MAX_VALUE, infinities and NaN,
      // which fails the test, keep their unrounded value.
      if (Math.abs(roundValue.value) < Long.MAX_VALUE)
        roundValue.value = Math.round(roundValue.value);
      return roundValue;
   }
    
   public Frequency mod(Frequency other)
   {
      Frequency u = duplicate();
      u.convertTo(other.unit);
      // Java's double remainder keeps the sign of the dividend; 2500 Hz mod 1 kHz converts to 2.5
      // kHz and leaves 0.5 kHz.
      u.value %= other.value;
      return u;
   }
    
    public boolean isCompatibleWith(Unit unit)
    {
        // Compatibility is decided by the unit's type field matching that of HERTZ, not by the
        // unit's class.
        return unit.type == Frequency.HERTZ.type;
    }

    protected void convertTo(Unit unit)
    {
        if (this.unit != unit)
        {
            try {
                // A unit of another kind fails the cast, and that failure is rethrown as
                // IncompatibleUnitsException.
                convertTo((FrequencyUnit) unit);
            } catch (ClassCastException cce) {
                throw new IncompatibleUnitsException("Not a FrequencyUnit!",
                                                     this.getUnit(),
                                                     unit);
            }
        }
    }

    protected void convertTo(FrequencyUnit newUnit)
    {
        if (unit != newUnit)
        {
            // The value must be converted before the unit is replaced, since convertFrom needs the
            // old unit to pick the table row.
            value = newUnit.convertFrom(value, unit);
            unit = newUnit;
        }      
    }

   protected Unit getUnit()
   {
      return this.unit;
   }

    protected abstract Frequency duplicate();
    public Object clone()
    {
        return duplicate();
    }

   protected final Unit getHashCodeUnit()
   {
      return HERTZ;
   }

   public double getDoubleValue(Unit unit)
      throws IncompatibleUnitsException
   {
      try {
         // A non-frequency unit is reported as IncompatibleUnitsException naming HERTZ as the
         // expected kind.
         return getDoubleValue((FrequencyUnit) unit);
      } catch (ClassCastException cce) {
         throw new IncompatibleUnitsException(Frequency.HERTZ, unit);
      }
   }

   /**
    * Returns true if this frequency is greater than the specified frequency.
    * Calls <code>compareTo</code> to determine this.
    * @param frequency Frequency
    */
   public boolean isGreaterThan(Frequency frequency)
   {
      return compareTo(frequency) > 0;
   }

   /**
    * Returns true if this frequency is greater than, or equal to, the
    * specified frequency.  Calls <code>compareTo</code> to determine this.
    * @param frequency Frequency
    */
   public boolean isGreaterThanOrEqualTo(Frequency frequency)
   {
      return compareTo(frequency) >= 0;
   }

   /**
    * Returns true if this frequency is less than the specified frequency.
    * Calls <code>compareTo</code> to determine this.
    * @param frequency Frequency
    */
   public boolean isLessThan(Frequency frequency)
   {
      return compareTo(frequency) < 0;
   }

   /**
    * Returns true if this frequency is less than, or equal to, the
    * specified frequency.  Calls <code>compareTo</code> to determine this.
    * @param frequency Frequency
    */
   public boolean isLessThanOrEqualTo(Frequency frequency)
   {
      return compareTo(frequency) <= 0;
   }


   /**
    * Compares the specified frequency to this frequency.  Calls
    * <code>compareTo</code> to determine this.
    * @param frequency Frequency
    */
   public boolean equals(Frequency frequency)
   {
      // Null yields false instead of reaching compareTo, which would dereference it.
      return (frequency != null) && (compareTo(frequency) == 0);
   }

   /**
    * Compares the specified frequency to this frequency.  Compares by comparing
    * this frequency's value converted into the other FrequencyUnit,
    * against the other frequency's value.
    * @param o Object
    */
   public int compareTo( Object o ) 
   {
      // An argument that is not a Frequency throws ClassCastException; null throws
      // NullPointerException when its value is read.
      Frequency object = (Frequency) o;

      return compareTo(object.value, 
                       object.unit);
   }

   /**
    * Compares the specified frequency to this frequency.  Calls
    * <code>compareTo(double, FrequencyUnit)</code> to determine this.
    * @param object Frequency
    */
   public int compareTo(Frequency object)
   {
      return compareTo(object.value, object.unit); 
   }

   /**
    * Compares the specified frequency to this frequency.  Calls
    * <code>compareTo(double, FrequencyUnit)</code> to determine this.
    * @param compareValue the value to compare against
    * @param compareUnit the unit of compareValue
    */
   public int compareTo(double compareValue, Unit compareUnit)
   {
      return compareTo(compareValue, (FrequencyUnit) compareUnit);
   }

   public int compareTo(double compareValue, FrequencyUnit compareUnit)
   {
      // If either value is NaN, both tests fail and the result is 0, so NaN compares as equal.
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
    * Determines if this Frequency is equal, with respect to a given
    * second Frequency and epsilon.
    * @param no NumericalObject
    * @param epsilon NumericalObject
    */
   public int compareToWithinEpsilon(NumericalObject no,
                                     NumericalObject epsilon)
      throws IncompatibleUnitsException
   {
      // The check is on unit type, not on isFrequency, and both objects are then cast to Frequency
      // and converted into this unit.
      if (no.getUnit().type != Frequency.HERTZ.type)
      {
         throw new IncompatibleUnitsException("Can not compare these two numbers.",
                                              unit,
                                              no.getUnit());
      }
      else if (epsilon.getUnit().type != Frequency.HERTZ.type)
      {
         throw new IncompatibleUnitsException("Can not use epsilon to compare these two numbers.",
                                              unit,
                                              epsilon.getUnit());
      }

      double thisValue = getDoubleValue(unit);
      double oValue = ((Frequency) no).getDoubleValue(unit);
      double epsilonValue = ((Frequency) epsilon).getDoubleValue(unit);

      // Equality uses an absolute tolerance whose sign is ignored: 1000 Hz against 1.002 kHz with
      // epsilon 5 Hz differs by 2 Hz and returns 0.
      if (Math.abs(thisValue - oValue) <= Math.abs(epsilonValue)) 
      {
         return 0; 
      }
      else if ( thisValue < oValue ) 
      { 
         return -1; 
      } 
      else 
      { 
         return 1; 
      }
   }
    
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(this.value).append(" ").append(this.unit.toString());
      return sb.toString();
   }

   public String toString(Unit unit, boolean showUnits)
   {
      // This always throws; concrete kinds provide the version that can omit units, as the message
      // directs.
      throw new UnsupportedOperationException("You must cast to NarrowBand, BroadBand, or RepresentativeBroadBand when not displaying units for Frequency.");
   }

   public final boolean isFrequency()
   {
      return true;
   }


   public static FrequencyUnit [] getAvailableUnits()
   {
      ArrayList unitList = getAvailableUnits(Frequency.class);

      // The array is sized to the list first so toArray fills it in place with the registered
      // units.
      FrequencyUnit [] units = new FrequencyUnit[unitList.size()];
      unitList.toArray(units);

      return units;
   }

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      FrequencyUnit [] units = getAvailableUnits();
      // If no registered unit equals the deserialized one, the unit is left as read from the
      // stream.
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
