package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;

import java.io.Serializable;

/**
 * A position together with the course, speed and acceleration (along the course)
 * of something moving through it, from which it can be dead reckoned.
 */
public class MotionPosition implements Serializable
{
    static final long serialVersionUID = -2197402440385212493L;

    protected NavyAngle course;
    protected Speed speed;
    protected Acceleration acceleration;
    protected AbsolutePosition position;

    public MotionPosition(NavyAngle course, Speed speed, Acceleration acceleration, AbsolutePosition position)
    {
        this.course = course;
        this.speed = speed;
        this.acceleration = acceleration;
        this.position = position;
    }

    /** The copy constructor; the parts are shared. */
    protected MotionPosition(MotionPosition motionPosition)
    {
        this(motionPosition.course, motionPosition.speed, motionPosition.acceleration, motionPosition.position);
    }

    public AbsolutePosition getPosition()
    {
        return position;
    }

    public NavyAngle getCourse()
    {
        return course;
    }

    /** @return a copy of this motion position */
    public MotionPosition duplicate()
    {
        return new MotionPosition(this);
    }

    /**
     * As straightLineDeadReckonFor(time, true).
     */
    public MotionPosition straightLineDeadReckonFor(Time time)
    {
        return straightLineDeadReckonFor(time, true);
    }

    /**
     * Moves v*t + a*t*t/2 along the geodesic that leaves the position on the course,
     * keeping the course, acceleration and depth.
     *
     * @param time how long to move for
     * @param updateSpeed if true, the speed reached (v + a*t) is the new speed; if
     *        false, the speed is kept as it was
     * @return the motion position reached
     */
    public MotionPosition straightLineDeadReckonFor(Time time, boolean updateSpeed)
    {
        Speed speedGain = acceleration.times(time);
        Length distance = speed.times(time).plus(speedGain.times(time).times(0.5));
        AbsolutePosition reached = position.translatedBy(new RangeBearingHeightOffset(distance, course, Length.ZERO));
        return new MotionPosition(course, updateSpeed ? speed.plus(speedGain) : speed, acceleration, reached);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof MotionPosition))
        {
            return false;
        }
        MotionPosition mp = (MotionPosition) o;
        return course.equals(mp.course) && speed.equals(mp.speed) && acceleration.equals(mp.acceleration)
            && position.equals(mp.position);
    }

    public int hashCode()
    {
        return ((course.hashCode() * 31 + speed.hashCode()) * 31 + acceleration.hashCode()) * 31 + position.hashCode();
    }

    public String toString()
    {
        return "[course=" + course + ", speed=" + speed + ", acceleration=" + acceleration + ", position=" + position + "]";
    }
}
