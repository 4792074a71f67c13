/*
 * Treats the vertices as points on a flat latitude-longitude plane, ignoring depth and the earth
 * model. The containment test uses even-odd ray crossing, the centre uses the shoelace area
 * centroid, and the bounds are plain scans, all over the same ordered vertex array. The bound
 * scans start from the first vertex, so they need at least one vertex.
 */
package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NumericalObjectMath;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A named area of the earth: the polygon whose vertices are the given
 * positions, in order, with edges drawn straight in latitude and longitude.
 */
public class Region implements Serializable
{
    static final long serialVersionUID = -2709843271474393165L;

    protected final String name;
    /**
     * Held as passed in, so changes to the caller's array show here; getPositions hands out a
     * shallow copy of the array.
     */
    protected final LatLonAltPosition[] positions;

    public Region(LatLonAltPosition[] positions)
    {
        this(null, positions);
    }

    public Region(String name, LatLonAltPosition[] positions)
    {
        this.name = name;
        this.positions = positions;
    }

    /** @return the vertices, in order */
    public LatLonAltPosition[] getPositions()
    {
        return positions.clone();
    }

    /**
     * @return true if the position's latitude and longitude lie inside the polygon
     *         (by counting the edges that a line due east of the position crosses)
     */
    public boolean contains(AbsolutePosition position)
    {
        LatLonAltPosition p = position.asLatLonAltPosition();
        double lat = degrees(p.getLatitude()), lon = degrees(p.getLongitude());
        boolean inside = false;
        // j trails i, starting at the last vertex, so each pass takes the edge from vertex j to
        // vertex i, including the closing edge from last to first.
        for (int i = 0, j = positions.length - 1; i < positions.length; j = i++)
        {
            double latI = degrees(positions[i].getLatitude()), latJ = degrees(positions[j].getLatitude());
            // The edge straddles the position's latitude. The strict comparison on both ends means
            // a vertex exactly on that latitude counts with the half below, so it is not crossed
            // twice. It also makes latJ differ from latI, so the division below is safe.
            if ((latI > lat) != (latJ > lat))
            {
                double lonI = degrees(positions[i].getLongitude()), lonJ = degrees(positions[j].getLongitude());
                // Longitude at which the edge meets the position's latitude. For the square with
                // corners at 0 and 10 degrees and the point (5, 5), only the edge at longitude 10
                // lies east, so inside flips once to true.
                if (lon < lonI + (lat - latI) * (lonJ - lonI) / (latJ - latI))
                {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /**
     * @return the centroid of the polygon's area in latitude and longitude, at zero
     *         depth; the mean of the vertices if the polygon has no area
     */
    public LatLonAltPosition getCenterOfGravity()
    {
        double area2 = 0, lat = 0, lon = 0, meanLat = 0, meanLon = 0;
        for (int i = 0, j = positions.length - 1; i < positions.length; j = i++)
        {
            double xI = degrees(positions[i].getLongitude()), yI = degrees(positions[i].getLatitude());
            double xJ = degrees(positions[j].getLongitude()), yJ = degrees(positions[j].getLatitude());
            // The sign follows the vertex order, but it cancels in the division below, so either
            // winding gives the same centre.
            double cross = xJ * yI - xI * yJ;
            area2 += cross;
            lon += (xJ + xI) * cross;
            lat += (yJ + yI) * cross;
            // Kept as the fallback for collinear or coincident vertices, whose cross products sum
            // to zero.
            meanLon += xI / positions.length;
            meanLat += yI / positions.length;
        }
        if (area2 != 0)
        {
            // area2 is twice the signed area A, so 3 * area2 equals the 6A of the centroid
            // formula.
            meanLon = lon / (3 * area2);
            meanLat = lat / (3 * area2);
        }
        return new LatLonAltPosition(new Latitude(meanLat, Angle.DEGREES), new Longitude(meanLon, Angle.DEGREES), Depth.ZERO);
    }

    public Latitude getMinimumLatitude()
    {
        // An empty vertex array fails here with an ArrayIndexOutOfBoundsException.
        Latitude result = positions[0].getLatitude();
        for (LatLonAltPosition p : positions)
        {
            result = NumericalObjectMath.min(result, p.getLatitude());
        }
        return result;
    }

    public Latitude getMaximumLatitude()
    {
        Latitude result = positions[0].getLatitude();
        for (LatLonAltPosition p : positions)
        {
            result = NumericalObjectMath.max(result, p.getLatitude());
        }
        return result;
    }

    public Longitude getMinimumLongitude()
    {
        Longitude result = positions[0].getLongitude();
        for (LatLonAltPosition p : positions)
        {
            result = NumericalObjectMath.min(result, p.getLongitude());
        }
        return result;
    }

    public Longitude getMaximumLongitude()
    {
        Longitude result = positions[0].getLongitude();
        for (LatLonAltPosition p : positions)
        {
            result = NumericalObjectMath.max(result, p.getLongitude());
        }
        return result;
    }

    private static double degrees(Latitude latitude)
    {
        return latitude.getDoubleValue(Angle.DEGREES);
    }

    private static double degrees(Longitude longitude)
    {
        return longitude.getDoubleValue(Angle.DEGREES);
    }

    public String toString()
    {
        return "[Region " + name + " " + Arrays.toString(positions) + "]";
    }
}
