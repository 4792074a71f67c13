package edu.renmefen.jlib.thread;

/**
 * This is the utility class that will handle many of the common issues of
 * threading in one place.
 */
public final class Threads {
  private Threads() {

  }

  /**
   * Sets the thread to sleep for the specified amount of time.  The
   * completion time is not guaranteed.
   * 
   * @param timeToSleepMillis  the amount of time to sleep in milliseconds.
   * 
   * @return  the actual time slept in milliseconds;  this will generally be the
   * requested time.  The time could vary based on a large number of factors.
   */
  public static long sleep(final long timeToSleepMillis) {
    long start = System.currentTimeMillis();
    try {
      Thread.sleep(timeToSleepMillis);
    }
    catch (InterruptedException ie) {
      // an interrupt just ends the sleep early
    }
    long end = System.currentTimeMillis();
    return end - start;
  }

  /**
   * Sets the thread to sleep for the specified amount of time, regardless of
   * whether or not the thread is interrupted.  The completion time is not
   * guaranteed.  This method will not return until it has actually slept
   * for the time that was requested.
   * 
   * @param timeToSleepMillis  the amount of time to sleep in milliseconds.
   * 
   */
  public static void sleepFully(final long timeToSleepMillis) {
    long start = System.currentTimeMillis();
    long end = start;

    do {
      long tts = timeToSleepMillis - (end - start);
      if (tts > 0) {
        sleep(tts);
      }
      end = System.currentTimeMillis();
    } while (end - start < timeToSleepMillis);
  }
}
