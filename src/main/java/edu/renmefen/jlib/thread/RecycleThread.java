package edu.renmefen.jlib.thread;

import java.util.LinkedList;

/**
  * A single daemon thread that executes queued Runnables one after
  * another, waiting when the queue is empty.
  *
  */
public final class RecycleThread extends Thread {

  private static volatile RecycleThread defaultThread = null;
  
  private LinkedList queue;
  public RecycleThread() {
    this("recycle-thread");
  }

  public RecycleThread(String name) {
    super(name);
    setDaemon(true);
    queue = new LinkedList();
    start();
  }

  public void add(Runnable r) {
    synchronized (queue) {
      queue.addLast(r);
      queue.notify();
    }
  }

  public void run() {
    while (true) {
      final Runnable r;
      synchronized (queue) {
        while (queue.isEmpty()) {
          try {
            queue.wait();
          } catch (InterruptedException ie) {}
        }
        r = (Runnable) queue.removeFirst();
      }

      try {
        r.run();
      } catch (Throwable th) {
        // errors from a runnable are ignored so the thread keeps running
      }

      Thread.yield();
    }
  }
  
  /**
   * Queues the Runnable on a shared default RecycleThread, creating
   * that thread on first use.
   * @param r the runnable to execute
   */
  public static void addRunnable( Runnable r )
  {
    if(defaultThread == null) {
      synchronized(RecycleThread.class) {
        if(defaultThread == null)
          defaultThread = new RecycleThread("default-recycle-thread");
      }
    }
    defaultThread.add(r);
  }
}
