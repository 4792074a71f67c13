/*
 * Listener for TransitGPSMin message events, plus the inherited exception callback.
 */
package edu.renmefen.jlib.gps.event;

public interface TransitGPSMinListener extends GPSListener {

    void gpsTransitGPSMinMessageReceived(TransitGPSMinEvent msg);

}
