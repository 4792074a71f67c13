/*
 * A Garmin NMEA-0183 receiver read through its port opened as a file: a serial device (set it to
 * the receiver's 4800 baud first, e.g. "stty -F /dev/ttyUSB0 4800 raw"), a pty, or a recorded file
 * of sentences. GPSDevice parses the GGA and RMC sentences; Garmin's proprietary "$P..." sentences
 * are ignored. Listeners of both message types are accepted.
 */
package edu.renmefen.jlibx.gps;

import edu.renmefen.jlib.gps.GPSDevice;
import edu.renmefen.jlib.gps.UnsupportedMessageException;
import edu.renmefen.jlib.gps.event.GPSFixListener;
import edu.renmefen.jlib.gps.event.TransitGPSMinListener;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class GarminGPSDevice extends GPSDevice {
    protected String port;

    public GarminGPSDevice(String port) {
        this.port = port;
    }

    /**
     * Returns null if the port can't be opened, and the reader thread then ends.
     */
    protected DataInputStream createInputStream() {
        try {
            return new DataInputStream(new BufferedInputStream(new FileInputStream(port)));
        } catch (IOException e) {
            System.err.println("Unable to open GPS port " + port + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Garmin's $PGRME, $PGRMZ and $PGRMM sentences carry nothing GPSDisplay shows.
     */
    protected void handleProprietaryMessage(String msg) {
    }

    public void addGPSFixListener(GPSFixListener listener)
    throws UnsupportedMessageException {
        registerGPSFixListener(listener);
    }

    public void removeGPSFixListener(GPSFixListener listener)
    throws UnsupportedMessageException {
        unregisterGPSFixListener(listener);
    }

    public void addTransitGPSMinListener(TransitGPSMinListener listener)
    throws UnsupportedMessageException {
        registerTransitGPSMinListener(listener);
    }

    public void removeTransitGPSMinListener(TransitGPSMinListener listener)
    throws UnsupportedMessageException {
        unregisterTransitGPSMinListener(listener);
    }
}
