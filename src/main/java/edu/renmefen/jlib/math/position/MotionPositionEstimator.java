package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Time;

/**
 * Estimates the motion of something from a series of position fixes.
 */
public interface MotionPositionEstimator
{
    /**
     * @param fix where the thing was seen
     * @param time when it was seen; fixes come in time order
     */
    void addPosition(AbsolutePosition fix, Time time);

    /**
     * @param time when the estimate is wanted
     * @return the estimated course, speed and position at that time
     */
    MotionPosition getEstimatedMotionPosition(Time time);
}
