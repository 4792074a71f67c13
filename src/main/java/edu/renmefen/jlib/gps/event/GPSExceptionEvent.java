/*
 * Pairs a GPSDevice with a Throwable; this is the event GPSListener.exceptionMessage receives.
 */
package edu.renmefen.jlib.gps.event;

import edu.renmefen.jlib.gps.GPSDevice;

public class GPSExceptionEvent extends GPSEvent {

    private Throwable error;

    public GPSExceptionEvent(GPSDevice source, Throwable t) {
        super(source);
        error = t;
    }

    public Throwable getException() {
        return error;
    }

}
