package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Represents a trig angle: a direction as in trigonometry, measured
 * counter-clockwise from east (the positive x axis).  Adding or subtracting an
 * Angle gives a TrigAngle.
 */
public class TrigAngle extends NumericalObject {

    static final long serialVersionUID = 5804385127338813405L;

    /** A direction of 0 degrees, east. */
    public static final TrigAngle ZERO = new TrigAngle(0, Angle.DEGREES);

    /** Current object's unit. */
    protected Angle.AngleUnit unit;

    /**
     * Construct a new TrigAngle.
     * @param aValue the direction in the given unit, counter-clockwise from east
     * @param aUnit the unit of the value
     */
    public TrigAngle(double aValue, Angle.AngleUnit aUnit) throws NullPointerException {
        super(aValue);
        if (aUnit == null) {
            throw new NullPointerException("unit cannot be null.");
        }
        unit = aUnit;
    }

    /** Construct the TrigAngle with the value and unit of the given angle. */
    public TrigAngle(Angle angle) {
        this(angle.value, angle.unit);
    }

    /** Used for copy constructors. */
    protected TrigAngle(TrigAngle no) {
        super(no);
        unit = no.unit;
    }

    /** @return this trig angle as a plain Angle */
    public Angle asAngle() {
        return new Angle(value, unit);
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
    public TrigAngle times(double unitless) {
        TrigAngle result = duplicate();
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

    protected TrigAngle duplicate() {
        return new TrigAngle(this);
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

    /** Compares with another TrigAngle; throws ClassCastException for anything else. */
    public int compareTo(Object object) {
        TrigAngle other = (TrigAngle)object;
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
     * Compares with another TrigAngle, using an angle epsilon to determine lack of significance.
     * @throws IncompatibleUnitsException if no is not a TrigAngle or epsilon is not an angle
     */
    public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon) throws IncompatibleUnitsException {
        if (!no.isTrigAngle())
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
