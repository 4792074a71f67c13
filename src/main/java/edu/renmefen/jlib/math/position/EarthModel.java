package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Length;

import java.io.Serializable;

/**
 * The ellipsoid on which positions are converted and range, bearing and
 * translation are worked out.  It is given by its semi-major (equatorial) and
 * semi-minor (polar) axes.
 *
 * @see AbsolutePosition#getEarthModel()
 */
public class EarthModel implements Serializable
{
    static final long serialVersionUID = 2301757474305812212L;

    /** The WGS-84 ellipsoid: 6 378 137 m by 6 356 752.314 245 m. */
    public static final EarthModel WGS84 = new EarthModel(new Length(6378137.0, Length.METERS),
                                                          new Length(6356752.314245, Length.METERS));

    /** The equatorial radius. */
    public final Length SEMI_MAJOR_AXIS;

    /** The polar radius. */
    public final Length SEMI_MINOR_AXIS;

    /**
     * @param semiMajorAxis the equatorial radius
     * @param semiMinorAxis the polar radius
     */
    public EarthModel(Length semiMajorAxis, Length semiMinorAxis)
    {
        SEMI_MAJOR_AXIS = semiMajorAxis;
        SEMI_MINOR_AXIS = semiMinorAxis;
    }

    public String toString()
    {
        return "[EarthModel a=" + SEMI_MAJOR_AXIS + ", b=" + SEMI_MINOR_AXIS + "]";
    }
}
