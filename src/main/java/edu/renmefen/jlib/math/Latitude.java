package edu.renmefen.jlib.math;

import java.util.StringTokenizer;

/**
 * Represents a latitude: an angle north (positive) or south (negative) of the
 * equator, from -90 to 90 degrees.  Adding or subtracting an Angle gives a
 * Latitude; the difference of two Latitudes is an Angle.
 */
public class Latitude extends AbstractAngle {

    static final long serialVersionUID = 4196418003963102736L;

    /** The latitude of the equator. */
    public static final Latitude ZERO = new Latitude(0, Angle.DEGREES);

    /** The latitude of the north pole, 90 degrees. */
    public static final Latitude MAX_VALUE = new Latitude(90, Angle.DEGREES);

    /** The latitude of the south pole, -90 degrees. */
    public static final Latitude MIN_VALUE = new Latitude(-90, Angle.DEGREES);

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
        super(aValue, aUnit);
    }

    /** Construct the Latitude with the value and unit of the given angle. */
    public Latitude(Angle angle) {
        this(angle.value, angle.unit);
    }

    /** Used for copy constructors. */
    protected Latitude(Latitude no) {
        super(no);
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

    /** @return this * unitless, in this unit */
    public Latitude times(double unitless) {
        Latitude result = duplicate();
        result.value *= unitless;
        return result;
    }

    protected Latitude duplicate() {
        return new Latitude(this);
    }

    /** Compares with another Latitude; throws ClassCastException for anything else. */
    public int compareTo(Object object) {
        Latitude other = (Latitude)object;
        return compareTo(other.value, other.unit);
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

}
