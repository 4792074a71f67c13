/*
 * Sends log records over a socket and checks that they reach the receiving side's logger, each
 * tagged with the sender's host. The receiver runs in a daemon thread of the test JVM; a child JVM
 * sends ten records, then the test itself sends one with a parameter. A handler on LOGGER collects
 * the formatted messages for comparison.
 */
package edu.renmefen.jlib.logging;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.ChildJvm;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.junit.Test;

public class SerializedSocketHandlerTest {

    /** Held here, as the LogManager holds loggers weakly: a GC would drop the logger, and the handler with it */
    private static final Logger LOGGER = Logger.getLogger("edu.renmefen.jlib.logging");

    @Test
    public void recordsOfTheSenderProgramArriveInTheReceiversLogger() throws Exception {
        // Synchronized, since records are published from the receiver's thread while the test
        // thread reads the list.
        final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
        LOGGER.addHandler(new Handler() {
            public void publish(LogRecord record) {
                // formatMessage fills in the parameters, so {0} with 10 becomes "10".
                messages.add(new SimpleFormatter().formatMessage(record));
            }
            public void flush() {}
            public void close() {}
        });
        Thread receiver = new Thread() {
            public void run() {
                try {
                    SerializedSocketHandlerNode.main(new String[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // A daemon thread, so a receiver that is still listening does not keep the JVM alive after
        // the test.
        receiver.setDaemon(true);
        receiver.start();
        // Up to 100 tries 50 ms apart, about 5 s in all. A connection that opens and then closes
        // at once shows the port is bound.
        for (int i = 0; i < 100; i++) { // until the receiver listens
            try {
                new Socket("localhost", 12476).close();
                break;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }

        // The child JVM runs SerializedSocketHandler's main from the working directory; its ten
        // messages come first in the expected list.
        ChildJvm.run(new File("."), SerializedSocketHandler.class.getName());
        Logger sender = Logger.getAnonymousLogger();
        sender.setUseParentHandlers(false);
        sender.addHandler(new SerializedSocketHandler("localhost", 12476));
        sender.log(Level.INFO, "{0} log message with a parameter.", Integer.valueOf(10));

        String host = InetAddress.getByName("localhost").getCanonicalHostName();
        // Waits up to 50 times 100 ms for all 11 messages to arrive.
        for (int i = 0; i < 50 && messages.size() < 11; i++) {
            Thread.sleep(100);
        }
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            // Each message arrives prefixed with the sender's canonical host name in brackets.
            expected.add("[" + host + "] " + i + " log message.");
        }
        expected.add("[" + host + "] 10 log message with a parameter.");
        assertEquals(expected, messages);
    }
}
