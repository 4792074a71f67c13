/*
 * Parses sample NMEA sentences into GPSFixMessage (GGA) and TransitGPSMinMessage (RMC) and checks
 * each field's value and unit. ddmm.mmm positions become decimal degrees, and south and west
 * become negative. RMC's date and time are read as GMT.
 */
package edu.renmefen.jlib.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;

import java.util.TimeZone;

import org.junit.Test;

public class NMEAParsingTest {

    /**
     * Formats the message's date and time in GMT, so the expected text does not depend on the
     * machine's time zone.
     */
    private static String gmt(TransitGPSMinMessage m) {
        return m.getTime().format("yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT"));
    }

    @Test
    public void ggaGivesTimeOfDayPositionAndFix() throws Exception {
        GPSFixMessage m = new GPSFixMessage("$GPGGA,123519,4807.038,S,01131.000,W,1,08,0.9,545.4,M,46.9,M,,*47");
        // 123519 is 12 h 35 m 19 s, which is 43200 + 2100 + 19 = 45319 seconds.
        assertEquals(45319, m.getTime().getDoubleValue(Time.SECONDS), 1e-9);
        // 4807.038 S is 48 degrees and 7.038 minutes, negated for south: about -48.1173.
        assertEquals(-(48 + 7.038 / 60), m.getLatitude().getDoubleValue(Angle.DEGREES), 1e-9);
        assertEquals(-(11 + 31.0 / 60), m.getLongitude().getDoubleValue(Angle.DEGREES), 1e-9);
        assertEquals(GPSFixMessage.NON_DIFFERENTIAL_FIX, m.getReceiverMode());
        assertEquals(Integer.valueOf(8), m.getNumSatellites());
        assertEquals(545.4, m.getAltitude().getDoubleValue(Length.METERS), 1e-9);
        assertEquals(46.9, m.getGeoidal(), 1e-9);
        // The sentence's station field is empty, so the ID is null.
        assertNull(m.getDGPSStationID());
        assertEquals("47", m.getChecksum());
    }

    @Test
    public void rmcGivesDateTimeSpeedCourseAndWestVariation() throws Exception {
        TransitGPSMinMessage m = new TransitGPSMinMessage(
                "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A");
        assertEquals("1994-03-23 12:35:19", gmt(m));
        assertTrue(m.isValid());
        assertEquals(48 + 7.038 / 60, m.getLatitude().getDoubleValue(Angle.DEGREES), 1e-9);
        assertEquals(22.4, m.getSpeed().getDoubleValue(Speed.KNOTS), 1e-9);
        assertEquals(84.4, m.getCourse().getDoubleValue(Angle.DEGREES), 1e-9);
        assertEquals(360 - 3.1, m.getMagneticVariation().getDoubleValue(Angle.DEGREES), 1e-9); // 3.1 W as a NavyAngle
    }

    @Test
    public void rmcYearBelow80IsThisCenturyAndVoidStatusIsInvalid() throws Exception {
        TransitGPSMinMessage m = new TransitGPSMinMessage("$GPRMC,081500,V,,,,,,,150625,,*3C");
        // The two-digit year 25 lands in the 2000s, while 94 in the previous test lands in the
        // 1900s.
        assertEquals("2025-06-15 08:15:00", gmt(m));
        // Status V marks the fix void, and the empty position fields give a null latitude.
        assertTrue(!m.isValid());
        assertNull(m.getLatitude());
    }

    @Test(expected = InvalidGPSMessageFormat.class)
    public void sentenceWithoutChecksumIsMalformed() throws Exception {
        // The sentence ends in ,0,0 with no * and checksum, so construction throws.
        new GPSFixMessage("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,0,0");
    }
}
