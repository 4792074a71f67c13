package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Timestamped;

/**
 * Interface for getting timestamped absolute-position data.
 * 
 */
public interface TimestampedPosition extends Timestamped
{
    /**
     * @return The absolute position without the timestamp.
     */
    AbsolutePosition getPosition();    
}
