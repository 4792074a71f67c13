package edu.renmefen.jlib.math;

/**
 * Represents a navy angle: a compass bearing, measured clockwise from north,
 * always held between 0 (inclusive) and a full circle (exclusive); for example
 * -90 degrees is held as 270 degrees.  Adding or subtracting an Angle gives a NavyAngle.
 */
public class NavyAngle extends AbstractAngle {

    static final long serialVersionUID = -3023981460236591175L;

    /** A bearing of 0 degrees. */
    public static final NavyAngle ZERO = new NavyAngle(0, Angle.DEGREES);

    /** North, 0 degrees. */
    public static final NavyAngle NORTH = new NavyAngle(0, Angle.DEGREES);

    /** East, 90 degrees. */
    public static final NavyAngle EAST = new NavyAngle(90, Angle.DEGREES);

    /** South, 180 degrees. */
    public static final NavyAngle SOUTH = new NavyAngle(180, Angle.DEGREES);

    /** West, 270 degrees. */
    public static final NavyAngle WEST = new NavyAngle(270, Angle.DEGREES);

    /**
     * Construct a new NavyAngle.
     * @param aValue the bearing in the given unit, clockwise from north
     * @param aUnit the unit of the value
     */
    public NavyAngle(double aValue, Angle.AngleUnit aUnit) throws NullPointerException {
        super(aValue, aUnit);
        normalize();
    }

    /** Construct the NavyAngle with the value and unit of the given angle. */
    public NavyAngle(Angle angle) {
        this(angle.value, angle.unit);
    }

    /** Used for copy constructors. */
    protected NavyAngle(NavyAngle no) {
        super(no);
    }

    /** Brings a finite value into [0, full circle) in the current unit. */
    private NavyAngle normalize() {
        if (!Double.isInfinite(value)) {
            double fullCircle = unit.convertFrom(360, Angle.DEGREES);
            value %= fullCircle;
            if (value < 0)
                value += fullCircle;
        }
        return this;
    }

    /**
     * Adds an Angle, giving a NavyAngle.
     * @throws IncompatibleUnitsException if other is not an Angle
     */
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return plus((Angle)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this + angle, in the angle's unit */
    public NavyAngle plus(Angle angle) {
        NavyAngle u = duplicate();
        u.convertTo(angle.unit);
        u.value += angle.value;
        return u.normalize();
    }

    /**
     * Subtracts an Angle, giving a NavyAngle.
     * @throws IncompatibleUnitsException if other is not an Angle
     */
    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return minus((Angle)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this - angle, in the angle's unit */
    public NavyAngle minus(Angle angle) {
        NavyAngle u = duplicate();
        u.convertTo(angle.unit);
        u.value -= angle.value;
        return u.normalize();
    }

    /**
     * @return the remainder of this bearing divided by the other, in the other's unit;
     *         zero when this is a multiple of the other
     */
    public NavyAngle mod(NavyAngle other) {
        NavyAngle u = duplicate();
        u.convertTo(other.unit);
        u.value %= other.value;
        return u;
    }

    /** @return this * unitless, in this unit */
    public NavyAngle times(double unitless) {
        NavyAngle result = duplicate();
        result.value *= unitless;
        return result.normalize();
    }

    protected NavyAngle duplicate() {
        return new NavyAngle(this);
    }

    /** Compares with another NavyAngle; throws ClassCastException for anything else. */
    public int compareTo(Object object) {
        NavyAngle other = (NavyAngle)object;
        return compareTo(other.value, other.unit);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(value).append(" ").append(unit.toString()).append("(navy angle)");
        return sb.toString();
    }

    /** Simply returns true. */
    public final boolean isNavyAngle() {
        return true;
    }

    /**
     * Parses a NavyAngle from "&lt;value&gt; &lt;unit&gt;", as Angle.parseAngle does, e.g. "45 degrees".
     * @throws NumberFormatException if the string is not formatted correctly
     */
    public static NavyAngle parseNavyAngle(String navyAngleString) {
        return new NavyAngle(Angle.parseAngle(navyAngleString));
    }

    /** @return the angle units */
    public static Angle.AngleUnit[] getAvailableUnits() {
        return Angle.getAvailableUnits();
    }

}
