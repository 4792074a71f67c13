/*
 * Receives DateTimeEvents, with separate callbacks for range changes and current-time changes.
 */
package edu.renmefen.jlib.jgeo.track.event;

import java.util.EventListener;

public interface DateTimeModelListener extends EventListener {
    public abstract void rangeChanged(DateTimeEvent dt);
    public abstract void timeChanged(DateTimeEvent dt);
}
