/*
 * Listener for fix-message events that also inherits GPSListener's exception callback.
 */
package edu.renmefen.jlib.gps.event;

public interface GPSFixListener extends GPSListener {

    void gpsGPSFixMessageReceived(GPSFixEvent msg);

}
