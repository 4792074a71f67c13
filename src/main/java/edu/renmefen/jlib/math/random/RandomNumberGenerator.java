package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Range;
import edu.renmefen.jlib.math.Unitless;

import java.io.Serializable;
import java.util.Random;

/**
 * A repeatable stream of random numbers: a hash name and a seedbase always give
 * the same stream, and other names or seedbases give other streams.  Numbers are
 * drawn uniformly, or from a Gaussian that fills a range: its mean is the middle
 * of the range, its standard deviation a sixth of the span, and draws beyond
 * three standard deviations are drawn again, so every number lies in the range.
 */
public class RandomNumberGenerator extends NumberGenerator implements Serializable
{
    static final long serialVersionUID = 4411985151412236447L;

    /** Draws spread evenly over the range. */
    public static final int UNIFORM = 0;

    /** Draws from a Gaussian that fills the range. */
    public static final int GAUSSIAN = 1;

    private final long seed;
    private final Random random;
    private final Range range;
    private final int distribution;

    /**
     * A stream of Unitless numbers in [0, 1).
     * @param hashName the name of the stream
     * @param seedbase the seedbase of the run
     */
    public RandomNumberGenerator(String hashName, long seedbase)
    {
        this(hashName, seedbase, null, UNIFORM);
    }

    /**
     * A stream of numbers over a range.
     * @param hashName the name of the stream
     * @param seedbase the seedbase of the run
     * @param range the range of getNumber()
     * @param distribution UNIFORM or GAUSSIAN
     */
    public RandomNumberGenerator(String hashName, long seedbase, Range range, int distribution)
    {
        // mixed by splitmix64's finalizer: Random's first draws hardly follow its seed's low bits
        long z = ((long) hashName.hashCode() << 32) ^ seedbase;
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        this.seed = z ^ (z >>> 31);
        this.random = new Random(seed);
        this.range = range;
        this.distribution = distribution;
    }

    /** @return the range of getNumber(), null for [0, 1) */
    public Range getRange()
    {
        return range;
    }

    /** Starts the stream again from its beginning. */
    public void reinitialize()
    {
        random.setSeed(seed);
    }

    /** @return a number over the range, in the distribution given; without a range, getRandomNumber() */
    public NumericalObject getNumber()
    {
        return (range == null) ? getRandomNumber() : getNumber(range);
    }

    /** @return a number over the given range, in the distribution of this generator */
    public NumericalObject getNumber(Range r)
    {
        return (distribution == GAUSSIAN) ? getGaussianNumber(r) : getRandomNumber(r);
    }

    /** @return a Unitless number in [0, 1) */
    public NumericalObject getRandomNumber()
    {
        return new Unitless(random.nextDouble());
    }

    /** @return a number spread evenly over the range, of the range's type */
    public NumericalObject getRandomNumber(Range r)
    {
        return r.getLowerBound().plus(r.getSpan().times(getRandomNumber()));
    }

    /** @return a number from the Gaussian that fills the range, of the range's type */
    public NumericalObject getGaussianNumber(Range r)
    {
        double g;
        do
        {
            g = random.nextGaussian();
        }
        while (Math.abs(g) > 3);
        return r.getLowerBound().plus(r.getSpan().times(new Unitless(0.5 + g / 6)));
    }
}
