/*
 * Represents a planar area as a double value tagged with one of three area units, and does
 * arithmetic, rounding, comparison and parsing on it. Conversions go through AreaUnit.convertFrom,
 * which multiplies by a factor looked up in a table indexed by the source and target unit IDs;
 * getDoubleValue and convertTo both route through it. Arithmetic methods copy the receiver with
 * duplicate and then adjust the copy's value, so the original is left unchanged. convertTo changes
 * value and unit in place and is called here only on such copies. Unit identity is checked by
 * reference, which readObject keeps working after deserialization.
 */
package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Does not handle conversions between geographical coordinates and an enclosed area, it is meant
 * to only deal with Areas specified in planar coordinates.<BR>
 * In other words, if you are doing a haversine type calculation, that will be converted from degrees to
 * a horizontal distance which you will feed into the area calculation in terms of horizontal distance.
 */
public class Area extends NumericalObject {    
	static final long serialVersionUID = 9200389759843551714L;

    /**
     * A unit of area whose numeric ID serves as its row and column index in CONVERSIONS; the three
     * public instances below use IDs 0, 1 and 2.
     */
    static public class AreaUnit extends Unit {
        static final long serialVersionUID = -5008087017449592204L;

        /**
         * Conversions.
         */
        static public final double YARDS_SQUARED_TO_METERS_SQUARED = 0.8361273600000002;
        static public final double YARDS_SQUARED_TO_NMI_SQUARED = 2.4377573249863565e-07;
        static public final double METERS_SQUARED_TO_YARDS_SQUARED = 1.1959900463010797;
        static public final double METERS_SQUARED_TO_NMI_SQUARED = 2.915533495981229e-07;
        static public final double NMI_SQUARED_TO_YARDS_SQUARED = 4.10213104376826E06;
        static public final double NMI_SQUARED_TO_METERS_SQUARED = 3.429904E06;

        private static final int _METERS_SQUARED = 0;
        private static final int _NMI_SQUARED = 1;
        private static final int _YARDS_SQUARED = 2;

        /**
         * Rows are the source unit and columns the target, each indexed by unit ID, with 1 on the
         * diagonal. Converting yards squared to meters squared reads row 2, column 0, which is
         * YARDS_SQUARED_TO_METERS_SQUARED.
         */
        private static final double [][] CONVERSIONS = {
        /* TO:          METERS_SQUARED           NAUTICAL_MILES_SQUARED       YARDS_SQUARED FROM: */
        { 1/*Convert m^2 to m^2*/,            METERS_SQUARED_TO_NMI_SQUARED, METERS_SQUARED_TO_YARDS_SQUARED }, /*METERS_SQUARED*/
        { NMI_SQUARED_TO_METERS_SQUARED,  1, NMI_SQUARED_TO_YARDS_SQUARED }, /*NMI_SQUARED*/
        { YARDS_SQUARED_TO_METERS_SQUARED, YARDS_SQUARED_TO_NMI_SQUARED, 1/*Convert yd^2 to yd^2*/ }, /*YARDS_SQUARED*/
        };

        protected AreaUnit(int ID, String name, String abbreviatedName) {
            super(ID, name, abbreviatedName);
        }

        /**
         * The cast is not caught, so a Unit that is not an AreaUnit ends in a ClassCastException
         * rather than an IncompatibleUnitsException.
         */
        public final double convertFrom( double value, Unit oldUnit ) {
            return convertFrom( value, (AreaUnit)oldUnit );
        }

        /**
         * Multiplies by the factor in oldUnit's row and this unit's column. An ID outside 0 to 2,
         * which a subclass could pass to the protected constructor, falls off the table and is
         * reported as IncompatibleUnitsException.
         */
        public final double convertFrom( double value, AreaUnit oldUnit ) {
            try{
                return value * CONVERSIONS[oldUnit.unitID][unitID];
            }
            catch( ArrayIndexOutOfBoundsException ae ) {
                throw new IncompatibleUnitsException( "Could not find a conversion!", oldUnit, this );
            }
        }
    }

    static public final AreaUnit YARDS_SQUARED = new AreaUnit(AreaUnit._YARDS_SQUARED, "yards squared", "yd^2");
    static public final AreaUnit METERS_SQUARED = new AreaUnit(AreaUnit._METERS_SQUARED, "meters squared", "m^2");
    static public final AreaUnit NMI_SQUARED = new AreaUnit(AreaUnit._NMI_SQUARED, "nautical miles squared", "nmi^2");

    /**
     * Shared constants, all held in square meters.
     */
    static public final Area ZERO = new ImmutableArea(0, METERS_SQUARED);
    static public final Area NEGATIVE_INFINITY = new ImmutableArea(Double.NEGATIVE_INFINITY, METERS_SQUARED);
    static public final Area POSITIVE_INFINITY = new ImmutableArea(Double.POSITIVE_INFINITY, METERS_SQUARED);
    static public final Area NaN = new ImmutableArea(Double.NaN, METERS_SQUARED);

    protected AreaUnit unit;

    /**
     * A null unit is rejected here so every later conversion can dereference unit.
     */
    public Area(double value, AreaUnit unit) throws NullPointerException {
        super(value);
        if( unit == null ) {
            throw new NullPointerException("unit cannot be null.");
        }
        this.unit = unit;
    }

    /**
     * Copy constructor used by duplicate; it shares the unit instance rather than copying it, so
     * reference checks against unit still hold on the copy.
     */
    protected Area(Area no) throws NullPointerException {
        super(no);
        this.unit = no.unit;
    }

    /**
     * Only another area can be added; any other kind throws IncompatibleUnitsException.
     */
    public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
        if(other.isArea()) {
            return plus((Area)other);
        }

        throw new IncompatibleUnitsException(getUnit(), other.getUnit());
    }

    /**
     * Converts other into this area's unit and adds it to a copy, so the result carries this unit:
     * 1 nmi^2 plus some m^2 yields a value in nmi^2.
     */
    public Area plus(Area other) {
        Area u = duplicate();
        u.value += other.getDoubleValue(u.unit);
        return u;
    }

    public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
        if(other.isArea()) {
            return minus((Area)other);
        }

        throw new IncompatibleUnitsException(getUnit(), other.getUnit());
    }

    public Area minus(Area other) {
        Area u = duplicate();
        u.value -= other.getDoubleValue(u.unit);
        return u;
    }

    public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException {
        if(other.isUnitless()) {
            return this.times((Unitless)other);
        }

        throw new IncompatibleUnitsException(getUnit(), other.getUnit());
    }

    /**
     * Builds a plain Area directly, so the result is a plain Area even when this is a subclass,
     * unlike dividedBy, which copies through duplicate.
     */
    public Area times(Unitless unitless) {
        return new Area(this.value*unitless.getDoubleValue(unitless.unit), this.unit);
    }

    public Area times(double unitless) {
        return new Area(this.value*unitless, this.unit);
    }

    /**
     * Dispatches on the operand's kind: a unitless operand gives an area, an area gives a ratio
     * and a length gives a length; other kinds throw.
     */
    public NumericalObject dividedBy(NumericalObject other)
            throws IncompatibleUnitsException {

        if(other.isUnitless()) {
            return dividedBy((Unitless)other);
        }
        else if(other.isArea()) {
            return dividedBy((Area)other);
        }
        else if(other.isLength()) {
            return dividedBy((Length)other);
        }
        throw new IncompatibleUnitsException(getUnit(), other.getUnit());
    }

    public Area dividedBy(Unitless unitless) {
        Area a = duplicate();
        a.value /= unitless.getDoubleValue(unitless.unit);
        return a;
    }

    public Area dividedBy(double unitless) {
        Area a = duplicate();
        a.value /= unitless;
        return a;
    }

    /**
     * Converts area into this unit first, so 4 m^2 over 2 m^2 gives 2 whichever unit area was
     * stored in.
     */
    public Unitless dividedBy(Area area) {
        return new Unitless(value/area.getDoubleValue(this.unit), Unitless.UNITLESS);
    }

    /**
     * Works in yards squared and yards so the quotient has a matching linear unit; the result is
     * in yards whatever the inputs' units.
     */
    public Length dividedBy(Length length) {
        double value = this.getDoubleValue(YARDS_SQUARED);
        double div = length.getDoubleValue(Length.YARDS);

        return new Length(value/div, Length.YARDS);
    }

    /**
     * Returns this instance itself when non-negative and a negated copy otherwise; NaN fails the
     * test and is copied.
     */
    public Area abs() {
        if(this.value >= 0) {
            return this;
        }

        Area o = duplicate();
        o.value *= -1;
        return o;
    }

    public Area negate() {
        Area o = duplicate();
        o.value *= -1;
        return o;
    }

    /**
     * Converts a copy to unit before flooring, so the cut falls on that unit's whole numbers, not
     * the stored unit's; ceil and round work the same way.
     */
    public Area floor(AreaUnit unit) {
        Area floorValue = duplicate();
        floorValue.convertTo(unit);
        floorValue.value = Math.floor(floorValue.value);
        return floorValue;
    }

    public Area ceil(AreaUnit unit) {
        Area ceilValue = duplicate();
        ceilValue.convertTo(unit);
        ceilValue.value = Math.ceil(ceilValue.value);
        return ceilValue;
    }

    public Area round(AreaUnit unit) {
        Area roundValue = duplicate();
        roundValue.convertTo(unit);
        // Math.round yields a long, so magnitudes at or past Long.MAX_VALUE, infinities and NaN
        // (for which the comparison is false) are left as they are instead of being clamped.
        if (Math.abs(roundValue.value) < Long.MAX_VALUE)
            roundValue.value = Math.round(roundValue.value);
        return roundValue;
    }

    /**
     * Converts a copy into other's unit so both raw values share a unit before Java's remainder: 7
     * yd^2 mod 2 yd^2 gives 1 yd^2, and the result keeps the sign of this value.
     */
    public Area mod(Area other) {
        Area a = duplicate();
        a.convertTo(other.unit);
        a.value = a.value % other.value;

        return a;
    }

    /* Geometric calculations */
    /**
     * Returns the square root of this area as a length in the matching linear unit
     * (meters, yards, or nautical miles).
     */
    public Length sqrt() {
        double newValue = 0;
        Length.LengthUnit newUnit = null;
        // Maps each area unit to its linear unit so the root is in a matching length; any unit
        // other than square meters or yards falls to the nautical-mile branch.
        if (this.unit.equals(METERS_SQUARED)) {
            newUnit = Length.METERS;
            newValue = Math.sqrt(this.getDoubleValue(METERS_SQUARED));
        } else if (this.unit.equals(YARDS_SQUARED)) {
            newUnit = Length.YARDS;
            newValue = Math.sqrt(this.getDoubleValue(YARDS_SQUARED));
        } else {
            newUnit = Length.NAUTICAL_MILES;
            newValue = Math.sqrt(this.getDoubleValue(NMI_SQUARED));
        }
        
        return new Length(newValue, newUnit);
    }

    /* Conversion calculations */
    public double getDoubleValue(AreaUnit desiredUnit) {
        // The reference comparison skips the table when the units match.
        if( desiredUnit == unit ) {
            return value;
        }
        return desiredUnit.convertFrom( value, unit);
    }

    public boolean isCompatibleWith(Unit unit) {
        return unit.type == METERS_SQUARED.type;
    }

    /**
     * Same-reference check first, so the cast is attempted only for a different unit; a
     * non-AreaUnit is reported as IncompatibleUnitsException.
     */
    protected void convertTo(Unit unit) {
        if( this.unit == unit ) {
            return;
        }
        try {
            convertTo((AreaUnit)unit);
        }
        catch(ClassCastException cce) {
            throw new IncompatibleUnitsException("Not an AreaUnit!", getUnit(), unit);
        }
    }
    /**
     * Rewrites this object in place; callers here apply it only to copies made by duplicate.
     */
    protected void convertTo(AreaUnit newUnit ) {
        if( this.unit == newUnit ) {
            return;
        }
        value = newUnit.convertFrom(value, this.unit);
        unit = newUnit;
    }

    protected Area duplicate() {
        return new Area(this);
    }

    public Object clone() {
        return duplicate();
    }

    /**
     * Get the AreaUnit of this Area.
     *
     * @return <code>AreaUnit</code>.
     */
    protected Unit getUnit() {
        return unit;
    }

    /**
     * Fixed at square meters whatever unit this instance holds.
     */
    protected final Unit getHashCodeUnit() {
        return METERS_SQUARED;
    }

    /**
     * Get the double value of this instance in the given unit.
     * If the <code>unit</code> given is not an instanceof
     * an <code>AreaUnit</code> then an <code>IncompatibleUnitsException</code>
     * is thrown.
     *
     * @param unit - The unit of the return value.
     * @return double - the value of this instance in <code>unit</code> units.
     * @throws IncompatibleUnitsException - If the <code>unit</code> is not an
     * instanceof an <code>AreaUnit</code>.
     */
    public double getDoubleValue(Unit unit) throws IncompatibleUnitsException {
        try{
            return getDoubleValue((AreaUnit)unit);
        }
        catch( ClassCastException cce ) {
            throw new IncompatibleUnitsException(METERS_SQUARED, unit);
        }
    }

    public boolean isGreaterThan(Area area) {
        return (compareTo(area) > 0);
    }

    public boolean isGreaterThanOrEqualTo(Area area) {
        return (compareTo(area) >= 0);
    }

    public boolean isLessThan(Area area) {
        return (compareTo(area) < 0);
    }

    public boolean isLessThanOrEqualTo(Area area) {
        return (compareTo(area) <= 0);
    }

    public boolean equals(Area area) {
        return ( (area != null) && (compareTo( area) == 0) );
    }

    /**
     * A non-Area argument fails the cast with ClassCastException.
     */
    public int compareTo(Object object) {
        return compareTo((Area)object);
    }

    public int compareTo(Area object) {
        return compareTo(object.value, object.unit);
    }

    public int compareTo(double compareValue, Unit compareUnit ) {
        return compareTo(compareValue, (AreaUnit)compareUnit);
    }

    /**
     * Converts this value into compareUnit rather than converting the argument into this unit. A
     * NaN on either side makes both tests false, so the result is 0.
     */
    public int compareTo(double compareValue, AreaUnit compareUnit ) {
        double thisValue;

        thisValue = getDoubleValue(compareUnit);

        if( thisValue > compareValue )
            return 1;
        else if( thisValue < compareValue )
            return -1;
        else
            return 0;
    }

    /**
     * Both units are checked by type against square meters before the casts. Values are compared
     * in this unit: with 10 m^2 against 10.4 m^2 and an epsilon of 0.5 m^2, the difference 0.4 is
     * within bounds and 0 is returned. The epsilon's sign is ignored.
     */
    public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
            throws IncompatibleUnitsException {
        double thisValue;
        double oValue;
        double epsilonValue;

        if(no.getUnit().type != METERS_SQUARED.type)
        {
            throw new IncompatibleUnitsException("Can not compare these two numbers.", unit, no.getUnit());
        }
        if(epsilon.getUnit().type != METERS_SQUARED.type)
        {
            throw new IncompatibleUnitsException("Can not use epsilon to compare these two numbers.",
                    unit, epsilon.getUnit());
        }

        thisValue = getDoubleValue(unit);
        oValue = ((Area)no).getDoubleValue(unit);
        epsilonValue = ((Area)epsilon).getDoubleValue(unit);

        if( Math.abs(thisValue - oValue) <= Math.abs(epsilonValue) ) {
            return 0;
        }

        if( thisValue < oValue) {
            return -1;
        }

        return 1;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.value).append(" ").append(unit.toString());
        return sb.toString();
    }

    public final boolean isArea() {
        return true;
    }

    /**
     * Expects a number, whitespace, then a unit name. After the number, nextToken with an empty
     * delimiter set returns the rest of the string as one token, so multi-word names work: "12.5
     * yards squared" gives 12.5 with unit text "yards squared". Matching is case-insensitive on
     * abbreviation or full name over the available units, and no match raises
     * NumberFormatException.
     */
    static public Area parseArea(String areaString) {
        areaString = areaString.trim();
        StringTokenizer st = new StringTokenizer(areaString, " \t", false);
        double value = 0;
        String unitString = "";

        try {
            value = Double.parseDouble(st.nextToken());
        } catch (NoSuchElementException nse) {
            throw new NumberFormatException("No value");
        }

        try {
            unitString = st.nextToken("").trim();
        } catch (NoSuchElementException nse) {
            throw new NumberFormatException("No unit associated with: "+value);
        }

        AreaUnit[] storedUnits = getAvailableUnits();
        for (int i = storedUnits.length - 1; i >= 0; i--) {
            AreaUnit unit = storedUnits[i];
            if (unitString.equalsIgnoreCase(unit.getAbbreviatedName())
                    || unitString.equalsIgnoreCase(unit.getFullName())) {
                return new Area(value, unit);
            }
        }
        throw new NumberFormatException("Unknown unit: " + unitString);
    }
    
    /**
     * Returns the area units registered for this class.<BR>
     * See readObject.
     */
    static public AreaUnit[] getAvailableUnits() {
        // Copies the list returned by NumericalObject into a new typed array.
        ArrayList unitList = NumericalObject.getAvailableUnits(Area.class);
        AreaUnit[] units = new AreaUnit[unitList.size()];
        unitList.toArray(units);
        return units;
    }
    
    // Replaces the deserialized unit with the matching registered unit instance.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This keeps the == checks in getDoubleValue and convertTo matching the public constants
        // after deserialization; if no available unit matches, the deserialized unit stays.
        in.defaultReadObject();
        AreaUnit[] units = getAvailableUnits();
        for(int i = units.length - 1; i >= 0; i--) {
            if (units[i].equals(unit)) {
                unit = units[i];
                return;
            }
        }
    }
}
