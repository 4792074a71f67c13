package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.StringTokenizer;

/**
 * Represents a latitude: an angle north (positive) or south (negative) of the
 * equator, from -90 to 90 degrees.  Adding or subtracting an Angle gives a
 * Latitude; the difference of two Latitudes is an Angle.
 */
public class Latitude extends NumericalObject {

    static final long serialVersionUID = 4196418003963102736L;

    /** The latitude of the equator. */
    public static final Latitude ZERO = new Latitude(0, Angle.DEGREES);

    /** The latitude of the north pole, 90 degrees. */
    public static final Latitude MAX_VALUE = new Latitude(90, Angle.DEGREES);

    /** The latitude of the south pole, -90 degrees. */
    public static final Latitude MIN_VALUE = new Latitude(-90, Angle.DEGREES);

    /** Current object's unit. */
    protected Angle.AngleUnit unit;

    /**
     * Creates an array of Latitudes in the specified unit.
     * @param values the array of values
     * @param unit the unit of each value
     */
    public static Latitude[] createArray(double[] values, Angle.AngleUnit unit) {
        Latitude[] retval = new Latitude[values.length];
        for (int index = values.length - 1; index >= 0; index--) {
            retval[index] = new Latitude(values[index], unit);
        }
        return retval;
    }

    /**
     * Construct a new Latitude.
     * @param aValue the latitude in the given unit, north positive
     * @param aUnit the unit of the value
     */
    public Latitude(double aValue, Angle.AngleUnit aUnit) throws NullPointerException {
        super(aValue);
        if (aUnit == null) {
            throw new NullPointerException("unit cannot be null.");
        }
        unit = aUnit;
    }

    /** Construct the Latitude with the value and unit of the given angle. */
    public Latitude(Angle angle) {
        this(angle.value, angle.unit);
    }

    /** Used for copy constructors. */
    protected Latitude(Latitude no) {
        super(no);
        unit = no.unit;
    }

    /** @return this latitude as a plain Angle */
    public Angle asAngle() {
        return new Angle(value, unit);
    }

    /**
     * Adds an Angle, giving a Latitude.
     * @throws IncompatibleUnitsException if other is not an Angle
     */
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return plus((Angle)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this + angle, in the angle's unit */
    public Latitude plus(Angle angle) {
        Latitude u = duplicate();
        u.convertTo(angle.unit);
        u.value += angle.value;
        return u;
    }

    /**
     * Subtracts an Angle (giving a Latitude) or a Latitude (giving an Angle).
     * @throws IncompatibleUnitsException if other is neither
     */
    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return minus((Angle)other);
        else if (other.isLatitude())
            return minus((Latitude)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this - angle, in the angle's unit */
    public Latitude minus(Angle angle) {
        Latitude u = duplicate();
        u.convertTo(angle.unit);
        u.value -= angle.value;
        return u;
    }

    /** @return the angle from the other latitude to this one, in the other's unit */
    public Angle minus(Latitude other) {
        return new Angle(getDoubleValue(other.unit) - other.value, other.unit);
    }

    /**
     * @return this - angle, held within MIN_VALUE and MAX_VALUE (the poles)
     */
    public Latitude boundedMinus(Angle angle) {
        Latitude u = minus(angle);
        if (u.isLessThan(MIN_VALUE))
            return new Latitude(MIN_VALUE);
        if (u.isGreaterThan(MAX_VALUE))
            return new Latitude(MAX_VALUE);
        return u;
    }

    /**
     * Scales by a Unitless.
     * @throws IncompatibleUnitsException if other is not unitless
     */
    public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isUnitless())
            return times(((Unitless)other).getDoubleValue(((Unitless)other).unit));
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this * unitless, in this unit */
    public Latitude times(double unitless) {
        Latitude result = duplicate();
        result.value *= unitless;
        return result;
    }

    /**
     * Divides by a Unitless.
     * @throws IncompatibleUnitsException if other is not unitless
     */
    public NumericalObject dividedBy(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isUnitless())
            return times(1.0 / ((Unitless)other).getDoubleValue(((Unitless)other).unit));
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return the value in the given unit */
    public double getDoubleValue(Angle.AngleUnit units) {
        if (units == unit) {
            return value;
        }
        return units.convertFrom(value, unit);
    }

    public double getDoubleValue(Unit unit) throws IncompatibleUnitsException {
        try {
            return getDoubleValue((Angle.AngleUnit)unit);
        } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException(getUnit(), unit);
        }
    }

    public boolean isCompatibleWith(Unit unit) {
        return unit.type == Angle.DEGREES.type;
    }

    protected void convertTo(Unit newUnit) {
        if (unit == newUnit)
            return;
        try {
            convertTo((Angle.AngleUnit)newUnit);
        } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException(getUnit(), newUnit);
        }
    }

    protected void convertTo(Angle.AngleUnit newUnit) {
        if (unit == newUnit)
            return;
        value = newUnit.convertFrom(value, unit);
        unit = newUnit;
    }

    protected Latitude duplicate() {
        return new Latitude(this);
    }

    public Object clone() {
        return duplicate();
    }

    protected Unit getUnit() {
        return unit;
    }

    final protected Unit getHashCodeUnit() {
        return Angle.DEGREES;
    }

    /** Compares with another Latitude; throws ClassCastException for anything else. */
    public int compareTo(Object object) {
        Latitude other = (Latitude)object;
        return compareTo(other.value, other.unit);
    }

    public int compareTo(double compareValue, Unit compareUnit) {
        double thisValue = getDoubleValue((Angle.AngleUnit)compareUnit);
        if (thisValue > compareValue) {
            return 1;
        } else if (thisValue < compareValue) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Compares with another Latitude, using an angle epsilon to determine lack of significance.
     * @throws IncompatibleUnitsException if no is not a Latitude or epsilon is not an angle
     */
    public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon) throws IncompatibleUnitsException {
        if (!no.isLatitude())
            throw new IncompatibleUnitsException(this, no);
        if (!epsilon.isCompatibleWith(unit))
            throw new IncompatibleUnitsException(this, epsilon);

        double oValue = no.getDoubleValue(unit);
        if (Math.abs(value - oValue) <= Math.abs(epsilon.getDoubleValue(unit)))
            return 0;
        return (value < oValue) ? -1 : 1;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(value).append(" ").append(unit.toString()).append("(latitude)");
        return sb.toString();
    }

    /** Simply returns true. */
    public final boolean isLatitude() {
        return true;
    }

    /**
     * Parses a latitude written as degrees, decimal minutes and hemisphere,
     * e.g. "48 07.038N" (48 degrees 7.038 minutes north).  'S' gives a negative latitude.
     * @throws NumberFormatException if the string is not formatted correctly
     */
    public static Latitude parseLatitude(String latitudeString) {
        return new Latitude(parseDegreesMinutesHemisphere(latitudeString, 'N', 'S'), Angle.DEGREES);
    }

    /**
     * Reads "ddd mm.mmmH" into decimal degrees, negative for the hemisphere <code>negative</code>.
     */
    static double parseDegreesMinutesHemisphere(String text, char positive, char negative) {
        text = text.trim();
        if (text.length() == 0)
            throw new NumberFormatException("No value");
        char hemisphere = Character.toUpperCase(text.charAt(text.length() - 1));
        if (hemisphere != positive && hemisphere != negative)
            throw new NumberFormatException("No hemisphere (" + positive + " or " + negative + ") in: " + text);
        StringTokenizer st = new StringTokenizer(text.substring(0, text.length() - 1), " \t", false);
        if (!st.hasMoreTokens())
            throw new NumberFormatException("No value");
        double degrees = Double.parseDouble(st.nextToken());
        double minutes = st.hasMoreTokens() ? Double.parseDouble(st.nextToken()) : 0.0;
        double result = degrees + minutes / Angle.AngleUnit.DEGREES_TO_MINUTES;
        return (hemisphere == negative) ? -result : result;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Angle.AngleUnit units[] = Angle.getAvailableUnits();
        for (int i = units.length - 1; i >= 0; i--) {
            if (units[i].equals(unit)) {
                unit = units[i];
                return;
            }
        }
    }
}
