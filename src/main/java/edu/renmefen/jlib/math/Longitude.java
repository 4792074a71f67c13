package edu.renmefen.jlib.math;

/**
 * Represents a longitude: an angle east (positive) or west (negative) of the
 * prime meridian, from -180 to 180 degrees.  Adding or subtracting an Angle gives a
 * Longitude; the difference of two Longitudes is an Angle.
 */
public class Longitude extends AbstractAngle {

    static final long serialVersionUID = -6503318946601226541L;

    /** The longitude of the prime meridian. */
    public static final Longitude ZERO = new Longitude(0, Angle.DEGREES);

    /** The eastern end of the longitudes, 180 degrees. */
    public static final Longitude MAX_VALUE = new Longitude(180, Angle.DEGREES);

    /** The western end of the longitudes, -180 degrees. */
    public static final Longitude MIN_VALUE = new Longitude(-180, Angle.DEGREES);

    /** True when this Longitude was held to MIN_VALUE or MAX_VALUE by boundedPlus or boundedMinus. */
    protected boolean bound = false;

    /**
     * Construct a new Longitude.
     * @param aValue the longitude in the given unit, east positive
     * @param aUnit the unit of the value
     */
    public Longitude(double aValue, Angle.AngleUnit aUnit) throws NullPointerException {
        super(aValue, aUnit);
    }

    /** Construct the Longitude with the value and unit of the given angle. */
    public Longitude(Angle angle) {
        this(angle.value, angle.unit);
    }

    /** Used for copy constructors; the copy has not been bound. */
    protected Longitude(Longitude no) {
        super(no);
    }

    /**
     * Adds an Angle, giving a Longitude.
     * @throws IncompatibleUnitsException if other is not an Angle
     */
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return plus((Angle)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this + angle, in the angle's unit */
    public Longitude plus(Angle angle) {
        Longitude u = duplicate();
        u.convertTo(angle.unit);
        u.value += angle.value;
        return u;
    }

    /**
     * Subtracts an Angle (giving a Longitude) or a Longitude (giving an Angle).
     * @throws IncompatibleUnitsException if other is neither
     */
    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return minus((Angle)other);
        else if (other.isLongitude())
            return minus((Longitude)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this - angle, in the angle's unit */
    public Longitude minus(Angle angle) {
        Longitude u = duplicate();
        u.convertTo(angle.unit);
        u.value -= angle.value;
        return u;
    }

    /** @return the angle from the other longitude to this one, in the other's unit */
    public Angle minus(Longitude other) {
        return new Angle(getDoubleValue(other.unit) - other.value, other.unit);
    }

    /**
     * @return this + angle, held within MIN_VALUE and MAX_VALUE; hasBeenBound() tells whether it was held
     */
    public Longitude boundedPlus(Angle angle) {
        return bound(plus(angle));
    }

    /**
     * @return this - angle, held within MIN_VALUE and MAX_VALUE; hasBeenBound() tells whether it was held
     */
    public Longitude boundedMinus(Angle angle) {
        return bound(minus(angle));
    }

    private static Longitude bound(Longitude u) {
        if (u.isLessThan(MIN_VALUE))
            u = new Longitude(MIN_VALUE);
        else if (u.isGreaterThan(MAX_VALUE))
            u = new Longitude(MAX_VALUE);
        else
            return u;
        u.bound = true;
        return u;
    }

    /**
     * @return true if this Longitude came from boundedPlus or boundedMinus and
     *         was held to MIN_VALUE or MAX_VALUE
     */
    public boolean hasBeenBound() {
        return bound;
    }

    /** @return this * unitless, in this unit */
    public Longitude times(double unitless) {
        Longitude result = duplicate();
        result.value *= unitless;
        return result;
    }

    protected Longitude duplicate() {
        return new Longitude(this);
    }

    /** Compares with another Longitude; throws ClassCastException for anything else. */
    public int compareTo(Object object) {
        Longitude other = (Longitude)object;
        return compareTo(other.value, other.unit);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(value).append(" ").append(unit.toString()).append("(longitude)");
        return sb.toString();
    }

    /** Simply returns true. */
    public final boolean isLongitude() {
        return true;
    }

    /**
     * Parses a longitude written as degrees, decimal minutes and hemisphere,
     * e.g. "011 31.000E" (11 degrees 31 minutes east).  'W' gives a negative longitude.
     * @throws NumberFormatException if the string is not formatted correctly
     */
    public static Longitude parseLongitude(String longitudeString) {
        return new Longitude(Latitude.parseDegreesMinutesHemisphere(longitudeString, 'E', 'W'), Angle.DEGREES);
    }

}
