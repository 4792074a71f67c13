package edu.renmefen.jlib.math;

/**
 * Represents a trig angle: a direction as in trigonometry, measured
 * counter-clockwise from east (the positive x axis).  Adding or subtracting an
 * Angle gives a TrigAngle.
 */
public class TrigAngle extends AbstractAngle {

    static final long serialVersionUID = 5804385127338813405L;

    /** A direction of 0 degrees, east. */
    public static final TrigAngle ZERO = new TrigAngle(0, Angle.DEGREES);

    /**
     * Construct a new TrigAngle.
     * @param aValue the direction in the given unit, counter-clockwise from east
     * @param aUnit the unit of the value
     */
    public TrigAngle(double aValue, Angle.AngleUnit aUnit) throws NullPointerException {
        super(aValue, aUnit);
    }

    /** Construct the TrigAngle with the value and unit of the given angle. */
    public TrigAngle(Angle angle) {
        this(angle.value, angle.unit);
    }

    /** Used for copy constructors. */
    protected TrigAngle(TrigAngle no) {
        super(no);
    }

    /**
     * Adds an Angle, giving a TrigAngle.
     * @throws IncompatibleUnitsException if other is not an Angle
     */
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return plus((Angle)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this + angle, in the angle's unit */
    public TrigAngle plus(Angle angle) {
        TrigAngle u = duplicate();
        u.convertTo(angle.unit);
        u.value += angle.value;
        return u;
    }

    /**
     * Subtracts an Angle, giving a TrigAngle.
     * @throws IncompatibleUnitsException if other is not an Angle
     */
    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isAngle())
            return minus((Angle)other);
        throw new IncompatibleUnitsException(this, other);
    }

    /** @return this - angle, in the angle's unit */
    public TrigAngle minus(Angle angle) {
        TrigAngle u = duplicate();
        u.convertTo(angle.unit);
        u.value -= angle.value;
        return u;
    }

    /** @return this * unitless, in this unit */
    public TrigAngle times(double unitless) {
        TrigAngle result = duplicate();
        result.value *= unitless;
        return result;
    }

    protected TrigAngle duplicate() {
        return new TrigAngle(this);
    }

    /** Compares with another TrigAngle; throws ClassCastException for anything else. */
    public int compareTo(Object object) {
        TrigAngle other = (TrigAngle)object;
        return compareTo(other.value, other.unit);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(value).append(" ").append(unit.toString()).append("(trig angle)");
        return sb.toString();
    }

    /** Simply returns true. */
    public final boolean isTrigAngle() {
        return true;
    }

    /**
     * Parses a TrigAngle from "&lt;value&gt; &lt;unit&gt;", as Angle.parseAngle does, e.g. "45 degrees".
     * @throws NumberFormatException if the string is not formatted correctly
     */
    public static TrigAngle parseTrigAngle(String trigAngleString) {
        return new TrigAngle(Angle.parseAngle(trigAngleString));
    }

    /** @return the angle units */
    public static Angle.AngleUnit[] getAvailableUnits() {
        return Angle.getAvailableUnits();
    }

}
