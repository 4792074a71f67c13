package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 *  Acceleration is numerical representation of some quantity of acceleration.  An Acceleration is a
 *  scalar quantity with an associated unit.  Complete functionality with Acceleration is provided through
 *  methods that mirror the mathematical operations between scalar values.
 */
public class Acceleration extends NumericalObject
{
  //////////////////////////////////////////////////////////////////////////////
  // Static member variables.  These can probably be made not static, but
  // we'd have to make same sort of "protected" constructor call to avoid
  // API users calling a constructor allowing duplicate statically defined units.
  // This protection scheme might be enough.
  //////////////////////////////////////////////////////////////////////////////
  static final long serialVersionUID = 4103144146956315836L;

  public static class AccelerationUnit extends Unit
  {
    static final long serialVersionUID = -230937233548478761L;
    public static final double KNOTS_PER_SECOND_TO_KNOTS_PER_HOUR = 3600;
    public static final double KNOTS_PER_SECOND_TO_KNOTS_PER_MINUTE = 60;
    public static final double KNOTS_PER_MINUTE_TO_KNOTS_PER_SECOND = 1 / 60.0;
    public static final double KNOTS_PER_MINUTE_TO_KNOTS_PER_HOUR = 60;
    public static final double KNOTS_PER_HOUR_TO_KNOTS_PER_SECOND = 1 / 3600.0;
    public static final double KNOTS_PER_HOUR_TO_KNOTS_PER_MINUTE = 1 / 60.0;

    private static final int _KNOTS_PER_SECOND = 0;
    private static final int _KNOTS_PER_MINUTE = 1;
    private static final int _KNOTS_PER_HOUR = 2;

    private static double[][] CONVERSIONS =
      {
        {1, KNOTS_PER_SECOND_TO_KNOTS_PER_MINUTE, KNOTS_PER_SECOND_TO_KNOTS_PER_HOUR},
        {KNOTS_PER_MINUTE_TO_KNOTS_PER_SECOND, 1, KNOTS_PER_MINUTE_TO_KNOTS_PER_HOUR},
        {KNOTS_PER_HOUR_TO_KNOTS_PER_SECOND, KNOTS_PER_HOUR_TO_KNOTS_PER_MINUTE, 1}
      };

    protected AccelerationUnit(int ID, String name, String abbreviatedName)
    {
      super(ID, name, abbreviatedName);
    }

    public final double convertFrom(double value, Unit oldUnit)
    {
      return convertFrom(value, (AccelerationUnit) oldUnit);
    }

    public final double convertFrom(double value, AccelerationUnit oldUnit)
    {
      try
      {
        return value * CONVERSIONS[oldUnit.unitID][unitID];
      }
      catch (ArrayIndexOutOfBoundsException ae)
      {
        throw new IncompatibleUnitsException("Could not find a conversion!", oldUnit, this);
      }
    }
  }

  /* BEGIN DEFINING UNITS */
  public static final AccelerationUnit KNOTS_PER_SECOND = new AccelerationUnit(AccelerationUnit._KNOTS_PER_SECOND, "knots per sec", "kts/sec");
  public static final AccelerationUnit KNOTS_PER_MINUTE = new AccelerationUnit(AccelerationUnit._KNOTS_PER_MINUTE, "knots per minute", "kts/min");
  public static final AccelerationUnit KNOTS_PER_HOUR = new AccelerationUnit(AccelerationUnit._KNOTS_PER_HOUR, "knots per hour", "kts/hr");
  /* END DEFINING UNITS */

  protected AccelerationUnit unit;
    //////////////////////////////////////////////////////////////////////////////
  // Some useful numerical constants, mainly for the comparison operations.
  //////////////////////////////////////////////////////////////////////////////

  /**
   * This Zero reference can be compared to other values.
   */
  public static final Acceleration ZERO = new ImmutableAcceleration(0, Acceleration.KNOTS_PER_HOUR);

  /**
   * This companion to ZERO represents -infinity, for use in boundary checking.
   */
  public static final Acceleration NEGATIVE_INFINITY = new ImmutableAcceleration(Double.NEGATIVE_INFINITY, Acceleration.KNOTS_PER_HOUR);

  /**
   * This companion to ZERO represents +infinity, for use in boundary checking.
   */
  public static final Acceleration POSTIVE_INFINITY = new ImmutableAcceleration(Double.POSITIVE_INFINITY, Acceleration.KNOTS_PER_HOUR);

  /**
   * For the object uninitialized or improperly initialized.
   */
  public static final Acceleration NaN = new ImmutableAcceleration(Double.NaN, Acceleration.KNOTS_PER_HOUR);

  //////////////////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Casting Constructor
   *
   * @param absoluteValue the scalar value
   * @param unit unit to be associated with this number
   */
  public Acceleration(double absoluteValue, AccelerationUnit unit) throws NullPointerException
  {
    super(absoluteValue);

    if (unit == null)
      throw new NullPointerException("unit cannot be null.");

    this.unit = unit;
  }

  /**
   * Copy constructor to be used in deriving and isolating our internal methods
   * that should be overriden subclasses to keep them from mixing the values
   * between objects of different types.
   */
  protected Acceleration(Acceleration no) throws NullPointerException
  {
    super(no);
    unit = no.unit;
  }

  //////////////////////////////////////////////////////////////////////////////
  // Long format interface. See NumericalObject docs for more.
  //////////////////////////////////////////////////////////////////////////////
  public boolean isAccelerating()
  {
    return value > 0;
  }

  public boolean isDecelerating()
  {
    return value < 0;
  }

  public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException
  {
    if (other.isAcceleration()) return plus((Acceleration) other);
    throw new IncompatibleUnitsException(getUnit(), other.getUnit());
  }

  /**
   * Add this object to another
   *
   * @param other The other object being added to this object.
   */
  public Acceleration plus(Acceleration other)
  {
    Acceleration u = this.duplicate();
    u.convertTo(other.unit);
    u.value += other.value;
    return u;
  }

  public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException
  {
    if (other.isAcceleration()) return minus((Acceleration) other);
    throw new IncompatibleUnitsException(getUnit(), other.getUnit());
  }

  /**
   * Subtract another object from this object
   *
   * @param other The other object being subtracted from this object.
   */
  public Acceleration minus(Acceleration other)
  {
    Acceleration u = this.duplicate();
    u.convertTo(other.unit);
    u.value -= other.value;
    return u;
  }

  public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException
  {
    if (other.isUnitless()) return times((Unitless) other);
    if (other.isTime()) return times((Time) other);

    throw new IncompatibleUnitsException(getUnit(), other.getUnit());
  }

  public Acceleration times(Unitless unitless)
  {
    Acceleration result = duplicate();
    result.value *= unitless.getDoubleValue(unitless.unit);
    return result;
  }

  public Acceleration times(double unitless)
  {
    Acceleration result = duplicate();
    result.value *= unitless;
    return result;
  }

  public Speed times(Time time)
  {
    double newValue = 0;
    Speed.SpeedUnit newUnit = null;
    if (unit.equals(KNOTS_PER_SECOND))
    {
      newValue = getDoubleValue(KNOTS_PER_SECOND) * time.getDoubleValue(Time.SECONDS);
      newUnit = Speed.KNOTS;
    }
    else if (unit.equals(KNOTS_PER_MINUTE))
    {
      newValue = getDoubleValue(KNOTS_PER_MINUTE) * time.getDoubleValue(Time.MINUTES);
      newUnit = Speed.KNOTS;
    }
    else /* KNOTS_PER_HOUR */
    {
      newValue = getDoubleValue(KNOTS_PER_HOUR) * time.getDoubleValue(Time.HOURS);
      newUnit = Speed.KNOTS;
    }

    return new Speed(newValue, newUnit);
  }

  public NumericalObject dividedBy(NumericalObject other) throws IncompatibleUnitsException
  {
    if (other.isUnitless()) return dividedBy((Unitless) other);
    if (other.isAcceleration()) return dividedBy((Acceleration) other);
    throw new IncompatibleUnitsException(getUnit(), other.getUnit());
  }

  public Acceleration dividedBy(Unitless unitless)
  {
    Acceleration result = duplicate();
    result.value /= unitless.getDoubleValue(unitless.unit);
    return result;
  }

  public Acceleration dividedBy(double unitless)
  {
    Acceleration result = duplicate();
    result.value /= unitless;
    return result;
  }

  public Unitless dividedBy(Acceleration acceleration)
  {
    return new Unitless(value / acceleration.getDoubleValue(unit), Unitless.UNITLESS);
  }

  //////////////////////////////////////////////////////////////////////////////
  // Utility methods that apply to this class
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Generates the absolute value of a NumericalObject.
   */
  public Acceleration abs()
  {
    if (value >= 0) return this;
    Acceleration o = duplicate();
    o.value *= -1;
    return o;
  }

  /**
   * Generates a negated version of the numerical object.
   */
  public Acceleration negate()
  {
    Acceleration o = duplicate();
    o.value *= -1;
    return o;
  }

  /**
   * Returns this acceleration in the given unit, rounded
   * towards negative infinity.
   */
  public Acceleration floor(AccelerationUnit unit)
  {
    Acceleration floorValue = duplicate();
    floorValue.convertTo(unit);
    floorValue.value = Math.floor(floorValue.value);
    return floorValue;
  }

  /**
   * Returns this acceleration in the given unit, rounded
   * towards positive infinity.
   */
  public Acceleration ceil(AccelerationUnit unit)
  {
    Acceleration ceilValue = duplicate();
    ceilValue.convertTo(unit);
    ceilValue.value = Math.ceil(ceilValue.value);
    return ceilValue;
  }

  /**
   * Returns the closest whole acceleration integer of
   * the given units.
   */
  public Acceleration round(AccelerationUnit unit)
  {
    Acceleration roundValue = duplicate();
    roundValue.convertTo(unit);
    if (Math.abs(roundValue.value) < Long.MAX_VALUE)
      roundValue.value = Math.round(roundValue.value);
    return roundValue;
  }

  /**
   * Returns the remainder of this acceleration divided by another
   * acceleration, expressed in the other's unit.
   */
  public Acceleration mod(Acceleration other)
  {
    Acceleration u = duplicate();
    u.convertTo(other.unit);
    u.value %= other.value;
    return u;
  }

  /**
   * Returns the value of the number in the in the desired Unit.
   */
  public double getDoubleValue(AccelerationUnit desiredUnit)
  {
    if (desiredUnit == unit) return value;

    return desiredUnit.convertFrom(value, unit);
  }

  //////////////////////////////////////////////////////////////////////////////
  // Overriden conversion utilities, cloning, and accessors.
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Returns whether or not this NumericalObject can be expressed in terms of
   * the given unit.
   */
  public boolean isCompatibleWith(Unit unit)
  {
    return unit.type == Acceleration.KNOTS_PER_MINUTE.type;
  }

  /**
   * Converts this NumericalObject to the given units
   */
  protected void convertTo(Unit unit)
  {
    if (this.unit != unit)
    {
      try
      {
        convertTo((AccelerationUnit) unit);
      }
      catch (ClassCastException cce)
      {
        throw new IncompatibleUnitsException("Not an AccelerationUnit!", getUnit(), unit);
      }
    }
  }

  /**
   * Converts this Acceleration to the given unit
   */
  protected void convertTo(AccelerationUnit newUnit)
  {
    if (unit != newUnit)
    {
      value = newUnit.convertFrom(value, unit);
      unit = newUnit;
    }
  }

  /**
   * Base clone method for use in subclassess.  This allows us to invoke
   * flexible "duplication" methods in the parent.
   */
  protected Acceleration duplicate()
  {
    return new Acceleration(this);
  }

  public Object clone()
  {
    return duplicate();
  }

  /**
   * Returns the unit specific to the NumericalObject value.
   */
  protected Unit getUnit()
  {
    return unit;
  }

  /**
   * To maintain the immutability of the value in the equality/hashcode scheme,
   * all hashcodes are computed in knots per minute, regardless of the unit
   * this acceleration is currently held in.
   */
  protected final Unit getHashCodeUnit()
  {
    return Acceleration.KNOTS_PER_MINUTE;
  }

  /**
   * Gets the value associated with the given unit.
   *
   * @throws IncompatibleUnitsException if this number is not compatible
   *   with the given units.
   */
  public double getDoubleValue(Unit unit) throws IncompatibleUnitsException
  {
    try
    {
      return getDoubleValue((AccelerationUnit) unit);
    }
    catch (ClassCastException cce)
    {
      throw new IncompatibleUnitsException(KNOTS_PER_MINUTE, unit);
    }
  }

  //////////////////////////////////////////////////////////////////////////////
  // Comparison operations
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Returns true of this acceleration is greater than other.
   */
  public boolean isGreaterThan(Acceleration acceleration)
  {
    return this.compareTo(acceleration) > 0;
  }

  /**
   * Returns true if this acceleration is greater than or equal to other.
   */
  public boolean isGreaterThanOrEqualTo(Acceleration acceleration)
  {
    return this.compareTo(acceleration) >= 0;
  }

  /**
   * Returns true of this acceleration is less than other.
   */
  public boolean isLessThan(Acceleration acceleration)
  {
    return this.compareTo(acceleration) < 0;
  }

  /**
   * Returns true of this acceleration is less than or equal to other.
   */
  public boolean isLessThanOrEqualTo(Acceleration acceleration)
  {
    return this.compareTo(acceleration) <= 0;
  }

  /**
   * Returns true if the acceleration is equivalent to another acceleration, ie. if the
   * mathematical value is the same value.
   */
  public boolean equals(Acceleration acceleration)
  {
    return acceleration != null && this.compareTo(acceleration) == 0;
  }

  public int compareTo(Object o)
  {
    Acceleration object = (Acceleration) o;
    return compareTo(object.value, object.unit);
  }

  public int compareTo(Acceleration object)
  {
    return compareTo(object.value, object.unit);
  }

  /**
   * Returns whether or not this numerical object is equal to the given value
   * in the units specified from least to greatest.
   *
   * @return >0 if this object is greater than the given value in the specified
   *         units
   * @return 0 if this object equals other in units specified
   * @return <0 if this object is less than the other number in units specified
   *
   * @throws ClassCastException if the given unit is not an AccelerationUnit.
   */
  public int compareTo(double compareValue, Unit compareUnit)
  {
    return compareTo(compareValue, (AccelerationUnit) compareUnit);
  }

  /**
   * Returns whether or not this numerical object is equal to the given value
   * in the units specified from least to greatest.
   *
   * @return >0 if this object is greater than the given value in the specified
   *         units
   * @return 0 if this object equals other in units specified
   * @return <0 if this object is less than the other number in units specified
   *
   * @throws IncompatibleUnitsException if this number is not compatible with
   *   the given units.
   */
  public int compareTo(double compareValue, AccelerationUnit compareUnit)
  {
    double thisValue = getDoubleValue(compareUnit);
    if (thisValue > compareValue)
    {
      return 1;
    }
    if (thisValue < compareValue)
    {
      return -1;
    }
    return 0;
  }

  /**
   * Compares value of this number with another within the limits specified by
   * the epsilon.
   *
   * @return -1 or 1 if this numerical object is not within the specified epsilon
   *         range of the other specified value.  This value designates whether
   *         this value is less than or greater than the other object,
   *         respectively.  If this object is within the range specified by
   *         the epsilon, then this method will return a 0.
   */
  public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
          throws IncompatibleUnitsException
  {
    if (no.getUnit().type != KNOTS_PER_MINUTE.type)
    {
      throw new IncompatibleUnitsException("Can not compare these two numbers.", this.unit, no.getUnit());
    }
    if (epsilon.getUnit().type != KNOTS_PER_MINUTE.type)
    {
      throw new IncompatibleUnitsException("Can not use epsilon to compare these two numbers.", this.unit, epsilon.getUnit());
    }
    double thisValue = this.getDoubleValue(this.unit);
    double oValue = ((Acceleration) no).getDoubleValue(this.unit);
    double epsilonValue = ((Acceleration) epsilon).getDoubleValue(this.unit);

    if (Math.abs(thisValue - oValue) <= Math.abs(epsilonValue))
      return 0;
    if (thisValue < oValue)
      return -1;
    else
      return 1;
  }

  //////////////////////////////////////////////////////////////////////////////
  //  Standard and custom string representations.
  //////////////////////////////////////////////////////////////////////////////

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(value).append(" ").append(unit.toString());
    return sb.toString();
  }

  public static Acceleration parseAcceleration(String accelerationString)
  {
    accelerationString = accelerationString.trim();
    StringTokenizer st = new StringTokenizer(accelerationString, " \t", false);
    double value = 0.0;
    String unitString;
    try
    {
      value = Double.parseDouble(st.nextToken());
      unitString = "";
    }
    catch (NoSuchElementException nse)
    {
      throw new NumberFormatException("No value");
    }

    try
    {
      unitString = st.nextToken("").trim();
    }
    catch (NoSuchElementException nse)
    {
      throw new NumberFormatException("No unit associated with: " + value);
    }

    // match the unit text against the full and abbreviated names of the known units
    AccelerationUnit[] storedUnits = getAvailableUnits();
    for (int i = storedUnits.length - 1; i >= 0; i--)
    {
      AccelerationUnit unit = storedUnits[i];
      if (unitString.equalsIgnoreCase(unit.getAbbreviatedName())
              || unitString.equalsIgnoreCase(unit.getFullName()))
      {
        return new Acceleration(value, unit);
      }
    }
    throw new NumberFormatException("Unknown unit: " + unitString);
  }

  public final boolean isAcceleration()
  {
    return true;
  }

  //////////////////////////////////////////////////////////////////////////////
  // Serialization methods
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Returns an array of available units for this type of NumericalObject.
   */
  public static AccelerationUnit[] getAvailableUnits()
  {
    ArrayList unitList = NumericalObject.getAvailableUnits(Acceleration.class);
    AccelerationUnit[] units = new AccelerationUnit[unitList.size()];
    unitList.toArray(units);
    return units;
  }

  /**
   * Method used in the deserialization of an Acceleration.  When an acceleration
   * is deserialized, have the same unit instance define the object internally
   * as is defined in the abstract class for the last definition loaded into
   * the class loader.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();

    AccelerationUnit[] units = getAvailableUnits();
    for (int i = units.length - 1; i >= 0; i--)
    {
      if (units[i].equals(unit))
      {
        unit = units[i];
        return;
      }
    }
  }
}
