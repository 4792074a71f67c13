/*
 * A reader-writer lock built on Java monitors: many readers may hold it together, while a writer
 * holds it alone. Counters on this object track active and waiting readers. Each blocked writer
 * waits on its own one-element flag array, queued in writerLocks, so writers wake one at a time in
 * arrival order. Releases hand the lock over by updating the counters for the woken threads before
 * they run, and precedence decides whether readers or the next writer go first after a writer
 * releases.
 */
package edu.renmefen.jlib.thread;

import java.util.LinkedList;

public class ReaderWriterLock {

  public static final int READERS_PRECEDENCE = 0;
  public static final int WRITERS_PRECEDENCE = 1;

  protected int precedence;

  protected int activeReaders;

  protected int waitingReaders;

  /**
   * A generation number. Waiting readers block until it changes, and it changes once per
   * notifyReaders call.
   */
  private int readerGrants;

  protected int activeWriters;

  /**
   * A FIFO of flag arrays, one per blocked writer. Each array also serves as the monitor that
   * writer waits on.
   */
  protected final LinkedList writerLocks = new LinkedList();

  public ReaderWriterLock() {
    this(READERS_PRECEDENCE);
  }

  public ReaderWriterLock(int precedence) {
    this.precedence = precedence;
  }

  public synchronized void acquireReaderLock() {
    // A queued writer also blocks new readers, so new readers never pass a writer that is already
    // waiting.
    final boolean okayToRead = (activeWriters == 0) && (writerLocks.size() == 0);
    if (okayToRead) {
      ++activeReaders;
    } else {
      // Takes a snapshot of the grant number. The loop ends only when notifyReaders advances it,
      // and that call has already counted this reader as active. A spurious wake-up just waits
      // again.
      final int grant = readerGrants;
      ++waitingReaders;
      boolean interrupted = false;
      while (grant == readerGrants) {
        try {
          wait();
        } catch (InterruptedException unused) {
          interrupted = true;
        }
      }
      if (interrupted)
        Thread.currentThread().interrupt();
    }
  }

  public synchronized boolean acquireReaderLockNonBlocking() {
    final boolean okayToRead = (activeWriters == 0) && (writerLocks.size() == 0);
    if (okayToRead) {
      ++activeReaders;
      return true;
    } else
      return false;
  }

  public synchronized void releaseReaderLock() {
    // The last reader to leave hands the lock to the oldest queued writer, if there is one.
    --activeReaders;
    if (activeReaders == 0)
      notifyWriters();
  }

  public void acquireWriterLock() {
    // A private flag and monitor for this writer. Holding it while enqueuing means notifyWriters
    // cannot set and notify it until this thread is inside lock.wait. The flag loop covers
    // spurious wake-ups.
    final boolean[] lock = new boolean[1];
    synchronized (lock) {
      synchronized (this) {
        boolean okayToWrite = ((writerLocks.size() == 0) && (activeReaders == 0) && (activeWriters == 0));
        if (okayToWrite) {
          ++activeWriters;
          return;
        } else {
          writerLocks.addLast(lock);
        }
      }

      boolean interrupted = false;
      while (!lock[0]) {
        try {
          lock.wait();
        } catch (InterruptedException unused) {
          interrupted = true;
        }
      }
      if (interrupted)
        Thread.currentThread().interrupt();
    }
  }

  public synchronized boolean acquireWriterLockNonBlocking() {
    boolean okayToWrite = ((writerLocks.size() == 0) && (activeReaders == 0) && (activeWriters == 0));
    if (okayToWrite) {
      ++activeWriters;
      return true;
    }
    return false;
  }

  public synchronized void releaseWriterLock() {
    --activeWriters;
    // With readers precedence, all waiting readers are admitted at once, or else the next writer
    // is. With writers precedence, the next queued writer goes first, or else all waiting readers.
    if (precedence == READERS_PRECEDENCE) {
      if (waitingReaders > 0) {
        notifyReaders();
      }
      else {
        notifyWriters();
      }
    }
    else {  // precedence == WRITERS_PRECEDENCE
      if (writerLocks.size() > 0) {
        notifyWriters();
      }
      else {
        notifyReaders();
      }
    }
  }

  /**
   * Admits every waiting reader in one step by counting them as active and advancing readerGrants.
   * The caller must hold this monitor for notifyAll.
   */
  protected void notifyReaders() {
    activeReaders += waitingReaders;
    waitingReaders = 0;
    ++readerGrants;
    notifyAll();
  }

  /**
   * Counts the oldest queued writer as active before waking it, so no other thread can take the
   * lock in between.
   */
  protected void notifyWriters() {
    if (writerLocks.size() > 0) {
      final Object oldest = writerLocks.removeFirst();
      ++activeWriters;

      synchronized (oldest) {
        ((boolean[]) oldest)[0] = true;
        oldest.notify();
      }
    }
  }

  /**
   * A demo thread that waits a random delay under 100 ms, then takes and releases a read lock five
   * times, printing each step.
   */
  protected static class ReaderThread extends Thread {
    ReaderWriterLock lock;
    int n;

    public ReaderThread(ReaderWriterLock lock, int n) {
      this.lock = lock;
      this.n = n;
    }

    public void run() {
      try {
        Thread.sleep((long) (Math.random() * 100));
      } catch (InterruptedException e) {
      }

      for (int i = 0; i < 5; ++i) {
        try {
          System.out.println("Reader " + n + " acquiring lock");
          lock.acquireReaderLock();
          System.out.print("Reader ");
          System.out.print(n);
          System.out.print(" has lock");
          System.out.print("\n");
        }
        finally {
          lock.releaseReaderLock();
          System.out.println("Reader " + n + " released lock");
        }
      }
    }
  }

  protected static class WriterThread extends Thread {
    ReaderWriterLock lock;
    int n;

    public WriterThread(ReaderWriterLock lock, int n) {
      this.lock = lock;
      this.n = n;
    }

    public void run() {
      try {
        Thread.sleep((long) (Math.random() * 100));
      } catch (InterruptedException e) {
      }

      for (int i = 0; i < 5; ++i) {
        try {
          System.out.println("Writer " + n + " acquiring lock");

          lock.acquireWriterLock();
          System.out.print("Writer ");
          System.out.print(n);
          System.out.print(" has lock");
          System.out.print("\n");
        }
        finally {
          lock.releaseWriterLock();
          System.out.println("Writer " + n + " released lock");
        }
      }
    }
  }

  /**
   * Starts 20 readers and 20 writers on one writers-precedence lock.
   */
  public static void main(String[] args) {
    ReaderWriterLock lock = instantiateLock();
    ReaderThread[] readers = new ReaderThread[20];
    WriterThread[] writers = new WriterThread[20];

    for (int i = 0; i < readers.length; ++i) {
      readers[i] = new ReaderThread(lock, i);
    }

    for (int i = 0; i < writers.length; ++i) {
      writers[i] = new WriterThread(lock, i);
    }

    for (int i = 0; i < readers.length; ++i) {
      readers[i].start();
    }

    for (int i = 0; i < writers.length; ++i) {
      writers[i].start();
    }
  }

  static ReaderWriterLock instantiateLock() {
    return new ReaderWriterLock(WRITERS_PRECEDENCE);
  }

}
