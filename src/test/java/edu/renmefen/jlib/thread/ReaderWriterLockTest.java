/*
 * Exercises ReaderWriterLock with writers' precedence, and the shutdown of ThreadPool. A held
 * writer lock keeps out both readers and other writers, whether they try without blocking or
 * block. Several readers share the lock but keep a writer out. A thread blocked waiting for either
 * lock stays blocked when interrupted, gets the lock once it is freed, and keeps its interrupt
 * flag. A finished pool runs every queued task and lets its executor threads end.
 */
package edu.renmefen.jlib.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ReaderWriterLockTest {

    @Test
    public void writerExcludesReadersAndWriters() throws Exception {
        final ReaderWriterLock lock = new ReaderWriterLock(ReaderWriterLock.WRITERS_PRECEDENCE);
        lock.acquireWriterLock();
        assertFalse(lock.acquireReaderLockNonBlocking());
        assertFalse(lock.acquireWriterLockNonBlocking());

        final CountDownLatch read = new CountDownLatch(1);
        Thread reader = new Thread() {
            public void run() {
                lock.acquireReaderLock();
                read.countDown();
                lock.releaseReaderLock();
            }
        };
        reader.start();
        // The latch staying closed for 300 ms shows the reader thread is still blocked while the
        // writer holds the lock.
        assertFalse("reader got in beside the writer", read.await(300, TimeUnit.MILLISECONDS));
        lock.releaseWriterLock();
        assertTrue(read.await(5, TimeUnit.SECONDS));
        reader.join(5000);

        // Two reader locks held at once show readers share; the writer must fail until both are
        // released.
        assertTrue(lock.acquireReaderLockNonBlocking());
        assertTrue(lock.acquireReaderLockNonBlocking());
        assertFalse("writer got in beside readers", lock.acquireWriterLockNonBlocking());
        lock.releaseReaderLock();
        lock.releaseReaderLock();
        assertTrue(lock.acquireWriterLockNonBlocking());
    }

    private static void awaitWaiting(Thread t) throws InterruptedException {
        // Polls every 10 ms for up to about five seconds until the thread parks in WAITING, so the
        // interrupt arrives while it waits for the lock and not before it gets there.
        for (int i = 0; i < 500 && t.getState() != Thread.State.WAITING; i++)
            Thread.sleep(10);
        assertEquals(Thread.State.WAITING, t.getState());
    }

    @Test
    public void anInterruptedWaitingReaderOrWriterStillWaitsForTheLock() throws Exception {
        final ReaderWriterLock lock = new ReaderWriterLock(ReaderWriterLock.WRITERS_PRECEDENCE);
        lock.acquireWriterLock();
        final CountDownLatch read = new CountDownLatch(1);
        final boolean[] keptInterrupt = new boolean[1];
        Thread reader = new Thread() {
            public void run() {
                lock.acquireReaderLock();
                // Thread.interrupted reads and clears the flag, recording whether the lock passed
                // the interrupt on instead of swallowing it.
                keptInterrupt[0] = Thread.interrupted();
                read.countDown();
                lock.releaseReaderLock();
            }
        };
        reader.start();
        awaitWaiting(reader);
        reader.interrupt();
        assertFalse("interrupted reader got in beside the writer", read.await(300, TimeUnit.MILLISECONDS));
        lock.releaseWriterLock();
        assertTrue(read.await(5, TimeUnit.SECONDS));
        reader.join(5000);
        assertTrue(keptInterrupt[0]);

        lock.acquireWriterLock();
        final CountDownLatch wrote = new CountDownLatch(1);
        Thread writer = new Thread() {
            public void run() {
                lock.acquireWriterLock();
                wrote.countDown();
                lock.releaseWriterLock();
            }
        };
        writer.start();
        awaitWaiting(writer);
        writer.interrupt();
        assertFalse("interrupted writer got in beside the writer", wrote.await(300, TimeUnit.MILLISECONDS));
        lock.releaseWriterLock();
        assertTrue(wrote.await(5, TimeUnit.SECONDS));
        writer.join(5000);
        // The interrupted writer has taken and released the lock, so a fresh non-blocking acquire
        // succeeding shows nothing was left held.
        assertTrue("the lock stays taken", lock.acquireWriterLockNonBlocking());
    }

    @Test
    public void finishedPoolRunsItsTasksAndStopsItsThreads() throws Exception {
        ThreadPool pool = new ThreadPool(3, 3, false);
        final int[] count = new int[1];
        for (int i = 0; i < 20; i++) {
            pool.addRunnable(new Runnable() {
                public void run() {
                    synchronized (count) { count[0]++; }
                }
            });
        }
        // Once finish and join return and the pool thread has ended, all 20 tasks must have been
        // counted.
        pool.finish();
        pool.join(5000);
        assertFalse(pool.isAlive());
        synchronized (count) { assertEquals(20, count[0]); }
        // The pause gives executor threads time to exit before every live thread whose name starts
        // with Executor Thread is checked.
        Thread.sleep(200);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            assertFalse(t.getName() + " still runs", t.getName().startsWith("Executor Thread") && t.isAlive());
        }
    }
}
