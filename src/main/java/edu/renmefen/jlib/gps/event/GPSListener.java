/*
 * Base listener whose single callback receives GPSExceptionEvent instances.
 */
package edu.renmefen.jlib.gps.event;

public interface GPSListener {

    void exceptionMessage(GPSExceptionEvent e);

}
