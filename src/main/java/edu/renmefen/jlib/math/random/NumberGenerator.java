package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Range;

/**
 * A generator of numbers.
 *
 * @see RandomNumberGenerator
 * @see GaussMarkovNumberGenerator
 */
public abstract class NumberGenerator extends Generator
{
    public NumberGenerator()
    {
    }

    /** @return the next number */
    public abstract NumericalObject getNumber();

    /** @return the next number, within the range */
    public abstract NumericalObject getNumber(Range range);
}
