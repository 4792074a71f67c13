/*
 * Checks that a task that throws in a one-thread pool is reported to task listeners with its
 * runnable and its exception, that the next queued task still runs, and that the pool still counts
 * one executor afterwards. Listener calls come from the executor thread while the test thread
 * reads, so the event list is synchronized and a latch waits for both reports.
 */
package edu.renmefen.jlib.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolTest {

    @Test
    public void failingTaskIsReportedAndThePoolKeepsItsExecutor() throws Exception {
        ThreadPool pool = new ThreadPool(1);
        final List<TaskEvent> events = new ArrayList<TaskEvent>();
        // Counts down twice: once for the exception event of the failing task and once for the
        // complete event of the second task.
        final CountDownLatch reported = new CountDownLatch(2);
        pool.addTaskListener(new TaskListenerAdapter() {
            public void taskException(TaskEvent e) { synchronized (events) { events.add(e); } reported.countDown(); }
            public void taskComplete(TaskEvent e) { synchronized (events) { events.add(e); } reported.countDown(); }
        });
        final RuntimeException bad = new RuntimeException("BAD TASK!");
        Runnable failing = new Runnable() {
            public void run() { throw bad; }
        };
        final CountDownLatch ran = new CountDownLatch(1);
        pool.addRunnable(failing);
        pool.addRunnable(new Runnable() {
            public void run() { ran.countDown(); }
        });
        assertTrue("the next task did not run", ran.await(5, TimeUnit.SECONDS));
        pool.finish();
        pool.join(5000);
        // an executor rejoins the pool before its event is sent, so the pool may end first
        assertTrue("the tasks were not reported", reported.await(5, TimeUnit.SECONDS));

        // With a single executor the tasks run one after the other, so the exception event comes
        // first and the complete event second.
        assertEquals(2, events.size());
        assertEquals(TaskEvent.EXCEPTION, events.get(0).getType());
        assertEquals(failing, events.get(0).getSource());
        assertEquals(bad, events.get(0).getException());
        assertEquals(TaskEvent.COMPLETE, events.get(1).getType());
        assertEquals(1, pool.getThreadPoolSize());
    }
}
