package edu.renmefen.jlib.math.random;

import java.util.NoSuchElementException;

/**
 * A ManualSeedbaseManager hands out the seedbases it was given, in their order.
 *
 * @see edu.renmefen.jlib.math.random.SeedbaseManager
 */
public class ManualSeedbaseManager extends AbstractSeedbaseManager
{
    private final Long[] seedbases;

    private int next = 0;

    /**
     * @param seedbases the seedbases of the runs
     */
    public ManualSeedbaseManager(Long[] seedbases)
    {
        this.seedbases = seedbases.clone();
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#hasMoreSeedbases()
     */
    public synchronized boolean hasMoreSeedbases()
    {
        return next < seedbases.length || !incomplete.isEmpty();
    }

    /**
     * @see edu.renmefen.jlib.math.random.AbstractSeedbaseManager#getNewSeedbase()
     */
    protected long getNewSeedbase() throws NoSuchElementException
    {
        if (next >= seedbases.length)
        {
            throw new NoSuchElementException("All " + seedbases.length + " seedbases were handed out.");
        }
        return seedbases[next++].longValue();
    }
}
