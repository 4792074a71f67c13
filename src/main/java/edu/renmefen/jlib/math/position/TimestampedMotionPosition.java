/*
 * Attaches a DateTime to the course, speed, acceleration and position held by MotionPosition, so a
 * motion sample can be compared and printed together with its time. Each constructor sets the
 * timestamp once and nothing changes it later. Equality, duplication and text output all combine
 * the inherited motion fields with the timestamp.
 */
package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;

/**
 *  For position data that has an associated timestamp
 *  
 */
public class TimestampedMotionPosition extends MotionPosition implements TimestampedPosition
{
    static final long serialVersionUID = -8656745443481958160L;

    protected final DateTime timestamp;
    
    public TimestampedMotionPosition(final DateTime timestamp, final NavyAngle course, final Speed speed, final Acceleration acceleration, final AbsolutePosition position)
    {
        super(course, speed, acceleration, position );
        this.timestamp = timestamp;
    }
    
    /**
     * Passes the other object's course, speed, acceleration and position objects straight to the
     * super constructor and pairs them with the given time.
     */
    public TimestampedMotionPosition(final DateTime timestamp, final MotionPosition mp)
    {
        super(mp.course, mp.speed, mp.acceleration, mp.position);
        this.timestamp = timestamp;
    }
    
    protected TimestampedMotionPosition(final TimestampedMotionPosition motionPosition)
    {
        super(motionPosition);
        // The DateTime reference is shared with the source, not copied.
        timestamp = motionPosition.timestamp;
    }
    
    /**
     *  @return The timestamp for the position.
     */
    public final DateTime getTimestamp()
    {
        return timestamp;
    }
    
    @Override public boolean equals(final Object o)
    {
        // Equality needs both parts: the motion fields must match under MotionPosition's rules,
        // and the other object must also be a TimestampedMotionPosition with an equal timestamp. A
        // plain MotionPosition is never equal to this object, even when its motion fields match.
        if (super.equals(o) == false)
        {
            return false;
        }
        else
        {
            if (o instanceof TimestampedMotionPosition)
            {
                final TimestampedMotionPosition tmp = (TimestampedMotionPosition) o;
                return timestamp.equals(tmp.timestamp);
            }
            else
            {
                return false;
            }
        }
    }
    
    /**
     * Goes through the protected copy constructor, so the result is still a
     * TimestampedMotionPosition with the same timestamp.
     */
    @Override public MotionPosition duplicate()
    {
        return new TimestampedMotionPosition(this);
    }
    
    @Override public String toString()
    {
        final StringBuilder newString = new StringBuilder("[");
        // The timestamp is written in seconds and placed directly before the inherited text, with
        // no separator, inside one pair of brackets.
        newString.append(timestamp.toString(Time.SECONDS));
        newString.append(super.toString());
        newString.append("]");
        return newString.toString();
    }
}
