package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Models a speed (velocity) object and implements a unique set of mathematical
 * operations which are valid in the speed space. All unit conversions are also
 * performed within this class.
 */
public class Speed extends NumericalObject
{
   static final long serialVersionUID = -5674790905794964682L;

   /** Subclass of Unit for speed units. */
   public static class SpeedUnit extends Unit
   {
      static final long serialVersionUID = -6448915891481270707L;
      
      /** Rate factor from knots to feet per second. */
      public static final double KNOTS_TO_FEET_PER_SECOND = 1.6878099;
      
      /** Rate factor from feet per second to knots. */
      public static final double FEET_PER_SECOND_TO_KNOTS = 0.5924837862368268;
      
      /** Rate factor from feet per second to yards per minute. */
      public static final double FEET_PER_SECOND_TO_YARDS_PER_MINUTE = 20.0;
      
      /** Rate factor from knots to yards per minute. */
      public static final double KNOTS_TO_YARDS_PER_MINUTE = 33.756198;
      
      /** Rate factor from yards per minute to knots. */
      public static final double YARDS_PER_MINUTE_TO_KNOTS = 0.029624189311841343;
      
      /** Rate factor from yards per minute to feet per second. */
      public static final double YARDS_PER_MINUTE_TO_FEET_PER_SECOND = 0.05;
      
      /** Rate factor from meters to feet per second. */
      public static final double METERS_TO_FEET_PER_SECOND = 3.280839895013123;
      
      /** Rate factor from feet to meters per second. */
      public static final double FEET_TO_METERS_PER_SECOND = 0.3048;

      private static final int _KNOTS = 0;
      private static final int _FEET_PER_SECOND = 1;
      private static final int _YARDS_PER_MINUTE = 2;
      private static final int _METERS_PER_SECOND = 3;

      /**
       * Conversion factors as a 4 x 4 array whose diagonal is 1.
       * The unit ordering of rows and columns is:
       * <ul>
       * <li>0. KNOTS</li>
       * <li>1. FEET_PER_SECOND </li>
       * <li>2. YARDS_PER_MINUTE </li>
       * <li>3. METERS_PER_SECOND </li>
       * </ul>
       * The old unit selects the row to choose from, and the new unit selects the
       * column within that row. To get the converted value, multiply the factor
       * by the original value.
       */
      private static final double[][] CONVERSIONS =
      //            KNOTS                   FEET_PER_SECOND       YARDS_PER_MINUTE        METERS_PER_SECOND
      {
         /*KNOTS*/      {1.,                KNOTS_TO_FEET_PER_SECOND, KNOTS_TO_YARDS_PER_MINUTE, 0.51444445752}
         /*FEET/S*/    ,{FEET_PER_SECOND_TO_KNOTS,       1.,              FEET_PER_SECOND_TO_YARDS_PER_MINUTE,               FEET_TO_METERS_PER_SECOND}
         /*YARDS_PER_MINUTE*/,{YARDS_PER_MINUTE_TO_KNOTS,       YARDS_PER_MINUTE_TO_FEET_PER_SECOND,       1., 0.015240000000000002}
         /*M/S*/       ,{1.9438444430342086, METERS_TO_FEET_PER_SECOND, 65.61679790026245,       1.}
      };

      /**
       * Create a new Unit with the given ID and names.
       * 
       * This constructor is protected to force usage of the defined constants,
       * for type safety.
       * 
       * @param ID the ID for the new Unit
       * @param name the full name for the new Unit
       * @param abbreviatedName the abbreviated name for the new Unit
       */
      protected SpeedUnit(int ID, String name, String abbreviatedName)
      {
         super(ID, name, abbreviatedName);
      }
      
      /** {@inheritDoc} */
      @Override
      public final double convertFrom(double value, Unit oldUnit)
      {
         return convertFrom(value, (SpeedUnit)oldUnit);
      }
      
      /**
       * Get the value of the new unit, given an old value and its unit.
       * 
       * @param value the old numeric value
       * @param oldUnit the old unit
       * 
       * @return the new converted value
       * 
       * @throws IncompatibleUnitsException when <code>oldUnit</code> is non-null
       * but not a valid Unit for the given NumericalObject
       */
      public final double convertFrom(double value, SpeedUnit oldUnit)
      {
         try
         {
            return value * CONVERSIONS[oldUnit.unitID][unitID];
         }
         catch (ArrayIndexOutOfBoundsException aiofbe)
         {
            //If we get here, then we couldn't find a conversion
            throw new IncompatibleUnitsException(
               "Could not find a conversion!", oldUnit, this);
         }
      }
   }
   
   
   /** Constant to describe Speed in knots (nautical miles per hour). */
   public static final SpeedUnit KNOTS =
      new SpeedUnit(SpeedUnit._KNOTS, "knots", "kt");
   
   /** Constant to describe Speed in feet per second. */
   public static final SpeedUnit FEET_PER_SECOND =
      new SpeedUnit(SpeedUnit._FEET_PER_SECOND, "feet per second", "ft/sec");
   
   /** Constant to describe Speed in yards per minute. */
   public static final SpeedUnit YARDS_PER_MINUTE =
      new SpeedUnit(SpeedUnit._YARDS_PER_MINUTE, "yards per minute", "yd/min");
   
   /** Constant to describe Speed in meters per second. */
   public static final SpeedUnit METERS_PER_SECOND =
      new SpeedUnit(SpeedUnit._METERS_PER_SECOND, "meters per second", "m/sec");


   /** A zero speed (0 knots) */
   public static final Speed ZERO = new ImmutableSpeed(0., KNOTS);
   /** A one knot speed. */
   public static final Speed ONE_KNOT = new ImmutableSpeed(1., KNOTS);
   /** A negative infinite knot speed. */
   public static final Speed NEGATIVE_INFINITY = new ImmutableSpeed(
      Double.NEGATIVE_INFINITY, KNOTS);
   /** A positive infinite knot speed. */
   public static final Speed POSITIVE_INFINITY = new ImmutableSpeed(
      Double.POSITIVE_INFINITY, KNOTS);
   /** A NaN knot speed. */
   public static final Speed NaN = new ImmutableSpeed(Double.NaN, KNOTS);
   
   /** The Unit type of this Speed object. */
   protected SpeedUnit unit;
   
   /**
    * Creates an array of Speed with the specified values in the specified units.
    * 
    * @param values values in the specified units
    * @param unit the units for all of the values
    *
    * @return an array of Speed with the specified values in the specified units
    * 
    * @throws NullPointerException if <code>unit</code> is null
    */
   public static Speed[] createArray(double[] values, SpeedUnit unit)
   {
      int size = values.length;
      Speed[] speeds = new Speed[size];
      
      for (int count = size - 1; count >= 0; --count)
      {
         speeds[count] = new Speed(values[count], unit);
      }
      
      return speeds;
   }
   
   /** 
    * Creates an array of ImmutableSpeed with the specified values in the
    * specified units.
    *
    * @param values values in the specified units
    * @param unit the units for all of the values
    *
    * @return an array of ImmutableSpeed with the specified values in the
    *         specified units
    *
    * @throws NullPointerException if <code>unit</code> is null
    *
    * @see #createArray(double[], edu.renmefen.jlib.math.Speed.SpeedUnit)
    */
   public static ImmutableSpeed[] createImmutableArray(
                                     double values[], SpeedUnit unit)
   {
      int size = values.length;
      ImmutableSpeed[] speeds = new ImmutableSpeed[size];
      
      for (int count = size - 1; count >= 0; --count)
      {
         speeds[count] = new ImmutableSpeed (values[count], unit);
      }
      
      return (speeds);
   }

   /**
    * Create a new speed (velocity) object.
    *
    * @param absoluteValue value of the speed object (in terms of unit)
    * @param unit unit of the given speed object
    *
    * @throws NullPointerException if <code>unit</code> is null
    */
   public Speed(double absoluteValue, SpeedUnit unit)
      throws NullPointerException
   {
      super(absoluteValue);
      if (unit == null)
      {
         throw new NullPointerException("unit cannot be null.");
      }
      this.unit = unit;
   }
   
   /**
    *  Create a new Speed based on the given one. (Copy constructor.)
    *
    * @param no the Speed to base the new object upon.
    *
    * @throws NullPointerException if <code>no</code> is null.
    */
   protected Speed(Speed no)
      throws NullPointerException
   {
      super(no);
      unit = no.unit;
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject plus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isSpeed())
      {
         return plus((Speed)other);
      }
      else
      {
         throw new IncompatibleUnitsException(getUnit(), other.getUnit());
      }
   }
   
   /**
    * Adds the given speed to this speed. Equivalent to Speed(this + other).
    *
    * @param other object to add to this object
    *
    * @return a <b>new object</b> representing this object plus other object
    */
   public Speed plus(Speed other)
   {
      Speed u = duplicate(); //Copy the original units
      u.convertTo(other.unit); //Convert the copy to the other's units (if necessary)
      u.value += other.value; //Add
      return u;
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject minus(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isSpeed())
      {
         return minus((Speed)other);
      }
      else
      {
         throw new IncompatibleUnitsException(getUnit(), other.getUnit());
      }
   }
   
   /**
    * Subtracts the given speed from this speed.
    *
    * @param other object to subtract from this speed
    *
    * @return a <b>new object</b> representing this object minus other object
    */
   public Speed minus(Speed other)
   {
      Speed u = duplicate(); //Copy the original units
      u.convertTo(other.unit); //Convert the copy to the other's units (if necessary)
      u.value -= other.value; //Subtract
      return u;
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject times(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
      {
         return times((Unitless)other);
      }
      else if (other.isTime())
      {
         return times((Time)other);
      }
      else
      {
         throw new IncompatibleUnitsException(getUnit(), other.getUnit());
      }
   }
   
   /**
    * Multiplies a speed by a unitless quantity.
    *
    * @param unitless a unitless quantity to multiply by
    *
    * @return a <b>new object</b> representing this speed times unitless
    */
   public Speed times(Unitless unitless)
   {
      Speed result = duplicate(); //Create a copy
      result.value *= unitless.getDoubleValue(unitless.unit); //Set the value.
      return result;
   }
   
   /**
    * Convenience method to multiply a speed by a double (which is effectively
    * unitless).
    *
    * @param unitless a number to multiply by
    *
    * @return a <b>new object</b> representing this speed times unitless
    */
   public Speed times(double unitless)
   {
      Speed result = duplicate(); //Create a copy
      result.value *= unitless; //Set the value.
      return result;
   }
   
   /**
    * Multiplies a speed by a time quantity to yield a length.
    *
    * @param time a time quantity to multiply by
    *
    * @return a <b>new object</b> representing this speed times time as a
    * length in nautical miles (for constant knot speeds).
    */
   public Length times(Time time)
   {
      // Knots multiplied by hours gives nautical miles
      return (new Length(this.getDoubleValue(KNOTS) *
                         time.getDoubleValue(Time.HOURS), Length.NAUTICAL_MILES));
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject dividedBy(NumericalObject other)
      throws IncompatibleUnitsException
   {
      if (other.isUnitless())
      {
         return dividedBy((Unitless)other);
      }
      else if (other.isSpeed())
      {
         return dividedBy((Speed)other);
      }
      else if (other.isTime())
      {
         return dividedBy((Time)other);
      }
      else if (other.isNarrowBandFrequency())
      {
         return dividedBy((NarrowBandFrequency)other);
      }
      else
      {
         throw new IncompatibleUnitsException(getUnit(), other.getUnit());
      }
   }
   
   /**
    * Divides a speed by a unitless quantity.
    *
    * @param unitless a unitless quantity to divide by
    *
    * @return a <b>new object</b> representing this speed divided by unitless
    */
   public Speed dividedBy(Unitless unitless)
   {
      Speed result = duplicate(); //Create a copy
      result.value /= unitless.getDoubleValue(unitless.unit); //Set the value.
      return result;
   }
   
   /**
    * Convenience method to divide a speed by a double (which is effectively
    * unitless).
    *
    * @param unitless a double to divide by
    *
    * @return a <b>new object</b> representing this speed divided by double
    */
   public Speed dividedBy(double unitless)
   {
      Speed result = duplicate(); //Create a copy
      result.value /= unitless; //Set the value.
      return result;
   }
   
   /**
    * Divides a speed by a speed quantity to yield a unitless fraction.
    *
    * @param speed a speed quantity to divide by
    *
    * @return a <b>new unitless object</b> representing this speed divided by speed
    */
   public Unitless dividedBy(Speed speed)
   {
      return (new Unitless(this.value/speed.getDoubleValue(this.unit), Unitless.UNITLESS));
   }
   
   /**
    * Divides a speed by a time quantity to yield an acceleration.
    *
    * @param time a time quantity to divide by
    *
    * @return a <b>new object</b> representing this speed divided by time as an
    * acceleration with the units of KNOTS_PER_SECOND, KNOTS_PER_MINUTE
    * or KNOTS_PER_HOUR (depending on the unit of the input time)
    */
   public Acceleration dividedBy(Time time)
   {
      Acceleration.AccelerationUnit newUnit = null;
      double newValue = 0.0;
      if (time.unit == Time.SECONDS)
      {
         newUnit = Acceleration.KNOTS_PER_SECOND;
         newValue = this.getDoubleValue(KNOTS)/time.getDoubleValue(Time.SECONDS);
      }
      else if (time.unit == Time.MINUTES)
      {
         newUnit = Acceleration.KNOTS_PER_MINUTE;
         newValue = this.getDoubleValue(KNOTS)/time.getDoubleValue(Time.MINUTES);
      }
      else
      {
         newUnit = Acceleration.KNOTS_PER_HOUR;
         newValue = this.getDoubleValue(KNOTS)/time.getDoubleValue(Time.HOURS);
      }
      return (new Acceleration(newValue, newUnit));
   }
   
   /**
    * Divides a speed by a frequency to yield a length. Useful when a speed is
    * represented in units of KNOTS (nautical miles/hour) and one wishes to
    * work in FEET (i.e. if multiplying by a wavelength)
    *
    *
    * @param freq the frequency to divide by
    *
    * @return a <b>new object</b> representing this speed divided by a frequency expressed as a length in FEET
    */
   public Length dividedBy(NarrowBandFrequency freq)
   {
      // Feet per second divided by hertz gives feet
      Length.LengthUnit newUnit = Length.FEET;
      double newValue =
         this.getDoubleValue(FEET_PER_SECOND)/
            freq.getDoubleValue(NarrowBandFrequency.HERTZ);
      return (new Length(newValue, newUnit));
   }
   
   /**
    * Returns the absolute value of this speed.
    *
    * @return this object if the number is positive. Otherwise, returns a new
    * object representing the negative of this object
    */
   public Speed abs()
   {
      if (value >= 0) return this;
      else
      {
         Speed o = duplicate();
         o.value *= -1;
         return o;
      }
   }
   
   /**
    * Returns a number which represents the negation of this object.
    *
    * @return a new Speed object representing the negation of this object
    */
   public Speed negate()
   {
      Speed o = duplicate();
      o.value *= -1;
      return o;
   }
   
   
   /**
    * Rounds the value of this speed down to the next whole number.
    *
    * @param unit the units to round in
    *
    * @return a <b>new object</b> containing the largest (closest to positive
    * infinity) floating-point value that is less than or equal to the
    * argument and is equal to a mathematical integer
    */
   public Speed floor(SpeedUnit unit)
   {
      Speed floorValue = duplicate();
      floorValue.convertTo(unit);
      floorValue.value = Math.floor(floorValue.value);
      return floorValue;
   }
   
   /**
    * Rounds the value of this speed up to the next whole number.
    *
    * @param unit the units to round in
    *
   * @return a <b>new object</b> containing the smallest (closest to negative
 * infinity) floating-point value that is larger than or equal to the
 * argument and is equal to a mathematical integer
    */
   public Speed ceil(SpeedUnit unit)
   {
      Speed ceilValue = duplicate();
      ceilValue.convertTo(unit);
      ceilValue.value = Math.ceil(ceilValue.value);
      return ceilValue;
   }
   
   /**
    * Rounds the value of this speed to the nearest whole number.
    *
    * @param unit the units to round in
    *
    * @return a <b>new object</b> containing the closest floating-point value
    * to the argument that is equal to a mathematical integer
    */
   public Speed round(SpeedUnit unit)
   {
      Speed roundValue = duplicate();
      roundValue.convertTo(unit);
      if (Math.abs(roundValue.value) < Long.MAX_VALUE)
        roundValue.value = Math.round(roundValue.value);
      return roundValue;
   }
   
   
   /**
    * Modulus operation, with given input which sets the sign of the result
    * and which scales the result to the correct value of a Speed.
    *
    * @param other Speed which determines the behavior of the modulus (this % other is both
    * sign/value of the result)
    *
    * @return a new object, the remainder of this object and the other object
    */
   public Speed mod(Speed other)
   {
      Speed u = duplicate();
      u.convertTo(other.unit);
      u.value %= other.value;
      return u;
   }
   
   /**
    * Get the value of this speed in the specified units.
    *
    * @param desiredUnit the Unit in which the value should be returned
    *
    * @return the value of this speed in the specified units
    *
    * @throws IncompatibleUnitsException when <code>desiredUnit</code> is non-null
    * but not a valid unit for the given NumericalObject
    */
   public double getDoubleValue(SpeedUnit desiredUnit)
   {
      if (desiredUnit==this.unit)
      {
         return this.value;
      }
      else
      {
         return desiredUnit.convertFrom(value, unit);
      }
   }
   
   /** {@inheritDoc} */
   @Override
   public boolean isCompatibleWith(Unit unit)
   {
      return unit.type == Speed.KNOTS.type;
   }
   
   /** {@inheritDoc} */
   @Override
   protected void convertTo(Unit newUnit)
   {
      if (this.unit == newUnit)
      {
         return;
      }
      
      try
      {
         convertTo((SpeedUnit)newUnit);
      }
      catch (ClassCastException cce)
      {
         throw new IncompatibleUnitsException("Not a SpeedUnit!", getUnit(), newUnit);
      }
   }
   
   /**
    * Helper convenience method to convert the units for this object.
    *
    * @param newUnit the units Speed object should hold after the conversion occurs.
    *
    * @throws IncompatibleUnitsException when <code>newUnit</code> is non-null
    * but not a valid unit for the given NumericalObject
    */
   protected void convertTo(SpeedUnit newUnit)
   {
      if (this.unit == newUnit)
      {
         return;
      }
      else
      {
         this.value = newUnit.convertFrom(value, unit);
         this.unit = newUnit;
      }
   }
   
   /**
    * Creates a copy of this speed.
    *
    * @return a new Speed with the same value and unit
    */
   protected Speed duplicate()
   {
      return(new Speed(this));
   }
   
   /** {@inheritDoc} */
   @Override
   public Object clone()
   {
      return duplicate(); 
   }
   
   /** {@inheritDoc} */
   @Override
   protected Unit getUnit()
   {
      return unit;
   }
   
   /** {@inheritDoc} */
   @Override
   protected final Unit getHashCodeUnit()
   {
      return Speed.KNOTS;
   }
   
   /** {@inheritDoc} */
   @Override
   public double getDoubleValue(Unit unit)
      throws IncompatibleUnitsException
   {
      try
      {
         return getDoubleValue((SpeedUnit)unit);
      }
      catch (ClassCastException cce)
      {
         throw new IncompatibleUnitsException(Speed.KNOTS, unit);
      }
   }
   
   /**
    * Returns true if this speed is greater than the given object
    * (as determined by calling compareTo(Speed)).
    *
    * @param speed object to compare with
    *
    * @return true if this is greater than o, else false
    */
   public boolean isGreaterThan(Speed speed)
   {
      return (compareTo(speed) > 0);
   }
   
   /**
    * Returns true if this speed is greater than or equal to the given object
    * (as determined by calling compareTo(Speed)).
    *
    * @param speed object to compare with
    *
    * @return true if this is greater than or equal to o, else false
    */
   public boolean isGreaterThanOrEqualTo(Speed speed)
   {
      return (compareTo(speed) >= 0);
   }
   
   /**
    * Returns true if this speed is less than the given object
    * (as determined by calling compareTo(Speed)).
    *
    * @param speed object to compare with
    *
    * @return true if this is less than o, else false
    */
   public boolean isLessThan(Speed speed)
   {
      return (compareTo(speed) < 0);
   }
   
   /**
    * Returns true if this speed is less than or equal to the given object
    * (as determined by calling compareTo(Speed)).
    *
    * @param speed object to compare with
    *
    * @return true if this is less than or equal to o, else false
    */
   public boolean isLessThanOrEqualTo(Speed speed)
   {
      return (compareTo(speed) <= 0);
   }
   
   /**
    * Returns true if the given object has the same value as this Speed.
    *
    * @param speed object to compare to
    * @return is this equal to <code>speed</code>
    */
   public boolean equals(Speed speed)
   {
      return (speed != null) && (compareTo(speed) == 0);
   }
  
  /**
   * Compares this speed with the given object, which must be a Speed.
   *
   * @param o the Speed to compare with
   *
   * @return 1 if this is greater than o, 0 if equal, -1 if less
   *
   * @throws ClassCastException if <code>o</code> is not a Speed
   */
  public int compareTo(Object o)
  {
    Speed object = (Speed)o;
    return compareTo(object.value, object.unit);
  }
  
  /**
   * Compares this speed with the given speed.
   *
   * @param object the Speed to compare with
   *
   * @return 1 if this is greater than object, 0 if equal, -1 if less
   */
  public int compareTo(Speed object)
  {
    return compareTo(object.value, object.unit);
  }
  
  /**
   * Method called by compareTo (usually in a subclass) with primitives.
   * The objects should be converted to the same units (of this) before
   * making comparison to this. (Overloaded version)
   *
   * @param compareValue object's value
   * @param compareUnit object's unit
   *
   * @return 1 if this is greater than other,
   *          0 if this is equal to other, or
   *         -1 if this is less than other
   */
  @Override
  public int compareTo(double compareValue, Unit compareUnit)
  {
    return (compareTo(compareValue, (SpeedUnit)compareUnit));
  }
  
  /**
   * Method called by compareTo (usually in a subclass) with primitives.
   * The objects should be converted to the same units (of this) before
   * making comparison to this.
   *
   * @param compareValue object's value
   * @param compareUnit object's unit
   *
   * @return 1 if this is greater than other,
   * &nbsp; 0 if this is equal to other, or
   * &nbsp;-1 if this is less than other
   */
  public int compareTo(double compareValue, SpeedUnit compareUnit)
  {
     double thisValue = this.getDoubleValue(compareUnit);
     if (thisValue > compareValue)
     {
        return 1;
     }
     else if (thisValue < compareValue)
     {
        return -1;
     }
     else
     {
        return 0;
     }
  }
  
  /**
   * Similar to compare(NumericalObject) but allows for some variance in the equality,
   * as specified by the given epsilon.  If the absolute value of the two numbers
   * is within epsilon of each other, then they should be considered equal.  Code should be
   * making use of this method instead of making epsilon checks in their own code
   * (which make rounding errors more difficult to spot).
   * 
   * @param no the NumericalObject to compare
   * @param epsilon error margin for the comparison (should be positive)
   * @return 1, 0, or -1 depending on if this is greater than, equal to, or less than no
   * 
   * @throws IncompatibleUnitsException when <code>no</code> is non-null but not a valid unit for the given NumericalObject 
   */
  @Override
  public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
    throws IncompatibleUnitsException
  {
    if (no.getUnit().type != Speed.KNOTS.type)
    {
      throw new IncompatibleUnitsException("Can not compare these two numbers.",
        this.unit, no.getUnit());
    }
    if (epsilon.getUnit().type != Speed.KNOTS.type)
    {
      throw new IncompatibleUnitsException("Can not use epsilon to compare these two numbers.",
        this.unit, epsilon.getUnit());
    }
    
    double thisValue = this.getDoubleValue(this.unit);
    double oValue = ((Speed)no).getDoubleValue(this.unit);
    double epsilonValue = ((Speed)epsilon).getDoubleValue(this.unit);
    if (Math.abs(thisValue - oValue) <= Math.abs(epsilonValue))
    {
      return 0; //Numbers are equal
    }
    else if (thisValue < oValue)
    {
      return -1;
    }
    else
    {
      return 1;
    }
  }
  
  /**
   * Provides a string representation of this number.
   * 
   * @return a string representation of this number
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(value);
    sb.append(" ");
    sb.append(unit.toString());
    return sb.toString();
  }
  
  /**
   * Parses a string containing a unitized speed into a speed object.
   * 
   * @param speedString unitized speed, for example: "32.23 knots"
   * @return a new Speed with the value and units expressed by <code>speedString</code>
   * 
   * @throws NullPointerException when <code>speedString</code> is null
   * @throws NumberFormatException if the string is invalid in some way (e.g. missing units)
   */
  public static Speed parseSpeed(String speedString)
  {
    //Trim any unnecessary characters
    speedString = speedString.trim();

    StringTokenizer st = new StringTokenizer(speedString, " \t", false);
    double value = 0.;
    String unitString = "";
    try
    {
      value = Double.parseDouble(st.nextToken());
    }
    catch (NoSuchElementException nse)
    {
      throw new NumberFormatException("No value");
    }

    try
    {
      //Use the rest of the string:
      unitString = st.nextToken("").trim();
    }
    catch (NoSuchElementException nse)
    {
      throw new NumberFormatException("No unit associated with: "+value);
    }

    //Now search over the entire range of units:
    SpeedUnit[] storedUnits = Speed.getAvailableUnits();
    for (int i = storedUnits.length-1; i >= 0; --i)
    {
      SpeedUnit unit = storedUnits[i];
      if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
          unitString.equalsIgnoreCase(unit.getFullName()))
      {
        //If we get here, then we have found a valid match with the unit:
        return new Speed(value, unit);
      }
    }

    //Unit not found if we get here:
    throw new NumberFormatException("Unknown unit: "+unitString);
  }
  
  /**
   * Returns <code>true</code> because this NumericalObject represents a speed.
   *
   * @return <code>true</code>
   */
  @Override
  public final boolean isSpeed()
  {
    return true;
  }
  
  /**
   * Returns the units available within this object in an array.
   *
   * @return the units available within this object in an array
   */
  public static SpeedUnit[] getAvailableUnits()
  {
    ArrayList unitList = NumericalObject.getAvailableUnits(Speed.class);
    SpeedUnit[] units = new SpeedUnit[unitList.size()];
    unitList.toArray(units);
    return units;
  }
  
  /**
   * Method for further verifying deserialization safety.
   *
   * @param in stream to read from
   * @throws IOException when an I/O error occurs while reading stream header
   * @throws ClassNotFoundException when class of a serialized object cannot be found
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    
    //Make sure units are proper
    SpeedUnit[] units = getAvailableUnits();
    //Now search over the entire range of units:
    for (int i = units.length-1; i >= 0; --i)
    {
      //If we find a unit value in the stored set that matches, then
      //make use of that one instead of whatever was given to us:
      if (units[i].equals(this.unit))
      {
        this.unit = units[i];
        break;
      }
    }
  }
}
