/*
 * Base event whose EventObject source is the GPSDevice that raised it.
 */
package edu.renmefen.jlib.gps.event;

import edu.renmefen.jlib.gps.GPSDevice;

import java.util.EventObject;

public class GPSEvent extends EventObject {

    public GPSEvent(GPSDevice source) {
        super(source);
    }

    public GPSDevice getDevice() {
        return (GPSDevice)source;
    }

}
