package edu.renmefen.jlib.math;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * NumericalObject is a base Class for JLibrary objects that have numerical
 * values associated with them.  This class has methods to:
 * 1.) Compare to NumericalObjects of different types/units.
 * 2.) Compute a hash code that is based on the double value
 *     of a NumericalObject, expressed in the "hash code unit".
 * 3.) A toString(Unit) method that converts a copy of this object to the
 *     specified unit and returns its toString(), and a toString(Unit, boolean)
 *     method that returns the double value in the specified unit, optionally
 *     followed by the unit.
 *
 * This class is really meant to provide a framework within which other
 * JLibrary objects can operate, not as a standalone class.  Developers should
 * make NumericalObject the base class for JLibrary objects whose values are
 * Comparable.  Objects whose "values" have no meaningful numerical comparison
 * operation defined should not have "isGreaterThan"-like methods added to them.
 *
 * NumericalObject should only be subclassed by objects that represent
 * "physical quantities."
 */
public abstract class NumericalObject implements Cloneable, Comparable, Serializable
{
  static final long serialVersionUID = 6288150928973424168L;

  /**
   * Alternative constructor.  Private, so it is only usable within this class;
   * initializes the value to zero.
   */
  @SuppressWarnings( "unused" )
  private NumericalObject() {
    this( 0.0 );
  }
  
  /**
   * The default constructor.
   *
   * @param value The value of the object in SI units.
   */
  protected NumericalObject( double value )
  {
    this.value = value;
  }
  
  /**
   * The copy constructor.
   *
   * @param no The NumericalObject from which to initialize this NumericalObject.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  protected NumericalObject( NumericalObject no ) throws NullPointerException
  {
    value = no.value;
  }
  
  /**
   * Gets the hash code unit.
   *
   * @return The hash code unit.
   */
  protected abstract Unit getHashCodeUnit();
  
  /**
   * Gets the unit for this NumericalObject.
   *
   * @return Unit.
   */
  protected abstract Unit getUnit();

  /**
   * Computes a hash code according to the double value in the hash code unit.  This method should
   * be overridden for unit types that need to customize hash code value.
   *
   * @return The hash code.
   */
  protected int computeHashCode()
  {
    // compute a hash code using the double value in the hash code unit
    Unit defaultUnit = getHashCodeUnit();
    double d = getDoubleValue( defaultUnit );
    long bits = Double.doubleToLongBits( d );
    return defaultUnit.hashCode() ^ (int)( bits ^ ( bits >> 32 ) );
  }
  
  /**
   * Overrides <code>Object.hashCode()</code>.
   *
   * @return The hashcode for this <code>NumericalObject</code>.
   */
  @Override
  public final int hashCode()
  {
    // compute the hash code once and cache it
    if ( hashCode == Integer.MIN_VALUE )
      hashCode = computeHashCode();
    return hashCode;
  }
  
  /**
   * Tests to see if the value is greater than the value of the
   * <code>NumericalObject</code>.
   *
   * @param no The NumericalObject to be tested against.
   * @return True if this object is greater than <code>numericalObject</code>.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isGreaterThan( NumericalObject no ) throws IncompatibleUnitsException
  {
    return compareTo( no ) > 0;
  }
  
  /**
   * Tests to see if the value is greater than or equal to the value of the
   * <code>NumericalObject</code>.
   *
   * @param no The NumericalObject to be tested against.
   * @return True if this object is greater than or equal to
   *         <code>numericalObject</code>.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isGreaterThanOrEqualTo( NumericalObject no ) throws IncompatibleUnitsException
  {
    return compareTo( no ) >= 0;
  }
  
  /**
   * Tests to see if the value is less than the value of the
   * <code>NumericalObject</code>.
   *
   * @param no The NumericalObject to be tested against.
   * @return True if this object is less than <code>numericalObject</code>.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isLessThan( NumericalObject no ) throws IncompatibleUnitsException
  {
    return compareTo( no ) < 0;
  }
  
  /**
   * Tests to see if the value is less than or equal to the value of the
   * <code>NumericalObject</code>.
   *
   * @param no The NumericalObject to be tested against.
   * @return True if this object is less than or equal to <code>numericalObject</code>.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isLessThanOrEqualTo( NumericalObject no ) throws IncompatibleUnitsException
  {
    return compareTo( no ) <= 0;
  }
  
  /**
   * Tests to see if the value is equal to the value of the
   * <code>NumericalObject</code>.
   *
   * @param object The Object to be tested against.
   * @return True if this object is equal to <code>object</code>; false if
   *         <code>object</code> is null or not a <code>NumericalObject</code>.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   */
  @Override
  public boolean equals( Object object )
  {
    try
    {
      return equals( (NumericalObject) object );
    }
    catch ( ClassCastException cce )
    {
      return false;
    }
  }
  
  /**
   * Tests to see if the value is equal to the value of the
   * <code>NumericalObject</code>.
   *
   * @param no The NumericalObject to be tested against.
   * @return True if this object is equal to <code>numericalObject</code>; false if it is null.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   */
  public boolean equals( NumericalObject no ) throws IncompatibleUnitsException
  {
    if (no == null)
      return false;
    return compareTo( no ) == 0;
  }
  
  /**
   * Tests to see if the value is in the <code>Range</code> specified.
   *
   * @param r The range to be tested against.
   * @return True if the <code>Range</code> specified contains this value.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   */
  public boolean isInRange( Range r ) throws IncompatibleUnitsException
  {
    return r.rangeContains( this );
  }
  
  /**
   * Returns -1 if this NumericalObject is distinguishable from the
   * argument no and is less than no, 0 if this NumericalObject is
   * indistinguishable from the argument no, and 1 if this NumericalObject
   * is distinguishable from the argument no and is greater than no.
   *
   * @param no The other NumericalObject
   * @param epsilon The resolution for the comparison
   * @return the comparison of this object with the argument within acceptable
   *         error defined by epsilon.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public abstract int compareToWithinEpsilon( NumericalObject no, NumericalObject epsilon )
      throws IncompatibleUnitsException;
  
  /**
   * Tests whether this object is distinguishable from the argument no and is
   * greater than no.
   *
   * @param no The other NumericalObject
   * @param epsilon The resolution for the comparison
   * @return true if this object is distinguishable from the argument no and is
   *         greater than no.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isGreaterThanWithinEpsilon( NumericalObject no, NumericalObject epsilon )
      throws IncompatibleUnitsException
  {
    return compareToWithinEpsilon( no, epsilon ) > 0;
  }
  
  /**
   * Tests whether this object
   * <ul>
   * <li>is distinguishable from the argument and is greater than, or
   * <li>is indistinguishable from the argument.
   * </ul>
   *
   * @param no The other NumericalObject
   * @param epsilon The resolution for the comparison
   * @return true if this object is distinguishable from the argument and is
   *         greater than, or indistinguishable from the argument.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isGreaterThanOrEqualToWithinEpsilon( NumericalObject no, NumericalObject epsilon )
      throws IncompatibleUnitsException
  {
    return compareToWithinEpsilon( no, epsilon ) >= 0;
  }
  
  /**
   * Tests whether this object
   * <ul>
   * <li>is distinguishable from the argument and is less than, or
   * <li>is indistinguishable from the argument.
   * </ul>
   *
   * @param no The other NumericalObject
   * @param epsilon The resolution for the comparison
   * @return true if this object is distinguishable from the argument and is
   *         less than, or indistinguishable from the argument.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isLessThanOrEqualToWithinEpsilon( NumericalObject no, NumericalObject epsilon )
      throws IncompatibleUnitsException
  {
    return compareToWithinEpsilon( no, epsilon ) <= 0;
  }
  
  /**
   * Tests whether this object is distinguishable from the argument no and is
   * less than no.
   *
   * @param no The other NumericalObject
   * @param epsilon The resolution for the comparison
   * @return true if this object is distinguishable from the argument no and is
   *         less than no.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean isLessThanWithinEpsilon( NumericalObject no, NumericalObject epsilon )
      throws IncompatibleUnitsException
  {
    return compareToWithinEpsilon( no, epsilon ) < 0;
  }
  
  /**
   * Tests whether this object is equal to the argument no within epsilon distance
   *
   * @param no The other NumericalObject
   * @param epsilon The resolution for the comparison
   * @return true if this object is indistinguishable from the argument.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public boolean equalsWithinEpsilon( NumericalObject no, NumericalObject epsilon )
      throws IncompatibleUnitsException
  {
    return compareToWithinEpsilon( no, epsilon ) == 0;
  }
  
  /**
   * Method to check if the unit passed is compatible for this NumericalObject.
   *
   * @param unit The unit to be checked for compatibility.
   * @return True if the unit is compatible.
   */
  public abstract boolean isCompatibleWith( Unit unit );
  
  /**
   * Protected method to do conversions while retaining double precision
   * information.
   *
   * @param unit The unit to convert this object's value to.
   * @throws IncompatibleUnitsException if the units are not compatible.
   */
  protected abstract void convertTo( Unit unit ) throws IncompatibleUnitsException;
  
  /**
   * Addition operator -- this is declared here to express the semantics of
   * what the operation should do.  Specifically, each NumericalObject
   * should be able to add itself to another NumericalObject
   * of the same type (or a compatible type), using the correct units.
   *
   * @param no The <code>NumericalObject</code> to be added to this object.
   * @return The result of the addition.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public abstract NumericalObject plus( NumericalObject no ) throws IncompatibleUnitsException;
  
  /**
   * Subtraction operator -- this is declared here to express the semantics of
   * what the operation should do.  Specifically, each NumericalObject
   * should be able to subtract another NumericalObject
   * of the same type (or a compatible type) from itself, using the correct units.
   *
   * @param no The <code>NumericalObject</code> to be subtracted from this
   *         object.
   * @return The result of the subtraction.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public abstract NumericalObject minus( NumericalObject no ) throws IncompatibleUnitsException;
  
  /**
   * Multiplication operator -- this is declared here to express the semantics
   * of what the operation should do.  Specifically, each NumericalObject
   * belongs to a certain class, and thus has to know how it can
   * multiply itself against another object.  Thus, the operation is only valid
   * for certain target NumericalObjects.  Additionally, the operation
   * cannot be considered to be a standard multiplication, but is applied in
   * the situational context (i.e., Acceleration * Duration = Velocity, but
   * Acceleration * Power makes no sense.).
   *
   * @param no The <code>NumericalObject</code> that this object is to be
   *         multiplied with.
   * @return The result of the multiplication.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public abstract NumericalObject times( NumericalObject no ) throws IncompatibleUnitsException;
  
  /**
   * Division operator -- this is declared here to express the semantics of
   * what the operation should do.  Specifically, each NumericalObject
   * belongs to a certain class, and thus has to know how it can
   * divide itself by another object.  Thus, the operation is only valid
   * for certain target NumericalObjects.  Additionally, the operation
   * cannot be considered to be a standard division, but is applied in
   * the situational context (i.e., Distance / Speed = Duration, but
   * Power / Speed makes no sense).
   *
   * @param no The <code>NumericalObject</code> that this object is to be
   *         divided by.
   * @return The result of the division.
   * @throws IncompatibleUnitsException if the values are incompatible units.
   * @throws NullPointerException if the <code>NumericalObject</code> is null.
   */
  public abstract NumericalObject dividedBy( NumericalObject no ) throws IncompatibleUnitsException;
  
  /**
   * Returns a NumericalObject based on "floor(this)", in the specified unit.
   *
   * @param unit The unit the floor is to be computed in.
   * @return A value equal to floor(value), in the specified unit.
   */
  public NumericalObject floor( Unit unit )
  {
    try
    {
      NumericalObject floorValue = (NumericalObject) clone();
      floorValue.convertTo( unit );
      floorValue.value = Math.floor( floorValue.value );
      return floorValue;
    }
    catch ( CloneNotSupportedException cns )
    {
      throw new UnsupportedOperationException( "NumericalObject could not be cloned for floor()." );
    }
  }
  
  /**
   * Returns a NumericalObject based on "ceil(this)", in the specified unit.
   *
   * @param unit The unit the ceiling is to be computed in.
   * @return A value equal to ceil(value), in the specified unit.
   */
  public NumericalObject ceil( Unit unit )
  {
    try
    {
      NumericalObject ceilingValue = (NumericalObject) clone();
      ceilingValue.convertTo( unit );
      ceilingValue.value = Math.ceil( ceilingValue.value );
      return ceilingValue;
    }
    catch ( CloneNotSupportedException cns )
    {
      throw new UnsupportedOperationException( "NumericalObject could not be cloned for ceil()." );
    }
  }
  
  /**
   * Returns a NumericalObject based on "round(this)", in the specified unit.
   *
   * @param unit The unit the round() is to be computed in.
   * @return A value equal to round(value), in the specified unit.
   */
  public NumericalObject round( Unit unit )
  {
    try
    {
      NumericalObject roundValue = (NumericalObject) clone();
      roundValue.convertTo( unit );
      if ( Math.abs( roundValue.value ) < Long.MAX_VALUE )
        roundValue.value = Math.round( roundValue.value );
      return roundValue;
    }
    catch ( CloneNotSupportedException cns )
    {
      throw new UnsupportedOperationException( "NumericalObject could not be cloned for round()." );
    }
  }
  
  /**
   * Returns a String describing this NumericalObject in the specified unit.
   * The default implementation simply returns "toString()" if the clone()
   * method is not supported.
   *
   * @param unit The unit the value is to be passed in.
   * @return A String describing this object in the specified unit.
   */
  public String toString( Unit unit )
  {
    try
    {
      NumericalObject no = (NumericalObject) clone();
      no.convertTo( unit );
      return no.toString();
    }
    catch ( CloneNotSupportedException cnse )
    {
      return toString();
    }
  }
  
  /**
   * Returns a String describing this NumericalObject in the specified unit.  So,
   * for Length, "toString(miles, true)" might return "30.0 miles".
   *
   * @param unit The unit the value is to be passed in.
   * @param showUnits Whether to append the unit to the value.
   * @return A String describing this object in the specified unit.
   */
  public String toString( Unit unit, boolean showUnits )
  {
    StringBuilder sb = new StringBuilder();
    sb.append( getDoubleValue( unit ) );
    if ( showUnits )
      sb.append( " " ).append( unit.toString() );
    return sb.toString();
  }
  
  /**
   * Determines whether this NumericalObject is an area.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isArea()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is an angle.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isAngle()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is an acceleration.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isAcceleration()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a length.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isLength()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a frequency.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isFrequency()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a decibel value.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isDecibel()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a speed.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isSpeed()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a time.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isTime()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a date/time.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isDateTime()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is unitless.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isUnitless()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a navy angle.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isNavyAngle()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a latitude.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isLatitude()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a longitude.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isLongitude()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a trig angle.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isTrigAngle()
  {
    return false;
  }
  
  /**
   * Determines whether this NumericalObject is a narrow band frequency.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isNarrowBandFrequency() { return false; }
  
  /**
   * Determines whether this NumericalObject is a representative broad band frequency.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isRepresentativeBroadBandFrequency() { return false; }
  
  /**
   * Determines whether this NumericalObject is a broad band frequency.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isBroadBandFrequency() { return false; }

  /**
   * Determines whether this NumericalObject is an altitude.
   *
   * @return false unless overridden by a subclass
   */
	public boolean isAltitude() {
		return false;
	}

  /**
   * Determines whether this NumericalObject is an angular rate.
   *
   * @return false unless overridden by a subclass
   */
	public boolean isAngularRate() {
		return false;
	}

  /**
   * Determines whether this NumericalObject is a depth.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isDepth() {
  	return false;
  }
  
  /**
   * Determines whether this NumericalObject is a temperature.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isTemperature() {
  	return false;
  }

  /**
   * Determines whether this NumericalObject is a signal excess element.
   *
   * @return false unless overridden by a subclass
   */
  public boolean isSignalExcessElement() {
    return false;
  }

  /**
   * Tests to see if the value is greater than the specified value in an
   * arbitrary unit.
   *
   * @param value The value to be tested against.
   * @param unit  The unit for the specified value.
   * @return True if this object is greater than specified value.
   */
  public boolean isGreaterThan( double value, Unit unit )
  {
    return compareTo( value, unit ) > 0;
  }
  
  /**
   * Tests to see if the value is greater than or equal to the specified value
   * expressed in an arbitrary unit.
   *
   * @param value The value to be tested against.
   * @param unit  The unit that the value is expressed in.
   * @return True if this object is greater than or equal to specified
   *         value.
   */
  public boolean isGreaterThanOrEqualTo( double value, Unit unit )
  {
    return compareTo( value, unit ) >= 0;
  }
  
  /**
   * Tests to see if the value is less than the specified value in an arbitrary
   * unit.
   *
   * @param value The value to be tested against.
   * @param unit  The unit that the value is expressed in.
   * @return True if this object is less than the specified value.
   */
  public boolean isLessThan( double value, Unit unit )
  {
    return compareTo( value, unit ) < 0;
  }
  
  /**
   * Tests to see if the value is less than or equal to the specified
   * value in an arbitrary unit.
   *
   * @param value The value to be tested against.
   * @param unit  The unit that the value is expressed in.
   * @return True if this object is less than or equal to the specified value.
   */
  public boolean isLessThanOrEqualTo( double value, Unit unit )
  {
    return compareTo( value, unit ) <= 0;
  }
  
  /**
   * Tests to see if the value is equal to the specified
   * value in an arbitrary unit.
   *
   * @param value The value to be tested against.
   * @param unit  The unit that the value is expressed in.
   * @return True if this object is equal to the specified value.
   */
  public boolean equals( double value, Unit unit )
  {
    return compareTo( value, unit ) == 0;
  }
  
  /**
   * Static method that return a list of the units available for a particular NumericalObject class
   *
   * @param clazz The class whose public Unit fields are collected.
   * @return a list of Unit objects
   */
  protected static ArrayList getAvailableUnits( Class clazz )
  {
    ArrayList unitList = new ArrayList( 10 );
    // get the public fields for the class
    Field[] fields = clazz.getFields();
    // look for fields whose value is a Unit
    for ( int i = fields.length - 1; i >= 0; i-- )
    {
      try
      {
        Object obj = fields[i].get( null );
        if ( obj instanceof Unit )
        {
          unitList.add( obj );
        }
      }
      catch ( IllegalAccessException iae )
      {
        // field not accessible; skip it
        continue;
      }
    }
    return unitList;
  }
  
  /**
   * Returns -1 if this NumericalObject is less than the specified value
   * expressed in arbitrary units,
   * 0 if this NumericalObject is equal to the specified value (expressed in
   * arbitrary units), and 1 if this NumericalObject is greater than the
   * argument.  Note that this method does *NOT* require the values to be
   * considered distinguishable -- all comparisons are exact.
   *
   * @param currentValue The other value expressed in an arbitrary unit
   * @param unit         The units the value is expressed in.
   * @return the comparisonValue of this object with the argument.
   */
  public abstract int compareTo( double currentValue, Unit unit ) throws IncompatibleUnitsException;
  
  /**
   * A simple zero test to see if a number is zero.
   *
   * @return true if the number is zero; false otherwise.
   */
  public boolean isZero()
  {
    return this.value == 0.0;
  }
  
  /**
   * A simple NaN test to see if a number is NaN.
   *
   * @return true if the number is NaN; false otherwise.
   */
  public boolean isNaN()
  {
    return Double.isNaN( this.value );
  }
  
  /**
   * Tests invalid status of NumericalObject. If the value is infinite it is invalid.
   *
   * @return true if NumericalObject value is +/- infinity; false otherwise.
   */
  public boolean isInfinite()
  {
    return Double.isInfinite( this.value );
  }
  
  /**
   * A static NaN test to see if a numerical object is NaN.
   *
   * @param no The NumericalObject to be tested against.
   * @return true if the number is NaN; false otherwise.
   */
  public static boolean isNaN( NumericalObject no )
  {
    return Double.isNaN( no.value );
  }
  
  /**
   * Tests invalid status of NumericalObject. If the value is infinite it is invalid.
   *
   * @param no The NumericalObject to be tested against.
   * @return true if NumericalObject value is +/- infinity; false otherwise.
   */
  public static boolean isInfinite( NumericalObject no )
  {
    return Double.isInfinite( no.value );
  }
  
  /**
   * Gets this Object's double value in the specified unit.
   *
   * @param targetUnit The unit the value is to be returned in.
   * @return The value expressed in the specified unit.
   * @throws IncompatibleUnitsException if the unit is not compatible.
   */
  public abstract double getDoubleValue( Unit targetUnit ) throws IncompatibleUnitsException;
  
  /**
   * The value of the NumericalObject expressed in the default (SI) unit for the Object
   */
  protected double value;
  
  /**
   * The cached hash code of this <code>NumericalObject</code>; Integer.MIN_VALUE until computed.
   */
  private int hashCode = Integer.MIN_VALUE;
  
}
