package edu.renmefen.jlib.math.random;

import java.util.NoSuchElementException;

/**
 * Hands out the seedbases of the runs of an experiment and keeps track of how
 * each run ended: completed, incomplete (to be run again), a false start, or
 * failed.  A seedbase that has been handed out and has no outcome yet is pending.
 *
 * @see AbstractSeedbaseManager
 */
public interface SeedbaseManager
{
    /** @return true if getNextSeedbase can hand out another seedbase */
    boolean hasMoreSeedbases();

    /**
     * @return the next seedbase to run, an incomplete one before a new one; it is pending
     * @throws NoSuchElementException if there are no more seedbases
     */
    long getNextSeedbase() throws NoSuchElementException;

    /** Records that the run of the seedbase completed. */
    void completed(long seedbase);

    /** Records that the run of the seedbase did not finish; the seedbase will be handed out again. */
    void incomplete(long seedbase);

    /** Records that the run of the seedbase was a false start. */
    void falseStart(long seedbase);

    /** Records that the run of the seedbase failed. */
    void failed(long seedbase);

    /**
     * Blocks until the run of the seedbase has an outcome.
     * @return false if the run was incomplete, true for any other outcome
     */
    boolean waitForSeedbase(long seedbase);

    boolean hasCompleted(long seedbase);

    boolean hasFalseStart(long seedbase);

    boolean hasFailed(long seedbase);

    /** @return true if the run of the seedbase has an outcome */
    boolean hasRun(long seedbase);

    boolean isPending(long seedbase);

    boolean isIncomplete(long seedbase);

    int getCompletedCount();

    int getIncompleteCount();

    int getFalseStartCount();

    int getFailedCount();

    int getPendingCount();

    /** @return the number of runs that completed or are pending */
    int getPossibleCompletedCount();

    long[] getCompleted();

    long[] getIncomplete();

    long[] getFalseStart();

    long[] getFailed();

    long[] getPending();
}
