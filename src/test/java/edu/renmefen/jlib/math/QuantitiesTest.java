/*
 * Exercises the unit-carrying quantities: arithmetic across types, unit conversion, comparison
 * within an epsilon, parsing and formatting with NumericalObjectFormat, serialization of units,
 * and the bounded angles Latitude, Longitude and NavyAngle. Each test builds values and reads them
 * back as doubles in a chosen unit, checking them against worked numbers.
 */
package edu.renmefen.jlib.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class QuantitiesTest {

    private static final double EPS = 1e-9;

    @Test
    public void quantitiesConvertComputeCompareParseAndFormat() throws Exception {
        // Speed times Time gives a Length: 12 knots for half an hour is 6 nautical miles, 6 * 1852
        // = 11112 m.
        Length run = new Speed(12, Speed.KNOTS).times(new Time(30, Time.MINUTES));
        assertEquals(11112.0, run.getDoubleValue(Length.METERS), EPS);
        // One square nautical mile divided by one nautical mile is one nautical mile, 1852 m.
        assertEquals(1852.0, new Area(1, Area.NMI_SQUARED).dividedBy(new Length(1, Length.NAUTICAL_MILES))
                .getDoubleValue(Length.METERS), 1e-6);
        // An hour plus EPOCH comes out as 3,600,000 ms.
        assertEquals(3600000.0, Time.ONE_HOUR.plus(DateTime.EPOCH).getDoubleValue(Time.MILLISECONDS), EPS);
        // 11112 m and 11112.4 m differ by 0.4, inside the 0.5 m epsilon, so they compare equal.
        assertEquals(0, run.compareToWithinEpsilon(new Length(11112.4, Length.METERS), new Length(0.5, Length.METERS)));
        assertEquals(new Speed(12, Speed.KNOTS), Speed.parseSpeed("12 knots"));
        // 3 * 1852 = 5556 m.
        assertEquals(5556.0, Length.parseLength("3 nautical miles").getDoubleValue(Length.METERS), EPS);

        // In the pattern, u marks where the unit's abbreviation goes.
        NumericalObjectFormat format = new NumericalObjectFormat("##0.00 u");
        // 2778 m / 1852 = 1.5 nmi.
        assertEquals("1.50 nmi", format.format(new Length(2778, Length.METERS), Length.NAUTICAL_MILES));
        assertEquals(new Length(1.5, Length.NAUTICAL_MILES), format.parse("1.50 nmi", Length.NAUTICAL_MILES, Length.class));
    }

    @Test
    public void incompatibleUnitsThrow() {
        Length length = new Length(1, Length.METERS);
        try {
            length.plus(new Time(1, Time.SECONDS));
            fail("length + time");
        } catch (IncompatibleUnitsException expected) {
        }
        try {
            length.getDoubleValue(Time.SECONDS);
            fail("length in seconds");
        } catch (IncompatibleUnitsException expected) {
        }
        // Feet and meters are both lengths, so they are compatible; feet and seconds are not.
        assertTrue(Length.FEET.isCompatibleWith(Length.METERS));
        assertTrue(!Length.FEET.isCompatibleWith(Time.SECONDS));
    }

    @Test
    public void lengthUnitsAndEpsilonOrder() {
        assertEquals(5280.0, new Length(1, Length.MILES).getDoubleValue(Length.FEET), 1e-9);
        assertEquals(3000.0, new Length(1, Length.KILOYARDS).getDoubleValue(Length.FEET), 1e-9);
        // 1852 / 0.3048 is about 6076.115 ft.
        assertEquals(6076.115, new Length(1, Length.NAUTICAL_MILES).getDoubleValue(Length.FEET), 1e-3);
        Length oneMile = new Length(1, Length.MILES);
        // A mile is 1609.344 m, about 243 m short of a nautical mile and far beyond the 1 m
        // epsilon, so the result is -1 one way and 1 the other.
        assertEquals(-1, oneMile.compareToWithinEpsilon(new Length(1, Length.NAUTICAL_MILES), new Length(1, Length.METERS)));
        assertEquals(1, new Length(1, Length.NAUTICAL_MILES).compareToWithinEpsilon(oneMile, new Length(1, Length.METERS)));
        Depth shallow = new Depth(10, Length.METERS);
        Depth deep = new Depth(20, Length.METERS);
        // Depth orders by its length, 10 m before 20 m, with or without the 1 m epsilon.
        assertEquals(-1, shallow.compareTo(deep));
        assertEquals(-1, shallow.compareToWithinEpsilon(deep, new Length(1, Length.METERS)));
    }

    @Test
    public void parseRejectsMissingOrUnknownUnits() {
        // A bare number, an unknown unit name and empty text must each throw
        // NumberFormatException.
        for (String text : new String[] {"3", "3 parsecs", ""}) {
            try {
                Length.parseLength(text);
                fail(text);
            } catch (NumberFormatException expected) {
            }
        }
    }

    @Test
    public void deserializedUnitIsTheSharedConstant() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new Length(3, Length.YARDS));
        out.close();
        Length back = (Length) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The unit read back must be the very YARDS constant, not merely an equal copy.
        assertSame(Length.YARDS, back.getUnit());
        assertEquals(9.0, back.getDoubleValue(Length.FEET), EPS);
    }

    @Test
    public void anglesOnTheEarth() {
        // NavyAngle wraps into 0..360: -90 becomes 270, and 300 + 100 = 400 becomes 40.
        assertEquals(270.0, new NavyAngle(-90, Angle.DEGREES).getDoubleValue(Angle.DEGREES), EPS);
        assertEquals(40.0, new NavyAngle(300, Angle.DEGREES).plus(new Angle(100, Angle.DEGREES)).getDoubleValue(Angle.DEGREES), EPS);
        assertEquals(NavyAngle.ZERO, new NavyAngle(180, Angle.DEGREES).mod(NavyAngle.EAST));

        // Degrees and decimal minutes: 48 + 7.038 / 60 = 48.1173.
        assertEquals(48.1173, Latitude.parseLatitude("48 07.038N").getDoubleValue(Angle.DEGREES), EPS);
        // 11 + 30 / 60 = 11.5, and W makes it negative.
        assertEquals(-11.5, Longitude.parseLongitude("011 30.000W").getDoubleValue(Angle.DEGREES), EPS);

        Latitude lat = new Latitude(10, Angle.DEGREES);
        // The cast selects the minus that takes a NumericalObject; the test expects the difference
        // of two latitudes, 6 degrees, to be a plain angle.
        NumericalObject difference = lat.minus((NumericalObject) new Latitude(4, Angle.DEGREES));
        assertTrue(difference.isAngle());
        // Adding half of it, 3 degrees, to a latitude gives a latitude again.
        assertTrue(lat.plus(difference.times(Unitless.HALF)).isLatitude());
        // -85 - 10 = -95 lies past the lowest latitude, so boundedMinus stops at MIN_VALUE.
        assertEquals(Latitude.MIN_VALUE, new Latitude(-85, Angle.DEGREES).boundedMinus(new Angle(10, Angle.DEGREES)));

        // 172 + 8 = 180 is still in range, so no bound was applied.
        Longitude inside = new Longitude(172, Angle.DEGREES).boundedPlus(new Angle(8, Angle.DEGREES));
        assertEquals(180.0, inside.getDoubleValue(Angle.DEGREES), EPS);
        assertTrue(!inside.hasBeenBound());
        // 180 + 8 would pass the edge, so the value is held at MAX_VALUE and flagged as bound.
        Longitude held = inside.boundedPlus(new Angle(8, Angle.DEGREES));
        assertEquals(Longitude.MAX_VALUE, held);
        assertTrue(held.hasBeenBound());
    }

    @Test
    public void aFormatWithADecimalCommaWritesAndReadsTheValue() throws Exception {
        // With ',' as the decimal separator, "0,00" means two decimal places, not digit grouping.
        NumericalObjectFormat format = new NumericalObjectFormat("0,00 u", ',');
        assertEquals("1,50 m", format.format(new Length(1.5, Length.METERS), Length.METERS));
        assertEquals(new Length(1.5, Length.METERS), format.parse("1,50 m", Length.METERS, Length.class));
    }

    @Test
    public void aNegativeTimeStringHasOneLeadingMinus() {
        // 60 - 150.5 minutes = -90.5 minutes, or -1 h 30 min 30 s. The sign prints once, before
        // the hours, not on each field.
        Time late = new Time(1, Time.HOURS).minus(new Time(150.5, Time.MINUTES));
        assertEquals("-01:30:30.000", late.toTimeString());
    }

    @Test
    public void anEpsilonInFahrenheitIsATemperatureDifference() {
        // As an epsilon, 1 °F counts as a difference of 5/9 °C, about 0.556 °C, not as the
        // temperature 1 °F.
        Temperature oneDegreeF = new Temperature(1, Temperature.DEG_F);
        // 0 °C and 30 °C differ by 30, well beyond the epsilon, so the result is -1.
        assertEquals(-1, new Temperature(0, Temperature.DEG_C).compareToWithinEpsilon(new Temperature(30, Temperature.DEG_C), oneDegreeF));
        // 0.5 °C is within 0.556 °C, so the two compare equal.
        assertEquals(0, new Temperature(20, Temperature.DEG_C).compareToWithinEpsilon(new Temperature(20.5, Temperature.DEG_C), oneDegreeF));
    }
}
