package edu.renmefen.jlib.math;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
   Represents an instant: a time since the epoch (1 January 1970 00:00:00 GMT),
   held in a <CODE>Time.TimeUnit</CODE>.
   Adding a <CODE>Time</CODE> gives a <CODE>DateTime</CODE>; the difference of
   two <CODE>DateTime</CODE>s is a <CODE>Time</CODE>.
**/
public class DateTime extends NumericalObject {

	/** For implementing <CODE>Serializable</CODE>. **/
	static final long serialVersionUID = -4478932573017738170L;

	/** The pattern in which dates are shown and read, e.g. "Jan 02, 2004 03:04:05 PM". **/
	private static final String DATE_PATTERN = "MMM dd, yyyy KK:mm:ss a";

	/**
	   The date format of this machine's locale and time zone in DATE_PATTERN.
	   NumericalObjectFormat formats and parses DateTimes with it.
	   Shared, so callers that use it from several threads must synchronize on it.
	**/
	public static final DateFormat LOCAL_DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN);

	/** The unit in which this <CODE>DateTime</CODE>'s value is held. **/
	protected Time.TimeUnit unit;

	/** The epoch, 1 January 1970 00:00:00 GMT. **/
	public static final DateTime EPOCH = new DateTime(0, Time.MILLISECONDS);

	/**
	   Constructs a <CODE>DateTime</CODE> the given time after the epoch.
	   If <CODE>unit</CODE> is null, a <CODE>NullPointerException</CODE> will
	   be thrown.
	**/
	public DateTime(double value, Time.TimeUnit unit) throws NullPointerException {
		super(value);
		if (unit == null) {
			throw new NullPointerException("unit cannot be null.");
		}
		this.unit = unit;
	}

	/** Constructs a <CODE>DateTime</CODE> the given <CODE>Time</CODE> after the epoch. **/
	public DateTime(Time time) {
		this(time.value, time.unit);
	}

	/** Constructs a <CODE>DateTime</CODE> at the instant of the given <CODE>Date</CODE>. **/
	public DateTime(Date date) {
		this(date.getTime(), Time.MILLISECONDS);
	}

	/**
	   Constructs a <CODE>DateTime</CODE> from calendar fields in the given time zone.
	   <CODE>month</CODE> is 0-based, as the <CODE>Calendar</CODE> month constants.
	**/
	public DateTime(TimeZone timeZone, int year, int month, int day, int hour, int minute, int second) {
		this(0, Time.MILLISECONDS);
		GregorianCalendar calendar = new GregorianCalendar(timeZone);
		calendar.clear();
		calendar.set(year, month, day, hour, minute, second);
		value = calendar.getTimeInMillis();
	}

	/** Constructs a copy of the given <CODE>DateTime</CODE>. **/
	protected DateTime(DateTime no) {
		super(no);
		this.unit = no.unit;
	}

	/** Returns the current date and time, to the millisecond. **/
	public static DateTime currentDateTime() {
		return new DateTime(System.currentTimeMillis(), Time.MILLISECONDS);
	}

	/** Adds a <CODE>Time</CODE> to this. **/
	public NumericalObject plus(NumericalObject other) throws IncompatibleUnitsException {
		if (other.isTime()) {
			return plus((Time)other);
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Returns the <CODE>DateTime</CODE> the given <CODE>Time</CODE> after this, in this unit. **/
	public DateTime plus(Time time) {
		DateTime result = duplicate();
		result.value += time.getDoubleValue(unit);
		return result;
	}

	/** Subtracts a <CODE>Time</CODE> (giving a <CODE>DateTime</CODE>) or a <CODE>DateTime</CODE> (giving a <CODE>Time</CODE>). **/
	public NumericalObject minus(NumericalObject other) throws IncompatibleUnitsException {
		if (other.isTime()) {
			return minus((Time)other);
		} else if (other.isDateTime()) {
			return minus((DateTime)other);
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Returns the <CODE>DateTime</CODE> the given <CODE>Time</CODE> before this, in this unit. **/
	public DateTime minus(Time time) {
		DateTime result = duplicate();
		result.value -= time.getDoubleValue(unit);
		return result;
	}

	/** Returns the <CODE>Time</CODE> from the given <CODE>DateTime</CODE> to this, in this unit. **/
	public Time minus(DateTime other) {
		return new Time(value - other.getDoubleValue(unit), unit);
	}

	/** Scales the time since the epoch by a <CODE>Unitless</CODE> quantity. **/
	public NumericalObject times(NumericalObject other) throws IncompatibleUnitsException {
		if (other.isUnitless()) {
			return times(((Unitless)other).getDoubleValue(((Unitless)other).unit));
		} else {
			throw new IncompatibleUnitsException(this, other);
		}
	}

	/** Scales the time since the epoch by a unitless value. **/
	public DateTime times(double unitless) {
		DateTime result = duplicate();
		result.value *= unitless;
		return result;
	}

	/** An instant cannot be divided; always throws <CODE>IncompatibleUnitsException</CODE>. **/
	public NumericalObject dividedBy(NumericalObject other) throws IncompatibleUnitsException {
		throw new IncompatibleUnitsException(this, other);
	}

	/** Returns true if this instant is after the given one. **/
	public boolean after(DateTime when) {
		return compareTo(when) > 0;
	}

	/** Returns true if this instant is before the given one. **/
	public boolean before(DateTime when) {
		return compareTo(when) < 0;
	}

	/** Returns this instant as a <CODE>java.util.Date</CODE>, rounded to the millisecond. **/
	public Date asDate() {
		return new Date(Math.round(getDoubleValue(Time.MILLISECONDS)));
	}

	/**
	   Formats this instant with a <CODE>SimpleDateFormat</CODE> pattern in the
	   given time zone.
	**/
	public String format(String pattern, TimeZone timeZone) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(timeZone);
		return format.format(asDate());
	}

	/** Returns the value since the epoch in the specified unit. **/
	public double getDoubleValue(Time.TimeUnit desiredUnit) {
		if (desiredUnit == this.unit) {
			return this.value;
		} else {
			return desiredUnit.convertFrom(this.value, this.unit);
		}
	}

	/** Returns the value since the epoch in the specified unit, which must be a <CODE>Time.TimeUnit</CODE>. **/
	public double getDoubleValue(Unit unit) throws IncompatibleUnitsException {
		try {
			return getDoubleValue((Time.TimeUnit)unit);
		} catch (ClassCastException cce) {
			throw new IncompatibleUnitsException(Time.SECONDS, unit);
		}
	}

	/** Units of the same type as seconds are compatible with this class. **/
	public boolean isCompatibleWith(Unit unit) {
		return unit.type == Time.SECONDS.type;
	}

	protected void convertTo(Unit unit) {
		if (this.unit != unit) {
			try {
				convertTo((Time.TimeUnit)unit);
			} catch (ClassCastException cce) {
				throw new IncompatibleUnitsException(getUnit(), unit);
			}
		}
	}

	protected void convertTo(Time.TimeUnit newUnit) {
		if (this.unit != newUnit) {
			this.value = newUnit.convertFrom(this.value, this.unit);
			this.unit = newUnit;
		}
	}

	protected DateTime duplicate() {
		return new DateTime(this);
	}

	public Object clone() {
		return duplicate();
	}

	protected Unit getUnit() {
		return this.unit;
	}

	protected final Unit getHashCodeUnit() {
		return Time.MILLISECONDS;
	}

	/**
	   Compares this <CODE>DateTime</CODE> to another.  Throws a
	   ClassCastException if the other item is not a <CODE>DateTime</CODE>.
	**/
	public int compareTo(Object o) {
		DateTime object = (DateTime)o;
		return compareTo(object.value, object.unit);
	}

	/** Compares this <CODE>DateTime</CODE> to another. **/
	public int compareTo(DateTime object) {
		return compareTo(object.value, object.unit);
	}

	/** Compares this <CODE>DateTime</CODE> to the instant the given time after the epoch. **/
	public int compareTo(double compareValue, Unit compareUnit) {
		double thisValue = getDoubleValue((Time.TimeUnit)compareUnit);
		if (thisValue > compareValue) return 1;
		else if (thisValue < compareValue) return -1;
		else return 0;
	}

	/** Compares this <CODE>DateTime</CODE> to another within a <CODE>Time</CODE> epsilon. **/
	public int compareToWithinEpsilon(NumericalObject no, NumericalObject epsilon)
		throws IncompatibleUnitsException {
		if (!no.isDateTime()) {
			throw new IncompatibleUnitsException(this, no);
		} else if (!epsilon.isTime()) {
			throw new IncompatibleUnitsException(this, epsilon);
		}

		double oValue = ((DateTime)no).getDoubleValue(this.unit);
		double epsilonValue = ((Time)epsilon).getDoubleValue(this.unit);

		if (Math.abs(value - oValue) <= Math.abs(epsilonValue)) {
			return 0;
		} else if (value < oValue) {
			return -1;
		} else {
			return 1;
		}
	}

	/** Returns this instant in <CODE>LOCAL_DATE_FORMAT</CODE>. **/
	public String toString() {
		synchronized (LOCAL_DATE_FORMAT) {
			return LOCAL_DATE_FORMAT.format(asDate());
		}
	}

	/** Returns true. **/
	public final boolean isDateTime() {
		return true;
	}

	/**
	   Parses a <CODE>DateTime</CODE> written as
	   <CODE>format("MMM dd, yyyy KK:mm:ss a", timeZone) + " " + timeZone.getID()</CODE>,
	   e.g. "Jan 02, 2004 03:04:05 PM America/New_York".
	   Without a trailing time zone ID the default time zone is used.
	   If this is not formatted correctly, <CODE>NumberFormatException</CODE>
	   will be thrown.
	**/
	public static DateTime parseDateTime(String dateTimeString) {
		dateTimeString = dateTimeString.trim();
		int space = dateTimeString.lastIndexOf(' ');
		if (space > 0) {
			String id = dateTimeString.substring(space + 1);
			// an unknown ID gives GMT, whose ID differs from it
			TimeZone timeZone = TimeZone.getTimeZone(id);
			if (timeZone.getID().equals(id)) {
				return parseDateTime(dateTimeString.substring(0, space), timeZone);
			}
		}
		return parseDateTime(dateTimeString, TimeZone.getDefault());
	}

	/**
	   Parses a <CODE>DateTime</CODE> written as
	   <CODE>format("MMM dd, yyyy KK:mm:ss a", timeZone)</CODE>.
	   If this is not formatted correctly, <CODE>NumberFormatException</CODE>
	   will be thrown.
	**/
	public static DateTime parseDateTime(String dateTimeString, TimeZone timeZone) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		format.setTimeZone(timeZone);
		try {
			return new DateTime(format.parse(dateTimeString.trim()));
		} catch (ParseException pe) {
			throw new NumberFormatException("Unparseable date/time: " + dateTimeString);
		}
	}

	/** Overridden in order to maintain static-like unit existence. **/
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		Time.TimeUnit[] units = Time.getAvailableUnits();
		for (int i = units.length-1; i >= 0; i--) {
			if (units[i].equals(this.unit)) {
				this.unit = units[i];
				return;
			}
		}
	}
}
