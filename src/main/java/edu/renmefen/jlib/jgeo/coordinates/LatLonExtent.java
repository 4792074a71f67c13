/*
 * Represents a latitude/longitude bounding box in degrees. When westLon is greater than eastLon,
 * the box is treated as crossing the date line, and centring, containment and unit-window mapping
 * all take that wrap into account. Static helpers wrap sums back into range and measure eastward
 * or northward spans.
 */
package edu.renmefen.jlib.jgeo.coordinates;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

/**
 * A LatLonExtent is a bounding box on the sphere/ellipsoid.
 *  Latitude and Longitude make sense as values for it.
 */
public class LatLonExtent {
    public double westLon;
    public double eastLon;
    public double southLat;
    public double northLat;
    protected boolean crossesInternationalDateLine;

    public LatLonExtent(double southLat, double northLat,
                         double westLon, double eastLon){
        this.westLon = westLon;
        this.eastLon = eastLon;
        this.southLat = southLat;
        this.northLat = northLat;

        // For example, west 170 and east -170 is flagged as crossing, which makes the box 20
        // degrees wide rather than 340.
        this.crossesInternationalDateLine = (westLon > eastLon) ? true : false;
    }

    /**
     * With west 170 and east -170, the plain average is 0. The wrapped branch instead adds half of
     * the 20-degree span to 170, which gives -180.
     */
    public AbsolutePosition getCenter(){
	double centerLon = (westLon+eastLon)/2d;
	if (crossesInternationalDateLine) {
	    // average across the date line, not through longitude 0
	    centerLon = addToLongitude(westLon, longitudeDifference(eastLon, westLon) / 2d);
	}
	return new LatLonAltPosition(
	    new Latitude((southLat+northLat)/2d, Angle.DEGREES),
	    new Longitude(centerLon, Angle.DEGREES), Depth.ZERO);
    }

    public boolean positionInExtent(AbsolutePosition p) {
        LatLonAltPosition lla = p.asLatLonAltPosition();
        double lat = Accessor.getDoubleValue(lla.getLatitude(), Angle.DEGREES);
        double lon = Accessor.getDoubleValue(lla.getLongitude(), Angle.DEGREES);
        // For west 170 and east -170, any longitude at or above 170 or at or below -170 is inside.
        if (crossesInternationalDateLine) {
            // the longitude range wraps around the date line
            return (lon >= westLon || lon <= eastLon)
		&& lat >= southLat
 		&& lat <= northLat;
        } else {
	    return lon >= westLon
		&& lon <= eastLon
		&& lat >= southLat
		&& lat <= northLat;
	}
    }

    /**
     * uwCoords x and y run from -1 to 1, and (1 + c) / 2 maps that range onto 0 to 1 of the box's
     * span. For example, x = 0 gives the middle longitude, and the spans wrap when the box crosses
     * the date line.
     */
    public AbsolutePosition getPositionByUnitWindow(UnitWindowCoordinates uwCoords) {
        double lat = addToLatitude(southLat, (1d + uwCoords.y) / 2d * latitudeDifference(northLat, southLat));
        double lon = addToLongitude(westLon, (1d + uwCoords.x) / 2d * longitudeDifference(eastLon, westLon));
        return new LatLonAltPosition(new Latitude(lat, Angle.DEGREES), new Longitude(lon, Angle.DEGREES), Depth.ZERO);
    }

    /**
     * Returns a value in [-180, 180). Java's % keeps the sign of the dividend, so negative
     * remainders are shifted up by 360. For example, 170 + 20 gives 370 % 360 = 10, which becomes
     * -170; -190 gives -10, which becomes 350 and then 170.
     */
    public static final double addToLongitude(double longitude, double toAdd) {
        longitude += toAdd;
        longitude += 180d;
        longitude %= 360d;
        if (longitude < 0d) {
            longitude += 360d;
        }
        longitude -= 180d;
        return longitude;
    }

    /**
     * Sums past the north pole fold back, so 80 + 20 = 100 becomes 80. The longitude is left
     * unchanged.
     */
    public static final double addToLatitude(double latitude, double toAdd) {
        latitude = addToLatitudeMinus90To270(latitude, toAdd);
        if (latitude > 90d) {
            latitude = 180d - latitude;
        }
        return latitude;
    }

    /**
     * Wraps into [-90, 270) with the same sign correction used for longitude.
     */
    public static final double addToLatitudeMinus90To270(double latitude, double toAdd) {
        latitude += toAdd;
        latitude += 90d;
        latitude %= 360d;
        if (latitude < 0d) {
            latitude += 360d;
        }
        latitude -= 90d;
        return latitude;
    }

    public static final double latitudeDifference(double northernMostLatitude, double southernMostLatitude) {
        double diff = northernMostLatitude - southernMostLatitude;
        if (diff < 0d) {
            diff += 360d;
        }
        return diff;
    }

    /**
     * Measures the eastward span, so a box with east -170 and west 170 gives -340 + 360 = 20.
     */
    public static final double longitudeDifference(double easternMostLongitude, double westernMostLongitude) {
        double diff = easternMostLongitude - westernMostLongitude;
        if (diff < 0d) {
            diff += 360d;
        }
        return diff;
    }

    public String toString() {
        StringBuilder newString = new StringBuilder();
        newString.append("[LAT [").append(southLat).append(",").append(northLat).append("],");
        newString.append("LON [").append(westLon).append(",").append(eastLon).append("] ]");
        return newString.toString();
    }
}
