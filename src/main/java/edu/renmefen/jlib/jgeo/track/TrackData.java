/*
 * Represents one track point: a latitude, longitude and depth position plus a required timestamp
 * and an optional map of named properties. Every constructor ends in the latitude/longitude/depth
 * one. Altitude is converted to depth, and other positions are converted to
 * latitude/longitude/altitude, before that call. Ordering goes through the shared timestamp
 * comparator.
 */
package edu.renmefen.jlib.jgeo.track;

import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.Timestamped;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.util.HashMap;
import java.util.Map;

public class TrackData extends LatLonAltPosition implements Timestamped, Comparable
{
    private static final long serialVersionUID = 7817158718942336117L;

    protected DateTime timestamp;

    /**
     * Stays null until setProperty or getProperties creates it; a map passed to a constructor is
     * stored as given.
     */
    protected HashMap<String, Object> properties;

    public TrackData(AbsolutePosition pos, DateTime timestamp)
    {
        this(pos, timestamp, null);
    }

    public TrackData(AbsolutePosition pos, DateTime timestamp, HashMap<String, Object> properties)
    {
        this(pos.asLatLonAltPosition(), timestamp, properties);
    }

    public TrackData(LatLonAltPosition pos, DateTime timestamp)
    {
        this(pos.getLatitude(), pos.getLongitude(), pos.getAltitude(), timestamp, null);
    }

    public TrackData(LatLonAltPosition pos, DateTime timestamp, HashMap<String, Object> properties)
    {
        this(pos.getLatitude(), pos.getLongitude(), pos.getAltitude(), timestamp, properties);
    }

    public TrackData(Latitude latitude, Longitude longitude, Altitude altitude, DateTime timestamp)
    {
        this(latitude, longitude, altitude.asDepth(), timestamp, null);
    }

    public TrackData(Latitude latitude, Longitude longitude, Altitude altitude, DateTime timestamp,
                     HashMap<String, Object> properties)
    {
        this(latitude, longitude, altitude.asDepth(), timestamp, properties);
    }

    public TrackData(Latitude latitude, Longitude longitude, Depth depth, DateTime timestamp)
    {
        this(latitude, longitude, depth, timestamp, null);
    }

    public TrackData(Latitude latitude, Longitude longitude, Depth depth, DateTime timestamp,
                     HashMap<String, Object> properties)
    {
        super(latitude, longitude, depth);
        // Checked after super runs, so a null timestamp fails only after the position part is
        // built.
        if (timestamp == null) throw new NullPointerException("Timestamp cannot be null.");
        this.timestamp = timestamp;
        this.properties = properties;
    }

    @Override
    public DateTime getTimestamp()
    {
        return timestamp;
    }

    /**
     * Reads without creating the map, so a lookup on a point with no properties returns null.
     */
    public synchronized Object getProperty(String propertyName)
    {
        if (properties != null)
        {
            return properties.get(propertyName);
        }
        return null;
    }

    public synchronized Object setProperty(String name, Object value)
    {
        if (properties == null)
        {
            properties = new HashMap<String, Object>();
        }

        // Returns the value previously stored under name, or null if there was none.
        return properties.put(name, value);
    }

    public synchronized Map<String, Object> getProperties()
    {
        // Returns the live map, creating an empty one if needed, so a caller's edits change this
        // point's properties.
        if (properties == null)
        {
            properties = new HashMap<String, Object>();
        }

        return properties;
    }

    @Override
    public int compareTo(Object o)
    {
        // Delegates to Timestamped.TIMESTAMP_COMPARATOR, with this point as the first argument.
        return Timestamped.TIMESTAMP_COMPARATOR.compare(this, o);
    }
}
