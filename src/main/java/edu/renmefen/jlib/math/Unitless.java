/*
 * Represents a dimensionless number as a NumericalObject whose single unit, UNITLESS, converts by
 * returning the value unchanged. Arithmetic never changes the receiver: each operation copies it
 * through duplicate and the copy constructor, converts the copy into the operand's unit where
 * needed, and then edits the copy's value field. times reads the operand's kind through the is*
 * queries and scales a copy of the other quantity, so the product keeps that quantity's type and
 * unit. Comparisons all end in compareTo(double, UnitlessUnit). Parsing and deserialization both
 * take their units from NumericalObject.getAvailableUnits, so unit identity checks with == keep
 * working.
 */
package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class is a <i>NumericalObject</i> that represents a unitless value. Example: ratios, machs, efficiency, Magnitude, etc. 
 * 
 * @see NumericalObject
 * @see Length
 * 
 */
public final class Unitless extends NumericalObject
{
    /**
     * Fixed stream identifier, so serialized instances stay readable; changing it makes streams
     * that were already written fail to deserialize.
     */
    static final long serialVersionUID = -5435724782858571756L;

    /**
     * An extension of <i>Unit</i> that adds the type-specific <code>double convertFrom (double, UnitlessUnit)</code> 
     * method necessary for this <i>NumericalObject</i> to work. There is a single conversion 
     * constant <code>_UNITLESS</code> and a single unit for this <i>NumericalObject</i>, <code>UNITLESS</code>.
     * 
     * @see Unit
     */
    public static class UnitlessUnit extends Unit
    {
        /**
         * Fixed stream identifier for the unit class, kept separately from the outer class's.
         */
        static final long serialVersionUID = 4956391849060102524L;
        /** Internal int values for literal conversions. */
        public static final int _UNITLESS = 0;

        /**
         * Creates a unit with the given ID and names.
         * 
         * @param ID           internal ID for conversion calculations
         * @param name         name of unit e.g. "unitless"
         * @param abbreviation abbreviated name of unit
         */
        protected UnitlessUnit (int ID, String name, String abbreviation)
        {
            // The UNITLESS constant is the one built here, with ID _UNITLESS (0), full name
            // "unitless" and its abbreviation.
            super (ID, name, abbreviation);
        }

        /**
         * returns the passed number
         * <p>
         * {@inheritDoc}
         * 
         * @see Unit#convertFrom(double, Unit)
         */
        @Override
        public final double convertFrom(double value, Unit oldUnit)
        {
            // The cast throws ClassCastException when oldUnit is not a UnitlessUnit; otherwise the
            // typed overload returns the value untouched.
            return convertFrom (value, (UnitlessUnit) oldUnit);
        }

        /**
         * Returns the passed number, no conversion necessary
         * <p>
         * {@inheritDoc}
         * 
         * @see Unit#convertFrom(double, Unit)
         */
        public final double convertFrom(double value, UnitlessUnit oldUnit)
        {
            // All UnitlessUnits share one scale, so conversion is the identity; 0.75 stays 0.75
            // whatever the source unit.
            return value;
        }
    }

    /** <i>Unitless</i>'s one and only unit. */
    public static final UnitlessUnit UNITLESS = new UnitlessUnit (UnitlessUnit._UNITLESS, "unitless", "");
    /** An often used constant. */
	public static final Unitless ZERO = new Unitless (0., UNITLESS);
    /** An often used constant. */
	public static final Unitless HALF = new Unitless (0.5, UNITLESS);
    /** An often used constant. */
	public static final Unitless ONE = new Unitless (1., UNITLESS);
    /** An often used constant. */
	public static final Unitless TWO = new Unitless (2., UNITLESS);
    /** An often used constant. */
	public static final Unitless NEGATIVE_ONE = new Unitless (-1., UNITLESS);
    /** An often used constant. */
	public static final Unitless ROOT_TWO = new Unitless (Math.sqrt (2.), UNITLESS);
    /** An often used constant. */
	public static final Unitless PI = new Unitless (Math.PI, UNITLESS);
    /** An often used constant. */
	public static final Unitless HALF_PI = new Unitless (Math.PI /2., UNITLESS);
    /** An often used constant. */
	public static final Unitless TWO_PI = new Unitless (Math.PI *2., UNITLESS);
	
    /** An often used constant. */
    public static final Unitless NEGATIVE_INFINITY = new Unitless (Double.NEGATIVE_INFINITY, UNITLESS);
    /** An often used constant. */
    public static final Unitless POSITIVE_INFINITY = new Unitless (Double.POSITIVE_INFINITY, UNITLESS);

    /** An often used constant. */
    public static final Unitless NaN = new Unitless (Double.NaN, UNITLESS);

   /** <i>Unitless</i>'s unit. */
    protected UnitlessUnit unit;

    /**
     * Creates an <i>Unitless</i> with the given value in the default
     * unit of {@link Unitless#UNITLESS}.
     *
     * @param value the val associated with the unit
     */
    public Unitless (double value)
    {
        // Delegates with UNITLESS, so the null check in the two-argument constructor always passes
        // on this path.
        this (value, UNITLESS);
    }

    /**
     * Creates an <i>Unitless</i> with the given val and unit.
     *
     * @param value the value associated with the unit
     * @param unit  the unit associated with the val
     * 
     * @throws NullPointerException if passed unit is null
     */
    public Unitless (double value, UnitlessUnit unit)
    {
        // Java requires the superclass call first, so the value is handed up before the unit is
        // checked; a null unit still aborts construction with the exception below.
        super (value);
        // Rejecting null here keeps every instance's unit non-null, which getDoubleValue,
        // convertTo, compareTo and toString rely on when they dereference it.
        if (unit == null) throw new NullPointerException ("unit cannot be null.");
        this.unit = unit;
    }

    /**
     * Copy-constructor used by {@link #plus}, {@link #minus} etc.
     *
     * @param unitless another <i>Unitless</i> to copy
     * @see #duplicate
     */
    protected Unitless (Unitless unitless)
    {
        // Copies the value through the superclass copy constructor, so the new object is
        // independent of the source.
        super (unitless);
        // Shares the source's unit reference rather than copying it, so later == checks against
        // that unit still succeed on the copy.
        this.unit = unitless.unit;
    }

    /**
     * Finds the sum of <i>this</i> <i>NumericalObject</i> and the passed <i>NumericalObject</i>.
     * 
     * @param other a <i>NumericalObject</i> to add to <i>this</i>
     * @return <i>this</i> + other as a <i>NumericalObject</i> (will match <i>this</i>'s specific sub-type)
     * @throws IncompatibleUnitsException if other is not <i>Unitless</i>
     * 
     * @see Length#plus(Length)
     */
    @Override
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException
    {
        // Only Unitless operands are accepted; any other kind falls through to the exception,
        // which carries both units.
        if (other.isUnitless ())
            return plus ((Unitless)other);
        // Reached for every non-unitless operand, such as a Length.
        throw new IncompatibleUnitsException (getUnit (), other.getUnit ());
    }

    /**
     * Finds the sum of <i>this</i> <i>Unitless</i> and the passed <i>Unitless</i>.
     * 
     * @param other an <i>Unitless</i> to add to <i>this</i>
     * @return <i>this</i> + other as an <i>Unitless</i> in <i>other</i>'s units
     * @see Length#plus(Length)
     */
    public Unitless plus(Unitless other)
    {
        // Works on a copy so the receiver is never altered.
        Unitless u = duplicate ();
        // Converting the copy into other's unit first puts both values on the same scale, so the
        // sum is expressed in other's unit.
        u.convertTo (other.unit);
        // With this 0.5 and other 2.0 the copy ends as 2.5.
        u.value += other.value;
        return u;
    }

    /**
     * Finds the sum of <i>this</i> <i>Unitless</i> and the passed number.
     * 
     * @param value a number to add to <i>this</i>
     * @return <i>this</i> + value as an <i>Unitless</i> with <i>this</i>'s current units
     * 
     * @see Length#plus(Length)
     */
    public Unitless plus(double value)
    {
        // No conversion is made: the number is taken as being in this's current unit, so
        // HALF.plus(1.0) gives 1.5.
        Unitless u = duplicate ();
        u.value += value;
        return u;
    }

    /**
     * Finds the difference between <i>this</i> <i>Unitless</i> and the passed <i>NumericalObject</i>.
     * 
     * @param other a <i>NumericalObject</i> to subtract from <i>this</i>
     * @return the difference of <i>this</i> - other but in <i>this</i>'s specific <i>NumericalObject</i> class
     * @throws IncompatibleUnitsException if other is not <i>Unitless</i>
     * 
     * @see Length#minus(Length)
     */
    @Override
    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException
    {
        // Same dispatch as plus: only Unitless operands are accepted.
        if (other.isUnitless ())
            return minus ((Unitless)other);
        // Any non-unitless operand gets an IncompatibleUnitsException naming both units.
        throw new IncompatibleUnitsException (getUnit (), other.getUnit ());
    }

    /**
     * Finds the difference between <i>this</i> <i>Unitless</i> and the passed <i>Unitless</i>.
     * 
     * @param other an <i>Unitless</i> to subtract from <i>this</i>
     * @return the difference of <i>this</i> - other as an <i>Unitless</i> in <i>other</i>'s units
     * @see Length#minus(Length)
     * @see #plus
     * @see Angle#minus(Angle)
     * @see NavyAngle#minus(NavyAngle)
     */
    public Unitless minus(Unitless other)
    {
        // Copy first, then convert it to other's unit so the subtraction happens on one scale.
        Unitless u = duplicate ();
        u.convertTo (other.unit);
        // With this 1.0 and other 0.25 the result is 0.75 in other's unit.
        u.value -= other.value;
        return u;
    }

    /**
     * Finds the difference between <i>this</i> <i>Unitless</i> and the passed number.
     * 
     * @param value the number to subtract from <i>this</i>
     * @return the difference of <i>this</i> - val but in <i>this</i>'s specific <i>NumericalObject</i> class with <i>this</i>'s current units
     * @see Angle#minus(double)
     * @see #plus(double)
     */
    public Unitless minus(double value)
    {
        // The receiver is left unchanged; only the copy's value is reduced.
        Unitless u = duplicate ();
        u.value -= value; // do ignore units
        return u;
    }

    /**
     * Finds the product of <i>this</i> <i>Unitless</i> and the passed <i>NumericalObject</i>.
     * 
     * @param other a <i>NumericalObject</i> to multiply by <i>this</i>
     * @return <i>this</i> * other as a <i>NumericalObject</i> of <i>other</i>'s type
     * @throws IncompatibleUnitsException if other's type is not supported
     * 
     * @see Length#times(Length)
     * @see #plus
     * @see #minus
     */
    @Override
    public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException
    {
        // Tests each supported kind in turn and casts to the matching typed overload, so the
        // product keeps the other operand's type; for example TWO times a Length gives a Length.
        if (other.isUnitless ())
            return times ((Unitless)other);
        else if (other.isLength ())
            return times ((Length)other);
        else if (other.isSpeed ())
            return times ((Speed)other);
        else if (other.isTime ())
            return times ((Time)other);
        else if (other.isAngle ())
            return times ((Angle)other);
        else if (other.isNavyAngle ())
            return times ((NavyAngle)other);
        else if (other.isTrigAngle ())
            return times ((TrigAngle)other);
        else if (other.isLatitude ())
            return times ((Latitude)other);
        else if (other.isLongitude ())
            return times ((Longitude)other);
        else if (other.isDateTime ())
            return times ((DateTime)other);
        else if (other.isFrequency ())
            return times ((Frequency)other);
        else if (other.isDecibel ())
            return times ((Decibel)other);
        else if (other.isAcceleration ())
            return times ((Acceleration)other);
        else if (other.isArea ())
            return times ((Area)other);
        
        // Kinds not listed above, including any new NumericalObject subtype, end here with both
        // units in the exception.
        throw new IncompatibleUnitsException (getUnit (), other.getUnit ());
    }

    /**
     * Finds the product of <i>this</i> <i>Unitless</i> and the passed <i>Unitless</i>.
     * 
     * @param other an <i>Unitless</i> to multiply * <i>this</i>
     * @return <i>this</i> * other as <i>Unitless</i> in <i>other</i>'s units
     * 
     * @see Length#times(Length)
     * @see #plus
     * @see #minus
     */
    public Unitless times(Unitless other)
    {
        // Starting from a copy of other makes the result take other's unit, as the return contract
        // says.
        Unitless ret = other.duplicate ();
        // Reading this in its own unit takes the identity branch of getDoubleValue, so the factor
        // is simply value; TWO times 3.0 gives 6.0.
        ret.value *= getDoubleValue (unit); // use <i>other</i>'s units
        return ret;
    }

    /**
     * Finds the product of <i>this</i> <i>Unitless</i> and the passed number.
     * 
     * @param value a number to multiply * <i>this</i>
     * @return <i>this</i> * val in <i>this</i>'s current units
     * @see Length#times(double)
     * @see #plus
     * @see #minus
     */
    public Unitless times(double value)
    {
        // Scales a copy by the raw number, so HALF.times(4.0) gives 2.0 in this's unit.
        Unitless ret = duplicate ();
        ret.value *= value; 
        return ret;
    }

    /**
     * Multiplies this unitless by some Acceleration so produce a new Acceleration
     *
     * @param other the acceleration to be multiplied by this
     * @return the acceleration representing the product, in the same units as the acceleration passed
     * @see Acceleration
     */
    public Acceleration times (Acceleration other)
    {
        // Duplicating the acceleration keeps its unit; only its stored value is scaled.
        Acceleration result = other.duplicate ();
        // TWO times 9.8 in some acceleration unit gives 19.6 in that same unit.
        result.value *= getDoubleValue (unit);
        return result;
    }

    /**
     * Multiplies this unitless by some Angle to produce a new Angle
     *
     * @param other the angle to be multiplied by this
     * @return the angle representing the product, in the same units as the angle passed
     * @see Angle
     */
    public Angle times (Angle other)
    {
        // Hands the raw value to the angle's own times(double) rather than scaling a duplicate
        // here, so the result is whatever that method builds.
        return other.times (value);
    }

    /**
     * Multiplies this unitless by some NavyAngle to produce a new NavyAngle
     *
     * @param other the navy angle to be multiplied by this
     * @return the navy angle representing the product, in the same units as the navy angle passed
     * @see NavyAngle
     */
    public NavyAngle times (NavyAngle other)
    {
        // Delegates to NavyAngle.times(double) with the raw value, leaving the construction of the
        // result to that method.
        return other.times (value);
    }

    /**
     * Multiplies this unitless by some TrigAngle to produce a new TrigAngle
     *
     * @param other the trigangle to be multiplied by this
     * @return the trigangle representing the product, in the same units as the trigangle passed
     * @see TrigAngle
     */
    public TrigAngle times (TrigAngle other)
    {
        // Delegates to TrigAngle.times(double) with the raw value.
        return other.times (value);
    }

    /**
     * Multiplies this unitless by some Latitude.
     *
     * @param other the Latitude to be multiplied by this
     * @return the Latitude representing the product, in the same units as the Latitude passed
     * @see Latitude
     */
    public Latitude times (Latitude other)
    {
        // Delegates to Latitude.times(double) with the raw value.
        return other.times (value);
    }

    /**
     * Multiplies this unitless by some Longitude.
     *
     * @param other the Longitude to be multiplied by this
     * @return the Longitude representing the product, in the same units as the Longitude passed
     * @see Longitude
     */
    public Longitude times (Longitude other)
    {
        // Delegates to Longitude.times(double) with the raw value.
        return other.times (value);
    }

    /**
     * Multiplies this unitless by some DateTime.
     *
     * @param other the DateTime to be multiplied by this
     * @return the DateTime representing the product, in the same units as the DateTime passed
     * @see DateTime
     */
    public DateTime times (DateTime other)
    {
        // Delegates to DateTime.times(double) with the raw value.
        return other.times (value);
    }

    /**
     * Multiplies this unitless by some Area so produce a new Area
     *
     * @param other the area to be multiplied by this
     * @return the area representing the product, in the same units as the area passed
     * @see Area
     */
    public Area times (Area other)
    {
        // Same copy-and-scale pattern as for Length: the area keeps its unit and only its stored
        // number changes.
        Area result = other.duplicate ();
        result.value *= getDoubleValue (unit);
        return result;
    }

    /**
     * Multiplies this unitless by some Frequency so produce a new Frequency
     *
     * @param other the frequency to be multiplied by this
     * @return the frequency representing the product, in the same units as the frequency passed
     * @see Frequency
     */
    public Frequency times (Frequency other)
    {
        // The frequency copy keeps its unit; HALF times 10 in that unit gives 5.
        Frequency result = other.duplicate ();
        result.value *= getDoubleValue (unit);
        return result;
    }

    /**
     * Multiplies this unitless by some Decibel so produce a new Decibel
     *
     * @param other the decibel to be multiplied by this
     * @return the decibel representing the product, in the same units as the decibel passed
     * @see Decibel
     */
    public Decibel times (Decibel other)
    {
        // The stored decibel number is multiplied directly, so TWO times 3 gives 6 in the
        // Decibel's unit.
        Decibel result = other.duplicate ();
        result.value *= getDoubleValue (unit);
        return result;
    }


    /**
     * Multiplies this Unitless by some length so produce a new Length
     *
     * @param other the Length to be multiplied by this
     * @return the Length representing the product, in the same units as the Length passed
     * @see Length
     */
    public Length times (Length other)
    {
        // Copying the length keeps its unit; a length of 4 scaled by HALF becomes 2 in the same
        // unit.
        Length result = other.duplicate ();
        result.value *= getDoubleValue (unit);
        return result;
    }

    /**
     * Multiplies this unitless by some Speed so produce a new Speed
     *
     * @param other the Speed to be multiplied by this
     * @return the Speed representing the product, in the same units as the Speed passed
     * @see Speed
     */
    public Speed times (Speed other)
    {
        // Copy of the speed, scaled by this value, keeping the speed's unit.
        Speed result = other.duplicate ();
        result.value *= getDoubleValue (unit);
        return result;
    }

    /**
     * Multiplies this unitless by some Time so produce a new Time
     *
     * @param other the Time to be multiplied by this
     * @return the Time representing the product, in the same units as the Time passed
     * @see Time
     */
    public Time times (Time other)
    {
        // Copy of the time, scaled by this value, keeping the time's unit.
        Time result = other.duplicate ();
        result.value *= getDoubleValue (unit);
        return result;
    }

    /**
     * Finds the quotient of <i>this</i> <i>Unitless</i> and the passed <i>NumericalObject</i>.
     * This can only be preformed with another <i>Unitless</i>.
     * 
     * @param other a <i>NumericalObject</i> to divide into <i>this</i>
     * @return <i>this</i> / other as a <i>Unitless</i>
     * @throws IncompatibleUnitsException if other is not <i>Unitless</i>
     * @see #times
     * @see #plus
     * @see #minus
     */
    @Override
    public NumericalObject dividedBy(NumericalObject other) throws IncompatibleUnitsException
    {
        // Division is defined only between unitless values.
        if (other.isUnitless ())
            return dividedBy ((Unitless)other);
        // Every other operand kind raises the exception with both units.
        throw new IncompatibleUnitsException (getUnit (), other.getUnit ());
    }

    /**
     * Finds the quotient of <i>this</i> <i>Unitless</i> and the passed <i>Unitless</i>.
     * 
     * @param other an <i>Unitless</i> to divide into <i>this</i>
     * @return <i>this</i> / other as an <i>Unitless</i> (no conversions)
     * @throws UnsupportedUnitOperationException declared for unsupported unit operations
     * 
     * @see #times
     * @see #plus
     * @see #minus
     */
    public Unitless dividedBy(Unitless other)
                        throws UnsupportedUnitOperationException
    {
        // Divides the raw stored numbers with no conversion, keeping this's unit. A zero divisor
        // raises no error: 1.0/0.0 gives Infinity and 0.0/0.0 gives NaN.
        Unitless u = duplicate ();
        u.value /= other.value; // ignore units
        return u;
    }

    /**
     * Finds the quotient of <i>this</i> <i>Unitless</i> and the the passed val. This is just a convenience 
	 * function that directly divides <i>this</i>'s value by the passed number, without creating 
	 * another <i>Unitless</i> object with that number in this unit first.
     * 
     * @param value a number to divide into <i>this</i>
     * @return <i>this</i> / val as an <i>Unitless</i> with <i>this</i>'s current units
     * 
     * @see #times
     * @see #plus
     * @see #minus
     */
    public Unitless dividedBy(double value)
    {
        // Divides a copy by the number as is; as with any double division, 0 as divisor yields
        // ±Infinity or NaN rather than an exception.
        Unitless u = duplicate ();
        u.value /= value;
        return u;
    }

    /**
     * This function returns the unitless absolute value of this object.
     * 
     * @return an <i>Unitless</i> representing the absolute value of <i>this</i>
     * @see #floor
     * @see #ceil
     * @see #round
     * @see Math#abs(double)
     */
    public Unitless abs()
    {
        // For a non-negative value the receiver itself is returned, not a copy. -0.0 passes this
        // test and comes back unchanged. NaN fails it and goes down the copy path, where it stays
        // NaN.
        if (value >= 0.)
            return this;
        // else
        Unitless o = duplicate ();
        // Flipping the sign of the copy turns -2.5 into 2.5.
        o.value *= -1.;
        return o;
     }

    /**
     * This function returns the opposite of this object unitless.
     * 
     * @return an <i>Unitless</i> representing the negative val of <i>this</i>
     */
    public Unitless negate()
    {
        // Always copies, unlike abs, so the result is never the receiver.
        Unitless o = duplicate ();
        // 3.0 becomes -3.0; 0.0 becomes -0.0 and NaN stays NaN.
        o.value *= -1.;
        return o;
    }

    /**
     * This function takes in a unit in order to find the floor (~nearest lower target integer)
     * of <i>this</i> <i>Unitless</i> in that unit.
     * 
     * @param unit a <i>UnitlessUnit</i> in which to find the floor of <i>this</i> <i>Unitless</i>
     * @return a <i>Unitless</i> representing the floor of <i>this</i> in the passed <code>unit</code>
     * @see #abs
     * @see #ceil
     * @see #round
     * @see #ZERO
     * @see Math#floor(double)
     */
    public Unitless floor(UnitlessUnit unit)
    {
        // Copies, then converts to the requested unit so the floor is taken in that unit. A null
        // unit fails inside convertTo with a NullPointerException.
        Unitless floorValue = duplicate ();
        floorValue.convertTo (unit);
        // 2.7 becomes 2.0 and -2.3 becomes -3.0, since Math.floor rounds toward negative infinity.
        floorValue.value = Math.floor (floorValue.value);
        return floorValue;
    }

    /**
     * This function takes in a unit in order to find the ceiling (~nearest higher target integer)
     * of <i>this</i> <i>Unitless</i> in that unit.
     * 
     * @param unit a <i>UnitlessUnit</i> in which to find the ceil of <i>this</i> <i>Unitless</i>
     * @return a <i>Unitless</i> representing the ceil of <i>this</i> in the passed <code>unit</code>
     * @see #abs
     * @see #floor
     * @see #round
     * @see #ZERO
     * @see Math#ceil(double)
     */
    public Unitless ceil(UnitlessUnit unit)
    {
        // Copies and converts to the requested unit before rounding up; a null unit throws
        // NullPointerException in convertTo.
        Unitless ceilValue = duplicate ();
        ceilValue.convertTo (unit);
        // 2.1 becomes 3.0 and -2.7 becomes -2.0.
        ceilValue.value = Math.ceil (ceilValue.value);
        return ceilValue;
    }

    /**
     * This function takes in a unit in order to find the nearest target integer
     * of <i>this</i> <i>Unitless</i> in that unit.
     * 
     * @param unit a <i>UnitlessUnit</i> in which to round <i>this</i> <i>Unitless</i>
     * @return a <i>Unitless</i> representing the nearest integer value of <i>this</i> in the passed <code>unit</code>
     * @see #abs
     * @see #floor
     * @see #ceil
     * @see #ZERO
     * @see Math#round(double)
     */
    public Unitless round(UnitlessUnit unit)
    {
        // Copies and converts to the requested unit before rounding.
        Unitless roundValue = duplicate ();
        roundValue.convertTo (unit);
        // Math.round(double) returns a long that is widened back here. Halves go toward positive
        // infinity (2.5 becomes 3.0, -2.5 becomes -2.0). NaN and values beyond the long range are
        // kept as they are.
        if (Math.abs(roundValue.value) < Long.MAX_VALUE)
            roundValue.value = Math.round (roundValue.value);
        return roundValue;
    }

    /**
     * Calculate the val of <i>this</i> mod the passed val.
     * 
     * @param other an <i>Unitless</i> for mod usage into <i>this</i>
     * @return <i>this</i> converted to <i>other</i>'s unit mod other
     */
    public Unitless mod (Unitless other)
    {
        // The copy is converted into other's unit so both operands of % share one scale.
        Unitless u = duplicate ();
        u.convertTo (other.unit);
        // Java's % keeps the sign of the dividend: -7 % 3 gives -1. A zero divisor gives NaN.
        u.value %= other.value;
        return u;
    }

    /**
     * Calculate the square root of this object.
     * 
     * @return the calculated square root as an <i>Unitless</i>
     */
    public Unitless sqrt()
    {
        Unitless u = duplicate ();
        // A negative value yields NaN; -0.0 yields -0.0.
        u.value = Math.sqrt (u.value);
        return u;
    }

    /** Gets the double val of <i>this</i> <i>Unitless</i>. */
    public double getDoubleValue()
    {
        // Reads the value in UNITLESS, which is either the identity branch or the identity
        // conversion.
        return getDoubleValue (UNITLESS);
    }

     /** Gets the float val of <i>this</i> <i>Unitless</i>. */
    public float getFloatValue()
    {
        // Narrowing to float keeps only about seven significant digits, so 0.123456789 comes back
        // as roughly 0.12345679.
        return (float) getDoubleValue (UNITLESS);
    }

    /**
     * Gets a <i>double</i> representation of val in <i>this</i> <i>Unitless</i>
     * type given an <i>UnitlessUnit</i>.
     * 
     * @param desiredUnit a <i>UnitlessUnit</i> to represent <i>this</i> as a val in
     * @return a <i>double</i> representation of val in <i>this</i> <i>Unitless</i>
     */
    public double getDoubleValue (UnitlessUnit desiredUnit)
    {
        // Same-instance units skip conversion; any other unit converts through
        // desiredUnit.convertFrom, which for a UnitlessUnit returns the value unchanged.
        if (desiredUnit == unit)
            return value;
        else
            return desiredUnit.convertFrom (value, unit);
    }

    /**
     * This function tests whether a <i>Unit</i> has the same type as {@link Unitless#UNITLESS}
     * 
     * @param unit the <i>Unit</i> to compare with <code>UNITLESS</code> for compatibility
     * @return <code>true</code> if compatible, <code>false</code> Otherwise
     * 
     * @see #duplicate
     * @see #UNITLESS
     */
    @Override
    public boolean isCompatibleWith (Unit unit)
    {
    	// Any unit whose type field equals UNITLESS's counts as compatible, not just the UNITLESS
    	// instance itself; a null unit throws NullPointerException.
    	return unit.type == UNITLESS.type; // Safe compare
    }

    /**
     * Convert <i>this</i> to the passed units (for private use).
     * 
     * @param unit a <i>Unit</i> to convert <i>this</i> to
     */
    @Override
    protected void convertTo (Unit unit)
    {
        // Same-instance units need no conversion and skip the cast.
        if (this.unit == unit) return;

        try
        {
            // Casting to UnitlessUnit selects the typed overload that does the work.
            convertTo ((UnitlessUnit)unit);
        }
        catch (ClassCastException cce)
        {
            // A unit of some other class fails the cast, and that failure is rethrown as
            // IncompatibleUnitsException naming both units.
            throw new IncompatibleUnitsException ("Not UnitlessUnit!", getUnit (), unit);
        }
    }

    /**
     * Convert <i>this</i> to the passed units (for private use).
     * 
     * @param newunit a <i>UnitlessUnit</i> to convert <i>this</i> to
     */
    protected void convertTo (UnitlessUnit newunit)
    {
        // Already in the target unit: nothing to do.
        if (this.unit == newunit) return;

        // The value is converted while unit still holds the old unit, because convertFrom needs
        // the source unit; swapping these two lines would convert from the new unit to itself.
        value = newunit.convertFrom (value, unit);
        // Only after the value is converted does the object switch to the new unit.
        unit = newunit;
    }

    /**
     * Returns a copy of the object so copy methods don't have to use clone and cast.
     * 
     * @return a clone of the object, same as clone ()
     * 
     * @see #clone
     */
    protected Unitless duplicate()
    {
        // The class is final, so the copy is always exactly a Unitless built by the copy
        // constructor.
        return new Unitless (this);
    }

    /**
     * Returns a copy of the object but as an Object so copy methods don't have to use clone and cast.
     * 
     * @return a clone of the object but in a generic Object format
     * 
     * @see #duplicate
     * @see Cloneable
     */
    @Override
	public Object clone()
    {
        // Cloning goes through the copy constructor rather than Object.clone, so the copy shares
        // the unit reference and gets its own value.
        return duplicate (); 
    }

    /**
     * Overrides <code>getUnit</code> in <i>NumericalObject</i>.
     * This allows us to hide this method, but still let the superclass function code work with all
     * subclasses.
     * 
     * @see NumericalObject#getUnit
     */
	@Override
	protected Unit getUnit()
	{
		// Returns the current unit, which convertTo can replace on this instance.
		return unit;
	}
	
    /** 
     * Overrides <code>getHashCodeUnit</code> in <i>NumericalObject</i>.
     * This unit is shared by everything of this type.
     * 
     * @see NumericalObject#getHashCodeUnit
     */
        @Override
        protected final Unit getHashCodeUnit()
	{
		// Always the shared UNITLESS constant, whatever unit this instance currently holds.
		return UNITLESS;
	}

    /**
     * Gets a <i>double</i> representation of val in 
	 * <i>this</i> <i>Unitless</i> type given a <i>Unit</i>.
     * 
     * @param unit a <i>Unit</i> to represent <i>this</i> as a val in
     * @return a <i>double</i> representation of val in <i>this</i> <i>Unitless</i>
     * @throws IncompatibleUnitsException if the <code>unit</code> is not a <i>UnitlessUnit</i>
     */
	@Override
	public double getDoubleValue(Unit unit) throws IncompatibleUnitsException
	{
            // instanceof also rejects null, so a null unit raises IncompatibleUnitsException here
            // rather than NullPointerException.
            if (unit instanceof UnitlessUnit)
                return getDoubleValue ((UnitlessUnit) unit);
            else
                throw new IncompatibleUnitsException (UNITLESS, unit);
        }
	
    /**
     * This returns true if this element's value is greater than the parameter, otherwise.
     *
     * @param number the double value to compare to
     * @return <code>true</code> if this val is greater, <code>false</code> otherwise.
     */
    public boolean isGreaterThan (double number)
    {
        // Compares the raw stored value with the number without conversion; if either is NaN,
        // compareTo(double) yields 0, so this returns false.
        return compareTo (number) > 0;
    }

    /**
     * This returns true if this element's value is greater than the parameter, otherwise.
     *
     * @param unitless the unitless object to compare to
     * @return <code>true</code> if this val is greater, <code>false</code> otherwise.
     */
    public boolean isGreaterThan (Unitless unitless)
    {
        // Compares in unitless's unit through compareTo(Unitless).
        return compareTo (unitless) > 0;
    }
    /**
     * Compares the val of this Unitless against the val in the inputted val and returns the result.
     *
     * @param number the double value to compare to
     * @return <code>true</code> if this val is greater than or equal to <code>number</code>, <code>false</code> otherwise.
     */
    public boolean isGreaterThanOrEqualTo (double number)
    {
        // Raw comparison; because a NaN on either side makes compareTo(double) return 0, this
        // returns true in that case.
        return compareTo (number) >= 0;
    }

    /**
     * Compares the val of this Unitless against the val in the inputted val and returns the result.
     *
     * @param unitless the unitless value to compare to
     * @return <code>true</code> if this val is greater or equal, <code>false</code> otherwise.
     */
    public boolean isGreaterThanOrEqualTo (Unitless unitless)
    {
        // Compares in the argument's unit; a null argument throws NullPointerException.
        return compareTo (unitless) >= 0;
    }

    /**
     * This returns true if this element's value is less than the parameter, otherwise.
     *
     * @param number the double value to compare to
     * @return <code>true</code> if this val is less, <code>false</code> otherwise.
     */
    public boolean isLessThan (double number)
    {
        // Raw comparison with no unit conversion.
        return compareTo (number) < 0;
    }

    /**
     * This returns true if this element's value is less than the parameter, otherwise.
     *
     * @param unitless the unitless value to compare to
     * @return <code>true</code> if this val is less than <code>unitless</code>, <code>false</code> otherwise.
     */
    public boolean isLessThan (Unitless unitless)
    {
        // Compares in the argument's unit; a null argument throws NullPointerException.
        return compareTo (unitless) < 0;
    }

    /**
     * This returns true if this element's value is less than or equal to the parameter, otherwise.
     *
     * @param number the double value to compare to
     * @return <code>true</code> if this val is less or equal, <code>false</code> otherwise.
     */
    public boolean isLessThanOrEqualTo (double number)
    {
        // Raw comparison; a NaN on either side yields 0 from compareTo(double), so this returns
        // true.
        return compareTo (number) <= 0;
    }

    /**
     * This returns true if this element's value is less than or equal to the parameter, otherwise.
     *
     * @param unitless the Unitless value to compare to
     * @return <code>true</code> if this val is less than or equal to <code>unitless</code>, <code>false</code> otherwise.
     */
    public boolean isLessThanOrEqualTo (Unitless unitless)
    {
        // Compares in the argument's unit; a null argument throws NullPointerException.
        return compareTo (unitless) <= 0;
    }
    /**
     * Test the equality (compareTo == 0) of <i>this</i> with the passed
     * val.
     * <p>
     * This uses compareTo exactly, it won't return a true value with any
     * reasonably precise arithmetic (due to roundoff error).  To
     * compare approximately i.e. within an arbitrary tolerance, use
     * compareTo with an epsilon.
     * 
     * @param number the double to compare to
     * @return <code>true</code> if equal, <code>false</code> otherwise.
     * @see #compareTo
     */
    public boolean equals (double number)
    {
        // This is an overload, not an override of Object.equals, so it is picked only where the
        // static argument type is double. 0.1 + 0.2 compared with 0.3 returns false.
        return compareTo (number) == 0;
    }

    /**
     * Test the equality (compareTo == 0) of <i>this</i> with the passed
     * <i>Unitless</i>.
     * <p>
     * This uses compareTo exactly, it won't return a true value with any
     * reasonably precise arithmetic (due to roundoff error).  To
     * compare approximately i.e. within an arbitrary tolerance, use
     * compareTo with an epsilon.
     * 
     * @param unitless the object to compare to
     * @return <code>true</code> if <i>this</i> equals <code>unitless</code>, <code>false</code> otherwise.
     * @see #compareTo
     */
    public boolean equals (Unitless unitless)
    {
        // A null argument gives false instead of the NullPointerException the compareTo path would
        // throw.
        if (unitless == null) return false;
        // This overloads rather than overrides Object.equals(Object), so collections and any
        // caller holding an Object reference never reach it.
        return compareTo (unitless) == 0;
    }

    /**
     * Compare this to the passed <i>Unitless</i>.
     * 
     * @return 1, 0, or -1 as this is greater than, equal to, or less than <code>o</code>
     * 
     * @see #compareTo(double,edu.renmefen.jlib.math.Unit)
     */
    public int compareTo (Object o)
    {
        // A null argument passes the cast and then fails with NullPointerException on the field
        // access below.
        Unitless object = (Unitless)o; // may throw ClassCastException
        return compareTo (object.value, object.unit); // compare in the other's units
    }

    /**
     * Compare this to the passed <i>Unitless</i>.
     * 
     * @param unitless an <i>Unitless</i> value to compare to
     * @return 1, 0, or -1 as this is greater than, equal to, or less than <code>unitless</code>
     * 
     * @see #compareTo(double,edu.renmefen.jlib.math.Unit)
     */
    public int compareTo (Unitless unitless)
    {
        // A null argument throws NullPointerException when its fields are read.
        return compareTo (unitless.value, unitless.unit); // compare in the other's units
    }

    /**
     * Compare this to the passed number.
     * 
     * @param value a number to compare to <i>this</i> in <code>unit</code>
     * @param unit  a <i>Unit</i> of representation for <code>val</code>
     * @return returns 1, 0, or -1 as defined in {@link NumericalObject#compareTo(double,Unit)}
     * @see #compareTo(double,edu.renmefen.jlib.math.Unitless.UnitlessUnit)
     */
    @Override
    public int compareTo(double value, Unit unit)
    {
        // A unit that is not a UnitlessUnit throws ClassCastException here rather than
        // IncompatibleUnitsException.
        return compareTo (value, (UnitlessUnit)unit);
    }

    /**
     * Compare this to the passed number.
     * 
     * @param value a number to compare to <i>this</i>
     * @param unit a <i>UnitlessUnit</i> of representation for <code>val</code>
     * @return 1, 0, or -1 as defined in {@link NumericalObject#compareTo(double,Unit)}
     */
    public int compareTo (double value, UnitlessUnit unit)
    {
        // This value is read in the passed unit before comparing; this 0.5 against 0.25 gives 1. A
        // NaN on either side fails both tests and gives 0.
        double thisvalue = getDoubleValue (unit);
        if (thisvalue > value)
            return 1;
        else if (thisvalue < value)
            return -1;
        return 0;
    }

    /**
     * Compare this to the passed number.
     * 
     * @param d a <i>double</i> to compare to <i>this</i>'s value
     * @return 1, 0, or -1 as defined in {@link Comparable#compareTo(Object)}
     * @see #compareTo(double,edu.renmefen.jlib.math.Unitless.UnitlessUnit)
     */
    public int compareTo (double d)
    {
        // Compares by the sign of the difference, with no conversion: 3 against 5 gives -2, so -1.
        // A NaN on either side, or equal infinities, makes the difference NaN, which gives 0.
        double result = value - d;
        if (result > 0.0)
            return 1;
        else if (result < 0.0)
            return -1;
        return 0;
    }

    /**
     * Compare this to the passed <i>NumericalObject</i>, within an epsilon.  
     * 
     * @param no      the <i>NumericalObject</i> to compare to
     * @param epsilon the tolerance within which the two are considered equal
     * @return 0 if this is within epsilon of <code>no</code>, -1 if this is less than <code>no</code>, or 1 otherwise.
     * @throws IncompatibleUnitsException if the passed <i>NumericalObject</i> or epsilon is not <i>Unitless</i>
     * @see NumericalObject#compareToWithinEpsilon(NumericalObject,NumericalObject)
     */
    @Override
	public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
                        throws IncompatibleUnitsException
    {
        // Checking the type fields before casting keeps the casts below from receiving
        // non-unitless operands; the exception names this unit and the other.
        if (no.getUnit ().type != UNITLESS.type)
            throw new IncompatibleUnitsException ("Can not compare these two numbers.", unit, no.getUnit ());
        // The tolerance must be unitless as well.
        if (epsilon.getUnit ().type != UNITLESS.type)
            throw new IncompatibleUnitsException ("Can not use epsilon to compare these two numbers.", unit, epsilon.getUnit ());

        // All three numbers are read in this's unit so the difference and the tolerance share one
        // scale.
        double thisValue = getDoubleValue (unit);
        double otherValue = ((Unitless)no).getDoubleValue (unit);
        double epsilonValue = ((Unitless)epsilon).getDoubleValue (unit);
        // Taking the absolute value of epsilon makes a negative tolerance act like a positive one.
        // With this 1.0, other 1.05 and epsilon 0.1 the result is 0; with epsilon 0.01 it is -1.
        // If a NaN is involved, both tests fail and the result is 1.
        if (Math.abs (thisValue - otherValue) <= Math.abs (epsilonValue))
            return 0;
        else if (thisValue < otherValue)
            return -1;
        return 1;
    }


    /**
     * Returns a string description of <i>this</i>: its value followed by
     * the string form of <i>this</i>'s unit.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public String toString ()
    {
        // The text is the value's Double.toString form, a single space, then the unit's toString.
        StringBuilder sb = new StringBuilder ();
        sb.append (value).append (" ").append (unit.toString ());
        return sb.toString ();
    }
	
    /**
     * Returns <code>true</code>, since this is <i>Unitless</i>.
     * <p>
     * {@inheritDoc}
     * 
     * @see NumericalObject#isUnitless()
     */
    @Override
	public final boolean isUnitless ()
    {
        // final, so no subclass can change this answer; it is what the is*-based dispatch in times
        // and plus relies on.
        return true;
    }

    /**
     * A quick and dirty call to return a <i>Unitless</i> 
     * constructed in a unit.
     * <P>
     * Note: the format of this string must be in 
     * <i>&lt;WHITESPACE&gt;&lt;NUMBER&lt;WHITESPACE&gt;&lt;UNIT&lt;WHITESPACE&gt;</i>
     * where the &lt;WHITESPACE&gt; is optional, &lt;NUMBER&gt; is a <code>String</code> 
     * that can be parsed by {@link Double#parseDouble}, and the &lt;UNIT&gt; is a valid 
     * abbreviation or full name (case insensitive) for a Unit of <i>Unitless</i>.
     * 
     * @param unitless_str a <code>String</code> to parse
     * @return an <i>Unitless</i> parsed from the <code>String</code> given
     * @throws NumberFormatException if the value cannot be parsed or the unit is unknown
     */
    public static Unitless parseUnitless (String unitless_str)
    {
        int i;
        UnitlessUnit[] a;
        UnitlessUnit unit;
        String unit_str = "";
        // Leading and trailing whitespace is stripped first; a null argument throws
        // NullPointerException here.
        unitless_str = unitless_str.trim ();

        // Tokens are split on spaces and tabs only.
        StringTokenizer st = new StringTokenizer (unitless_str, " \t", false);
        // Always will come in the order, <value> <unit name>
        double value = 0.;
        try
        {
            // A token that is not a number makes parseDouble throw NumberFormatException directly,
            // for example "abc unitless".
            value = Double.parseDouble (st.nextToken ());
        }
        catch (NoSuchElementException nse)
        {
            // A blank input has no first token; that case is mapped to NumberFormatException so
            // callers need to catch only one exception type.
            throw new NumberFormatException ("No value");
        }

        // unit_str keeps its initial value when no second token exists.
        if (st.hasMoreTokens ())
            unit_str = st.nextToken ("").trim ();

        // Units are matched from the end of the list backward, so when two units share a name the
        // later one wins.
        a = getAvailableUnits ();
        for (i = a.length - 1; i >= 0; i--)
        {
            unit = a[i];
            // Either the abbreviation or the full name matches, ignoring case, so "2 UNITLESS"
            // gives 2.0 in UNITLESS.
            if (unit_str.equalsIgnoreCase (unit.getAbbreviatedName ()) ||
                unit_str.equalsIgnoreCase (unit.getFullName ()))
            {
                // The returned object holds the unit instance from the list, so later == checks
                // against it succeed.
                return new Unitless (value, unit);
            }
        }
        // The message includes the unmatched unit text.
        throw new NumberFormatException ("Unknown unit: " + unit_str);
    }
	
    /** Gets the list of all sub-class Units added to {@link edu.renmefen.jlib.math.Unitless}. */
	public static UnitlessUnit[] getAvailableUnits()
	{
		// Returns a raw ArrayList, which is copied into a typed array below.
		ArrayList unitList = NumericalObject.getAvailableUnits(Unitless.class);

		// The array is sized exactly, so toArray fills it in place and returns this same array.
		UnitlessUnit[] units = new UnitlessUnit[unitList.size()];
		// An element that is not a UnitlessUnit would make toArray throw ArrayStoreException.
		unitList.toArray(units);
		
		// A new array on every call, so callers changing it cannot alter the list it came from.
		return units;
	}

	/** Restores the unit to the matching registered unit instance after deserialization. */
	private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Restores the fields, including a newly built unit object that is a different instance
		// from the one in the unit list.
		in.defaultReadObject ();
		// The unit list is searched from the end, the same order parseUnitless uses.
		UnitlessUnit[] units = getAvailableUnits ();
		for (int i = units.length - 1; i >= 0; i--)
		{
			// Matching by equals rather than == finds the listed unit that the deserialized one
			// stands for.
			if (units[i].equals (unit))
			{
				// Replacing it with the listed instance restores the identity that convertTo and
				// getDoubleValue test with ==; if nothing matches, the deserialized unit stays in
				// place.
				unit = units[i];
				return;
			}
		}
	}
}
