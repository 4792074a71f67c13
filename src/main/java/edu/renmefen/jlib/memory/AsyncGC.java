package edu.renmefen.jlib.memory;

/**
 * This class is used to asynchronously call the Garbage Collector.  
 * <p/>
 * <p/>To use:<br/><code>
 * memGC = new AsyncGC();<br>
 * memGC.start();<br/>
 * ...<br/>
 * memGC.terminate();<br/>
 * </code><p/>
 * <p/>It cannot be restarted once it has been started and terminated.
 */

public class AsyncGC extends Thread {

    /**
     * Time to sleep before running the garbage collector
     */
    public static final long DEFAULT_TIME_TO_SLEEP = 60000;

    /**
     * Flag that tells the AsyncGC thread to stop
     */
    boolean terminate = false;

    /**
     * Created to lock on
     */
    final Object alarm = new Object(); // locker for timed-lock (for terminates)

    /**
     * The amount of time to sleep before running the garbage collector.
     */
    long timeToSleep;

    /**
     * Creates a new instance of the background garbage collector using the
     * default sleep time for running the garbage collector.
     */
    public AsyncGC() {
        this(DEFAULT_TIME_TO_SLEEP);
    }

    /**
     * Creates a new instance of the background garbage collector using the
     * specified sleep time for running the garbage collector.
     *
     * @param time The amount of time to sleep before running the garbage
     *             collector.
     */
    public AsyncGC(long time) {
        super("async gc");
        this.timeToSleep = time;
        setPriority(Thread.MIN_PRIORITY);
        setDaemon(true);
    }

    /**
     * Terminates the AsyncGC thread.
     */
    public void terminate() {
        synchronized (alarm) {
            terminate = true;
            alarm.notify();
        }
    }

    /**
     * The background thread.
     */
    public void run() {
        while (!terminate) {
            try {
                synchronized (alarm) {
                    alarm.wait(timeToSleep); // don't busy lock
                }
                System.gc(); // bang on the gc button
            } catch (Exception e) {
            }
        }
    }

}
