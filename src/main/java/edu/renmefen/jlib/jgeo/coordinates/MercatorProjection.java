/*
 * Projects positions onto a flat u/v plane in data miles, centred on a reference position. u is
 * the longitude offset and v is the latitude offset, each in radians times the major radius, and w
 * is zero. unproject reverses this mapping, and getOcean turns two corner positions into a pixel
 * rectangle through the view.
 */
package edu.renmefen.jlib.jgeo.coordinates;

import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.GeocentricPosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Point;
import java.awt.Rectangle;

public class MercatorProjection extends AbstractProjection implements Projection {

    protected GeocentricPosition referenceXYZ;
    protected LatLonAltPosition referenceLLA;
    protected double heading;
    protected double pitch;
    protected double roll;
    
    public MercatorProjection(AbsolutePosition center) {
        set(center, 0, 0, 0);
    }

    private void set(AbsolutePosition center, double heading, double pitch, double roll) {

        referenceLLA = center.asLatLonAltPosition();
        referenceXYZ = center.asGeocentricPosition();
        attitude(heading, pitch, roll);
    }

    private void attitude(double heading, double pitch, double roll) {
        this.heading = heading;
        this.pitch   = pitch;
        this.roll    = roll;
    }

    public AbsolutePosition getCenter() {
	return referenceLLA;
    }

    /**
     * Two projections are equal when their reference positions are equal; attitude values are not
     * compared.
     */
    public boolean equals(Object o) {
	if (o instanceof MercatorProjection) {
	    MercatorProjection mp = (MercatorProjection) o;
	    return referenceLLA.equals(mp.referenceLLA);
	} else {
	    return false;
	}
    }

    /**
     * Nothing is hidden on a flat projection, so every surface position counts as visible.
     */
    public boolean surfacePositionOccludedByEarth(AbsolutePosition p) {
	return false;
    }

    public OrthoPoint project(AbsolutePosition p, OrthoPoint ortho) {

        LatLonAltPosition lla = p.asLatLonAltPosition();
        double llaLon         = Accessor.getDoubleValue(lla.getLongitude(),              Angle.DEGREES);
        double llaLat         = Accessor.getDoubleValue(lla.getLatitude(),               Angle.DEGREES);
        double refLon         = Accessor.getDoubleValue(referenceLLA.getLongitude(),     Angle.DEGREES);
        double refLat         = Accessor.getDoubleValue(referenceLLA.getLatitude(),      Angle.DEGREES);
        // Wrapping the offset keeps points across the date line close to the centre. For example,
        // reference 170 and point -170 give -340, which becomes 20. One wrap is enough for offsets
        // within 360 degrees.
        double diff           = renormalizeLon(llaLon - refLon);
	
        double lonRadians = Math.toRadians(diff);
        double latRadians = Math.toRadians(llaLat - refLat);

	LatLonAltPosition.getEarthModel();
	// For example, a 1-degree offset becomes the major radius times about 0.01745.
	ortho.setUDataMiles(EARTH_RADIUS_MAJOR_DATA_MILES * lonRadians);
	ortho.setVDataMiles(EARTH_RADIUS_MAJOR_DATA_MILES * latRadians);
	ortho.setWDataMiles(0d);
	
	return ortho;
    }

    /**
     * Reads the radius reciprocal that earthModelChanged rewrites; both methods are synchronized
     * on this object.
     */
    public synchronized AbsolutePosition unproject(OrthoPoint uvw) {

        double lat = Math.toDegrees(uvw.getVDataMiles() * ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES) + Accessor.getDoubleValue(referenceLLA.getLatitude(), Angle.DEGREES);
        // Returns null for v values that land beyond a pole, so callers must handle null.
        if (lat > 90d || lat < -90d) {
            return null;
        }

        double lon = Math.toDegrees(uvw.getUDataMiles() * ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES) + Accessor.getDoubleValue(referenceLLA.getLongitude(), Angle.DEGREES);
        lon = renormalizeLon(lon);

        return new LatLonAltPosition(new Latitude(lat, Angle.DEGREES), new Longitude(lon, Angle.DEGREES), Depth.ZERO);
    }

    /**
     * Uses corners at the north pole 170 degrees west of centre and at the south pole 170 degrees
     * east of it. With a reference longitude of 0, those corners are at -170 and 170.
     */
    public Rectangle getOcean(ViewTransform view) {
        double lat1 = 90d;
        double lon1 = Accessor.getDoubleValue(referenceLLA.getLongitude(), Angle.DEGREES) - 170d;
        lon1 = renormalizeLon(lon1);
        double lat2 = -90d;
        double lon2 = Accessor.getDoubleValue(referenceLLA.getLongitude(), Angle.DEGREES) + 170d;
        lon2 = renormalizeLon(lon2);
        LatLonAltPosition lla1 = new LatLonAltPosition(new Latitude(lat1, Angle.DEGREES), new Longitude(lon1, Angle.DEGREES), Depth.ZERO);
        LatLonAltPosition lla2 = new LatLonAltPosition(new Latitude(lat2, Angle.DEGREES), new Longitude(lon2, Angle.DEGREES), Depth.ZERO);
        Point pixel1 = view.earthToMouse(lla1);
        Point pixel2 = view.earthToMouse(lla2);
        return new Rectangle(pixel1.x, pixel1.y, pixel2.x - pixel1.x, pixel2.y - pixel1.y);
    }

    /**
     * Applies a single 360-degree shift, so 190 becomes -170; only values within 360 of the range
     * are brought into it.
     */
    private static double renormalizeLon(double lon) {
        if (lon < -180d) {
            lon += 360d;
        } else if (lon > 180d) {
            lon -= 360d;
        }
        return lon;
    }
}
