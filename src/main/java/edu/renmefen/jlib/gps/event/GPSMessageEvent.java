/*
 * Common parent for message-carrying events; adds nothing beyond GPSEvent.
 */
package edu.renmefen.jlib.gps.event;

import edu.renmefen.jlib.gps.GPSDevice;

public class GPSMessageEvent extends GPSEvent {

    public GPSMessageEvent(GPSDevice source) {
        super(source);
    }

}
