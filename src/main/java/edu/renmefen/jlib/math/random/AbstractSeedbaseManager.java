/*
 * Tracks the seedbases handed out to experiment runs and files each one by outcome. A seedbase is
 * pending while it runs, then becomes completed, incomplete, a false start or failed.
 * getNextSeedbase moves a seedbase into pending, reusing incomplete ones before asking the
 * subclass for a fresh value. The outcome methods take it out of pending, file it, and wake any
 * thread blocked in waitForSeedbase. Every public method except toString synchronizes on the
 * manager, so all five lists are read and changed under one lock and the counts and arrays are
 * consistent snapshots.
 */
package edu.renmefen.jlib.math.random;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * A basic seedbase management used by an experiment to manage the seedbases
 * used by the objects in an experiment.
 */
public abstract class AbstractSeedbaseManager implements SeedbaseManager
{
    /**
     * The lists hold boxed Long values, and lookups build a new Long, so membership depends on
     * Long.equals: it is by value, not identity.
     */
    protected LinkedList completed = new LinkedList();  // seedbases of completed runs
    /**
     * getNextSeedbase takes from the head, so the oldest incomplete seedbase is reused first.
     */
    protected LinkedList incomplete = new LinkedList(); // seedbases of incomplete runs, reused by getNextSeedbase()
    protected LinkedList falseStart = new LinkedList(); // seedbases of false starts
    protected LinkedList failed = new LinkedList();     // seedbases of failed runs
    protected LinkedList pending = new LinkedList();    // current pending seedbases
    
    protected AbstractSeedbaseManager()
    {
    }
    
    /**
     * Returns the next valid seedbase until none are available.
     * @return  the next valid seedbase.
     * @throws  java.util.NoSuchElementException if there are no more valid seedbases.
     */
    protected abstract long getNewSeedbase() throws NoSuchElementException;
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getNextSeedbase()
     */
    public synchronized long getNextSeedbase() throws NoSuchElementException
    {
        // An incomplete seedbase leaves the incomplete list here and becomes pending again, so it
        // is rerun before any new seedbase is drawn. Example: if 7 was marked incomplete, the next
        // call returns 7 rather than a fresh value.
        if (!incomplete.isEmpty())
        {
            Long val = (Long) incomplete.removeFirst();
            pending.add(val);
            return val.longValue();
        }
        else // get new seedbase
        {
            // If getNewSeedbase throws NoSuchElementException, nothing is added to pending and the
            // exception reaches the caller.
            long seedbase = getNewSeedbase();
            pending.add(new Long(seedbase));
            return seedbase;
        }
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#completed(long)
     */
    public synchronized void completed(long seedbase)
    {
        Long val = new Long(seedbase);
        // pending.remove drops at most one matching entry and returns false quietly if the
        // seedbase was not pending. The seedbase is recorded as completed either way, and a
        // repeated call adds it to completed a second time.
        pending.remove(val);
        completed.add(val);
        // Wakes threads blocked in waitForSeedbase so they can check hasRun again.
        notifyAll();
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#hasCompleted(long)
     */
    public synchronized boolean hasCompleted(long seedbase)
    {
        Long val = new Long(seedbase);
        return completed.contains(val);
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#incomplete(long)
     */
    public synchronized void incomplete(long seedbase)
    {
        Long val = new Long(seedbase);
        // Unlike the other outcome methods, this one checks for conflicting states. A seedbase
        // that was not pending is only logged. One already completed, a false start, failed or
        // incomplete is logged and left where it is.
        if (!pending.remove(val))
        {
            System.err.println(" Seedbase " + seedbase + " is incomplete, but was not pending.");
        }
        if (completed.contains(val))
        {
            System.err.println(" Seedbase " + seedbase + " is incomplete, but was already complete.");
            return;
        }
        if (falseStart.contains(val))
        {
            System.err.println(" Seedbase " + seedbase + " is incomplete, but was already a false start.");
            return;
        }
        if (failed.contains(val))
        {
            System.err.println(" Seedbase " + seedbase + " is incomplete, but was already failed.");
            return;
        }
        if (incomplete.contains(val))
        {
            System.err.println(" Seedbase " + seedbase + " is incomplete, but was already incomplete.");
            return;
        }
        // Appending puts this seedbase last in line for reuse by getNextSeedbase.
        incomplete.add(val);
        notifyAll();
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#falseStart(long)
     */
    public synchronized void falseStart(long seedbase)
    {
        Long val = new Long(seedbase);
        // Filed the same way as completed: nothing checks that the seedbase was pending or is not
        // already filed elsewhere.
        pending.remove(val);
        falseStart.add(val);
        notifyAll();
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#hasFalseStart(long)
     */
    public synchronized boolean hasFalseStart(long seedbase)
    {
        Long val = new Long(seedbase);
        return falseStart.contains(val);
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#failed(long)
     */
    public synchronized void failed(long seedbase)
    {
        Long val = new Long(seedbase);
        pending.remove(val);
        failed.add(val);
        notifyAll();
    }
    
    /**
     * @see java.lang.Object#wait()
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#waitForSeedbase(long)
     */
    public synchronized boolean waitForSeedbase(long seedbase)
    {
        // Loops until the seedbase appears in any outcome list. wait releases the lock so the
        // outcome methods can run and call notifyAll. An interrupt restores the thread's interrupt
        // status and returns false before the seedbase has an outcome.
        while (!hasRun(seedbase))
        {
            try { wait(); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); return false; }
        }
        // Returns true for completed, failed or false start, and false when the run ended
        // incomplete. If getNextSeedbase reissues an incomplete seedbase before the waiter wakes,
        // it is back in pending and the loop keeps waiting.
        return !isIncomplete(seedbase);
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#hasFailed(long)
     */
    public synchronized boolean hasFailed(long seedbase)
    {
        Long val = new Long(seedbase);
        return failed.contains(val);
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getCompletedCount()
     */
    public synchronized int getCompletedCount()
    {
        return completed.size();
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getIncompleteCount()
     */
    public synchronized int getIncompleteCount()
    {
        return incomplete.size();
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getFalseStartCount()
     */
    public synchronized int getFalseStartCount()
    {
        return falseStart.size();
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getFailedCount()
     */
    public synchronized int getFailedCount()
    {
        return failed.size();
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getPendingCount()
     */
    public synchronized int getPendingCount()
    {
        return pending.size();
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#isPending(long)
     */
    public synchronized boolean isPending(long seedbase)
    {
        Long val = new Long(seedbase);
        return pending.contains(val);
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#isIncomplete(long)
     */
    public synchronized boolean isIncomplete(long seedbase)
    {
        Long val = new Long(seedbase);
        return incomplete.contains(val);
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getPossibleCompletedCount()
     */
    public synchronized int getPossibleCompletedCount()
    {
        // Counts runs that have completed or may still complete. Staying below a limit is what
        // lets a subclass issue more seedbases. Example: 2 completed and 3 pending give 5.
        return getCompletedCount() + getPendingCount();
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getCompleted()
     */
    public synchronized long[] getCompleted()
    {
        // Builds a new primitive array on each call, so callers cannot change the list through it.
        return linkedListToLongArray(completed);
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getIncomplete()
     */
    public synchronized long[] getIncomplete()
    {
        return linkedListToLongArray(incomplete);
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getFalseStart()
     */
    public synchronized long[] getFalseStart()
    {
        return linkedListToLongArray(falseStart);
    }

    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getFailed()
     */
    public synchronized long[] getFailed()
    {
        return linkedListToLongArray(failed);
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#getPending()
     */
    public synchronized long[] getPending()
    {
        return linkedListToLongArray(pending);
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.SeedbaseManager#hasRun(long)
     */
    public synchronized boolean hasRun(long seedbase)
    {
        // Pending does not count here: a seedbase that is still running, or was never issued,
        // gives false.
        return hasCompleted(seedbase) || hasFailed(seedbase) || isIncomplete(seedbase) || hasFalseStart(seedbase);
    }

    /**
     * Converts the passed in linked list of {@link java.lang.Long} integers
     * into an array of Java primitive longs.
     * @param   list    the list to convert.
     * @return  a primitive long array that contains the same elements
     *          as the passed in list.
     */
    private long[] linkedListToLongArray(LinkedList list)
    {
        // Copies in list order, so each array keeps the order in which its seedbases were filed.
        int count = 0;
        long[] array = new long[list.size()];
        for (Iterator i=list.iterator();i.hasNext();)
        {
            Long val = (Long) i.next();
            array[count++] = val.longValue();
        }
        return array;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Each list prints through LinkedList.toString, for example completed=[3, 5].
        StringBuilder    sb = new StringBuilder(super.toString());
        sb.append("[")
            .append(getClass().getName()).append(":")
            .append("completed=").append(completed).append(",")
            .append("incomplete=").append(incomplete).append(",")
            .append("falseStart=").append(falseStart).append(",")
            .append("failed=").append(failed).append(",")
            .append("pending=").append(pending)
        .append("]");
        return sb.toString();
    }
}
