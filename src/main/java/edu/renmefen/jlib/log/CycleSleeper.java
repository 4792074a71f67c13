package edu.renmefen.jlib.log;

/**
 * Utility class to maintain a fixed cycle length.<p>
 *
 * The purpose of this class is to slow down ultra-fast iterators.  In particular, it is useful when drawing animations so that they dont run <i>too</i> fast.  Basically, one calls 'startCycle()'.  Then, after performing the functions in one cycle of an animation, the programmer should call 'sleep()', which will guarantee that the cycle lasts for a fixed amount of time.
 */
public class CycleSleeper {
    protected long cycle;
    private long startTime;

    public CycleSleeper() {
        this(1000);
    }

    public CycleSleeper(long defaultCycle) {
        cycle = defaultCycle;
    }

    public void startCycle() {
        startTime = System.currentTimeMillis();
    }

    public long getDefaultCycle() { return cycle; }

    /**
     * Sleep for the default cycle length.
     */
    public void sleep() {
        sleep(cycle);
    }

    /**
     * Sleep for the desired duration.
     */
    public void sleep(long sleep) {
        long timeToSleep = (sleep - (System.currentTimeMillis() - startTime));

        if (timeToSleep > 0)
            try {
                Thread.sleep(timeToSleep);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
    }
}
