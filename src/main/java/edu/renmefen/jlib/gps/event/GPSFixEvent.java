/*
 * Message event carrying one GPSFixMessage from a GPSDevice; GPSFixListener receives it through
 * gpsGPSFixMessageReceived.
 */
package edu.renmefen.jlib.gps.event;

import edu.renmefen.jlib.gps.GPSDevice;
import edu.renmefen.jlib.gps.GPSFixMessage;

public class GPSFixEvent extends GPSMessageEvent {

    private GPSFixMessage msg;

    public GPSFixEvent(GPSDevice source, GPSFixMessage msg) {
        super(source);
        this.msg = msg;
    }

    public GPSFixMessage getMessage() {
        return msg;
    }

}
