package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;

/**
 * A position in the local east-north-up frame of an origin: X east, Y north and
 * Z up, in the plane that touches the ellipsoid of the earth model at the origin.
 *
 * @see LatLonAltPosition#asCartesianPosition(LatLonAltPosition)
 */
public class CartesianPosition extends AbsolutePosition
{
    static final long serialVersionUID = 8125337125874453702L;

    protected final LatLonAltPosition origin;
    protected final Length x;
    protected final Length y;
    protected final Length z;

    /**
     * @param origin where the frame is centred
     * @param x the distance east of the origin
     * @param y the distance north of the origin
     * @param z the distance above the origin
     */
    public CartesianPosition(LatLonAltPosition origin, Length x, Length y, Length z)
    {
        this.origin = origin;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Takes the position into the frame of the origin. */
    CartesianPosition(LatLonAltPosition origin, LatLonAltPosition position)
    {
        this.origin = origin;
        double[] o = ecef(origin), p = ecef(position), r = rotation(origin);
        double dx = p[0] - o[0], dy = p[1] - o[1], dz = p[2] - o[2];
        x = new Length(r[0] * dx + r[1] * dy + r[2] * dz, Length.METERS);
        y = new Length(r[3] * dx + r[4] * dy + r[5] * dz, Length.METERS);
        z = new Length(r[6] * dx + r[7] * dy + r[8] * dz, Length.METERS);
    }

    /** @return the distance east of the origin */
    public Length getX()
    {
        return x;
    }

    /** @return the distance north of the origin */
    public Length getY()
    {
        return y;
    }

    public LatLonAltPosition asLatLonAltPosition()
    {
        return asGeocentricPosition().asLatLonAltPosition();
    }

    public GeocentricPosition asGeocentricPosition()
    {
        double[] o = ecef(origin), r = rotation(origin);
        double e = x.getDoubleValue(Length.METERS), n = y.getDoubleValue(Length.METERS), u = z.getDoubleValue(Length.METERS);
        return new GeocentricPosition(new Length(o[0] + r[0] * e + r[3] * n + r[6] * u, Length.METERS),
                                      new Length(o[1] + r[1] * e + r[4] * n + r[7] * u, Length.METERS),
                                      new Length(o[2] + r[2] * e + r[5] * n + r[8] * u, Length.METERS));
    }

    private static double[] ecef(LatLonAltPosition p)
    {
        GeocentricPosition g = p.asGeocentricPosition();
        return new double[] { g.getU().getDoubleValue(Length.METERS), g.getV().getDoubleValue(Length.METERS),
                              g.getW().getDoubleValue(Length.METERS) };
    }

    /** @return the rows of the rotation from earth-fixed axes to east, north and up at the origin */
    private static double[] rotation(LatLonAltPosition origin)
    {
        double lat = origin.getLatitude().getDoubleValue(Angle.RADIANS), lon = origin.getLongitude().getDoubleValue(Angle.RADIANS);
        double sLat = Math.sin(lat), cLat = Math.cos(lat), sLon = Math.sin(lon), cLon = Math.cos(lon);
        return new double[] { -sLon, cLon, 0,
                              -sLat * cLon, -sLat * sLon, cLat,
                              cLat * cLon, cLat * sLon, sLat };
    }

    public String toString()
    {
        return "[X=" + x + ", Y=" + y + ", Z=" + z + " from " + origin + "]";
    }
}
