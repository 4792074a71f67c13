package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
   Represents time.  Has immutable subclass ImmutableTime.
   Middle element in NumericalObject class hierarchy.
<P>
   Note:  It is possible to create Time instances with a NaN value. It
   is left up to the caller to either not do that, or to check
   <CODE>isNaN()</CODE> and act appropriately.
**/
public class Time
	extends NumericalObject {

	/** For implementing <CODE>Serializable</CODE>. **/
	static final long serialVersionUID = 6129883502537853240L;

	/**
	   A type-safe enumeration for Time units, based on
	   <CODE>edu.renmefen.jlib.math.Unit</CODE>.
	   When creating user-defined units, note that conversions to and from
	   other units of the same type must be added manually.
	**/
	public static class TimeUnit
		extends Unit {

		/** For implementing <CODE>Serializable</CODE>. **/
		static final long serialVersionUID = -8871885746235064083L;

		/** Common conversions. **/
		public static final double
			DAYS_TO_HOURS = 24.0,
			HOURS_TO_DAYS = 1.0 / DAYS_TO_HOURS,
			HOURS_TO_MINUTES = 60.0,
			MINUTES_TO_HOURS = 1.0 / HOURS_TO_MINUTES,
			MINUTES_TO_SECONDS = 60.0,
			SECONDS_TO_MINUTES = 1.0 / MINUTES_TO_SECONDS,
			MILLISECONDS_TO_MICROSECONDS = 1000.0,
			MICROSECONDS_TO_MILLISECONDS = 1.0 / MILLISECONDS_TO_MICROSECONDS,
			SECONDS_TO_MILLISECONDS = 1000.0,
			MILLISECONDS_TO_SECONDS = 1.0 / SECONDS_TO_MILLISECONDS,
			SECONDS_TO_MICROSECONDS = 1e6,
			MICROSECONDS_TO_SECONDS = 1.0 / SECONDS_TO_MICROSECONDS,
			DAYS_TO_MINUTES = DAYS_TO_HOURS * HOURS_TO_MINUTES,
			MINUTES_TO_DAYS = 1.0 / DAYS_TO_MINUTES,
			DAYS_TO_SECONDS = DAYS_TO_HOURS * HOURS_TO_MINUTES * MINUTES_TO_SECONDS,
			SECONDS_TO_DAYS = 1.0 / DAYS_TO_SECONDS,
			DAYS_TO_MILLISECONDS = DAYS_TO_SECONDS * SECONDS_TO_MILLISECONDS,
			MILLISECONDS_TO_DAYS = 1.0 / DAYS_TO_MILLISECONDS,
			DAYS_TO_MICROSECONDS = DAYS_TO_SECONDS * SECONDS_TO_MICROSECONDS,
			MICROSECONDS_TO_DAYS = 1.0 / DAYS_TO_MICROSECONDS,
			HOURS_TO_SECONDS = HOURS_TO_MINUTES * MINUTES_TO_SECONDS,
			SECONDS_TO_HOURS = 1.0 / HOURS_TO_SECONDS,
			HOURS_TO_MILLISECONDS = HOURS_TO_SECONDS * SECONDS_TO_MILLISECONDS,
			MILLISECONDS_TO_HOURS = 1.0 / HOURS_TO_MILLISECONDS,
			HOURS_TO_MICROSECONDS = HOURS_TO_SECONDS * SECONDS_TO_MICROSECONDS,
			MICROSECONDS_TO_HOURS = 1.0 / HOURS_TO_MICROSECONDS,
			MINUTES_TO_MILLISECONDS = MINUTES_TO_SECONDS * SECONDS_TO_MILLISECONDS,
			MILLISECONDS_TO_MINUTES = 1.0 / MINUTES_TO_MILLISECONDS,
			MINUTES_TO_MICROSECONDS = MINUTES_TO_SECONDS * SECONDS_TO_MICROSECONDS,
			MICROSECONDS_TO_MINUTES = 1.0 / MINUTES_TO_MICROSECONDS;

		/** Known units IDs, used for conversion purposes. **/
		private static final int
			_MICROSECONDS = 0,
			_MILLISECONDS = 1,
			_SECONDS = 2,
			_MINUTES = 3,
			_HOURS = 4,
			_DAYS = 5;

		/** Conversion multipliers, indexed by source unit ID and then target unit ID. **/
		private static final double[][] CONVERSIONS = new double[][] {
			{ 1.0, MICROSECONDS_TO_MILLISECONDS, MICROSECONDS_TO_SECONDS, MICROSECONDS_TO_MINUTES, MICROSECONDS_TO_HOURS, MICROSECONDS_TO_DAYS },
			{ MILLISECONDS_TO_MICROSECONDS, 1.0, MILLISECONDS_TO_SECONDS, MILLISECONDS_TO_MINUTES, MILLISECONDS_TO_HOURS, MILLISECONDS_TO_DAYS },
			{ SECONDS_TO_MICROSECONDS, SECONDS_TO_MILLISECONDS, 1.0, SECONDS_TO_MINUTES, SECONDS_TO_HOURS, SECONDS_TO_DAYS },
			{ MINUTES_TO_MICROSECONDS, MINUTES_TO_MILLISECONDS, MINUTES_TO_SECONDS, 1.0, MINUTES_TO_HOURS, MINUTES_TO_DAYS },
			{ HOURS_TO_MICROSECONDS, HOURS_TO_MILLISECONDS, HOURS_TO_SECONDS, HOURS_TO_MINUTES, 1.0, HOURS_TO_DAYS },
			{ DAYS_TO_MICROSECONDS, DAYS_TO_MILLISECONDS, DAYS_TO_SECONDS, DAYS_TO_MINUTES, DAYS_TO_HOURS, 1.0 }
		};

		/**
		   Constructs a new <CODE>Time.TimeUnit</CODE> instance.
		   <CODE>ID</CODE> should be unique among units of the same type.
		   <CODE>name</CODE> and <CODE>abbreviatedName</CODE> do not necessarily have to be
		   identical.
		   You are responsible for ensuring the correct behavior of this class
		   when implementing new types of units by adding the correct conversion
		   methods.
		**/
		protected TimeUnit(int ID, String name, String abbreviatedName) {
			super(ID, name, abbreviatedName);
		}

		public final double convertFrom(double value, Unit oldUnit) {
			return convertFrom(value, (TimeUnit)oldUnit);
		}

		public final double convertFrom(double value, TimeUnit oldUnit) {
			try {
				return value * CONVERSIONS[oldUnit.unitID][this.unitID];
			} catch (ArrayIndexOutOfBoundsException aoobe) {
				throw new IncompatibleUnitsException(oldUnit, this);
			}
		}

	}

	public static final TimeUnit
		MICROSECONDS = new TimeUnit(TimeUnit._MICROSECONDS, "microseconds", "usec"),
		MILLISECONDS = new TimeUnit(TimeUnit._MILLISECONDS, "milliseconds", "msec"),
		SECONDS = new TimeUnit(TimeUnit._SECONDS, "seconds", "sec"),
		MINUTES = new TimeUnit(TimeUnit._MINUTES, "minutes", "min"),
		HOURS = new TimeUnit(TimeUnit._HOURS, "hours", "hr"),
		DAYS = new TimeUnit(TimeUnit._DAYS, "days", "d"),

		/** Pre-defined arrays of units. **/
		HOURS_MINUTES_SECONDS[] = new TimeUnit[] { HOURS, MINUTES, SECONDS },
		DAYS_HOURS_MINUTES_SECONDS[] = new TimeUnit[] { DAYS, HOURS, MINUTES, SECONDS },
		DAYS_HOURS_MINUTES_SECONDS_MILLISECONDS[] = new TimeUnit[] { DAYS, HOURS, MINUTES, SECONDS, MILLISECONDS };

	/**
	   The unit in which this <CODE>Time</CODE>'s value is held.
	**/
	protected TimeUnit unit;

	/**
	   Frequently-used immutable constants.
	**/
	public static final Time
		ZERO = new ImmutableTime(0, HOURS),
		ONE_SECOND = new ImmutableTime(1.0, SECONDS),
		ONE_MICROSECOND = new ImmutableTime(1.0, MICROSECONDS),
		ONE_MILLISECOND = new ImmutableTime(1.0, MILLISECONDS),
		ONE_MINUTE = new ImmutableTime(1.0, MINUTES),
		ONE_HOUR = new ImmutableTime(1.0, HOURS),
		ONE_DAY = new ImmutableTime(1.0, DAYS),
		POSITIVE_INFINITY = new ImmutableTime(Double.POSITIVE_INFINITY, DAYS),
		NEGATIVE_INFINITY = new ImmutableTime(Double.NEGATIVE_INFINITY, DAYS),
		NaN = new ImmutableTime(Double.NaN, DAYS);

	/** Creates an array of <CODE>Times</CODE>. **/
	public static Time[] createArray(double[] values, TimeUnit unit) {
		int size = values.length;
		Time[] times = new Time[size];
		for (int i = size-1; i >= 0; i--) {
			times[i] = new Time(values[i], unit);
		}
		return times;
	}

	/** Creates an array of <CODE>ImmutableTimes</CODE>. **/
	public static ImmutableTime[] createImmutableArray(double[] values, TimeUnit unit) {
		int size = values.length;
		ImmutableTime[] times = new ImmutableTime[size];
		for (int i = size-1; i >= 0; i--) {
			times[i] = new ImmutableTime(values[i], unit);
		}
		return times;
	}

	/**
	   Constructs a <CODE>Time</CODE> with the specified value and unit.
	   If <CODE>unit</CODE> is null, a <CODE>NullPointerException</CODE> will
	   be thrown.
	**/
	public Time(double value, TimeUnit unit) throws NullPointerException {
		super(value);
		if (unit == null) {
			throw new NullPointerException("unit cannot be null.");
		} else {
			this.unit = unit;
		}
	}

	/**
	   Constructs a new <CODE>Time</CODE> instance as a copy of the given
	   <CODE>Time</CODE> instance.
	**/
	protected Time(Time no) {
		super(no);
		this.unit = no.unit;
	}

	/** Adds either a <CODE>DateTime</CODE> or a <CODE>Time</CODE> to this. **/
	public NumericalObject plus(NumericalObject other)
		throws IncompatibleUnitsException {
		if (other.isTime()) {
			return plus((Time)other);
		} else if (other.isDateTime()) {
			return plus((DateTime)other);
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Adds a <CODE>DateTime</CODE> to us. **/
	public DateTime plus(DateTime date) {
		return date.plus(this);
	}

	/** Adds a <CODE>Time</CODE> to us. **/
	public Time plus(Time other) {
		Time u = duplicate();
		u.convertTo(other.unit);
		u.value += other.value;
		return u;
	}

	/** Subtracts a <CODE>Time</CODE> from us. **/
	public NumericalObject minus(NumericalObject other)
		throws IncompatibleUnitsException {
		if (other.isTime()) {
			return minus((Time)other);
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Subtracts a <CODE>Time</CODE> from us. **/
	public Time minus(Time other) {
		Time u = duplicate();
		u.convertTo(other.unit);
		u.value -= other.value;
		return u;
	}

	/** Multiplies us by an <CODE>Acceleration</CODE> or <CODE>Unitless</CODE> quantity. **/
	public NumericalObject times(NumericalObject other)
		throws IncompatibleUnitsException {
		if (other.isUnitless()) {
			return times((Unitless)other);
		} else if (other.isAcceleration()) {
			return times((Acceleration)other);
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Scales by a unitless value. **/
	public Time times(Unitless unitless) {
		Time result = duplicate();
		result.value *= unitless.getDoubleValue(unitless.unit);
		return result;
	}

	/** Scales by a unitless value. **/
	public Time times(double unitless) {
		Time result = duplicate();
		result.value *= unitless;
		return result;
	}

	/** Returns the speed obtained by accelerating for a length of time. **/
	public Speed times(Acceleration acceleration) {
		double value = 0;
		if (unit.equals(SECONDS)) value = getDoubleValue(SECONDS) * acceleration.getDoubleValue(Acceleration.KNOTS_PER_SECOND);
		else if (unit.equals(MINUTES)) value = getDoubleValue(MINUTES) * acceleration.getDoubleValue(Acceleration.KNOTS_PER_MINUTE);
		else value = getDoubleValue(HOURS) * acceleration.getDoubleValue(Acceleration.KNOTS_PER_HOUR);
		return new Speed(value, Speed.KNOTS);
	}

	/** Divides this <CODE>Time</CODE> by either a <CODE>Time</CODE> or <CODE>Unitless</CODE> quantity. **/
	public NumericalObject dividedBy(NumericalObject other)
		throws IncompatibleUnitsException {
		if (other.isUnitless()) {
			return dividedBy((Unitless)other);
		} else if (other.isTime()) {
			return dividedBy((Time)other);
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Scales by a unitless value. **/
	public Time dividedBy(Unitless unitless) {
		Time result = duplicate();
		result.value /= unitless.getDoubleValue(unitless.unit);
		return result;
	}

	/** Scales by a unitless value. **/
	public Time dividedBy(double unitless) {
		Time result = duplicate();
		result.value /= unitless;
		return result;
	}

	/** Returns the ratio of this <CODE>Time</CODE> to the given <CODE>Time</CODE>. **/
	public Unitless dividedBy(Time time) {
		return new Unitless(value / time.getDoubleValue(unit), Unitless.UNITLESS);
	}

	/**
	   Returns the absolute value of this <CODE>Time</CODE>.
	   If this <CODE>Time</CODE> is not negative, this instance is returned,
	   otherwise a new <CODE>Time</CODE> is returned.
	**/
	public Time abs() {
		if (this.value >= 0) return this;
		Time o = duplicate();
		o.value *= -1;
		return o;
	}

	public Time negate() {
		Time o = duplicate();
		o.value *= -1;
		return o;
	}

	/** Rounds down to a multiple of the given unit. **/
	Time floor(TimeUnit unit) {
		Time floorValue = duplicate();
		floorValue.convertTo(unit);
		floorValue.value = Math.floor(floorValue.value);
		return floorValue;
	}

	/** Rounds up to a multiple of the given unit. **/
	public Time ceil(TimeUnit unit) {
		Time ceilValue = duplicate();
		ceilValue.convertTo(unit);
		ceilValue.value = Math.ceil(ceilValue.value);
		return ceilValue;
	}

	/** Rounds a <CODE>Time</CODE> value to a multiple of the given unit. **/
	public Time round(TimeUnit unit) {
		Time roundValue = duplicate();
		roundValue.convertTo(unit);
		if (Math.abs(roundValue.value) < Long.MAX_VALUE)
			roundValue.value = Math.round(roundValue.value);
		return roundValue;
	}

	/** Returns the modulus of this <CODE>Time</CODE> with another <CODE>Time</CODE>. **/
	public Time mod(Time other) {
		Time u = duplicate();
		u.convertTo(other.unit);
		u.value %= other.value;
		return u;
	}

	/** Returns the value of this <CODE>Time</CODE> in the specified unit. **/
	public double getDoubleValue(TimeUnit desiredUnit) {
		if (desiredUnit == this.unit) {
			return this.value;
		} else {
			return desiredUnit.convertFrom(this.value, this.unit);
		}
	}

	/** Units of the same type as seconds are compatible with this class. **/
	public boolean isCompatibleWith(Unit unit) {
		return (unit.type == SECONDS.type);
	}

	/** Converts this <CODE>Time</CODE> to use <CODE>unit</CODE>. **/
	protected void convertTo(Unit unit) {
		if (this.unit != unit) {
			try {
				this.convertTo((TimeUnit)unit);
			} catch (ClassCastException cce) {
				throw new IncompatibleUnitsException(getUnit(), unit);
			}
		}
	}

	/** Converts this <CODE>Time</CODE> to use <CODE>newUnit</CODE>. **/
	protected void convertTo(TimeUnit newUnit) {
		if (this.unit != newUnit) {
			this.value = newUnit.convertFrom(this.value, this.unit);
			this.unit = newUnit;
		}
	}

	/**
	   Returns a new instance of <CODE>Time</CODE> with the same value and unit
	   as this,
	   whether this is a <CODE>Time</CODE> or <CODE>ImmutableTime</CODE>.
	**/
	protected Time duplicate() {
		return new Time(this);
	}

	/** Clones this <CODE>Time</CODE>, whether it is immutable or not. **/
	public Object clone() {
		return duplicate();
	}

	protected Unit getUnit() {
		return this.unit;
	}

	protected final Unit getHashCodeUnit() {
		return SECONDS;
	}

	/**
	   Returns the value in the specified unit that this <CODE>Time</CODE> has.
	   Throws an <CODE>IncompatibleUnitsException</CODE> if <CODE>unit</CODE> is
	   not acceptable to the intrinsic unit-type.
	**/
	public double getDoubleValue(Unit unit) throws IncompatibleUnitsException {
		try {
			return getDoubleValue((TimeUnit)unit);
		} catch (ClassCastException cce) {
			throw new IncompatibleUnitsException(SECONDS, unit);
		}
	}

	/** Returns true if greater than the specified <CODE>Time</CODE>. **/
	public boolean isGreaterThan(Time time) {
		return compareTo(time) > 0;
	}

	/** Returns true if greater than or equal to the specified <CODE>Time</CODE>. **/
	public boolean isGreaterThanOrEqualTo(Time time) {
		return compareTo(time) >= 0;
	}

	/** Returns true if less than the specified <CODE>Time</CODE>. **/
	public boolean isLessThan(Time time) {
		return compareTo(time) < 0;
	}

	/** Returns true if less than or equal to the specified <CODE>Time</CODE>. **/
	public boolean isLessThanOrEqualTo(Time time) {
		return compareTo(time) <= 0;
	}

	/** Returns true if equal to the specified <CODE>Time</CODE>. **/
	public boolean equals(Time time) {
		return ((time != null) && (compareTo(time) == 0));
	}

	/**
	   Compares this <CODE>Time</CODE> to another object.
	   Returns 1 if this is larger than the other item,
	   -1 if lesser,
	   and zero if equal.  Throws a
	   ClassCastException if the other
	   item is not also a <CODE>Time</CODE>.
	**/
	public int compareTo(Object o) {
		Time object = (Time)o;
		return compareTo(object.value,object.unit);
	}

	/**
	   Compares this <CODE>Time</CODE> to another object.
	   Returns 1 if this is larger than the other item,
	   -1 if lesser,
	   and zero if equal.
	**/
	public int compareTo(Time object) {
		return compareTo(object.value,object.unit);
	}

	/**
	   Compares this <CODE>Time</CODE> to a unitless double.
	   Returns 1 if this is larger than the other item,
	   -1 if lesser,
	   and zero if equal.
	   The unitless value is understood to be a <CODE>Time</CODE> object
	   with the same value as (i.e., interpreted as being in units of) the
	   specified unit.
	   Throws a ClassCastException if the
	   specified unit is not a <CODE>Time</CODE> unit.
	**/
	public int compareTo(double compareValue,Unit compareUnit) {
		return compareTo(compareValue,(TimeUnit)compareUnit);
	}

	/**
	   Compares this <CODE>Time</CODE> to a unitless double.
	   Returns 1 if this is larger than the other item,
	   -1 if lesser,
	   and zero if equal.
	   The unitless value is understood to be a <CODE>Time</CODE> object
	   with the same value as (i.e., interpreted as being in units of) the
	   specified unit.
	**/
	public int compareTo(double compareValue,TimeUnit compareUnit) {
		double thisValue = getDoubleValue(compareUnit);
		if (thisValue > compareValue) return 1;
		else if (thisValue < compareValue) return -1;
		else return 0;
	}

	/**
		Compares two comparable NumericalObject objects to see whether
		they are equal to within a certain epsilon.
	**/
	public int compareToWithinEpsilon(NumericalObject no,NumericalObject epsilon)
		throws IncompatibleUnitsException {
		if (no.getUnit().type != SECONDS.type) {
			throw new IncompatibleUnitsException(this,no);
		} else if (epsilon.getUnit().type != SECONDS.type) {
			throw new IncompatibleUnitsException(this,epsilon);
		}

		double thisValue = getDoubleValue(this.unit);
		double oValue = ((Time)no).getDoubleValue(this.unit);
		double epsilonValue = ((Time)epsilon).getDoubleValue(this.unit);

		if (Math.abs(thisValue - oValue) <= Math.abs(epsilonValue)) {
			return 0;
		} else if (thisValue < oValue) {
			return -1;
		} else {
			return 1;
		}
	}

	/** Returns a <CODE>String</CODE> representation of this <CODE>Time</CODE>.  **/
	public String toTimeString() {
		double totalTimeInDays = Math.abs(getDoubleValue(DAYS));
		int days = (int)totalTimeInDays;
		double remainingTimeInDays = totalTimeInDays - days;
		double remainingTimeInHours = remainingTimeInDays * TimeUnit.DAYS_TO_HOURS;
		int hours = (int)remainingTimeInHours;
		remainingTimeInHours -= hours;
		double remainingTimeInMinutes = remainingTimeInHours * TimeUnit.HOURS_TO_MINUTES;
		int minutes = (int)remainingTimeInMinutes;
		remainingTimeInMinutes -= minutes;
		double remainingTimeInSeconds = remainingTimeInMinutes * TimeUnit.MINUTES_TO_SECONDS;
		int seconds = (int)remainingTimeInSeconds;
		remainingTimeInSeconds -= seconds;
		double remainingTimeInMilliseconds = remainingTimeInSeconds * TimeUnit.SECONDS_TO_MILLISECONDS;
		int milliseconds = (int)remainingTimeInMilliseconds;
		StringBuilder timeString = new StringBuilder();
		if (getDoubleValue(DAYS) < 0) timeString.append("-");
		if (days != 0) timeString.append(String.valueOf(days)).append(" ");
		if (hours < 10) timeString.append("0").append(String.valueOf(hours));
		else timeString.append(String.valueOf(hours));
		if (minutes < 10) timeString.append(":0").append(String.valueOf(minutes));
		else timeString.append(":").append(String.valueOf(minutes));
		if (seconds < 10) timeString.append(":0").append(String.valueOf(seconds));
		else timeString.append(":").append(String.valueOf(seconds));
		if (milliseconds < 10) timeString.append(".00").append(String.valueOf(milliseconds));
		else if (milliseconds < 100) timeString.append(".0").append(String.valueOf(milliseconds));
		else timeString.append(".").append(String.valueOf(milliseconds));
		return timeString.toString();
	}

	/** Returns a <CODE>String</CODE> representation of this <CODE>Time</CODE>. **/
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.value).append(" ").append(this.unit.toString());
		return sb.toString();
	}

	/** Returns all components in the order specified by the given units. **/
	public Time[] getComponents(TimeUnit[] units) {
		int size = units.length;
		Time components[] = new Time[size+1];
		Time remainder = this;
		for (int i = 0; i < size; i++) {
			components[i] = remainder.floor(units[i]);
			remainder = remainder.minus(components[i]);
		}
		components[size] = remainder;
		return components;
	}

	/**
	   Attempts to parse a <CODE>Time</CODE> from a <CODE>String</CODE>,
	   which must have the following format:
	   <PRE>
	   &lt;value&gt; &lt;units&gt;
	   </PRE>
	   ...where <PRE>&lt;value&gt;</PRE> is required to be a possibly signed floating point value,
	   and <PRE>&lt;units&gt;</PRE> is one of the following:
	   <UL>
	   <LI>microseconds (abbreviation: usec)
	   <LI>milliseconds (abbreviation: msec)
	   <LI>seconds (abbreviation: sec)
	   <LI>minutes (abbreviation: min)
	   <LI>hours (abbreviation: hr)
	   <LI>days (abbreviation: d)
	   </UL>
	   where full names and abbreviations are case-insensitive.
	   If this is not formatted correctly, <CODE>NumberFormatException</CODE>
	   will be thrown.
	**/
	public static Time parseTime(String timeString) {
		timeString = timeString.trim();
		StringTokenizer st = new StringTokenizer(timeString, " \t", false);
		double value = 0;
		String unitString;
		try {
			value = Double.parseDouble(st.nextToken());
			unitString = "";
		} catch (NoSuchElementException nse) {
			throw new NumberFormatException("No value");
		}
		try {
			unitString = st.nextToken("").trim();
		} catch (NoSuchElementException nse) {
			throw new NumberFormatException("No unit associated with: " + value);
		}
		TimeUnit[] storedUnits = getAvailableUnits();
		for (int i = storedUnits.length-1; i >= 0; i--) {
			TimeUnit unit = storedUnits[i];
			if (unitString.equalsIgnoreCase(unit.getAbbreviatedName()) ||
				unitString.equalsIgnoreCase(unit.getFullName())) {
				return new Time(value, unit);
			}
		}
		throw new NumberFormatException("Unknown unit: " + unitString);
	}

	/**
	   Returns now as an <CODE>ImmutableTime</CODE> in seconds, truncated to the whole second.
	   Note, this method calls <CODE>System.currentTimeMillis()</CODE>.
	**/
	public static final ImmutableTime currentTime() {
		return new ImmutableTime(System.currentTimeMillis()/1000, SECONDS);
	}

	/** Returns true. **/
	public boolean isTime() {
		return true;
	}

	/**
	   Returns an array of all known <CODE>Time.TimeUnit</CODE>s.
	**/
	public static TimeUnit[] getAvailableUnits() {
		ArrayList unitList = NumericalObject.getAvailableUnits(Time.class);
		TimeUnit[] units = new TimeUnit[unitList.size()];
		unitList.toArray(units);
		return units;
	}

	/** Overridden in order to maintain static-like unit existence. **/
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		TimeUnit[] units = getAvailableUnits();
		for (int i = units.length-1; i >= 0; i--) {
			if (units[i].equals(this.unit)) {
				this.unit = units[i];
				return;
			}
		}
	}

}
