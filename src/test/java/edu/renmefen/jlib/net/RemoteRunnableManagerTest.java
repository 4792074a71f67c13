/*
 * Runs a RemoteRunnableClient and a RemoteRunnableManager in one JVM and checks that a job object
 * written by the manager runs on the client and answers over the same object streams. The client
 * thread finds the manager through a unique broadcast group; listenerConnected ships a Square,
 * sends 12, and queues the reply together with the host count for the test thread to read.
 */
package edu.renmefen.jlib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RemoteRunnableManagerTest {

    /** Reads a number from the manager and sends back its square */
    static class Square implements RemoteRunnable {
        /**
         * Reads the int sent after the object and answers its square; flush sends the reply so the
         * manager's readInt is not left waiting.
         */
        public void run(ObjectInputStream in, ObjectOutputStream out) throws IOException {
            int n = in.readInt();
            out.writeInt(n * n);
            out.flush();
        }
    }

    static class SquareManager extends RemoteRunnableManager {
        final BlockingQueue<Integer> results = new LinkedBlockingQueue<Integer>();

        SquareManager(int port) throws IOException {
            super(port);
        }

        protected void listenerConnected(String hostname, ObjectInputStream in, ObjectOutputStream out)
                throws IOException {
            // writeUnshared writes a new copy of the object, not a back-reference to an earlier
            // one.
            out.writeUnshared(new Square());
            out.writeInt(12);
            out.flush();
            // Packs two values into one integer, reply × 1000 + connected hosts, so 144 and 1 give
            // 144001.
            results.add(in.readInt() * 1000 + getHosts().size());
        }

        public void manage() {
            startBroadcasting();
        }
    }

    @Test
    public void runnerRunsWhatTheManagerHandsOut() throws Exception {
        // A unique group keeps the client from finding managers of other runs.
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, "rr" + System.nanoTime());
        System.setProperty(BroadcastServer.BROADCAST_RATE_PROP, "1");
        Thread runner = new Thread() {
            public void run() {
                try {
                    RemoteRunnableClient.main(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A daemon thread, so the client, which the test does not stop, cannot keep the JVM alive.
        runner.setDaemon(true);
        runner.start();
        SquareManager manager = new SquareManager(BroadcastTest.freePort());
        manager.manage();
        // poll returns null after 10 s with no reply, which fails the assertion below.
        Integer result = manager.results.poll(10, TimeUnit.SECONDS);
        manager.shutdown();
        System.clearProperty(BroadcastLocator.BROADCAST_GROUPS_PROP);
        System.clearProperty(BroadcastServer.BROADCAST_RATE_PROP);
        // 144 from the runner, with one host connected meanwhile
        assertEquals(Integer.valueOf(144 * 1000 + 1), result);
        // After shutdown the host list must empty within 2 s, polled every 10 ms.
        long deadline = System.currentTimeMillis() + 2000;
        while (!manager.getHosts().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(manager.getHosts().isEmpty());
    }
}
