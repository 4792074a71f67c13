/*
 * Walks a track's points with a cursor. next advances the cursor and reports whether a point is
 * there, and each getter reads the point at the cursor; the getters are declared to throw
 * NoSuchElementException.
 */
package edu.renmefen.jlib.jgeo.track;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.util.Map;
import java.util.NoSuchElementException;

public interface TrackIterator
{
    public boolean next();

    public DateTime getTimestamp() throws NoSuchElementException;

    public LatLonAltPosition getPosition() throws NoSuchElementException;

    public Object getProperty(String propertyName) throws NoSuchElementException;

    public Map<String, Object> getProperties() throws NoSuchElementException;

    public TrackData getData() throws NoSuchElementException;
}
