package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Base of the angle-valued types that are not Angles themselves (Latitude,
 * Longitude, NavyAngle, TrigAngle): a value in an Angle.AngleUnit, with the
 * unit conversions, comparisons and scaling by a Unitless that they share.
 */
public abstract class AbstractAngle extends NumericalObject {

    static final long serialVersionUID = 2607314523866123487L;

    /** Current object's unit. */
    protected Angle.AngleUnit unit;

    /**
     * @param aValue the value in the given unit
     * @param aUnit the unit of the value
     */
    protected AbstractAngle(double aValue, Angle.AngleUnit aUnit) throws NullPointerException {
        super(aValue);
        if (aUnit == null) {
            throw new NullPointerException("unit cannot be null.");
        }
        unit = aUnit;
    }

    /** Used for copy constructors. */
    protected AbstractAngle(AbstractAngle no) {
        super(no);
        unit = no.unit;
    }

    /** @return this value as a plain Angle */
    public Angle asAngle() {
        return new Angle(value, unit);
    }

    /** @return this * unitless, in this unit */
    public abstract AbstractAngle times(double unitless);

    protected abstract AbstractAngle duplicate();

    /**
     * Scales by a Unitless.
     * @throws IncompatibleUnitsException if other is not unitless
     */
    public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException {
        if (other.isUnitless())
            return times(((Unitless)other).getDoubleValue(((Unitless)other).unit));
        throw new IncompatibleUnitsException(this, other);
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

    public Object clone() {
        return duplicate();
    }

    protected Unit getUnit() {
        return unit;
    }

    final protected Unit getHashCodeUnit() {
        return Angle.DEGREES;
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
     * Compares with a value of the same type, using an angle epsilon to determine lack of significance.
     * @throws IncompatibleUnitsException if no is not of this type or epsilon is not an angle
     */
    public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon) throws IncompatibleUnitsException {
        if (!getClass().isInstance(no))
            throw new IncompatibleUnitsException(this, no);
        if (!epsilon.isCompatibleWith(unit))
            throw new IncompatibleUnitsException(this, epsilon);

        double oValue = no.getDoubleValue(unit);
        if (Math.abs(value - oValue) <= Math.abs(epsilon.getDoubleValue(unit)))
            return 0;
        return (value < oValue) ? -1 : 1;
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
