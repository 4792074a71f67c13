/*
 * Writes three NMEA sentences to a temporary file and runs a GarminGPSDevice thread over it, with
 * one Recorder registered for both fix and RMC events. Once the thread ends at end of file, it
 * checks what reached the listener. System.err is captured in the meantime so the test can assert
 * that the $PGRME line was not reported as a bad message.
 */
package edu.renmefen.jlibx.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import edu.renmefen.jlib.gps.event.GPSExceptionEvent;
import edu.renmefen.jlib.gps.event.GPSFixEvent;
import edu.renmefen.jlib.gps.event.GPSFixListener;
import edu.renmefen.jlib.gps.event.TransitGPSMinEvent;
import edu.renmefen.jlib.gps.event.TransitGPSMinListener;
import edu.renmefen.jlib.math.Angle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class GarminGPSDeviceTest {

    static final String GGA = "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47";
    static final String RMC = "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A";

    /**
     * Counts every callback; the single exceptionMessage serves both listener registrations, and
     * the test expects it to be called twice.
     */
    static class Recorder implements GPSFixListener, TransitGPSMinListener {
        final List<GPSFixEvent> fixes = new ArrayList<GPSFixEvent>();
        final List<TransitGPSMinEvent> rmcs = new ArrayList<TransitGPSMinEvent>();
        int exceptions;

        public void gpsGPSFixMessageReceived(GPSFixEvent e) { fixes.add(e); }
        public void gpsTransitGPSMinMessageReceived(TransitGPSMinEvent e) { rmcs.add(e); }
        public void exceptionMessage(GPSExceptionEvent e) { exceptions++; }
    }

    @Test
    public void fileOfSentencesReachesListenersUntilEndOfFile() throws Exception {
        File file = File.createTempFile("nmea", ".txt");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write((GGA + "\r\n$PGRME,15.0,M,45.0,M,25.0,M*1C\r\n" + RMC + "\r\n").getBytes("US-ASCII"));
        out.close();

        GarminGPSDevice gps = new GarminGPSDevice(file.getPath());
        Recorder listener = new Recorder();
        gps.addTransitGPSMinListener(listener);
        gps.addGPSFixListener(listener);

        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once; the finally block restores
        // the original stream even if start or join throws.
        System.setErr(new PrintStream(errors, true));
        try {
            gps.start();
            // Waits at most 10 s; a reader still alive after that fails the first assertion.
            gps.join(10000);
        } finally {
            System.setErr(err);
        }

        assertFalse("end of file ends the reader", gps.isAlive());
        assertFalse("the $PGRME sentence is not a bad message", errors.toString().contains("Bad Message"));
        assertEquals(1, listener.fixes.size());
        assertEquals(1, listener.rmcs.size());
        assertEquals(2, listener.exceptions); // once per listener set

        edu.renmefen.jlib.gps.GPSFixMessage fix = listener.fixes.get(0).getMessage();
        // NMEA gives latitude as ddmm.mmm, so 4807.038 is 48° 7.038′, about 48.1173 degrees.
        assertEquals(48 + 7.038 / 60, fix.getLatitude().getDoubleValue(Angle.DEGREES), 1e-9);
        assertEquals(11 + 31.0 / 60, fix.getLongitude().getDoubleValue(Angle.DEGREES), 1e-9);
        // The 08 in the GGA sentence is the satellite count.
        assertEquals(Integer.valueOf(8), fix.getNumSatellites());
        assertEquals("1994-03-23 12:35:19", listener.rmcs.get(0).getMessage().getTime()
                .format("yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT")));
    }
}
