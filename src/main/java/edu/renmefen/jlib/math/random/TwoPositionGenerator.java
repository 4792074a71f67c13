package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.position.AbsolutePosition;

/**
 * A generator of positions that depend on two given positions.
 *
 * @see BoxPositionGenerator
 */
public abstract class TwoPositionGenerator extends Generator
{
    protected AbsolutePosition position1;
    protected AbsolutePosition position2;

    public TwoPositionGenerator(AbsolutePosition position1, AbsolutePosition position2)
    {
        this.position1 = position1;
        this.position2 = position2;
    }

    /** @return the next position */
    public abstract AbsolutePosition getPosition();
}
