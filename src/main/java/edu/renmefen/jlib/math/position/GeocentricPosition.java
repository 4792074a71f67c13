package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;

/**
 * A position in earth-centred, earth-fixed coordinates: U towards 0 degrees
 * latitude and longitude, V towards 0 degrees latitude and 90 degrees east, W
 * towards the north pole.
 */
public class GeocentricPosition extends AbsolutePosition
{
    static final long serialVersionUID = -1391000740287069431L;

    protected final Length u;
    protected final Length v;
    protected final Length w;

    public GeocentricPosition(Length u, Length v, Length w)
    {
        this.u = u;
        this.v = v;
        this.w = w;
    }

    public Length getU()
    {
        return u;
    }

    public Length getV()
    {
        return v;
    }

    public Length getW()
    {
        return w;
    }

    /**
     * Converts on the current earth model by Bowring's method, iterated once more,
     * which is exact to far below a millimetre for points near the earth.
     */
    public LatLonAltPosition asLatLonAltPosition()
    {
        double a = semiMajor(), b = semiMinor();
        double e2 = (a * a - b * b) / (a * a), ep2 = (a * a - b * b) / (b * b);
        double x = u.getDoubleValue(Length.METERS), y = v.getDoubleValue(Length.METERS), z = w.getDoubleValue(Length.METERS);
        double p = Math.sqrt(x * x + y * y);
        double beta = Math.atan2(z * a, p * b), lat = 0;
        for (int i = 0; i < 2; i++)
        {
            double sinB = Math.sin(beta), cosB = Math.cos(beta);
            lat = Math.atan2(z + ep2 * b * sinB * sinB * sinB, p - e2 * a * cosB * cosB * cosB);
            beta = Math.atan((1 - (a - b) / a) * Math.tan(lat));
        }
        double sinLat = Math.sin(lat);
        double n = a / Math.sqrt(1 - e2 * sinLat * sinLat);
        double h = p * Math.cos(lat) + z * sinLat - a * a / n;
        return new LatLonAltPosition(new Latitude(Math.toDegrees(lat), Angle.DEGREES),
                                     new Longitude(Math.toDegrees(Math.atan2(y, x)), Angle.DEGREES),
                                     new Depth(-h, Length.METERS));
    }

    /** @return this position */
    public GeocentricPosition asGeocentricPosition()
    {
        return this;
    }

    public boolean isGeocentricPosition()
    {
        return true;
    }

    public String toString()
    {
        return "[U=" + u + ", V=" + v + ", W=" + w + "]";
    }
}
