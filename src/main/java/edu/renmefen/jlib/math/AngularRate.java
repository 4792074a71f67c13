package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Encapsulates angular rates (eg. degrees per second).
 * Provides transparent conversions between different
 * units (as defined by the static Units that are a part
 * of this class).  Also provides basic arithmetic operations.
 * In essence, by working with the current value of a given
 * Angular Rate in its original unit, this class provides
 * the means to work with Angular Rate in a non-destructive,
 * type-safe, and platform-independent manner.
 * <BR><BR>
 *
 * When reading this from an input stream, an equivalent unit will be
 * found and used.
 * <BR><BR>
 *
 */
public class AngularRate extends NumericalObject
{
    static final long serialVersionUID = -3957923480784011819L;

    /**
     * Used to specify the units of an AngularRate instance.
     */
    public static class AngularRateUnit extends Unit
    {
        /**
         * Required to ensure backward compatibility between versions.
         */
        static final long serialVersionUID = 7908494423332738355L;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MILLISECOND to convert the value to 
         * terms of DEGREES_PER_SECOND.
         */
        public static final double DEGREES_PER_MILLISECOND_TO_DEGREES_PER_SECOND     =  1000.0;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MILLISECOND to convert the value to 
         * terms of DEGREES_PER_MINUTE.
         */
        public static final double DEGREES_PER_MILLISECOND_TO_DEGREES_PER_MINUTE     = 60000.0;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MILLISECOND to convert the value to 
         * terms of DEGREES_PER_HOUR.
         */
        public static final double DEGREES_PER_MILLISECOND_TO_DEGREES_PER_HOUR       =    3.6000000000000005E06;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_MILLISECOND.
         */
        public static final double DEGREES_PER_SECOND_TO_DEGREES_PER_MILLISECOND     =     1.0 / DEGREES_PER_MILLISECOND_TO_DEGREES_PER_SECOND;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_MINUTE.
         */
        public static final double DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE          =    60.0;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_HOUR.
         */
        public static final double DEGREES_PER_SECOND_TO_DEGREES_PER_HOUR            =    60.0 * DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_MILLISECOND.
         */
        public static final double DEGREES_PER_MINUTE_TO_DEGREES_PER_MILLISECOND     =     1.0 / DEGREES_PER_MILLISECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_SECOND.
         */
        public static final double DEGREES_PER_MINUTE_TO_DEGREES_PER_SECOND          =     1.0 / DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_HOUR.
         */
        public static final double DEGREES_PER_MINUTE_TO_DEGREES_PER_HOUR            =    DEGREES_PER_SECOND_TO_DEGREES_PER_HOUR / DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_HOUR to convert the value to 
         * terms of DEGREES_PER_MILLISECOND.
         */
        public static final double DEGREES_PER_HOUR_TO_DEGREES_PER_MILLISECOND         =     2.7777777777777776e-07;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_HOUR to convert the value to 
         * terms of DEGREES_PER_SECOND.
         */
        public static final double DEGREES_PER_HOUR_TO_DEGREES_PER_SECOND            =      1.0 / DEGREES_PER_SECOND_TO_DEGREES_PER_HOUR;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_HOUR to convert the value to 
         * terms of DEGREES_PER_MINUTE.
         */
        public static final double DEGREES_PER_HOUR_TO_DEGREES_PER_MINUTE            =     1.0 / DEGREES_PER_MINUTE_TO_DEGREES_PER_HOUR;


        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_SECOND to convert the value to 
         * terms of RADIANS_PER_MINUTE.
         */
        public static final double RADIANS_PER_SECOND_TO_RADIANS_PER_MINUTE          =     60.0;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_MINUTE to convert the value to 
         * terms of RADIANS_PER_SECOND.
         */
        public static final double RADIANS_PER_MINUTE_TO_RADIANS_PER_SECOND          =     1.0 / RADIANS_PER_SECOND_TO_RADIANS_PER_MINUTE;


        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_MILLISECOND.
         */
        public static final double RADIANS_PER_MINUTE_TO_DEGREES_PER_MILLISECOND     =     Angle.AngleUnit.RADIANS_TO_DEGREES / DEGREES_PER_MILLISECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_SECOND.
         */
        public static final double RADIANS_PER_MINUTE_TO_DEGREES_PER_SECOND          =     Angle.AngleUnit.RADIANS_TO_DEGREES / DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_MINUTE.
         */
        public static final double RADIANS_PER_MINUTE_TO_DEGREES_PER_MINUTE          =     Angle.AngleUnit.RADIANS_TO_DEGREES;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_MINUTE to convert the value to 
         * terms of DEGREES_PER_HOUR.
         */
        public static final double RADIANS_PER_MINUTE_TO_DEGREES_PER_HOUR            =     Angle.AngleUnit.RADIANS_TO_DEGREES / DEGREES_PER_HOUR_TO_DEGREES_PER_MINUTE;
 

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_MILLISECOND.
         */
        public static final double RADIANS_PER_SECOND_TO_DEGREES_PER_MILLISECOND     =     Angle.AngleUnit.RADIANS_TO_DEGREES / DEGREES_PER_MILLISECOND_TO_DEGREES_PER_SECOND;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_SECOND.
         */
        public static final double RADIANS_PER_SECOND_TO_DEGREES_PER_SECOND          =     Angle.AngleUnit.RADIANS_TO_DEGREES;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_MINUTE.
         */
        public static final double RADIANS_PER_SECOND_TO_DEGREES_PER_MINUTE          =     Angle.AngleUnit.RADIANS_TO_DEGREES / DEGREES_PER_MINUTE_TO_DEGREES_PER_SECOND;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of RADIANS_PER_SECOND to convert the value to 
         * terms of DEGREES_PER_HOUR.
         */
        public static final double RADIANS_PER_SECOND_TO_DEGREES_PER_HOUR            =     Angle.AngleUnit.RADIANS_TO_DEGREES / DEGREES_PER_HOUR_TO_DEGREES_PER_SECOND;
 

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MILLISECOND to convert the value to 
         * terms of RADIANS_PER_SECOND.
         */
        public static final double DEGREES_PER_MILLISECOND_TO_RADIANS_PER_SECOND     =     Angle.AngleUnit.DEGREES_TO_RADIANS / DEGREES_PER_SECOND_TO_DEGREES_PER_MILLISECOND;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_SECOND to convert the value to 
         * terms of RADIANS_PER_SECOND.
         */
        public static final double DEGREES_PER_SECOND_TO_RADIANS_PER_SECOND          =     Angle.AngleUnit.DEGREES_TO_RADIANS;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MINUTE to convert the value to 
         * terms of RADIANS_PER_SECOND.
         */
        public static final double DEGREES_PER_MINUTE_TO_RADIANS_PER_SECOND          =     Angle.AngleUnit.DEGREES_TO_RADIANS / DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_HOUR to convert the value to 
         * terms of RADIANS_PER_SECOND.
         */
        public static final double DEGREES_PER_HOUR_TO_RADIANS_PER_SECOND            =     Angle.AngleUnit.DEGREES_TO_RADIANS / DEGREES_PER_SECOND_TO_DEGREES_PER_HOUR;


        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MILLISECOND to convert the value to 
         * terms of RADIANS_PER_MINUTE.
         */
        public static final double DEGREES_PER_MILLISECOND_TO_RADIANS_PER_MINUTE     =     Angle.AngleUnit.DEGREES_TO_RADIANS / DEGREES_PER_MINUTE_TO_DEGREES_PER_MILLISECOND;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_SECOND to convert the value to 
         * terms of RADIANS_PER_MINUTE.
         */
        public static final double DEGREES_PER_SECOND_TO_RADIANS_PER_MINUTE          =     Angle.AngleUnit.DEGREES_TO_RADIANS / DEGREES_PER_MINUTE_TO_DEGREES_PER_SECOND;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_MINUTE to convert the value to 
         * terms of RADIANS_PER_MINUTE.
         */
        public static final double DEGREES_PER_MINUTE_TO_RADIANS_PER_MINUTE          =     Angle.AngleUnit.DEGREES_TO_RADIANS;

        /**
         * A constant that can be multiplied with a value that is in
         * terms of DEGREES_PER_HOUR to convert the value to 
         * terms of RADIANS_PER_MINUTE.
         */
        public static final double DEGREES_PER_HOUR_TO_RADIANS_PER_MINUTE            =     Angle.AngleUnit.DEGREES_TO_RADIANS / DEGREES_PER_MINUTE_TO_DEGREES_PER_HOUR;
 



        private static final int _DEGREES_PER_MILLISECOND  = 0;
        private static final int _DEGREES_PER_SECOND       = 1;
        private static final int _DEGREES_PER_MINUTE       = 2;
        private static final int _DEGREES_PER_HOUR         = 3;
        private static final int _RADIANS_PER_SECOND       = 4;
        private static final int _RADIANS_PER_MINUTE       = 5;


        private static final double[][] CONVERSIONS = new double[][]
        {
            { 1.0,                                               DEGREES_PER_MILLISECOND_TO_DEGREES_PER_SECOND,         DEGREES_PER_MILLISECOND_TO_DEGREES_PER_MINUTE,         DEGREES_PER_MILLISECOND_TO_DEGREES_PER_HOUR,           DEGREES_PER_MILLISECOND_TO_RADIANS_PER_SECOND,             DEGREES_PER_MILLISECOND_TO_RADIANS_PER_MINUTE },
            { DEGREES_PER_SECOND_TO_DEGREES_PER_MILLISECOND,     1.0,                                                   DEGREES_PER_SECOND_TO_DEGREES_PER_MINUTE,              DEGREES_PER_SECOND_TO_DEGREES_PER_HOUR,                DEGREES_PER_SECOND_TO_RADIANS_PER_SECOND,                  DEGREES_PER_SECOND_TO_RADIANS_PER_MINUTE },
            { DEGREES_PER_MINUTE_TO_DEGREES_PER_MILLISECOND,     DEGREES_PER_MINUTE_TO_DEGREES_PER_SECOND,              1.0,                                                   DEGREES_PER_MINUTE_TO_DEGREES_PER_HOUR,                DEGREES_PER_MINUTE_TO_RADIANS_PER_SECOND,                  DEGREES_PER_MINUTE_TO_RADIANS_PER_MINUTE },
            { DEGREES_PER_HOUR_TO_DEGREES_PER_MILLISECOND,       DEGREES_PER_HOUR_TO_DEGREES_PER_SECOND,                DEGREES_PER_HOUR_TO_DEGREES_PER_MINUTE,                1.0,                                                   DEGREES_PER_HOUR_TO_RADIANS_PER_SECOND,                    DEGREES_PER_HOUR_TO_RADIANS_PER_MINUTE },
            { RADIANS_PER_SECOND_TO_DEGREES_PER_MILLISECOND,     RADIANS_PER_SECOND_TO_DEGREES_PER_SECOND,              RADIANS_PER_SECOND_TO_DEGREES_PER_MINUTE,              RADIANS_PER_SECOND_TO_DEGREES_PER_HOUR,                1.0,                                                       RADIANS_PER_SECOND_TO_RADIANS_PER_MINUTE },
            { RADIANS_PER_MINUTE_TO_DEGREES_PER_MILLISECOND,     RADIANS_PER_MINUTE_TO_DEGREES_PER_SECOND,              RADIANS_PER_MINUTE_TO_DEGREES_PER_MINUTE,              RADIANS_PER_MINUTE_TO_DEGREES_PER_HOUR,                RADIANS_PER_MINUTE_TO_RADIANS_PER_SECOND,                  1.0 }
        };

        /**
         * Used to create an AngularRateUnit with the given id, full name and
         * abbreviated name.  The id should set an offset into an array in the
         * conversion tables.  The fullname should be set to null if there is
         * no fullname (only an abbreviation).
         * @param ID
         * @param name
         * @param abbreviatedName
         */
        protected AngularRateUnit( int ID, String name, String abbreviatedName )
        {
            super( ID, name, abbreviatedName );
        }

        /**
         * Converts the given value from the given oldUnit to this Unit.
         * @param value the value in terms of oldUnit
         * @param oldUnit specifies the units to convert from
         * @return the value converted from the given unit to this 
         *      unit
         */
        @Override
        public final double convertFrom( double value, Unit oldUnit )
        {
            return convertFrom( value, (AngularRateUnit)oldUnit );
        }
        
	/**
         * Overloads the convertFrom( double, Unit ).
         *
         * @param value  The current value of the angular rate
         * @param oldUnit    specifies the curent angular rate units
         *
         * @return  the value converted from the current units to the units associated
         *         with the current angular rate
         */
        public final double convertFrom( double value, AngularRateUnit oldUnit )
        {
            try
            { return value * CONVERSIONS[oldUnit.unitID][unitID]; }
            catch( ArrayIndexOutOfBoundsException aiofbe )
            { throw new IncompatibleUnitsException( "Could not find a conversion!", oldUnit, this ); }
        }
    }


    /**
     * The unit specifying degrees per millisecond.
     */
    public static final AngularRateUnit DEGREES_PER_MILLISECOND  = new AngularRateUnit( AngularRateUnit._DEGREES_PER_MILLISECOND, "degrees per millisecond",  "deg/msec" );

    /**
     * The unit specifying degrees per second.
     */
    public static final AngularRateUnit DEGREES_PER_SECOND       = new AngularRateUnit( AngularRateUnit._DEGREES_PER_SECOND,      "degrees per second",       "deg/sec"  );

    /**
     * The unit specifying degrees per minute.
     */
    public static final AngularRateUnit DEGREES_PER_MINUTE       = new AngularRateUnit( AngularRateUnit._DEGREES_PER_MINUTE,      "degrees per minute",       "deg/min"  );

    /**
     * The unit specifying degrees per hour.
     */
    public static final AngularRateUnit DEGREES_PER_HOUR         = new AngularRateUnit( AngularRateUnit._DEGREES_PER_HOUR,        "degrees per hour",         "deg/hr"   );

    /**
     * The unit specifying radians per second.
     */
    public static final AngularRateUnit RADIANS_PER_SECOND       = new AngularRateUnit( AngularRateUnit._RADIANS_PER_SECOND,      "radians per second",                    "rad/sec" );

    /**
     * The unit specifying radians per minute.
     */
    public static final AngularRateUnit RADIANS_PER_MINUTE       = new AngularRateUnit( AngularRateUnit._RADIANS_PER_MINUTE,      "radians per minute",                    "rad/min" );


    /**
     * A value with zero angular rate.
     */
    public static final AngularRate ZERO                         = new ImmutableAngularRate(     0.0, AngularRate.DEGREES_PER_MINUTE );

    /**
     * A value that is not a number.
     */
    public static final AngularRate NaN                          = new ImmutableAngularRate(  Double.NaN, AngularRate.DEGREES_PER_MINUTE );

    /**
     * A value that is positive infinite.
     */
    public static final AngularRate POSITIVE_INFINITY            = new ImmutableAngularRate(  Double.POSITIVE_INFINITY, AngularRate.DEGREES_PER_MINUTE );

    /**
     * A value that is negative infinite.
     */
    public static final AngularRate NEGATIVE_INFINITY            = new ImmutableAngularRate(  Double.NEGATIVE_INFINITY, AngularRate.DEGREES_PER_MINUTE );


    /**
     * The unit of this angular rate.
     */
    protected AngularRateUnit unit;



    /**
     * Initializes the angular rate to the specified value using the
     * specified units.
     *
     * @param absoluteValue     the value of the angular rate
     * @param unit      the units for the given angular rate
     */
    public AngularRate( double absoluteValue, AngularRateUnit unit )
    {
        super( absoluteValue );

        if( unit == null )
        { throw new NullPointerException( "unit cannot be null." ); }

        this.unit = unit;
    }

    
    /**
     * Internal logic for allowing AngularRate(s) to be
     * duplicated in a safe manner.
     *
     * @param    no  The numerical object to make a copy of
     */
    protected AngularRate( AngularRate no )
    {
        super( no );
        unit = no.unit;
    }


    /**
     * Adds two objects together and returns the result.
     *
     * @param    other   Another Angular Rate object to added.
     * @return            The result from adding two measurements together,
     *                    expressed in the unit of the other angular rate.
     * @throws   IncompatibleUnitsException if the passed in object
     *           is not a AngularRate.
     */
    @Override
    public NumericalObject plus( NumericalObject other ) throws IncompatibleUnitsException
    {
        if( other.isAngularRate() )
        { return plus( (AngularRate)other ); }
        else
        { throw new IncompatibleUnitsException( getUnit(), other.getUnit() ); }
    }

    
    /**
     * Adds two numbers together.
     *
     * @param  other  Another angular rate to add to this object.
     * @return        The result of two angular rates added together.
     */
    public AngularRate plus( AngularRate other )
    {
        AngularRate u = duplicate();
        u.convertTo( other.unit );
        u.value += other.value;
        return u;
    }
    
    
    /**
    * Subtracts two objects and returns the result.
    *
    * @param    other   Another angular rate object to subtract.
    * @return           The result from subtracting two angular rates,
    *                   expressed in the unit of the other angular rate.
    * @throws           IncompatibleUnitsException if the passed in object
    *                   is not a AngularRate.
    */
    @Override
    public NumericalObject minus( NumericalObject other ) throws IncompatibleUnitsException
    {
        if( other.isAngularRate() )
        { return minus( (AngularRate)other ); }
        else
        { throw new IncompatibleUnitsException( getUnit(), other.getUnit() ); }
    }


    /**
     * Subtracts two numbers.
     *
     * @param  other  Another angular rate to subtract from this object.
     * @return        The result of subtracting a angular rate from another.
     */
    public AngularRate minus( AngularRate other )
    {
        AngularRate u = duplicate();
        u.convertTo( other.unit );
        u.value -= other.value;
        return u;
    }


    /**
     * Multiplies two objects and returns the result.
     *
     * @param    other   Another numerical object object to multiply this angular rate by.
     * @return           The result from multiplying two objects together.
     * @throws           IncompatibleUnitsException if the passed in object
     *                   is neither Unitless nor a Time.
     */
    @Override
    public NumericalObject times( NumericalObject other ) throws IncompatibleUnitsException
    {
        if( other.isUnitless() )
        { return times( (Unitless)other ); }
        else if( other.isTime() )
        { return times( (Time)other ); }
        else
        { throw new IncompatibleUnitsException( getUnit(), other.getUnit() ); }
    }


    /**
     * Multiplies this angular rate by a unitless number.
     *
     * @param  unitless The unitless number used to multiply this angular rate.
     * @return          The result of unitless times this angular rate.
     */
    public AngularRate times( Unitless unitless )
    {
        AngularRate result = duplicate();
        result.value *= unitless.getDoubleValue( unitless.unit );
        return result;
    }


    /**
     * Multiplies this angular rate by a double unitless number.
     *
     * @param  unitless The unitless number used to multiply this angular rate.
     * @return          The result of unitless times this angular rate.
     */
    public AngularRate times( double unitless )
    {
        AngularRate result = duplicate();
        result.value *= unitless;
        return result;
    }


    /**
     * Multiplies an angular rate by time and then creates an angle
     * D = R * T.
     * @param  time
     * @return the angle that travelled given the angular rate and the time interval.
     */
    public Angle times( Time time )
    {
        return new Angle( getDoubleValue( DEGREES_PER_MINUTE ) * time.getDoubleValue( Time.MINUTES ), Angle.DEGREES );
    }


    /**
     * Divides an angular rate objects by the passed number.
     *
     * @param    other   a divisor object.
     * @return           an angular rate when divided by a unitless number,
     *                   or a unitless ratio when divided by an angular rate.
     * @throws           IncompatibleUnitsException if the passed in object
     *                   is neither Unitless nor a AngularRate.
     */
    @Override
    public NumericalObject dividedBy( NumericalObject other ) throws IncompatibleUnitsException
    {
        if( other.isUnitless() )
        { return dividedBy( (Unitless)other ); }
        else if( other.isAngularRate() )
        { return dividedBy( (AngularRate)other ); }
        else
        { throw new IncompatibleUnitsException( getUnit(), other.getUnit() ); }
    }


    /**
     * Divides an angular rate by a unitless number.
     *
     * @param unitless      the number used to divide into the angular rate
     * @return              the angular rate divided by the given unitless number
     */
    public AngularRate dividedBy( Unitless unitless )
    {
        AngularRate result = duplicate();
        result.value /= unitless.getDoubleValue( unitless.unit );
        return result;
    }


    /**
     * Divides an angular rate by a double unitless number.
     *
     * @param unitless      the number used to divide into the angular rate
     * @return              the angular rate divided by the given unitless number
     */
    public AngularRate dividedBy( double unitless )
    {
        AngularRate result = duplicate();
        result.value /= unitless;
        return result;
    }


    /**
     * Returns a unitless value that represents the ratio between
     * this angular rate and the given one.
     *
     * @param    angularRate     Another angular rate to compare to.
     * @return           The ratio between two angular rates.
     */
    public Unitless dividedBy( AngularRate angularRate )
    {
        return new Unitless( value / angularRate.getDoubleValue( unit ), Unitless.UNITLESS );
    }


    /**
     * Returns the absolute value of this number.
     *
     * @return              the absolute value of this angular rate
     */
    public AngularRate abs()
    {
        if( value >= 0 )
        { return this; }
        else
        {
            AngularRate o = duplicate();
            o.value *= -1;
            return o;
        }
    }


    /**
     * Negates this angular rate.
     *
     * @return    the angular rate -1 * this angular rate.
     */
    public AngularRate negate()
    {
    	AngularRate o = duplicate();
        o.value *= -1;
        return o;
    }


    /**
     * Returns the largest whole number that is
     * not greater than this angular rate.  This method
     * returns the value in terms of the given unit.
     *
     * @param unit  the unit to produce the value in.
     * @return              the largest whole number that is
     *                      not greater than this angular rate
     */
    public AngularRate floor( AngularRateUnit unit )
    {
        AngularRate floorValue = duplicate();
        floorValue.convertTo( unit );
        floorValue.value = Math.floor( floorValue.value );
        return floorValue;
    }


    /**
     * Returns the smallest whole number that is
     * not less than this angular rate.  This method
     * returns the value in terms of the given unit.
     *
     * @param unit  the unit to produce the value in.
     * @return              the smallest whole number
     *                      that is not less than this angular rate
     */
    public AngularRate ceil( AngularRateUnit unit )
    {
        AngularRate ceilValue = duplicate();
        ceilValue.convertTo( unit );
        ceilValue.value = Math.ceil( ceilValue.value );
        return ceilValue;
    }


    /**
     * Rounds the current value to the nearest whole number measured
     * in the given unit.
     *
     * @param unit  the unit to produce the rounded value in.
     * @return              the whole number
     *                      closest to this angular rate
     */
    public AngularRate round( AngularRateUnit unit )
    {
        AngularRate roundValue = duplicate();
        roundValue.convertTo( unit );
        if ( Math.abs( roundValue.value ) < Long.MAX_VALUE )
            roundValue.value = Math.round( roundValue.value );
        return roundValue;
    }


    /**
     * Returns this modulo other, expressed in the unit of other.
     */
    public AngularRate mod( AngularRate other )
    {
        AngularRate u = duplicate();
        u.convertTo( other.unit );
        u.value %= other.value;
        return u;
    }


    /**
     * Returns the current value of the angular rate in the given units.
     *
     * @param desiredUnit  the units to return the current angular rate value in.
     * @return      the current value of the angular rate.
     */
    public double getDoubleValue( AngularRateUnit desiredUnit )
    {
        if( desiredUnit == unit )
        { return value; }

        return desiredUnit.convertFrom( value, unit );
    }


    /**
     * Returns true if the given unit is an angular rate unit.
     *
     * @param unit  the unit to check.
     * @return      true if the given unit has the type of angular rate units.
     */
    @Override
    public boolean isCompatibleWith( Unit unit )
    {
        return unit.type == DEGREES_PER_MINUTE.type;
    }


    /**
     * Converts the angular rate value to the given unit.
     *
     * @param unit      the new units for the current value
     */
    @Override
    protected void convertTo( Unit unit )
    {
        if( this.unit != unit )
        {
            try
            { convertTo( (AngularRateUnit)unit ); }
            catch( ClassCastException cce )
            { throw new IncompatibleUnitsException( "Not an AngularRateUnit!", getUnit(), unit ); }
        }
    }


    /**
     * Converts the angular rate value to the given unit.
     *
     * @param newUnit      the new units for the current value
     */
    protected void convertTo( AngularRateUnit newUnit )
    {
        if( unit != newUnit )
        {
            value = newUnit.convertFrom( value, unit );
            unit = newUnit;
        }
    }


    /**
     * Returns a duplicate of this Angular Rate.
     *
     * @return              a newly allocated exact duplicate of this angular rate
     */
    protected AngularRate duplicate()
    {
        return new AngularRate( this );
    }


    /**
     * Returns a duplicate of this angular rate.
     *
     * @return   a duplicate of this angular rate
     */
    @Override
    public Object clone()
    {
        return duplicate();
    }


    /**
     * Returns the chosen output unit of this angular rate.
     *
     * @return              the chosen output unit of this angular rate
     */
    @Override
    protected Unit getUnit()
    {
        return unit;
    }


    /**
     * Returns the Unit to use when calculating this angular rate's hashcode.
     *
     * @return              the Unit to use when calculating this angular
     *                      rate's hashcode
     */
    @Override
    protected final Unit getHashCodeUnit()
    {
        return DEGREES_PER_MINUTE; // Don't change this
    }


    /**
     * Returns the double value of the current Angular Rate in the given units.
     *
     * @param unit specifies the units to return the current value in
     * @return     the double value of the current measurement in the given units
     * @throws     IncompatibleUnitsException if the passed in unit
     *             is not a AngularRateUnit.
     */
    @Override
    public double getDoubleValue( Unit unit ) throws IncompatibleUnitsException
    {
        try
        { return getDoubleValue( (AngularRateUnit)unit ); }
        catch( ClassCastException cce )
        { throw new IncompatibleUnitsException( DEGREES_PER_MINUTE, unit ); }
    }


    /**
     * Returns true if this Angular Rate is greater than the given angular Rate.
     *
     * @param    angularRate
     * @return                true if this angular Rate is greater than the given angular rate.
     */
    public boolean isGreaterThan( AngularRate angularRate )
    {
        return compareTo( angularRate ) > 0;
    }


    /**
     * Returns true if this Angular Rate is greater than or equal to the given angular rate.
     *
     * @param    angularRate
     * @return               true if this angular rate is greater than or equal to the given angular rate
     */
    public boolean isGreaterThanOrEqualTo( AngularRate angularRate )
    {
        return compareTo( angularRate ) >= 0;
    }


    /**
     * Returns true if this Angular Rate is less than the given angular rate.
     *
     * @param    angularRate
     * @return               true if this angular rate is less than the given angular rate.
     */
    public boolean isLessThan( AngularRate angularRate )
    {
        return compareTo( angularRate ) < 0;
    }


    /**
     * Returns true if this Angular Rate is less than or equal to the given angular rate.
     *
     * @param    angularRate
     * @return               true if this angular rate is less than or equal to the given angular rate.
     */
    public boolean isLessThanOrEqualTo( AngularRate angularRate )
    {
        return compareTo( angularRate ) <= 0;
    }


    /**
     * Returns true if this Angular Rate is equal to the given angluar rate.
     *
     * @param    angularRate
     * @return               true if this angular rate is equal to the given angular rate.
     */
    public boolean equals( AngularRate angularRate )
    {
        return angularRate != null && compareTo( angularRate ) == 0;
    }


    /**
     * Compares this object with the specified object for order.
     * Returns a negative integer, zero, or a positive integer
     * as this object is less than, equal to, or greater than
     * the specified object.
     *
     * @param    o   the Object to be compared
     * @return       int
     *
     * @exception  ClassCastException if the specified object's type
     *                  prevents it from being compared to this Object.
     */
    public int compareTo( Object o )
    {
        final AngularRate object = (AngularRate)o;
        return compareTo( object.value, object.unit );
    }


    /**
     * Compares this object with the specified object for order.
     * Returns -1, 0, or 1 as this number is less than, equal to, or greater
     * than the specified <CODE>NumericalObject</CODE>.
     * @param  object  The object to compare to.
     * @return         int
     */
    public int compareTo( AngularRate object )
    {
        return compareTo( object.value, object.unit );
    }
    

    /**
     * This method is used to compare
     * this <CODE>NumericalObject's</CODE>
     * value with the given compare value
     * (which needs to have the given compare unit).
     * this method returns -1 if this is numerical object
     * is less than the compare value, it returns 1
     * if this numerical object is greater than the
     * compare value, and it returns 0
     * if this numerical object is equal to the compare
     * object.
     *
     * @param   compareValue    the value to compare to this object
     * @param   compareUnit     the compare unit that corresponds to the compare value
     * @return                  -1 if this numerical object is less than the
     *                          compare value; 1 if this numerical object
     *                          is greater than the compare value,
     *                          and 0 if this numerical object is equal
     *                          to the compare value.
     */
    @Override
    public int compareTo( double compareValue, Unit compareUnit )
    {
        return compareTo( compareValue, (AngularRateUnit)compareUnit );
    }


    /**
     * This method is used to compare
     * this <CODE>NumericalObject's</CODE>
     * value with the given compare value
     * (which needs to have the given compare unit).
     * this method returns -1 if this is numerical object
     * is less than the compare value, it returns 1
     * if this numerical object is greater than the
     * compare value, and it returns 0
     * if this numerical object is equal to the compare
     * object.
     *
     * @param   compareValue    the value to compare to this object
     * @param   compareUnit     the compare unit that corresponds to the compare value
     * @return                  -1 if this numerical object is less than the
     *                          compare value; 1 if this numerical object
     *                          is greater than the compare value,
     *                          and 0 if this numerical object is equal
     *                          to the compare value.
     */
    public int compareTo( final double compareValue, final AngularRateUnit compareUnit )
    {
        final double thisValue = getDoubleValue( compareUnit );

        if( thisValue > compareValue )
        { return 1; }

        if( thisValue < compareValue )
        { return -1; }

        return 0;
    }


    /**
     * Compares this angular rate to the given numerical object,
     * treating them as equal when their difference is not larger
     * than the absolute value of the given epsilon.
     *
     * @param   no      The numerical object to compare
     *                  to this numerical object.
     * @param   epsilon The tolerance used for the comparison.
     * @return -1, 0, or 1 as this number is less than, equal to (within
     *      epsilon), or greater than the specified <CODE>NumericalObject</CODE>.
     * @throws IncompatibleUnitsException   if the given object or epsilon
     *                                      is not an angular rate.
     */
    @Override
    public int compareToWithinEpsilon( final NumericalObject no, final NumericalObject epsilon ) throws IncompatibleUnitsException
    {
        if( no.getUnit().type != DEGREES_PER_MINUTE.type )
        { throw new IncompatibleUnitsException( "Can not compare these two numbers.", unit, no.getUnit() ); }

        if( epsilon.getUnit().type != DEGREES_PER_MINUTE.type )
        { throw new IncompatibleUnitsException( "Can not use epsilon to compare these two numbers.", unit, epsilon.getUnit() ); }

        final double thisValue = getDoubleValue( unit );
        final double oValue = ((AngularRate)no).getDoubleValue( unit );
        final double epsilonValue = ((AngularRate)epsilon).getDoubleValue( unit );
        
        if( Math.abs( thisValue - oValue ) <= Math.abs( epsilonValue ) )
        { return 0; }
        
        if( thisValue < oValue )
        { return -1; }
        
        return 1;
    }



    /**
     * Returns the numerical object expressed as a String.
     *
     * @return              a String containing this angular rate's value
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append( value ).append( " ").append( unit.toString() );
        return sb.toString();
    }


    /**
     * <p>
     * Returns the passed in string as an instantiated angular rate
     * (if parseable as one by this class).  The format
     * of this angular rate should be the same as that outputted
     * by the toString() method.
     * </p><br>
     *
     * <p>
     * For example: given the source string: "1234.56 deg/sec",
     * One would receive 1234.56 degrees/second.
     * </p>
     *
     * @param   angularRateString   to create the angular rate from
     * @return                      AngularRate from String
     * @throws  NumberFormatException if the format of the string is incorrect
     *                                to be instantiated as a angular rate
     */
    public static AngularRate parseAngularRate( String angularRateString )
    {
        double      value;
        String      unitString;

        angularRateString = angularRateString.trim();
        final StringTokenizer st = new StringTokenizer( angularRateString, " \t", false );
        try
        {
            value = Double.parseDouble( st.nextToken() );
            unitString  = "";
        }
        catch( NoSuchElementException nse )
        { throw new NumberFormatException( "No value" ); }

        try
        { unitString  = st.nextToken( "" ).trim(); }
        catch( NoSuchElementException nse )
        { throw new NumberFormatException( "No unit associated with: " + value ); }

        AngularRateUnit[] storedUnits = getAvailableUnits();

        for( int i = storedUnits.length-1; i >= 0; i-- )
        {
            final AngularRateUnit unit = storedUnits[i];

            if( unitString.equalsIgnoreCase( unit.getAbbreviatedName() ) ||
                unitString.equalsIgnoreCase( unit.getFullName() ) )
            {
                return new AngularRate( value, unit );
            }
        }

        throw new NumberFormatException( "Unknown unit: " + unitString );
    }


    /**
     * Returns true if this object is an angular rate.
     *
     * @return      true if this object is an angular rate.
     */
    @Override
    public final boolean isAngularRate()
    { return true; }


    /**
     * Returns the available units for AngularRate.
     *
     * @return the available units for AngularRate.
     */
    public static AngularRateUnit[] getAvailableUnits()
    {
        ArrayList unitList = NumericalObject.getAvailableUnits( AngularRate.class );
        AngularRateUnit[] units = new AngularRateUnit[ unitList.size() ];
        unitList.toArray( units );
        return units;
    }


    /**
     * After reading in the object, this will match it up with an existing unit.
     *
     * @param   in                  The stream to read in the object from.
     * @throws  java.io.IOException File stream read errors
     * @throws  ClassNotFoundException If a class cannot be found with the stream.
     */
    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        AngularRateUnit[] units = getAvailableUnits();
        
        for( int i = units.length-1; i >= 0; i-- )
        {
            if( units[i].equals( this.unit ) )
            {
                this.unit = units[i];
                return;
            }
        }
    }
}
