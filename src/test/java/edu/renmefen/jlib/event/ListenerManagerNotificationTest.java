/*
 * Checks ListenerManager's dispatch by message type. A method is registered for a class under a
 * type name, listeners of that class are added, and notifyListeners calls the bound method on each
 * of them. The default notification is awaited through a latch, since it may finish on another
 * thread. A type with no bound method is refused with NoMethodBoundException. The serial form must
 * deliver before it returns and must go on when a listener throws.
 */
package edu.renmefen.jlib.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ListenerManagerNotificationTest {

    public static class Listener {
        /**
         * Counted down by each delivery. The volatile on received lets the test thread see a value
         * set on another thread.
         */
        final CountDownLatch got = new CountDownLatch(1);
        volatile String received;

        public void onMessage(String message) {
            received = message;
            got.countDown();
        }
    }

    @Test
    public void registeredTypeReachesListenerThroughThePool() throws Exception {
        ListenerManager lm = new ListenerManager(2);
        try {
            lm.registerMethod(Listener.class, "onMessage", String.class, "MSG");
            Listener l = new Listener();
            lm.addListener(l, Listener.class);

            lm.notifyListeners(Listener.class, "hello", "MSG");
            assertTrue(l.got.await(5, TimeUnit.SECONDS));
            assertEquals("hello", l.received);

            try {
                // OTHER has no bound method, so the call throws and received keeps its earlier
                // value.
                lm.notifyListeners(Listener.class, "lost", "OTHER");
                fail("an unregistered type was delivered");
            } catch (NoMethodBoundException expected) {
            }
            assertEquals("hello", l.received);
        } finally {
            lm.shutdown();
        }
    }

    @Test
    public void serialNotificationGoesOnPastAListenerThatThrows() throws Exception {
        ListenerManager lm = new ListenerManager(2);
        try {
            lm.registerMethod(Listener.class, "onMessage", String.class, "MSG");
            Listener quiet = new Listener();
            lm.addListener(quiet, Listener.class);
            lm.addListener(new Listener() {
                public void onMessage(String message) {
                    throw new IllegalStateException("this listener fails");
                }
            }, Listener.class);

            // The fourth argument asks for serial delivery. quiet.received is read straight after
            // the call with no wait on its latch, and the exception thrown by the second listener
            // must not escape this call.
            lm.notifyListeners(Listener.class, new Object[] {"hello"}, "MSG", true);
            assertEquals("hello", quiet.received);
        } finally {
            lm.shutdown();
        }
    }
}
