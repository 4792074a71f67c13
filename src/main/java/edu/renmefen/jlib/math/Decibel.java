package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class Decibel extends NumericalObject {

	public static final long serialVersionUID = 56431219598892546L;

	public static class DecibelUnit extends Unit {

		static final long serialVersionUID = -2932267297094414339L;

		private static final int _DECIBELS = 0;

		protected DecibelUnit(int ID, String name, String abbreviatedName) {
			super(ID, name, abbreviatedName);
		}

		@Override
		public final double convertFrom(double value, Unit oldUnit) {
			return convertFrom(value, (DecibelUnit) oldUnit);
		}

		public final double convertFrom(double value, DecibelUnit oldUnit) {
			return value;
		}

	}

	/*----------------------------------------------
	 * Units
	 *----------------------------------------------*/
	public static final DecibelUnit
	DECIBELS = new DecibelUnit(DecibelUnit._DECIBELS, "Decibel", "dB");
	public static final Decibel ZERO =
			new ImmutableDecibel(0, Decibel.DECIBELS);
	public static final Decibel ONE =
			new ImmutableDecibel(1, Decibel.DECIBELS);
	public static final Decibel NEGATIVE_ONE =
			new ImmutableDecibel(-1, Decibel.DECIBELS);
	public static final Decibel NEGATIVE_INFINITY =
			new ImmutableDecibel(Double.NEGATIVE_INFINITY, Decibel.DECIBELS);
	public static final Decibel POSITIVE_INFINITY =
			new ImmutableDecibel(Double.POSITIVE_INFINITY, Decibel.DECIBELS);
	public static final Decibel NaN =
			new ImmutableDecibel(Double.NaN, Decibel.DECIBELS);
	/**
	 * Identity element of the power sum: NEGATIVE_INFINITY dB corresponds to zero intensity.
	 */
	public static final Decibel IDENTITY =
			Decibel.NEGATIVE_INFINITY;

	/*----------------------------------------------
	 * Member Data
	 *----------------------------------------------*/
	protected static final double logBaseEToLogBase10 =
			(1d / Math.log(10));
	protected DecibelUnit unit;
	/**
	 * Optional human-readable label attached to this value, or null if none.
	 */
	protected String name = null;

	/**
	 * Creates a Decibel with the given value and unit and no name.
	 * @param value -
	 * @param unit  -
	 */
	public Decibel(double value, DecibelUnit unit) {
		this(value, unit, null);
	}

	// *----------------------------------------------
	// * Constructors
	// *----------------------------------------------*/
	/**
	 * Creates a Decibel with the given value, unit and name.
	 * @param value -
	 * @param unit  -
	 * @param name  - may be null
	 */
	public Decibel(double value, DecibelUnit unit, String name) {
		super(value);
		if (unit == null) {
			throw new NullPointerException("unit cannot be null.");
		}
		this.unit = unit;
		this.name = name;
	}

	/**
	 * <pre>
	 *   Creates a Decibel from the ratio of a Time to a reference Time.
	 * </pre>
	 * @param time          -
	 * @param referenceTime -
	 */
	public Decibel(Time time, Time referenceTime) {
		this(relativeIntensityToDecibelValue(time.getDoubleValue(referenceTime.unit)/
				referenceTime.getDoubleValue(referenceTime.unit)), DECIBELS);
	}

	/**
	 * <pre>
	 *   Creates a Decibel from the ratio of a Unitless to a reference Unitless.
	 * </pre>
	 * @param unitless          -
	 * @param referenceUnitless -
	 */
	public Decibel(Unitless unitless, Unitless referenceUnitless) {
		this(relativeIntensityToDecibelValue(unitless.getDoubleValue(referenceUnitless.unit)/
				referenceUnitless.getDoubleValue(referenceUnitless.unit)), DECIBELS);
	}

	/**
	 * <pre>
	 *   Creates a Decibel from the ratio of an Angle to a reference Angle.
	 * </pre>
	 * @param angle          -
	 * @param referenceAngle -
	 */
	public Decibel(Angle angle, Angle referenceAngle) {
		this(relativeIntensityToDecibelValue(angle.getDoubleValue(referenceAngle.unit)/
				referenceAngle.getDoubleValue(referenceAngle.unit)), DECIBELS);
	}

	/**
	 * <pre>
	 *   Creates a Decibel from the ratio of a Frequency to a reference frequency.
	 * </pre>
	 * @param freq    -
	 * @param refFreq -
	 */
	public Decibel(Frequency freq, NarrowBandFrequency refFreq) {
		this(relativeIntensityToDecibelValue(freq.getDoubleValue(refFreq.unit)/
				refFreq.getDoubleValue(refFreq.unit)), DECIBELS);
	}

	/**
	 * <pre>
	 *   Creates a Decibel from the ratio of a Length to a reference Length.
	 * </pre>
	 * @param length          -
	 * @param referenceLength -
	 */
	public Decibel(Length length, Length referenceLength) {
		this(relativeIntensityToDecibelValue(length.getDoubleValue(referenceLength.unit)/
				referenceLength.getDoubleValue(referenceLength.unit)), DECIBELS);
	}

	/**
	 * <pre>
	 *   Change from intensity to decibels: 10*log10(intensity)
	 * </pre>
	 * <p>Assumes that this is already a scale factor relative to 1 (which is the case for
	 *   constructors like Decibel(Length length, Length referenceLength)).
	 * @param no_units -
	 * @return -
	 */
	protected static double relativeIntensityToDecibelValue(final double no_units) {
		return 10*logBaseEToLogBase10*Math.log(no_units);
	}

	/**
	 * <pre>
	 *   Change from decibels to intensity: 10^(0.1*value)
	 * </pre>
	 * <p>The result is a scale factor relative to 1.
	 * @return -
	 */
	protected double getRelativeIntensityValue(DecibelUnit u) {
		return Math.pow(10,0.1*this.getDoubleValue(u));
	}

	/**
	 * Copy Constructor, used by the duplicate method.
	 * @param no -
	 */
	protected Decibel(Decibel no) {
		super(no);
		unit = no.unit;
		name = no.name;
	}

	/*----------------------------------------------
	 * Math methods
	 *----------------------------------------------*/
	@Override
	public NumericalObject plus(NumericalObject other)
			throws IncompatibleUnitsException {
		if (other.isDecibel()) {
			return plus((Decibel) other);
		} else {
			throw new IncompatibleUnitsException(getUnit(), other.getUnit());
		}
	}

	public Decibel plus(Decibel other) {
		Decibel u = duplicate();
		u.convertTo(other.unit);
		u.value += other.value;
		return u;
	}

	@Override
	public NumericalObject minus(NumericalObject other)
			throws IncompatibleUnitsException {
		if (other.isDecibel()) {
			return minus((Decibel) other);
		} else {
			throw new IncompatibleUnitsException(getUnit(), other.getUnit());
		}
	}

	public Decibel minus(Decibel other) {
		Decibel u = duplicate();
		u.convertTo(other.unit);
		u.value -= other.value;
		return u;
	}

	@Override
	public NumericalObject times(NumericalObject other)
			throws IncompatibleUnitsException {
		if (other.isUnitless()) {
			return times((Unitless) other);
		} else {
			throw new IncompatibleUnitsException(getUnit(), other.getUnit());
		}
	}

	/**
	 * <p>Multiply a db value by a linear unitless value.  It just multiplies the value by the Linear scale.
	 *  Allows for representing Decibel measurements as Linear scale measurements.</p>
	 * @param unitless - the linear value perfroms value = value*unitless.value
	 * @return a modified decibel value
	 */
	public Decibel times(Unitless unitless)
			throws UnsupportedUnitOperationException {
		Decibel d = duplicate();
		d.value *= unitless.getDoubleValue(unitless.unit);
		return d;
	}

	/**
	 * <p>Multiply a db value by a linear unitless value.  It just multiplies the value by the Linear scale.
	 *  Allows for representing Decibel measurements as Linear scale measurements.</p>
	 * @param unitless - the linear value perfroms value = value*unitless.value
	 * @return a modified decibel value
	 */
	public Decibel times(double unitless)
			throws UnsupportedUnitOperationException {
		Decibel d = duplicate();
		d.value *= unitless;
		return d;
	}

	@Override
	public NumericalObject dividedBy(NumericalObject other)
			throws IncompatibleUnitsException {
		if (other.isUnitless()) {
			return dividedBy((Unitless) other);
		} else if (other.isDecibel()) {
			return dividedBy((Decibel) other);
		}
		throw new IncompatibleUnitsException(getUnit(), other.getUnit());
	}

	/**
	 * <p>Divide a db value by a linear unitless value.  It just divides the value by the Linear scale.
	 *  Allows for representing Decibel measurements as Linear scale measurements.</p>
	 * @param unitless - the linear value perfroms value = value/unitless.value
	 * @return a modified decibel value
	 */
	public Decibel dividedBy(Unitless unitless)
			throws UnsupportedUnitOperationException {
		Decibel d = duplicate();
		d.value /= unitless.getDoubleValue(unitless.unit);
		return d;

	}

	/**
	 * <p>Divide a db value by a linear unitless value.  It just divides the value by the Linear scale.
	 *  Allows for representing Decibel measurements as Linear scale measurements.</p>
	 * @param unitless - the linear value perfroms value = value/unitless.value
	 * @return a modified decibel value
	 */
	public Decibel dividedBy(double unitless)
			throws UnsupportedUnitOperationException {
		Decibel d = duplicate();
		d.value /= unitless;
		return d;

	}

	/**
	 * <p>Divide a db value by a db value.  It just divides the value by the db scale.</p>
	 * @param decibel - the db value perfroms value = value/decibel.value
	 * @return the ratio as a Unitless
	 */
	public Unitless dividedBy(Decibel decibel)
			throws UnsupportedUnitOperationException {
		return new Unitless(this.value/decibel.getDoubleValue(this.unit), Unitless.UNITLESS);
	}

	/**
	 * Absolute value is implemented since decibels can be negative.
	 * @return this if the value is not negative, otherwise a new negated instance.
	 */
	public Decibel abs() {
		if (value >= 0) {
			return this;
		} else {
			Decibel o = duplicate();
			o.value *= -1;
			return o;
		}
	}

	/**
	 * Negation
	 * @return A new Decibel instance that is the negation of this.
	 */
	public Decibel negate() {
		Decibel o = duplicate();
		o.value *= -1;
		return o;
	}

	public Decibel floor(DecibelUnit unit) {
		Decibel floorValue = duplicate();
		floorValue.convertTo(unit);
		floorValue.value = Math.floor(floorValue.value);
		return floorValue;
	}

	public Decibel ceil(DecibelUnit unit) {
		Decibel ceilValue = duplicate();
		ceilValue.convertTo(unit);
		ceilValue.value = Math.ceil(ceilValue.value);
		return ceilValue;
	}

	public Decibel round(DecibelUnit unit) {
		Decibel roundValue = duplicate();
		roundValue.convertTo(unit);
		if (Math.abs(roundValue.value) < Long.MAX_VALUE)
			roundValue.value = Math.round(roundValue.value);
		return roundValue;
	}

	/**
	 * Modulus.
	 * @param other -
	 * @return a Decibel.
	 */
	public Decibel mod(Decibel other) {
		Decibel u = duplicate();
		u.convertTo(other.unit);
		u.value %= other.value;
		return u;

	}

	public Decibel sqrt() {
		Decibel u = duplicate();
		u.value = Math.sqrt(u.value);
		return u;
	}

	/*----------------------------------------------
	* Conversions
	*----------------------------------------------*/
	/**
	 * Get the value in the desired unit.
	 * @return The value in desiredUnit.
	 */
	public double getDoubleValue(DecibelUnit desiredUnit) {
		if (desiredUnit == unit) {
			return value;
		} else {
			return desiredUnit.convertFrom(value, unit);
		}
	}

	/*----------------------------------------------
	* Unit handling
	*----------------------------------------------*/
	/**
	 * @param unit -
	 * @return a boolean.
	 */
	@Override
	public boolean isCompatibleWith(Unit unit) {
		return unit.type == DECIBELS.type;
	}

	/**
	 * Converts to the new unit.
	 * @param unit -
	 */
	@Override
	protected void convertTo(Unit unit) {

		if (this.unit == unit) {
			// nothing to do
		} else {
			try {
				convertTo((DecibelUnit) unit);
			} catch (ClassCastException cce) {
				throw new IncompatibleUnitsException("Not a DecibelUnit!",
						getUnit(), unit);
			}
		}
	}

	/**
	 * Converts to the new unit.
	 * @param newUnit -
	 */
	protected void convertTo(DecibelUnit newUnit) {
		if (unit != newUnit) {
			value = newUnit.convertFrom(value, unit);
			unit = newUnit;
		}
	}

	/**
	 * Duplicates this NumericalObject.
	 * @return The duplicate NumericalObject.
	 */
	protected Decibel duplicate() {
		return new Decibel(this);
	}

	// Cloning
	@Override
	public Object clone() {
		return duplicate();
	}

	@Override
	protected Unit getUnit() {
		return unit;
	}

	/**
	 * Gets the unit to use for the hash code.
	 * @return The hash code unit.
	 */
	@Override
	protected final Unit getHashCodeUnit() {
		return DECIBELS;
	}

	@Override
	public double getDoubleValue(Unit unit)
			throws IncompatibleUnitsException {
		try {
			return getDoubleValue((DecibelUnit) unit);
		} catch (ClassCastException cce) {
			throw new IncompatibleUnitsException(DECIBELS, unit);
		}
	}

	/**
	 * Is this NumericalObject greater than the NumericalObject.
	 * @param decibel -
	 * @return True if this object is greater than the NumericalObject, false otherwise.
	 */
	public boolean isGreaterThan(Decibel decibel) {
		return compareTo(decibel) > 0;
	}

	/**
	 * Is this NumericalObject greater than or equal to the NumericalObject.
	 * @param decibel -
	 * @return True if this object is greater than or equal to the NumericalObject, false otherwise.
	 */
	public boolean isGreaterThanOrEqualTo(Decibel decibel) {
		return compareTo(decibel) >= 0;
	}

	/**
	 * Is this NumericalObject less than the NumericalObject.
	 * @param decibel -
	 * @return True if this object is less than the NumericalObject, false otherwise.
	 */
	public boolean isLessThan(Decibel decibel) {
		return compareTo(decibel) < 0;
	}

	/**
	 * Is this NumericalObject less than or equal to the NumericalObject.
	 *
	 * @param decibel -
	 *
	 * @return True if this object is less than or equal to the NumericalObject, false otherwise.
	 */
	public boolean isLessThanOrEqualTo(Decibel decibel) {
		return compareTo(decibel) <= 0;
	}

	/**
	 * Is this NumericalObject equal to the NumericalObject.
	 * @param decibel - may be null
	 * @return a boolean.
	 */
	public boolean equals(Decibel decibel) {
		return decibel != null && compareTo(decibel) == 0;
	}

	/**
	 * Power sum of this and another decibel measurement; the names are combined.
	 * @param decibel -
	 * @return the power sum in DECIBELS
	 */
	public Decibel powerSum(Decibel decibel) {
		String newName = name;
		if (newName == null) {
			newName = decibel.name;
		} else if (decibel.name != null) {
			newName = "("+name+"#"+decibel.name+")";
		}
		double thisIntensity = this.getRelativeIntensityValue(DECIBELS);
		double dIntensity = decibel.getRelativeIntensityValue(DECIBELS);
		double resultIntensity = thisIntensity + dIntensity;
		return new Decibel(Decibel.relativeIntensityToDecibelValue(resultIntensity), DECIBELS, newName);
	}

	/**
	 * Used to sum up sets of decibel measurements using the PowerSum method.
	 *
	 * @param decibelsToPowerSum - a collection of Decibel values.
	 * @return - The power sum of all the input decibel measurements, or IDENTITY if the collection is empty.
	 */
	public static Decibel powerSumMany(Collection decibelsToPowerSum) {
		if (decibelsToPowerSum.isEmpty()) {
			return Decibel.IDENTITY;
		}
		Iterator i;
		StringBuilder newName = new StringBuilder();
		double sumOfIntensities = 0;
		for (i = decibelsToPowerSum.iterator(); i.hasNext();) {
			Decibel d = (Decibel) i.next();
			double dDB = d.getDoubleValue(DECIBELS);
			double dIntensity = Math.pow(10,0.1*dDB);
			sumOfIntensities += dIntensity;
			if (d.name != null) {
				if (newName.length() > 0) {
					newName.append("#");
				} else {
					newName.append("(");
				}
				newName.append(d.name);
			}
		}
		if (newName.length() > 0) {
			newName.append(")");
		}
		return new Decibel(Decibel.relativeIntensityToDecibelValue(sumOfIntensities), DECIBELS,
				newName.length() > 0 ? newName.toString() : null);

	}

	public int compareTo(Object o) {
		Decibel object = (Decibel) o;
		return compareTo(object.value, object.unit);
	}

	public int compareTo(Decibel object) {
		return compareTo(object.value, object.unit);
	}

	/**
	 * Compare this decibel object to a value object this allows
	 * comparison of this DecibelObject to values withouth having to create
	 * a temporary Decibel object.
	 * @param compareValue Value of the object to compare too.
	 * @param compareUnit  Units of the oject to compare too.
	 * @return 0 if equal to the comparation value, 1 if greater then the comparation value,
	 *         or -1 if less then the comparation value.
	 */
	@Override
	public int compareTo(double compareValue, Unit compareUnit) {
		return compareTo(compareValue, (DecibelUnit) compareUnit);
	}

	/**
	 * Compare this decibel object to a value object this allows
	 * comparison of this DecibelObject to values withouth having to create
	 * a temporary Decibel object.
	 * @param compareValue Value of the object to compare too.
	 * @param compareUnit  Units of the oject to compare too.
	 * @return 0 if equal to the comparation value, 1 if greater then the comparation value,
	 *         or -1 if less then the comparation value.
	 */
	public int compareTo(double compareValue, DecibelUnit compareUnit) {
		double thisValue = getDoubleValue(compareUnit);
		if (thisValue > compareValue) {
			return 1;
		} else if (thisValue < compareValue) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * <pre>
	 *            Gets the name of this object. The name of this object has nothing to do with
	 *   the units assigned the name simply represents a human-readable label attached to this
	 *   object.
	 * </pre>
	 * @return - the human-readable name string attached to this object, or "" if none.
	 */
	public String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	/**
	 * Compares to another decibel value within an epsilon.
	 * @param no      -
	 * @param epsilon -
	 * @return 0 if the values differ by at most |epsilon|, otherwise -1 or 1, using the units of this.
	 */

	@Override
	public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
			throws IncompatibleUnitsException {
		if (no.getUnit().type != DECIBELS.type) {
			throw new IncompatibleUnitsException
					("Can not compare these two numbers.", unit, no.getUnit());
		} else if (epsilon.getUnit().type != DECIBELS.type) {
			throw new IncompatibleUnitsException("Can not use epsilon to "
					+ "compare these two numbers.", unit, epsilon.getUnit());
		}
		double thisValue = getDoubleValue(unit);
		double oValue = ((Decibel) no).getDoubleValue(unit);
		double epsilonValue = ((Decibel) epsilon).getDoubleValue(unit);
		if (Math.abs(thisValue - oValue) <= Math.abs(epsilonValue)) {
			return 0;
		} else if (thisValue < oValue) {
			return -1;
		} else {
			return 1;
		}
	}

	/**
	 * @return The value and unit of this, followed by the name in brackets if present.
	 */

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(value).append(" ").append(unit.toString());
		if (name != null) {
			sb.append("[").append(name).append("]");
		}
		return sb.toString();
	}

	@Override
	public final boolean isDecibel() {
		return true;
	}

	public static Decibel parseDecibel(String decibelString) {
		double value = 0.0;
		String unitString;
		decibelString = decibelString.trim();
		StringTokenizer st = new StringTokenizer(decibelString, " \t", false);

		// Get value
		try {
			value = Double.parseDouble(st.nextToken());
			unitString = "";
		} catch (NoSuchElementException nse) {
			throw new NumberFormatException("No value");
		}

		// Get unit abbreviated name
		try {
			unitString = st.nextToken("").trim();
		} catch (NoSuchElementException nse) {
			throw new NumberFormatException("No unit associated with: " + value);
		}

		// Try to match stored units
		DecibelUnit[] storedUnits =
				getAvailableUnits();
		for (int i = storedUnits.length - 1; i >= 0; i--) {
			DecibelUnit unit = storedUnits[i];
			if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
					unitString.equalsIgnoreCase(unit.getFullName())) {
				return new Decibel(value, unit);
			}
		}

		throw new NumberFormatException("Unknown unit: " + unitString);
	}

	public static DecibelUnit[] getAvailableUnits() {
		@SuppressWarnings("unchecked")
		ArrayList unitList = NumericalObject.getAvailableUnits(Decibel.class);
		DecibelUnit[] units = new DecibelUnit[unitList.size()];
		unitList.toArray(units);
		return units;
	}

	// After deserialization, replace the unit with the matching in-memory instance from getAvailableUnits.
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// find the unit in the available units.
		DecibelUnit[] units = getAvailableUnits();
		for (int i = units.length - 1; i >= 0; i--) {
			if (units[i].equals(this.unit)) {
				this.unit = units[i];
				return;
			}
		}
	}
}
