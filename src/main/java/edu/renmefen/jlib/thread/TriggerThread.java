/*
 * Runs its wrapped Task once for each trigger() call and waits on TRIGGER_LOCK in between.
 * shutdown() clears alive and wakes the thread so it returns. triggered is a flag and not a count,
 * so several triggers during one execution lead to just one more run. A null task makes each run
 * do nothing.
 */
package edu.renmefen.jlib.thread;

public class TriggerThread extends Thread
implements Task {
  protected final Object TRIGGER_LOCK = new Object();
  protected boolean      alive = true;
  protected boolean      triggered = false;
  protected Task         task;

  public TriggerThread() {
    this(null);
  }

  public TriggerThread(Task task) {
    super("TriggerThread");

    this.task = task;
  }

  public void trigger() {
    synchronized (TRIGGER_LOCK) {
      triggered = true;
      TRIGGER_LOCK.notifyAll();
    }
  }

  public void execute() {
    if (task != null) {
      task.execute();
    }
  }

  public void run() {
    while (alive) {
      // Wait on the trigger lock for activity
      synchronized (TRIGGER_LOCK) {
        // didn't take notify - go back to waiting
        while (!triggered) {
          // A shutdown during the wait is seen here after the wakeup.
          if (!alive) {
            return;
          }
          else {
            try {
              TRIGGER_LOCK.wait();
            } catch (InterruptedException ex) {
              ex.printStackTrace();
            }
          }
        }

        triggered = false;
      }

      // Execute the task
      if (alive) {
        execute();
      }
    }

  }

  public void shutdown() {
    synchronized (TRIGGER_LOCK) {
      alive = false;
      TRIGGER_LOCK.notifyAll();
    }
  }
}
