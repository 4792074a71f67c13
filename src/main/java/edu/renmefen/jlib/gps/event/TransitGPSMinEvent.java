/*
 * Message event holding one TransitGPSMinMessage from a GPSDevice; gpsTransitGPSMinMessageReceived
 * on TransitGPSMinListener takes it as its argument.
 */
package edu.renmefen.jlib.gps.event;

import edu.renmefen.jlib.gps.GPSDevice;
import edu.renmefen.jlib.gps.TransitGPSMinMessage;

public class TransitGPSMinEvent extends GPSMessageEvent {

    private TransitGPSMinMessage msg;

    public TransitGPSMinEvent(GPSDevice source, TransitGPSMinMessage msg) {
        super(source);
        this.msg = msg;
    }

    public TransitGPSMinMessage getMessage() {
        return msg;
    }

}
