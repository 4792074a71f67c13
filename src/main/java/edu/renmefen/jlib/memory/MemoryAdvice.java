package edu.renmefen.jlib.memory;

import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides a facility for monitoring JVM memory availability and
 * for hinting at when the JVM memory is getting low.
 * <p/>
 * The class will activate non-daemon threads if the monitoring provided by this
 * class is turned on.
 * <p/>
 * <b>Using MemoryAdvice</b>
 * <p/>
 * The simplest use of MemoryAdvice would be as follow:<p>
 * <code>
 * MemoryAdvice ma = new MemoryAdvice();<br>
 * ma.startMonitoring();<br/>
 * ...<br/>
 * while (...) {<br/>
 * ...<br/>
 * ma.waitForMemoryAdvice();<br/>
 * ...<br/>
 * }<br/>
 * <br/>
 * ma.stopMonitoring();<br/>
 * </code><p/>
 * <p/>Additionally MemoryAdvice accepts MemoryAdviceListeners, which it calls
 * at each advice level.  For example:<p/>
 * <code>
 * class MyAdviceListener implements MemoryAdviceListener {<br/>
 * public void memoryEnteredGreen(MemoryEvent me) {<br/>
 * ...<br/>
 * }<br/>
 * <br/>
 * public void memoryEnteredYellow(MemoryEvent me) {<br/>
 * System.gc();<br/>
 * }<br/>
 * <br/>
 * public void memoryEnteredOrange(MemoryEvent me) {<br/>
 * System.gc();<br/>
 * }<br/>
 * <br/>
 * public void memoryEnteredRed(MemoryEvent me) {<br/>
 * System.gc(); // probably making things worse, but for illustration<br/>
 * }<br/>
 * <br/>
 * public static void main(String args[]) {<br/>
 * MemoryAdvice ma = new MemoryAdvice();<br/>
 * ma.startMonitoring(); // starts monitoring in thread<br/>
 * ma.addMemoryAdviceListener(new MyAdviceListener());<br/>
 * <br/>
 * while () {<br/>
 * ... // logic here<br/>
 * }<br/>
 * <br/>
 * // Where we can sleep by waiting, or do some other process<br/>
 * //   here without worry about sleeping the thread<br/>
 * int level = ma.waitForMemoryAdvice();<br/>
 * <br/>
 * ... // processing of some sort<br/>
 * }<br/>
 * <br/>
 * ma.stopMonitoring(); // not really needed if the program finished<br/>
 * }<br/>
 * }<br/>
 * </code>
 */

public class MemoryAdvice implements Runnable {

    /**
     * Plenty of memory is on the free list.  Go to town.
     */
    public static final int GREEN = 0;
    /**
     * Memory is starting to get a little low.
     */
    public static final int YELLOW = 1;
    /**
     * Memory is low.  Maybe you should clean up some mess.
     */
    public static final int ORANGE = 2;
    /**
     * The JVM is very close to failing with an out of memory error.
     */
    public static final int RED = 3;

    /**
     * The listeners to this MemoryAdvice.
     */
    private Vector listeners = new Vector();

    /**
     * Flag to indicate whether the monitoring thread should be running or not.
     */
    private volatile boolean run = false;

    /**
     * The monitoring thread most recently started.
     */
    private volatile Thread monitor = null;

    /**
     * The polling period for the monitoring thread.
     */
    private int period = 10000; // period in milliseconds

    /**
     * The current advice status.
     */
    private volatile int currentAdvice = GREEN; // we think things are ok until told otherwise

    /**
     * The last advice status.
     */
    private int lastAdvice = GREEN;

    /**
     * The percentage of memory, minimum is 0 percent, which is read as 100
     * percent full, or no free memory, free values to test against to decided
     * which advice category we are in.
     */
    private int[] percentageFree = {40, 25, 10}; // green, yellow, orange

    /**
     * Flag for posting error/trace messages.
     */
    private boolean verbose = false;

    /**
     * Name ID for a printout.
     */
    private final String name = "MemoryAdvice:";

    /**
     * Creates a new instance of the MemoryAdvice class and evaluates the
     * current advice level.  Monitoring is not started.
     */
    public MemoryAdvice() {
        if (verbose) {
            System.out.println(
                    name + " Creating new MemoryAdvice.");
        }
        calcAdvice(); // make sure we get evaluated on construction
    }

    /**
     * Creates a new instance of the MemoryAdvice class which will start
     * monitoring (a thread is fired up) and give advice at the
     * specified interval.
     *
     * @param period The interval at which MemoryAdvice will give advice.
     */
    public MemoryAdvice(int period) {
        this();
        setPeriod(period);
        startMonitoring();
    }

    /**
     * Starts the MemoryAdvice monitoring.
     */
    public void startMonitoring() {
        if (!run) {
            this.run = true;
            Thread t = new Thread(this);
            monitor = t;
            t.setPriority(Thread.MIN_PRIORITY);
            t.start();
        }
    }

    /**
     * Stops the monitoring.
     */
    public void stopMonitoring() {
        this.run = false;
    }

    /**
     * Sets the interval period.  This will take effect on the next iteration of
     * a run where the sampling occurrs.
     *
     * @param period The interval period.
     */
    public synchronized void setPeriod(int period) {
        if (period < 0) {
            period = 0;
        }
        if (verbose) {
            System.out.println(
                    name + " Setting period to " + period);
        }
        this.period = period;
    }

    /**
     * Returns the current interval period being used.
     *
     * @return The interval period being used.
     */
    public synchronized int getPeriod() {
        if (verbose) {
            System.out.println(
                    name + " Returing period " + period);
        }
        return this.period;
    }

    /**
     * Returns the verbose flag.
     *
     * @return The verbose flag value.
     */
    public synchronized boolean getVerbose() {
        if (verbose) {
            System.out.println(
                    name + " Returing verbose " + verbose);
        }
        return this.verbose;
    }

    /**
     * Sets the verbose flag.
     *
     * @param verbose The verbose flag value.
     */
    public synchronized void setVerbose(boolean verbose) {
        if (this.verbose || verbose) {
            System.out.println(
                    name + " Setting verbose " + verbose);
        }
        this.verbose = verbose;
    }

    /**
     * The values passed in are the percentage of memory that has been taken up.
     * In other words, a value of 50 for the first place in the array means
     * that we will leave Green status if the used memory gets to
     * fifty percent full or more.
     *
     * @param percentageUsed The percentage of memory that when exceeded will
     *                       produce the various statii.
     */
    public synchronized void setPercentages(int[] percentageUsed) {
        if (percentageUsed.length != 3) {
            throw new IllegalArgumentException(
                    "Three and only three percentages are allowed.");
        }
        if (!((percentageUsed[0] <= percentageUsed[1]) && (percentageUsed[1] <= percentageUsed[2]))) {
            throw new IllegalArgumentException(
                    "Percentages must be in increasing order.");
        }

        // make sure values are in range
        for (int i = 0; i < percentageUsed.length; ++i) {
            if ((percentageUsed[i] < 0) || (percentageUsed[i] > 100)) {
                throw new IllegalArgumentException(
                        "Values must be in the range 0 - 100, inclusive.");
            }
        }

        if (verbose) {
            System.out.println(
                    name + " Setting percentages to [" + percentageUsed[0] + ", " + percentageUsed[1] + ", " + percentageUsed[2] + "]");
        }

        // set vars to the values -- minus, since we track free as opposed to used
        percentageFree[0] = 100 - percentageUsed[0];
        percentageFree[1] = 100 - percentageUsed[1];
        percentageFree[2] = 100 - percentageUsed[2];
    }

    /**
     * Returns the percentages when a level of advice is indicated.  See
     * {@link #setPercentages} for more details.
     *
     * @return The percentages usedat which the level of advice changes.
     */
    public synchronized int[] getPercentages() {
        int[] values = new int[3];
        values[0] = 100 - percentageFree[0];
        values[1] = 100 - percentageFree[1];
        values[2] = 100 - percentageFree[2];
        if (verbose) {
            System.out.println(
                    name + " Returning percentages.");
        }
        return values;
    }

    /**
     * Calculates the current advice level and sets the result to the
     * class' currentAdvice.
     */
    private synchronized void calcAdvice() {
        Runtime r = Runtime.getRuntime();
        long total = r.totalMemory();
        long max = r.maxMemory();
        long free = r.freeMemory() + (max - total);
        int percent = (int) (((float) free / (float) max) * 100);
        if (verbose) {
            System.out.println(
                    name + " Calculated percent free: " + percent);
        }
        if (percent > percentageFree[0]) {
            currentAdvice = GREEN;
        }
        else if (percent > percentageFree[1]) {
            currentAdvice = YELLOW;
        }
        else if (percent > percentageFree[2]) {
            currentAdvice = ORANGE;
        }
        else {
            currentAdvice = RED;
        }
        if (lastAdvice != currentAdvice) {
            if (verbose) {
                System.out.println(
                        name + " Sending out MemoryAdviceEvent.");
            }
            int oldAdvice = lastAdvice;
            lastAdvice = currentAdvice;
            fireEvent(oldAdvice, currentAdvice);
        }
    }

    /**
     * Adds another listener to the memory advice listener list.
     *
     * @param mal The new MemoryAdviceListener to add.
     */
    public void addMemoryAdviceListener(MemoryAdviceListener mal) {
        synchronized (listeners) {
            if (verbose) {
                System.out.println(
                        name + " Adding new listener " + mal);
            }
            listeners.addElement(mal);
        }
    }

    /**
     * Removes a MemoryAdviceListener from the list.
     *
     * @param mal The listener to remove.
     */
    public void removeMemoryAdviceListener(MemoryAdviceListener mal) {
        synchronized (listeners) {
            if (verbose) {
                System.out.println(
                        name + " Removing listener " + mal);
            }
            listeners.remove(mal);
        }
    }

    /**
     * Calculates and returns the current memory advice level.  This works
     * whether or not monitoring has been started.
     *
     * @return The current advice level.
     */
    public int getMemoryAdvice() {
        calcAdvice(); // get freshest advice
        if (verbose) {
            System.out.println(
                    name + " Returing currentAdvice " + currentAdvice);
        }
        return currentAdvice;
    }

    /**
     * Blocks until the MemoryAdvice level changes, then returns the new value.
     * If monitoring is not running, it is started for the wait and stopped
     * afterwards.
     *
     * @return The advice level when a change is first indicated.
     */
    public int waitForMemoryAdvice() {
        boolean runCopy = run;
        int lastMemoryAdvice = getMemoryAdvice();

        if (verbose) {
            System.out.println(
                    name + " Waiting on currentAdvice to change.");
        }

        if (!runCopy) {
            startMonitoring();
        }

        while (lastMemoryAdvice == currentAdvice) {
            try {
                Thread.sleep(period);
            }
            catch (Exception e) {
            }
            Thread.yield();
        }

        if (!runCopy) {
            stopMonitoring();
        }

        if (verbose) {
            System.out.println(
                    name + " currentAdvice has changed. Returning " + currentAdvice);
        }
        return currentAdvice;
    }

    /**
     * Fires the event describing the current state to the listeners.
     *
     * @param lastAdvice    The last advice indication.
     * @param currentAdvice The current advice indication.
     */
    private void fireEvent(int lastAdvice, int currentAdvice) {
        MemoryEvent event = new MemoryEvent(this, lastAdvice, currentAdvice);
        synchronized (listeners) {
            Enumeration e;
            switch (currentAdvice) {
                case GREEN:
                    for (e = listeners.elements(); e.hasMoreElements(); ) {
                        ((MemoryAdviceListener) e.nextElement()).memoryEnteredGreen(event);
                    }
                    break;
                case YELLOW:
                    for (e = listeners.elements(); e.hasMoreElements(); ) {
                        ((MemoryAdviceListener) e.nextElement()).memoryEnteredYellow(event);
                    }
                    break;
                case ORANGE:
                    for (e = listeners.elements(); e.hasMoreElements(); ) {
                        ((MemoryAdviceListener) e.nextElement()).memoryEnteredOrange(event);
                    }
                    break;
                case RED:
                    for (e = listeners.elements(); e.hasMoreElements(); ) {
                        ((MemoryAdviceListener) e.nextElement()).memoryEnteredRed(event);
                    }
                    break;
                default:
                    throw new IllegalArgumentException(
                            "Unknown advice type: " + currentAdvice);
            }
        }
    }

    /**
     * Monitoring thread.  This samples the current memory situation and decides
     * which level of advice to broadcast.  A broadcast is only done if the
     * current advice level differs from the last one.
     */
    public void run() {
        Thread me = Thread.currentThread();
        while (run && (monitor == null || monitor == me)) {
            calcAdvice();
            try {
                Thread.sleep(period);
            }
            catch (Exception e) {
            }
            Thread.yield();
        }
    }

    /**
     * Returns a pretty string for the memory value, giving byte, Kbyte, or
     * Mbyte depending on the size.
     *
     * @param mem The memory size in bytes.
     * @return a pretty string.
     */
    public static String toString(long mem) {
        DecimalFormat format = new DecimalFormat("#0.0#");
        format.setDecimalSeparatorAlwaysShown(false);
        format.setMaximumFractionDigits(1);
        StringBuffer sb = new StringBuffer();
        if (mem < 1024) {
            sb.append(mem).append("b");
        }
        else if (mem < 1024000) {
            double d = ((double) mem / (double) 1024);
            sb.append(format.format(d)).append("K");
        }
        else {
            double d = ((double) mem / (double) (1024 * 1000));
            sb.append(format.format(d)).append("M");
        }
        return sb.toString();
    }

    /**
     * Prints out a pretty string of the current memory numbers.
     *
     * @param reason A String to tag the lines with.
     */
    public static void dumpMemory(String reason) {
        Runtime rt = Runtime.getRuntime();
        long max = rt.maxMemory();
        long total = rt.totalMemory();
        long free = rt.freeMemory();
        long used = (total - free);
        System.err.println(reason + ":: MAX: " + toString(max) + " TOTAL: " + toString(total) + " USED: " + toString(used) + " FREE: " + toString(free));
    }

}
