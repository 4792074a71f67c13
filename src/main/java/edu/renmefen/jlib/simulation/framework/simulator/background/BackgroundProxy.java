/*
 * Drives one remote host through a Monte Carlo run. run sends the host a runnable, the study name,
 * the scenario and a logger over object streams, then hands it seedbases one at a time from the
 * run's seedbase manager until none remain. Per-seedbase outcomes arrive through the
 * SeedbaseListener callbacks, which update the seedbase manager and then notify registered
 * BackgroundProxyListeners. Counters and a per-seedbase table record each outcome, and
 * hasCompletedRun and hasFailedRun report the final state once run returns. Listener registration
 * and every fire method synchronize on the proxy, so counter updates and notifications never
 * interleave with each other.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.math.random.SeedbaseManager;
import edu.renmefen.jlib.simulation.Scenario;
import edu.renmefen.jlib.simulation.SeedbaseListener;
import edu.renmefen.jlib.simulation.framework.log.SimulationLoggerManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

public class BackgroundProxy implements SeedbaseListener
{
    /**
     * Streams to the remote host, already open when passed in. run writes setup objects and
     * seedbases to out, then hands both streams to the logger manager.
     */
    ObjectInputStream in;
    ObjectOutputStream out;
    MonteCarloRun mcRun;
    String hostname;
    URL classServ;
    private SimulationLoggerManager loggerManager;
    /**
     * Taken from the run in the constructor. It is both the source of seedbases and the place
     * their outcomes are reported.
     */
    private SeedbaseManager sbManager = null;
    /**
     * Holds the first seedbase flagged incomplete. Nothing here clears it, so later incomplete
     * reports are only logged.
     */
    private Long incompleteSeedbase = null;
    private EventListenerList listenerList;

    /**
     * Each counter is raised only inside the matching synchronized fire method and is read back by
     * its getter.
     */
    private long seedbaseCount = 0;
    private long seedbaseCompletedCount = 0;
    private long seedbaseIncompleteCount = 0;
    private long seedbaseFailedCount = 0;
    private long seedbaseFalseStartCount = 0;
    /**
     * Maps a Long seedbase to its SeedbaseInformation; entries are added only when a seedbase
     * starts.
     */
    private Hashtable seedbaseInfoTable;

    /**
     * Set at the end of run. When run returns normally, exactly one of these two flags is true,
     * and every error path sets the failure flag.
     */
    private boolean hasCompletedRun = false;
    private boolean hasFailedRun = false;

    public BackgroundProxy (String hostname, MonteCarloRun mcRun, ObjectInputStream in, ObjectOutputStream out)
        throws IOException
    {
        this.hostname = hostname;
        this.mcRun = mcRun;
        this.sbManager = mcRun.getSeedbaseManager();
        this.in = in;
        this.out = out;
        // Registers this proxy with the logger manager as the receiver of seedbase callbacks,
        // which the seedbase methods below handle.
        this.loggerManager = SimulationLoggerManager.createManager();
        loggerManager.setHostname (hostname);
        loggerManager.addSeedbaseListener (this);
        listenerList = new EventListenerList();
        seedbaseInfoTable = new Hashtable();
    }

    /**
     * Blocking: it runs the whole exchange with the host on the caller's thread and fires exactly
     * one of started-then-ended or started-then-failed, except when the study name is missing.
     */
    public void run()
    {
        String studyName;
        Long seedbase = null;
        // Without a study name the JVM exits with status -1 before any listener hears that the
        // proxy started.
        if ((studyName = System.getProperty ("jlib.simulation.study.name")) == null)
        {
            Logger.getLogger ("edu.renmefen.jlib.simulation.framework.simulator.background")
                .severe ("[" + getHostName() + "]: " + "Please provide a study name in jlib.simulation.study.name");
            System.exit (-1);
        }
	    fireBackgroundProxyStarted();
        // Read once, so the same scenario object is sent to the host and named in every log
        // message for the rest of the run.
        Scenario scenario = mcRun.getScenario();          // better not change during a run!
        try
        {
            // The write order is the protocol, so the reader on the other end must take the
            // runnable, study name, scenario and logger in exactly this sequence. writeUnshared
            // writes each one as a new object, never as a back-reference to something written
            // earlier.
            out.writeUnshared (new BackgroundRunnable());
            out.writeUnshared (studyName);
            out.writeUnshared (scenario);
            out.writeUnshared (loggerManager.createLogger());      // Create one!
            out.flush();
        }
        catch (IOException io)
        {
            io.printStackTrace();
            // A setup write failure ends the run before logging starts or any seedbase is handed
            // out.
            hasFailedRun = true;
            fireBackgroundProxyFailed();
            return;
        }
        try
        {
            // Runs only after the setup objects are flushed; from this point the logger manager
            // works with the same two streams.
            loggerManager.startLogging (in, out);
            try
            {
                // Because a new Long is never null, this loop is left only through the
                // NoSuchElementException catch, an IOException, or the early return below.
                while ((seedbase = new Long (sbManager.getNextSeedbase())) != null)
                {
                                loggerManager.setSeedbase (seedbase.longValue());           // Do this at every seedbase!
                                fireSeedbaseStarted (seedbase.longValue());
                                // A true flag followed by the seedbase value tells the host that
                                // another seedbase follows; the false flags below end the
                                // sequence.
                                out.writeBoolean (true);
                                out.writeLong (seedbase.longValue());
                                out.flush();
                                // Blocks until the seedbase manager settles this seedbase. A false
                                // result counts as a lost host and fails the whole proxy without
                                // writing the closing false flag.
                                if (sbManager.waitForSeedbase (seedbase) == false)
                                {
                                    Logger.getLogger ("edu.renmefen.jlib.simulation.framework.simulator.background")
                                        .severe ("[" + getHostName() + "]: "
                                                             + this + " "
                                                             + scenario.getName() + ":"
                                                             + seedbase.longValue() + " did not run to completion; "
                                                             + " this is a reset condition upon an assumed network error.");
                                    hasFailedRun = true;
                                    fireBackgroundProxyFailed();
                                    return;
                                }
                                // finished seedbase is no longer pending
                                seedbase = null;
                }
                // The false flag tells the host that no more seedbases are coming.
                out.writeBoolean (false);
                out.flush();
            }
            catch (NoSuchElementException nsee)         // getNextSeedbase may throw this
            {
                // Sends the same closing flag as the other path, so the host sees one ending
                // either way.
                out.writeBoolean (false);
                out.flush();
                Logger.getLogger ("edu.renmefen.jlib.simulation.framework.simulator.background")
                    .info ("[" + getHostName() + "] was notified that we have no more seedbases to process for" + scenario.getName());
            }
                        // Reached on both ending paths; it waits on the logger manager for this
                        // study before the run can be called complete.
                        loggerManager.waitForStudyClose (studyName);
        }
        catch (IOException io)
        {
            // seedbase is non-null only while one has been handed out and not yet settled. Only
            // that seedbase is marked incomplete, and a failure while starting logging or writing
            // the closing flag marks nothing.
            if( seedbase != null)
            {
                    flagIncomplete( seedbase);
                    Logger.getLogger ("edu.renmefen.jlib.simulation.framework.simulator.background")
                        .log( Level.SEVERE, "[" + getHostName() + "]: " + this
                                                        + " " + scenario.getName() + ":" + seedbase.longValue()
                                                        + " incomplete (reason = " + io.getMessage(), io);
            }
            hasFailedRun = true;
            fireBackgroundProxyFailed();
        }
        // Reached on every path except the two early returns; completion is declared only if
        // nothing set the failure flag.
        if (!hasFailedRun)
        {
            hasCompletedRun = true;
            fireBackgroundProxyEnded();
        }
    }

    /**
     * Synchronized so that concurrent callers cannot both claim the first slot. Only the first
     * seedbase flagged reaches the seedbase manager: flagging 7 and then 9 reports 7 and only logs
     * 9.
     */
    private synchronized void flagIncomplete (Long seedbase)
    {
        if (incompleteSeedbase == null)
        {
            incompleteSeedbase = seedbase;
            sbManager.incomplete (seedbase.longValue());
            Logger.getLogger ("edu.renmefen.jlib.simulation.framework.simulator.background")
                .warning ("[" + getHostName() + "]: " + this + " " + seedbase.longValue() + " flagged as incomplete!");
        }
        else
        {
            Logger.getLogger ("edu.renmefen.jlib.simulation.framework.simulator.background")
                .warning ("[" + getHostName() + "]: " + this + " " + Thread.currentThread() + " " + seedbase +
                                        " incomplete, but already flagged " + incompleteSeedbase);
        }
        return;
    }

    /**
     * Each of these four callbacks updates the seedbase manager first and notifies listeners
     * second.
     */
    public void seedbaseCompleted (long seedbase)
    {
        sbManager.completed (seedbase);
        fireSeedbaseCompleted (seedbase);
            return;
    }

    public void seedbaseFalseStarted (long seedbase)
    {
        sbManager.falseStart (seedbase);
        fireSeedbaseFalseStart (seedbase);
    }

    public void seedbaseFailed (long seedbase)
    {
        sbManager.failed (seedbase);
        fireSeedbaseFailed (seedbase);
    }

    /**
     * Unlike the other three callbacks, this one goes through flagIncomplete, so a second
     * incomplete seedbase never reaches the seedbase manager. Counters and listeners still see it.
     */
    public void seedbaseIncomplete (long seedbase)
    {
        flagIncomplete (new Long (seedbase));
        fireSeedbaseIncomplete (seedbase);
    }

    /**
     * EventListenerList replaces its array on add and remove instead of editing it. A listener
     * added during a notification is therefore first called on the next event.
     */
    public synchronized void addBackgroundProxyListener (BackgroundProxyListener listener)
    {
        listenerList.add (BackgroundProxyListener.class, listener);
    }

    public synchronized void removeBackgroundProxyListener (BackgroundProxyListener listener)
    {
        listenerList.remove (BackgroundProxyListener.class, listener);
    }

    protected synchronized void fireBackgroundProxyStarted()
    {
        // The array alternates listener class and listener. Stepping down by two from the end
        // calls the most recently added listener first.
        Object[] listeners = listenerList.getListenerList();
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.PROXY_STARTED, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).backgroundProxyStarted (event);
        }
    }

    protected synchronized void fireBackgroundProxyEnded()
    {
        Object[] listeners = listenerList.getListenerList();
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.PROXY_ENDED, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).backgroundProxyEnded (event);
        }
    }

    protected synchronized void fireBackgroundProxyFailed()
    {
        Object[] listeners = listenerList.getListenerList();
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.PROXY_FAILED, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).backgroundProxyFailed (event);
        }
    }

    /**
     * Counts the outcome, then stamps the end time and status on the seedbase's record. If there
     * is no record, as for a seedbase never started through this proxy, a record with an UNKNOWN
     * start is built for this call.
     */
    protected synchronized void fireSeedbaseCompleted (long seedbase)
    {
        Object[] listeners = listenerList.getListenerList();
        seedbaseCompletedCount++;
        Long key = new Long (seedbase);
        SeedbaseInformation info = (SeedbaseInformation)seedbaseInfoTable.get (key);
        if (info == null)
            info = new SeedbaseInformation (seedbase, SeedbaseInformation.UNKNOWN);
        info.setEndTime (System.currentTimeMillis());
        info.setStatus (SeedbaseInformation.COMPLETED);
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.SEEDBASE_COMPLETED, seedbase, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).seedbaseCompleted (event);
        }
    }

    /**
     * Same steps as fireSeedbaseCompleted, but it raises the failed counter and records FAILED.
     */
    protected synchronized void fireSeedbaseFailed (long seedbase)
    {
        Object[] listeners = listenerList.getListenerList();
        seedbaseFailedCount++;
        Long key = new Long (seedbase);
        SeedbaseInformation info = (SeedbaseInformation)seedbaseInfoTable.get (key);
        if (info == null)
            info = new SeedbaseInformation (seedbase, SeedbaseInformation.UNKNOWN);
        info.setEndTime (System.currentTimeMillis());
        info.setStatus (SeedbaseInformation.FAILED);
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.SEEDBASE_FAILED, seedbase, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).seedbaseFailed (event);
        }
    }

    /**
     * Same steps as fireSeedbaseCompleted, but it raises the false-start counter and records
     * FALSE_START.
     */
    protected synchronized void fireSeedbaseFalseStart (long seedbase)
    {
        Object[] listeners = listenerList.getListenerList();
        seedbaseFalseStartCount++;
        Long key = new Long (seedbase);
        SeedbaseInformation info = (SeedbaseInformation)seedbaseInfoTable.get (key);
        if (info == null)
            info = new SeedbaseInformation (seedbase, SeedbaseInformation.UNKNOWN);
        info.setEndTime (System.currentTimeMillis());
        info.setStatus (SeedbaseInformation.FALSE_START);
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.SEEDBASE_FALSE_START, seedbase, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).seedbaseFalseStart (event);
        }
    }

    /**
     * Same steps as fireSeedbaseCompleted, and it runs even when flagIncomplete only logged the
     * seedbase.
     */
    protected synchronized void fireSeedbaseIncomplete (long seedbase)
    {
        Object[] listeners = listenerList.getListenerList();
        seedbaseIncompleteCount++;
        Long key = new Long (seedbase);
        SeedbaseInformation info = (SeedbaseInformation)seedbaseInfoTable.get (key);
        if (info == null)
            info = new SeedbaseInformation (seedbase, SeedbaseInformation.UNKNOWN);
        info.setEndTime (System.currentTimeMillis());
        info.setStatus (SeedbaseInformation.INCOMPLETE);
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.SEEDBASE_INCOMPLETE, seedbase, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).seedbaseIncomplete (event);
        }
    }

    /**
     * Replaces any earlier record for the same seedbase, so a seedbase handed out twice keeps only
     * its latest start time.
     */
    protected synchronized void fireSeedbaseStarted (long seedbase)
    {
        Object[] listeners = listenerList.getListenerList();
        seedbaseCount++;
        Long key = new Long (seedbase);
        SeedbaseInformation info = new SeedbaseInformation (seedbase, System.currentTimeMillis());
        seedbaseInfoTable.put (key, info);
        BackgroundProxyEvent event = new BackgroundProxyEvent (this, BackgroundProxyEvent.SEEDBASE_STARTED, seedbase, System.currentTimeMillis());
        for (int i = listeners.length - 2; i >= 0; i-=2)
        {
            if (listeners[i] == BackgroundProxyListener.class)
                ((BackgroundProxyListener)listeners[i+1]).seedbaseStarted (event);
        }
    }

    /**
     * Number of seedbases handed to the host, one per fireSeedbaseStarted call, whatever their
     * outcome.
     */
    public long getSeedbaseCount()
    {
        return (seedbaseCount);
    }

    public long getSeedbaseCompletedCount()
    {
        return (seedbaseCompletedCount);
    }

    public long getSeedbaseFailedCount()
    {
        return (seedbaseFailedCount);
    }

    public long getSeedbaseIncompleteCount()
    {
        return (seedbaseIncompleteCount);
    }

    public long getSeedbaseFalseStartCount()
    {
        return (seedbaseFalseStartCount);
    }

    public String getHostName()
    {
        return (hostname);
    }

    /**
     * True only after run has returned through the success path.
     */
    public boolean hasCompletedRun()
    {
        return (hasCompletedRun);
    }

    public boolean hasFailedRun()
    {
        return (hasFailedRun);
    }

    public MonteCarloRun getMonteCarloRun()
    {
        return (mcRun);
    }

    public String toString()
    {
        return ("[" + hostname + "]");
    }

    public static void main( String[] args)
    {
        System.out.println( "boo");
    }

} // BackgroundProxy
