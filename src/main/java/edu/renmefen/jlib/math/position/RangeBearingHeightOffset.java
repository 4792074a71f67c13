package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;

import java.io.Serializable;

/**
 * The offset from one position to another: the range along the surface of the
 * earth model, the bearing from the first position (clockwise from north), and
 * the height, the rise in altitude (positive up).
 *
 * @see AbsolutePosition#translatedBy(RangeBearingHeightOffset)
 * @see AbsolutePosition#getRangeBearingHeightOffsetTo(AbsolutePosition)
 */
public class RangeBearingHeightOffset implements Serializable
{
    static final long serialVersionUID = -4517460335981364460L;

    protected final Length range;
    protected final NavyAngle bearing;
    protected final Length height;

    public RangeBearingHeightOffset(Length range, NavyAngle bearing, Length height)
    {
        this.range = range;
        this.bearing = bearing;
        this.height = height;
    }

    /** @return the range along the surface */
    public Length getRange()
    {
        return range;
    }

    /** @return the bearing, clockwise from north */
    public NavyAngle getBearing()
    {
        return bearing;
    }

    /** @return the rise in altitude */
    public Length getHeight()
    {
        return height;
    }

    public String toString()
    {
        return "[range=" + range + ", bearing=" + bearing + ", height=" + height + "]";
    }
}
