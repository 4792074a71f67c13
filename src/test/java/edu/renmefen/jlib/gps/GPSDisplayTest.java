/*
 * Drives GPSDisplay without any hardware. A GGA fix and an RMC sentence are wrapped in events and
 * handed straight to the display's handler methods, and the test reads back the text fields they
 * fill. A second test runs the display's main in a child JVM with no port argument and expects the
 * usage text and exit status 1.
 */
package edu.renmefen.jlib.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.ChildJvm;
import edu.renmefen.jlib.gps.event.GPSFixEvent;
import edu.renmefen.jlib.gps.event.TransitGPSMinEvent;
import edu.renmefen.jlib.io.ByteArrayStreamConverter;
import edu.renmefen.jlibx.gps.GarminGPSDevice;

import java.io.File;

import org.junit.Test;

public class GPSDisplayTest {

    static final String GGA = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";
    static final String RMC = "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A";

    @Test
    public void showsSatellitesPositionAndNewYorkTime() throws Exception {
        GPSDisplay display = new GPSDisplay();
        // The device serves only as the events' source; nothing is read from it.
        GPSDevice gps = new GarminGPSDevice("unused");
        display.gpsGPSFixMessageReceived(new GPSFixEvent(gps, new GPSFixMessage(GGA)));
        display.gpsTransitGPSMinMessageReceived(new TransitGPSMinEvent(gps, new TransitGPSMinMessage(RMC)));

        assertEquals("8", display.numSatField.getText());
        assertTrue(display.latField.getText(), display.latField.getText().startsWith("48.1173"));
        assertTrue(display.lonField.getText(), display.lonField.getText().startsWith("11.5166"));
        // The RMC time, 12:35:19 GMT, is shown five hours earlier, as 07:35:19 EST.
        assertEquals("03/23/1994 07:35:19 EST", display.timeField.getText());
        assertEquals(RMC, display.rmcField.getText());
        assertEquals(GGA, display.ggaField.getText());
    }

    @Test
    public void mainWithoutPortPrintsUsageAndExits1() throws Exception {
        Process p = ChildJvm.start(new File("."), "-Djava.awt.headless=true", GPSDisplay.class.getName());
        // The child's output is read to the end before waitFor, so the child cannot stall on a
        // full pipe.
        String out = new String(ByteArrayStreamConverter.readFully(p.getInputStream()));
        assertEquals(1, p.waitFor());
        assertTrue(out, out.startsWith("Usage:"));
    }
}
