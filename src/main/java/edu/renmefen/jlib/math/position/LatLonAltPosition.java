package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;

/**
 * A position given by geodetic latitude, longitude and depth below the
 * ellipsoid of the earth model (a negative depth is an altitude).  Two positions
 * are equal when their latitudes, longitudes and depths are.
 */
public class LatLonAltPosition extends AbsolutePosition
{
    static final long serialVersionUID = 5316744385340624839L;

    /** 0 degrees latitude, 0 degrees longitude, on the ellipsoid. */
    public static final LatLonAltPosition ORIGIN = new LatLonAltPosition(Latitude.ZERO, Longitude.ZERO, Depth.ZERO);

    protected final Latitude latitude;
    protected final Longitude longitude;
    protected final Depth depth;

    public LatLonAltPosition(Latitude latitude, Longitude longitude, Depth depth)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.depth = depth;
    }

    public LatLonAltPosition(Latitude latitude, Longitude longitude, Altitude altitude)
    {
        this(latitude, longitude, altitude.asDepth());
    }

    /**
     * Pairs the arrays index by index.
     * @return one position for each index of the (equally long) arrays
     */
    public static LatLonAltPosition[] createArray(Latitude[] latitudes, Longitude[] longitudes, Depth[] depths)
    {
        LatLonAltPosition[] positions = new LatLonAltPosition[latitudes.length];
        for (int i = positions.length - 1; i >= 0; i--)
        {
            positions[i] = new LatLonAltPosition(latitudes[i], longitudes[i], depths[i]);
        }
        return positions;
    }

    public Latitude getLatitude()
    {
        return latitude;
    }

    public Longitude getLongitude()
    {
        return longitude;
    }

    public Depth getDepth()
    {
        return depth;
    }

    /** @return the depth as an altitude above the ellipsoid */
    public Altitude getAltitude()
    {
        return depth.asAltitude();
    }

    /** @return this position */
    public LatLonAltPosition asLatLonAltPosition()
    {
        return this;
    }

    /** @return the earth-centred, earth-fixed coordinates on the current earth model */
    public GeocentricPosition asGeocentricPosition()
    {
        double a = semiMajor(), b = semiMinor(), e2 = 1 - (b * b) / (a * a);
        double lat = latitude.getDoubleValue(Angle.RADIANS), lon = longitude.getDoubleValue(Angle.RADIANS);
        double h = -depth.getDoubleValue(Length.METERS);
        double sinLat = Math.sin(lat), cosLat = Math.cos(lat);
        double n = a / Math.sqrt(1 - e2 * sinLat * sinLat);
        return new GeocentricPosition(new Length((n + h) * cosLat * Math.cos(lon), Length.METERS),
                                      new Length((n + h) * cosLat * Math.sin(lon), Length.METERS),
                                      new Length((n * (1 - e2) + h) * sinLat, Length.METERS));
    }

    /**
     * @param origin where the local east-north-up frame is centred
     * @return this position in that frame
     */
    public CartesianPosition asCartesianPosition(LatLonAltPosition origin)
    {
        return new CartesianPosition(origin, this);
    }

    public boolean isLatLonAltPosition()
    {
        return true;
    }

    /** {@inheritDoc} */
    public LatLonAltPosition translatedBy(RangeBearingHeightOffset offset)
    {
        return (LatLonAltPosition) super.translatedBy(offset);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof LatLonAltPosition))
        {
            return false;
        }
        LatLonAltPosition p = (LatLonAltPosition) o;
        return latitude.equals(p.latitude) && longitude.equals(p.longitude) && depth.equals(p.depth);
    }

    public int hashCode()
    {
        return (latitude.hashCode() * 31 + longitude.hashCode()) * 31 + depth.hashCode();
    }

    public String toString()
    {
        return "[" + latitude + ", " + longitude + ", " + depth + "]";
    }
}
