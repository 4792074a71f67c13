package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.NavyAngle;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A position on or about the earth, whatever coordinates hold it.  Each kind of
 * position converts to the others, and range, bearing and translation are worked
 * out on the ellipsoid of the current earth model (Vincenty's direct and inverse
 * solutions, good to well under a millimetre).  The earth model is shared by all
 * positions; listeners are told when it is replaced.
 *
 * @see LatLonAltPosition
 * @see GeocentricPosition
 */
public abstract class AbsolutePosition implements Serializable
{
    static final long serialVersionUID = -6870385208935337394L;

    private static volatile EarthModel earthModel = EarthModel.WGS84;
    private static final List<EarthModelListener> listeners = new CopyOnWriteArrayList<EarthModelListener>();

    /** @return the earth model that all positions use; WGS-84 unless it was replaced */
    public static EarthModel getEarthModel()
    {
        return earthModel;
    }

    /**
     * Replaces the earth model that all positions use, and tells the listeners.
     * @param model the new earth model
     */
    public static void setEarthModel(EarthModel model)
    {
        earthModel = model;
        for (EarthModelListener listener : listeners)
        {
            listener.earthModelChanged(model);
        }
    }

    /** @param listener told of each later change of the earth model */
    public static void addEarthModelListener(EarthModelListener listener)
    {
        listeners.add(listener);
    }

    /** @return this position in latitude, longitude and depth */
    public abstract LatLonAltPosition asLatLonAltPosition();

    /** @return this position in earth-centred, earth-fixed coordinates */
    public abstract GeocentricPosition asGeocentricPosition();

    /** @return true if this is a LatLonAltPosition */
    public boolean isLatLonAltPosition()
    {
        return false;
    }

    /** @return true if this is a GeocentricPosition */
    public boolean isGeocentricPosition()
    {
        return false;
    }

    /**
     * Moves along the geodesic that leaves this position on the offset's bearing, for
     * the offset's range, and rises by its height.
     * @return the position reached, longitude within [-180, 180) degrees
     */
    public AbsolutePosition translatedBy(RangeBearingHeightOffset offset)
    {
        LatLonAltPosition from = asLatLonAltPosition();
        double a = from.semiMajor(), b = from.semiMinor(), f = (a - b) / a;
        double s = offset.getRange().getDoubleValue(Length.METERS);
        double alpha1 = offset.getBearing().getDoubleValue(Angle.RADIANS);
        double sinAlpha1 = Math.sin(alpha1), cosAlpha1 = Math.cos(alpha1);

        double tanU1 = (1 - f) * Math.tan(from.getLatitude().getDoubleValue(Angle.RADIANS));
        double cosU1 = 1 / Math.sqrt(1 + tanU1 * tanU1), sinU1 = tanU1 * cosU1;
        double sigma1 = Math.atan2(tanU1, cosAlpha1);
        double sinAlpha = cosU1 * sinAlpha1;
        double cosSqAlpha = 1 - sinAlpha * sinAlpha;
        double uSq = cosSqAlpha * (a * a - b * b) / (b * b);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));

        double sigma = s / (b * bigA), previous, sinSigma, cosSigma, cos2SigmaM;
        int i = 0;
        do
        {
            cos2SigmaM = Math.cos(2 * sigma1 + sigma);
            sinSigma = Math.sin(sigma);
            cosSigma = Math.cos(sigma);
            previous = sigma;
            sigma = s / (b * bigA) + deltaSigma(bigB, sinSigma, cosSigma, cos2SigmaM);
        }
        while (Math.abs(sigma - previous) > 1e-12 && ++i < 100);
        cos2SigmaM = Math.cos(2 * sigma1 + sigma);
        sinSigma = Math.sin(sigma);
        cosSigma = Math.cos(sigma);

        double t = sinU1 * sinSigma - cosU1 * cosSigma * cosAlpha1;
        double lat2 = Math.atan2(sinU1 * cosSigma + cosU1 * sinSigma * cosAlpha1,
                                 (1 - f) * Math.sqrt(sinAlpha * sinAlpha + t * t));
        double lambda = Math.atan2(sinSigma * sinAlpha1, cosU1 * cosSigma - sinU1 * sinSigma * cosAlpha1);
        double c = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
        double bigL = lambda - (1 - c) * f * sinAlpha
            * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        double lon2 = from.getLongitude().getDoubleValue(Angle.DEGREES) + Math.toDegrees(bigL);
        lon2 = ((lon2 + 540) % 360 + 360) % 360 - 180;

        return new LatLonAltPosition(new Latitude(Math.toDegrees(lat2), Angle.DEGREES),
                                     new Longitude(lon2, Angle.DEGREES),
                                     from.getDepth().minus(offset.getHeight()));
    }

    /**
     * Solves the inverse problem between this position and another on the earth model.
     * @return the range along the surface, the initial bearing of the geodesic, and the rise
     *         in altitude to the other position; range and bearing are zero for the same point
     */
    public RangeBearingHeightOffset getRangeBearingHeightOffsetTo(AbsolutePosition position)
    {
        LatLonAltPosition from = asLatLonAltPosition(), to = position.asLatLonAltPosition();
        double a = from.semiMajor(), b = from.semiMinor(), f = (a - b) / a;
        double bigL = to.getLongitude().getDoubleValue(Angle.RADIANS) - from.getLongitude().getDoubleValue(Angle.RADIANS);
        double u1 = Math.atan((1 - f) * Math.tan(from.getLatitude().getDoubleValue(Angle.RADIANS)));
        double u2 = Math.atan((1 - f) * Math.tan(to.getLatitude().getDoubleValue(Angle.RADIANS)));
        double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1), sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);

        double lambda = bigL, previous, sinLambda, cosLambda;
        double sinSigma, cosSigma, sigma, cosSqAlpha, cos2SigmaM;
        int i = 0;
        do
        {
            sinLambda = Math.sin(lambda);
            cosLambda = Math.cos(lambda);
            double p = cosU2 * sinLambda, q = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            sinSigma = Math.sqrt(p * p + q * q);
            if (sinSigma == 0)
            {
                return new RangeBearingHeightOffset(Length.ZERO, NavyAngle.NORTH, heightBetween(from, to));
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            // on the equator cos^2(alpha) is 0 and the term drops out
            cos2SigmaM = (cosSqAlpha == 0) ? 0 : cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha;
            double c = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));
            previous = lambda;
            lambda = bigL + (1 - c) * f * sinAlpha
                * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
        }
        while (Math.abs(lambda - previous) > 1e-12 && ++i < 200);

        double uSq = cosSqAlpha * (a * a - b * b) / (b * b);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double s = b * bigA * (sigma - deltaSigma(bigB, sinSigma, cosSigma, cos2SigmaM));
        double alpha1 = Math.atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);

        return new RangeBearingHeightOffset(new Length(s, Length.METERS),
                                            new NavyAngle(Math.toDegrees(alpha1), Angle.DEGREES),
                                            heightBetween(from, to));
    }

    /** @return the initial bearing of the geodesic to the position */
    public NavyAngle getBearingTo(AbsolutePosition position)
    {
        return getRangeBearingHeightOffsetTo(position).getBearing();
    }

    /** @return the range along the surface to the position */
    public Length getRangeTo(AbsolutePosition position)
    {
        return getRangeBearingHeightOffsetTo(position).getRange();
    }

    private static Length heightBetween(LatLonAltPosition from, LatLonAltPosition to)
    {
        return new Length(from.getDepth().getDoubleValue(Length.METERS) - to.getDepth().getDoubleValue(Length.METERS),
                          Length.METERS);
    }

    /** Vincenty's correction to the angular distance. */
    private static double deltaSigma(double bigB, double sinSigma, double cosSigma, double cos2SigmaM)
    {
        double cc = cos2SigmaM * cos2SigmaM;
        return bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cc)
            - bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cc)));
    }

    /** @return the current earth model's semi-major axis in meters */
    double semiMajor()
    {
        return earthModel.SEMI_MAJOR_AXIS.getDoubleValue(Length.METERS);
    }

    /** @return the current earth model's semi-minor axis in meters */
    double semiMinor()
    {
        return earthModel.SEMI_MINOR_AXIS.getDoubleValue(Length.METERS);
    }
}
