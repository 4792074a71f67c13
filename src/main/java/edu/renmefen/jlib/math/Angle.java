/*
 * Models an angle as a double value paired with an AngleUnit, and supports arithmetic, comparison,
 * trigonometry, parsing and degree-minute-second formatting. Most operations copy the receiver
 * with duplicate(), convert the copy into a target unit with convertTo, and then change its value,
 * so the receiver is left unchanged and the result carries the other operand's unit. Unit
 * conversion is a single multiplication by a factor looked up in AngleUnit's CONVERSIONS table,
 * indexed by the source and target unit IDs. Shared immutable constants are built in a static
 * block that must run after the unit constants exist, and deserialization swaps each restored unit
 * for the matching shared instance so that reference checks on units keep working.
 */
package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Represents an angle.
 */
public class Angle extends NumericalObject {

    static final long serialVersionUID = -787028180338615876L;

    /**
     * A marker unit that only selects the degrees-minutes-seconds constructor and toString
     * overloads. It does not extend Unit, so it can't be passed to convertTo or getDoubleValue.
     */
    static public class SpecialAngleUnit implements Serializable {

        static final long serialVersionUID = 23106894312082942L;

        private String name, abbreviatedName;

        private SpecialAngleUnit(String name, String abbreviatedName) {
            // Interning both strings lets instances built by this constructor share their name
            // strings.
            this.name = name.intern();
            this.abbreviatedName = abbreviatedName.intern();
        }

        /**
         * Any other SpecialAngleUnit goes to the typed overload below; every other type of object
         * is unequal.
         */
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (obj instanceof SpecialAngleUnit)
                return equals((SpecialAngleUnit)obj);
            return false;
        }
        public boolean equals(SpecialAngleUnit unit) {
            if (unit == this)
                return true;
            // Names are compared by content, since deserialized instances skip the constructor.
            return unit.name.equals(this.name) &&
                    unit.abbreviatedName.equals(this.abbreviatedName);
        }
        public int hashCode() {
            // Combines the hashes of the same two strings that equals compares, so equal units
            // always hash alike.
            return name.hashCode() ^ abbreviatedName.hashCode();
        }
    }

    /**
     * The unit representing degrees, minutes and seconds.
     */
    static public final SpecialAngleUnit DEGREES_MINUTES_SECONDS = new SpecialAngleUnit("Degrees,Minutes,Seconds", "d,m,s");

    /**
     * The constants for the various units.
     */
    static private final int _DEGREES = 0,
    _RADIANS = 1,
    _MINUTES = 2,
    _SECONDS = 3;

    /**
     * A New Angle with value 45 degrees.
     */
    public static final Angle HALF_RIGHT_ANGLE;

    /**
     * A New Angle with value 90 degrees.
     */
    public static final Angle RIGHT_ANGLE;

    /**
     * A New Angle with value 180 degrees.
     */
    public static final Angle HALF_CIRCLE;

    /**
     * A New Angle with value 270 degrees.
     */
    public static final Angle THREE_QUARTERS_CIRCLE;

    /**
     * A New Angle with value pi radians (180 degrees).
     */
    public static final Angle PI;

    /**
     * A New Angle with value 360 degrees.
     */
    public static final Angle FULL_CIRCLE;

    /**
     * A New Angle with value 1 degree.
     */
    public static final Angle ONE_DEGREE;

    /**
     * A New Angle with value 1 radian.
     */
    public static final Angle ONE_RADIAN;

    /**
     * A New Angle with value -90 degrees.
     */
    public static final Angle NEGATIVE_RIGHT_ANGLE;

    /**
     * Special values
     */

    public static final Angle NaN;

    /**
     * Like NaN, the infinite constants are stored in degrees; converting them to another unit by
     * multiplication keeps them infinite with the same sign.
     */
    public static final Angle POSITIVE_INFINITY;

    public static final Angle NEGATIVE_INFINITY;


    // Create the various units.
    public static final AngleUnit DEGREES = new AngleUnit(_DEGREES, "degrees", "deg");
    /**
     * The numeric IDs passed here are row and column indexes into AngleUnit.CONVERSIONS, so each
     * must stay in the range 0 to 3. The abbreviations and full names are what parseAngle matches
     * against.
     */
    public static final AngleUnit RADIANS = new AngleUnit(_RADIANS, "radians", "rad");
    public static final AngleUnit MINUTES = new AngleUnit(_MINUTES, "minutes", "'");
    public static final AngleUnit SECONDS = new AngleUnit(_SECONDS, "seconds", "\"");

    /**
     * A New Angle with value 0 degrees.
     */
    public static final Angle ZERO;

    static {
        // These units are declared above this block and are initialized first in textual order. If
        // the block were moved above them, every constant below would receive a null unit.
        ZERO = new ImmutableAngle(0, Angle.DEGREES);
        HALF_RIGHT_ANGLE = new ImmutableAngle(45, Angle.DEGREES);
        RIGHT_ANGLE = new ImmutableAngle(90, Angle.DEGREES);
        THREE_QUARTERS_CIRCLE = new ImmutableAngle(270, Angle.DEGREES);
        // HALF_CIRCLE and PI are one and the same instance, so a reference comparison between them
        // is true.
        HALF_CIRCLE = PI = new ImmutableAngle(180, Angle.DEGREES);
        FULL_CIRCLE = new ImmutableAngle(360, Angle.DEGREES);
        ONE_DEGREE = new ImmutableAngle(1, Angle.DEGREES);
        ONE_RADIAN = new ImmutableAngle(1, Angle.RADIANS);
        NEGATIVE_RIGHT_ANGLE = new ImmutableAngle(-90, Angle.DEGREES);
        // Because of how compareTo handles NaN, NaN compares as equal to every angle.
        NaN = new ImmutableAngle(Double.NaN, Angle.DEGREES);
        POSITIVE_INFINITY = new ImmutableAngle(Double.POSITIVE_INFINITY, Angle.DEGREES);
        NEGATIVE_INFINITY = new ImmutableAngle(Double.NEGATIVE_INFINITY, Angle.DEGREES);
    }

    /** Class used for specifying various units related to angles.
     * <br><strong><em>NOTE:</em></strong>
     * Conversions from RADIANS to DEGREES, MINUTES, or SECONDS involve the PI
     * constant.  Therefore, there may be a slight amount of error involved
     * with such a conversion.<br>
     */
    public static class AngleUnit extends Unit {

        static final long serialVersionUID = -4106089432120582940L;

        /**
         * The factor is pi/180, about 0.0174533 radians per degree. RADIANS_TO_DEGREES below is
         * its inverse, about 57.2958.
         */
        public static final double DEGREES_TO_RADIANS = Math.toRadians(1);

        public static final double RADIANS_TO_DEGREES = Math.toDegrees(1);

        public static final double DEGREES_TO_MINUTES = 60;

        public static final double MINUTES_TO_SECONDS = 60;

        /**
         * 60 minutes per degree times 60 seconds per minute, which is 3600 seconds per degree.
         */
        public static final double DEGREES_TO_SECONDS = DEGREES_TO_MINUTES * MINUTES_TO_SECONDS;

        /**
         * Row index is the source unit's ID and column index is the target's, and the value is
         * multiplied by the entry. For example, 2 degrees to minutes uses CONVERSIONS[0][2] = 60
         * and gives 120. Going back, 90 minutes to degrees uses CONVERSIONS[2][0] = 1/60 and gives
         * 1.5.
         */
        private static final double[][] CONVERSIONS =
            {
                {
        /* degrees */    1,
                DEGREES_TO_RADIANS,
                DEGREES_TO_MINUTES,
                DEGREES_TO_SECONDS
                },
                {
        /* radians */    RADIANS_TO_DEGREES,
                1,
                RADIANS_TO_DEGREES * DEGREES_TO_MINUTES,
                RADIANS_TO_DEGREES * DEGREES_TO_SECONDS,
                },
                {
        /* minutes */    1 / DEGREES_TO_MINUTES,
                DEGREES_TO_RADIANS / DEGREES_TO_MINUTES,
                1,
                DEGREES_TO_MINUTES
                },
                {
        /* seconds */    1 / DEGREES_TO_SECONDS,
                DEGREES_TO_RADIANS / DEGREES_TO_SECONDS,
                1 / DEGREES_TO_MINUTES,
                1
                }
        };

        /**
         * Protected, so new units are only created here or in subclasses, and their IDs must index
         * into CONVERSIONS.
         */
        protected AngleUnit(int ID, String name, String abbreviatedName) {
            super(ID, name, abbreviatedName);
        }

        /**
         * A non-AngleUnit argument makes the cast throw ClassCastException here. It is not caught
         * in this method.
         */
        public final double convertFrom(double value, Unit oldUnit) {
            return convertFrom(value, (AngleUnit)oldUnit);
        }

        /**
         * An ID outside 0 to 3 on either unit leaves the array bounds. That error is turned into
         * IncompatibleUnitsException so the caller sees a unit error rather than an indexing one.
         */
        public final double convertFrom(double value, AngleUnit oldUnit) {
            try {
                return value * CONVERSIONS[oldUnit.unitID][unitID];
            } catch (ArrayIndexOutOfBoundsException ae) {
                throw new IncompatibleUnitsException(oldUnit, this);
            }
        }
    }

    /**
     * Fills each slot with a new mutable Angle in the same unit. The backward loop order has no
     * effect on the result, an empty input gives an empty array, and a null array throws
     * NullPointerException on its length.
     */
    public static Angle[] createArray(double[] values, AngleUnit unit) {
        int size = values.length;
        Angle[] retval = new Angle[size];
        for (int index = size - 1; index >= 0; index--) {
            retval[index] = new Angle(values[index], unit);
        }
        return retval;
    }

    /**
     * Same as createArray, but each element is an ImmutableAngle.
     */
    public static ImmutableAngle[] createImmutableArray(double[] values, AngleUnit unit) {
        int size = values.length;
        ImmutableAngle[] retval = new ImmutableAngle[size];
        for (int index = size - 1; index >= 0; index--) {
            retval[index] = new ImmutableAngle(values[index], unit);
        }
        return retval;
    }

    /**
     * Current object's unit.
     */
    protected AngleUnit unit;

    /**
     * Construct a new Angle.
     * @param aValue a double that represents the angle in the parameterized
     *        unit.
     * @param aUnit the unit that the value represents.
     */
    public Angle(double aValue, AngleUnit aUnit) throws NullPointerException {
        // The value is stored by the NumericalObject constructor. The unit check comes after it,
        // so a null unit fails before the object is used.
        super(aValue);
        if(aUnit == null) {
            throw new NullPointerException("unit cannot be null.");
        }
        unit = aUnit;
    }

    /**
     * Construct a new Angle in degrees from degrees, minutes and seconds.
     * The result is negative if any of the components is negative.
     */
    public Angle(double degrees, double minutes, double seconds, SpecialAngleUnit theUnit) {
        // The superclass is given a placeholder, and value is overwritten once the degrees have
        // been computed. The theUnit argument only selects this overload and is not stored; the
        // result is always in DEGREES.
        super(0); // dummy value
        // need to assign the correct value now

        // our value is in degrees.
        double correctValue = Math.abs(degrees) + (Math.abs(minutes) / AngleUnit.DEGREES_TO_MINUTES) + (Math.abs(seconds) / AngleUnit.DEGREES_TO_SECONDS);

        // now do the +/-
        double properSign = 1;
        // One negative part makes the whole angle negative. For example, (-10, 30, 0) and (10,
        // -30, 0) both give -10.5 degrees.
        if ((degrees < 0) || (minutes < 0) || (seconds < 0)) {
            properSign = -1;
        }
        value = correctValue * properSign;
        unit = DEGREES;
    }

    /**
     * Used for copy constructors.
     */
    protected Angle(Angle no) {
        // The unit reference is shared, not copied; the units are shared instances and are never
        // modified here.
        super(no);
        unit = no.unit;
    }

    // arithmetic methods

    /**
     * Returns the result of adding this object to another object.
     *
     * @param other   The other object to be added to this object.
     * @return The result of the addition.
     * @throws edu.renmefen.jlib.math.IncompatibleUnitsException if other is not an
     *                                      angle, latitude, longitude, trigAngle, or navyAngle.
     */
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
        // The tests run in this order, and the first true one picks the overload, which decides
        // the type of the result.
        if (other.isAngle()) {
            return plus((Angle)other);
        } else if (other.isLatitude()) {
            return plus((Latitude)other);
        } else if (other.isLongitude()) {
            return plus((Longitude)other);
        } else if (other.isNavyAngle()) {
            return plus((NavyAngle)other);
        } else if (other.isTrigAngle()) {
            return plus((TrigAngle)other);
        } else {
            throw new IncompatibleUnitsException(this, other);
        }
    }
    /**
     * Returns a <code>Angle</code> whose value
     * is <code>(this + theOtherAngle)</code>
     *
     * @param theOtherAngle Angle to be added to this.
     * @return <code>this + theOtherAngle</code>
     */
    public Angle plus (Angle theOtherAngle) {
        // The copy is converted into the other angle's unit before adding, so the result carries
        // that unit. For example, 1 radian plus 90 degrees converts 1 radian to about 57.2958
        // degrees and returns about 147.2958 degrees.
        Angle u = this.duplicate();
        u.convertTo(theOtherAngle.unit);
        u.value += theOtherAngle.value;
        return u;
    }
    /**
     * Returns a <code>NavyAngle</code> whose value
     * is <code>(this + theNavyAngle)</code>
     *
     * @param theNavyAngle  NavyAngle to be added to this
     * @return <code>this + theNavyAngle</code>
     */
    public NavyAngle plus(NavyAngle theNavyAngle) {
        // Addition is handed to the NavyAngle side, so the result type and any range handling
        // follow that class's plus.
        return theNavyAngle.plus(this);
    }

    /**
     * Returns a <code>TrigAngle</code> whose value is <code>(this + theTrigAngle)</code>
     *
     * @param theTrigAngle  TrigAngle to be added to this
     * @return <code>this + theTrigAngle</code>
     */
    public TrigAngle plus(TrigAngle theTrigAngle) {
        // Delegates to the TrigAngle side, so the result is a TrigAngle built by that class.
        return theTrigAngle.plus(this);
    }

    /**
     * Returns a <code>Latitude</code> whose value is <code>(this + latitude)</code>
     *
     * @param latitude Latitude to be added to this
     * @return <code>this + latitude</code>
     */
    public Latitude plus(Latitude latitude) {
        // Delegates to the Latitude side, which builds the result.
        return latitude.plus(this);
    }

    /**
     * Returns a <code>Longitude</code> whose value is <code>(this + longitude)</code>
     *
     * @param longitude Longitude to be added to this
     * @return <code>this + longitude</code>
     */
    public Longitude plus(Longitude longitude) {
        // Delegates to the Longitude side, which builds the result.
        return longitude.plus(this);
    }

    /**
     * Returns the result of subtracting another object from this object.
     *
     * @param other   The other object to be subtracted from this object.
     * @return The result of the subtraction.
     * @throws edu.renmefen.jlib.math.IncompatibleUnitsException if other is not an angle.
     */
    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
        // Unlike plus, only arguments for which isAngle is true are accepted here.
        if(other.isAngle()) {
            return minus((Angle)other);
        }
        throw new IncompatibleUnitsException(this, other);
    }

    public Angle minus(Angle other) {
        // As in plus, the result carries the other angle's unit. For example, 1 radian minus 30
        // degrees gives about 27.2958 degrees.
        Angle u = this.duplicate();
        u.convertTo(other.unit);
        u.value -= other.value;
        return u;
    }

    /**
     * Returns the result of multiplying another object with this object.
     *
     * @param other   The other object to be multiplied with this object.
     * @return The result of the multiplication.
     * @throws edu.renmefen.jlib.math.IncompatibleUnitsException if other is not unitless.
     */
    public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException {
        // Only a unitless factor is accepted, because multiplying two angles would not give an
        // angle.
        if (other.isUnitless())
            return times((Unitless)other);

        throw new IncompatibleUnitsException(this, other);
    }

    public Angle times(Unitless unitless) {
        Angle result = duplicate();
        // The factor is read in its own unit, so only its number matters. The angle keeps its
        // unit.
        result.value *= unitless.getDoubleValue(unitless.unit);
        return result;
    }

    public Angle times(double unitless) {
        Angle result = duplicate();
        // Scaling by a raw double leaves the unit unchanged.
        result.value *= unitless;
        return result;
    }

    /**
     * Returns this object divided by other.
     *
     * @param other   A number to divide this number by.
     * @return The result of this number divided by other.
     * @throws edu.renmefen.jlib.math.IncompatibleUnitsException if other is not
     *         unitless, an angle, or a time.
     */
    public NumericalObject dividedBy(NumericalObject other) throws IncompatibleUnitsException {
        // The argument's type picks the result type: Angle for a unitless divisor, Unitless for an
        // angle, and AngularRate for a time.
        if (other.isUnitless())
            return dividedBy((Unitless)other);
        else if (other.isAngle())
            return dividedBy((Angle)other);
        else if (other.isTime())
            return dividedBy((Time)other);

        throw new IncompatibleUnitsException(this, other);
    }

    public Angle dividedBy(Unitless unitless) {
        Angle result = duplicate();
        // Division by zero follows IEEE double rules and gives an infinite or NaN value instead of
        // throwing.
        result.value /= unitless.getDoubleValue(unitless.unit);
        return result;
    }

    public Angle dividedBy(double unitless) {
        Angle result = duplicate();
        // Same as above: zero gives an infinite or NaN value, with no exception.
        result.value /= unitless;
        return result;
    }

    public Unitless dividedBy(Angle angle) {
        // The other angle is converted into this angle's unit, so the ratio has no unit. For
        // example, 90 degrees divided by 1 radian is 90 / 57.2958, about 1.5708.
        return new Unitless(value / angle.getDoubleValue(unit), Unitless.UNITLESS);
    }

    public AngularRate dividedBy(Time time) {
        // Both parts are put into fixed units before dividing, so the result is always in degrees
        // per minute. For example, 30 degrees over half a minute gives 60.
        return new AngularRate(this.getDoubleValue(DEGREES) / time.getDoubleValue(Time.MINUTES), AngularRate.DEGREES_PER_MINUTE);
    }


    /**
     * Returns an Angle whose value is the absolute value of this angle.
     *
     * @return Absolute value of this angle.
     */
    public Angle abs() {
        // A non-negative angle returns the receiver itself rather than a copy, so a caller may get
        // back the same object. A NaN value fails this test and goes on to the copy path.
        if(value >= 0.0) {
            // this is positive, so just return it.
            return this;
        }
        Angle o = this.duplicate();
        o.value *= -1.0;
        return o;
    }

    /**
     * Returns a new Angle whose value is <code>-this</code>.
     *
     * @return A negated copy of the current object.
     */
    public Angle negate() {
        // Always returns a copy, even when the value is zero.
        Angle o = this.duplicate();
        o.value *= -1.0;
        return o;
    }

    /**
     * Floor of this object.
     *
     * @param units a Unit.
     * @return Floor of this object with given Unit.
     */
    public Angle floor(AngleUnit units) {
        // The result stays in the requested unit. For example, 1.5 radians floored in degrees
        // converts to about 85.94 and gives 85 degrees.
        Angle floorValue = this.duplicate();
        floorValue.convertTo(units);
        floorValue.value = Math.floor(floorValue.value);
        return floorValue;
    }

    /**
     * Ceiling of this object.
     *
     * @param units a Unit.
     * @return Ceiling of this object with given Unit.
     */
    public Angle ceil(AngleUnit units) {
        Angle ceilValue = this.duplicate();
        ceilValue.convertTo(units);
        // Rounds up in the requested unit. For example, 1.5 radians in degrees gives 86 degrees.
        ceilValue.value = Math.ceil(ceilValue.value);
        return ceilValue;
    }

    /**
     * Rounds off a number to the nearest whole number.
     *
     * @param units A Unit.
     * @return  The rounded value of this object.
     */
    public Angle round(AngleUnit units) {
        Angle roundValue = this.duplicate();
        roundValue.convertTo(units);
        // Math.round returns a long, which is widened back into the double field. Halves round up,
        // so 2.5 becomes 3 and -2.5 becomes -2.
        if (Math.abs(roundValue.value) < Long.MAX_VALUE)
            roundValue.value = Math.round(roundValue.value);
        return roundValue;
    }

    /**
     * Returns this object mod other.
     *
     * @param other   another angle
     * @return The remainder of this object divided by other.
     */
    public Angle mod(Angle other) {
        // Java's % keeps the sign of the dividend, and the result carries the other angle's unit.
        // For example, -370 degrees mod 360 degrees gives -10 degrees, not 350.
        Angle u = this.duplicate();
        u.convertTo(other.unit);
        u.value %= other.value;
        return u;
    }

    /**
     * Returns the angular value as a double.
     *
     * @param units Unit representing the desired output units.
     */
    public double getDoubleValue(AngleUnit units) {
        // The reference check on the shared unit instance skips the table lookup when no
        // conversion is needed.
        if(units == unit) {
            return value;
        }
        return units.convertFrom(value, unit);
    }

    // conversion methods

    public boolean isCompatibleWith(Unit unit) {
        // The parameter hides the unit field. Any unit whose type matches DEGREES counts as
        // compatible, and no cast is checked here.
        return unit.type == DEGREES.type;
    }

    /**
     * Converts the current object to the given unit.
     * @param newUnit object to be converted to.
     * @throws edu.renmefen.jlib.math.IncompatibleUnitsException
     */
    protected void convertTo(Unit newUnit) {
        // Returning early means even a non-AngleUnit argument passes if it is the same reference
        // as the current unit.
        if(unit == newUnit)
            return;

        try {
            convertTo((AngleUnit)newUnit);
        } catch (ClassCastException cce) {
            // A unit that isn't an AngleUnit is reported as a unit mismatch instead of a cast
            // failure.
            throw new IncompatibleUnitsException(getUnit(), newUnit);
        }
    }

    /**
     * Converts the current object to the given unit.
     *
     * @param newUnit object to be converted to.
     */
    protected void convertTo(AngleUnit newUnit) {
        if (unit == newUnit)
            return;

        // The value must be converted while unit still holds the old unit, because convertFrom
        // reads it as the source. Assigning the unit first would make the conversion a no-op.
        value = newUnit.convertFrom(value, unit);
        unit = newUnit;
    }

    /**
     * Every arithmetic method copies through this method, so a subclass that overrides it controls
     * the runtime type of those results.
     */
    protected Angle duplicate() {
        return new Angle(this);
    }

    public Object clone() {
        return duplicate();
    }

    /**
     * Returns the unit of the current data.
     * @return a Unit.
     */
    protected Unit getUnit() {
        return unit;
    }

    /**
     * Normalize the units for the hashCode
     * @return  a canonical unit for normalizing this number to for hashing.
     */
    final protected Unit getHashCodeUnit() {
        // The method is final and always returns DEGREES, so no subclass can change the unit used
        // to normalize hashes.
        return DEGREES;
    }

    /**
     * Returns the angular value as a double.
     *
     * @param unit  Unit representing the desired output units.
     *              Must be of type AngleUnit
     */
    public double getDoubleValue(Unit unit) throws IncompatibleUnitsException {
        // A non-AngleUnit argument is reported as IncompatibleUnitsException rather than
        // ClassCastException.
        try {
            return getDoubleValue((AngleUnit)unit);
        } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException(getUnit(), unit);
        }
    }

    // boolean methods

    /**
     * Test if this angle is greater than the given angle.
     * @param angle Angle object.
     * @return a boolean. Return true if the current angle is greater than the
     *         given angle, otherwise false.
     */
    public boolean isGreaterThan(Angle angle){
        // All four ordering tests rely on compareTo, so they share its NaN behavior described
        // there.
        return compareTo(angle) > 0;
    }

    /**
     * Test if this angle is greater than or equal to the given angle.
     * @param angle Angle object.
     * @return a boolean. Return true if the current angle is greater than or
     *         equal to the given angle, otherwise false.
     */
    public boolean isGreaterThanOrEqualTo(Angle angle){
        return compareTo(angle) >= 0;
    }

    /**
     * Test if this angle is less than the given angle.
     * @param angle Angle object.
     * @return a boolean. Return true if the current angle is less than the
     *         given angle, otherwise false
     */
    public boolean isLessThan(Angle angle){
        return compareTo(angle) < 0;
    }

    /**
     * Test if this angle is less than or equal to the given angle.
     * @param angle Angle object.
     * @return a boolean. Return true if the current angle is less than or
     *         equal to the given angle, otherwise false.
     */
    public boolean isLessThanOrEqualTo(Angle angle){
        return compareTo(angle) <= 0;
    }

    /**
     * Test if the given object is equal to the current angle.
     * @param angle Angle object.
     * @return a boolean. Return true if the given angle is equal to the
     *         current angle, otherwise false.
     */
    public boolean equals(Angle angle) {
        // A null argument gives false. Values are compared after unit conversion, so rounding can
        // make two angles that are equal in exact arithmetic differ here; compareToWithinEpsilon
        // allows a tolerance.
        return angle != null && compareTo(angle) == 0;
    }

    /**
     * The cosine of this angle.
     * @return the cosine as an Unitless.
     */
    public Unitless cos() {
        // Math.cos takes radians, so the value is first converted from its own unit through the
        // table.
        return new Unitless(Math.cos(RADIANS.convertFrom(value, this.unit)), Unitless.UNITLESS);
    }

    /**
     * The sine of this angle.
     * @return the sine as an Unitless.
     */
    public Unitless sin() {
        // Also converts to radians, because Math.sin expects radians.
        return new Unitless(Math.sin(RADIANS.convertFrom(value, this.unit)), Unitless.UNITLESS);
    }

    /**
     * The tangent of this angle.
     * @return the tangent as an Unitless.
     */
    public Unitless tan() {
        // Also converts to radians for Math.tan; near 90 degrees the result grows very large
        // instead of failing.
        return new Unitless(Math.tan(RADIANS.convertFrom(value, this.unit)), Unitless.UNITLESS);
    }

    /**
     * Compares two objects.
     * @param object an Object.
     * @return an int representing <, ==, or >.
     */
    public int compareTo(Object object) {
        // A non-Angle argument throws ClassCastException, and a null argument throws
        // NullPointerException.
        Angle theAngle = (Angle)object;
        return compareTo(theAngle.value, theAngle.unit);
    }

    /**
     * Compares this number with the another object, receiving
     * a negative, zero, or positive integer for <, =, >.
     * @param angle an Angle object.
     * @return An int representing <, ==, or >.  A negative integer, zero,
     *         or a positive integer if this object is less than, equal to,
     *         or greater than the specified object.
     */
    public int compareTo(Angle angle) {
        return compareTo(angle.value, angle.unit);
    }

    /**
     * Compares this number with the another object, receiving
     * a negative, zero, or positive integer for <, =, >.
     * @param compareValue a double representing the value to be compared.
     * @param compareUnit the unit that the compare value represents.
     * @return a negative integer, zero, or a positive integer if this object is
     *         less than, equal to, or greater than the specified object.
     */
    public int compareTo(double compareValue, Unit compareUnit) {
        // The cast throws ClassCastException for any unit that isn't an AngleUnit.
        return compareTo(compareValue, (AngleUnit)compareUnit);
    }

    public int compareTo(double compareValue, AngleUnit compareUnit) {
        // Only this angle is converted, into the other's unit. If either value is NaN, neither
        // comparison holds, so 0 is returned.
        double thisValue = getDoubleValue(compareUnit);
        if(thisValue > compareValue) {
            return 1;
        } else if (thisValue < compareValue) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Compares this number to another, using epsilon to determine lack of
     * significance.
     *
     * @param no       The other object to be compared to this object.
     * @param epsilon The tolerance within which both are considered equal.
     * @return 0   if they are numerically equal.
     *         -1  if this object is less than other.
     *         1   if this object is greater than other.
     * @throws edu.renmefen.jlib.math.IncompatibleUnitsException  if other is not compatible
     *         with this object.
     */
    public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon) throws IncompatibleUnitsException {
        // The unit types are checked before the casts below. Epsilon must be angle-typed too, and
        // a non-angle unit is reported as a unit mismatch.
        if (no.getUnit().type != DEGREES.type)
            throw new IncompatibleUnitsException(this,no);
        if (epsilon.getUnit().type != DEGREES.type)
            throw new IncompatibleUnitsException(this,epsilon);

        // All three values are expressed in this angle's unit. For example, 1 degree against 61
        // minutes with an epsilon of 2 minutes differ by about 0.0167 degrees, which is within
        // 0.0333, so 0 is returned. A negative epsilon works like a positive one.
        double thisValue = getDoubleValue(unit);
        double oValue = ((Angle)no).getDoubleValue(unit);
        double epsilonValue = ((Angle)epsilon).getDoubleValue(unit);

        if((Math.abs(thisValue - oValue))
        <= Math.abs(epsilonValue))
            return 0;

        if (thisValue < oValue)
            return -1;
        else
            return 1;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the raw value, a space, and the unit's string form, with no conversion, so the
        // output is in whatever unit the angle currently holds.
        sb.append(value).append(" ");
        sb.append(unit.toString());
        return sb.toString();
    }

    /**
     * The parameter only selects this overload and hides the unit field. For example, 10.5 degrees
     * is printed as 10.0d30.0'0.0", and only the degrees part carries a minus sign.
     */
    public String toString(SpecialAngleUnit unit) {
        double value = getDoubleValue(DEGREES);
        double[] val = convertFromFractionalDegreesToDegreesMinutesSeconds(value);

        StringBuilder sb = new StringBuilder();
        sb.append(val[0]).append("d");
        sb.append(val[1]).append("'");
        sb.append(val[2]).append("\"");
        return sb.toString();
    }

    /**
     * Expects a number, whitespace, then a unit name such as "45 deg" or "1.5 radians". A null
     * string throws NullPointerException at trim, and a badly formed number throws
     * NumberFormatException from parseDouble.
     */
    static public Angle parseAngle(String angleString) {
        angleString = angleString.trim();
        StringTokenizer st = new StringTokenizer(angleString, " \t", false);
        double value;
        String unitString;
        try {
            // tokenizer takes care of whitespace
            value = Double.parseDouble(st.nextToken());
        } catch (NoSuchElementException nse) {
            throw new NumberFormatException("No value");
        }
        // Switching the delimiters to an empty string makes nextToken()
        // return the entire rest of the string.  The trim call strips off
        // the white space from the ends of the String, resulting in a
        // string that is hopefully simply the unit.
        try {
            unitString = st.nextToken("").trim();
        } catch (NoSuchElementException nse) {
            throw new NumberFormatException("No unit associated with: "
            +value);
        }

        // at this point we know the value, and the hopefully valid unit
        // token.  Let's see if we can match it:
        AngleUnit [] storedUnits = Angle.getAvailableUnits();
        // Units are scanned from last to first, matching either name without regard to case, and
        // the first match wins. The result is a mutable Angle that uses the shared unit instance.
        for(int i = storedUnits.length - 1; i >= 0; i--) {
            Unit unit = storedUnits[i];
            if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
            unitString.equalsIgnoreCase(unit.getFullName())) {
                return new Angle(value, (AngleUnit)unit);
            }
        }
        // if we get here, then unitString did not match anything.
        throw new NumberFormatException("Unknown unit: "+unitString);
    }

    // others
    /**
     * Simply returns true.
     * @return true.
     */
    public final boolean isAngle(){ return true; }

    public static AngleUnit[] getAvailableUnits() {
        // The list is copied into a typed array, so every element must be an AngleUnit or toArray
        // throws ArrayStoreException.
        ArrayList unitList = NumericalObject.getAvailableUnits(Angle.class);
        AngleUnit[] units = new AngleUnit[unitList.size()];
        unitList.toArray(units);
        return units;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the fields, then swaps unit for the first available unit that is equal to it.
        // This keeps the == shortcuts in getDoubleValue and convertTo working. If nothing matches,
        // the deserialized unit is kept.
        in.defaultReadObject();

        // replace the deserialized unit with the matching shared instance
        AngleUnit units[] = getAvailableUnits();
        for (int i = units.length - 1; i >= 0; i--) {
            if (units[i].equals(unit)) {
                unit = units[i];
                return;
            }
        }
    }

    /**
     * The sign is applied to the degrees part only, and minutes and seconds are always
     * non-negative. For example, -10.5 gives {-10, 30, 0}, and -0.5 gives {-0.0, 30, 0}, so the
     * sign survives as negative zero.
     */
    static double[] convertFromFractionalDegreesToDegreesMinutesSeconds(double value) {
        boolean negative = value < 0;
        value = Math.abs(value);
        double degrees = Math.floor(value);
        double rest = value - degrees;
        rest = rest * AngleUnit.DEGREES_TO_MINUTES;

        double minutes = Math.floor(rest);
        rest = rest - minutes;
        double seconds = rest * AngleUnit.MINUTES_TO_SECONDS;
        if (negative)
        return new double[] {-degrees, minutes, seconds};
            else return new double[] {degrees, minutes, seconds};
    }

    /**
     * The int casts truncate toward zero, so negative input makes every part negative. For
     * example, 10.5 gives "10 : 30 : 0.0" and -10.5 gives "-10 : -30 : 0.0".
     */
    static public String getDegreesMinutesSeconds(double decDeg) {
        int deg = (int)decDeg;
        double dec = decDeg - deg;
        double minsec = dec * AngleUnit.DEGREES_TO_MINUTES;
        int min = (int) minsec;
        double thesec = minsec - min;
        double sec = thesec * AngleUnit.MINUTES_TO_SECONDS;
        return deg+" : "+min+" : "+sec;
    }

    /**
     * Works from seconds upward. For example, (10, 30, 36, 'N') gives 36/60 = 0.6, then 30.6, then
     * 0.51, then 10.51. 'S' or 'W' in either case negates the result, and any other character
     * leaves it positive, so the components are expected to be non-negative.
     */
    static public double getDecimalDegrees(int deg, int min, double sec, char hemisphere)
    {
        double num = sec / AngleUnit.MINUTES_TO_SECONDS;
        num += min;
        num /= AngleUnit.DEGREES_TO_MINUTES;
        num += deg;
        switch (hemisphere) {
            case 'S':
            case 's':
            case 'W':
            case 'w': return num *= -1;
            default: return num;
        }
    }
}
