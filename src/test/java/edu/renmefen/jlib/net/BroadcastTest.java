/*
 * Exercises the broadcast layer: two BroadcastMembers exchanging a datagram, a BroadcastServer
 * releasing its port on shutdown, and a BroadcastLocator choosing a server by group. Groups come
 * from a system property the tests set, and clearGroups removes it after each test so it cannot
 * leak into the next; messages and group names carry System.nanoTime so other users of the network
 * do not match.
 */
package edu.renmefen.jlib.net;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import edu.renmefen.jlib.math.Time;

public class BroadcastTest {

    @After
    public void clearGroups() {
        System.clearProperty(BroadcastLocator.BROADCAST_GROUPS_PROP);
    }

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed and only the number
     * returned.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void membersOfAGroupHearEachOther() throws Exception {
        BroadcastMember speaker = new BroadcastMember();
        BroadcastMember listener = new BroadcastMember();
        listener.setTimeout(5000);
        String message = "hello " + System.nanoTime();
        speaker.broadcast(message.getBytes());
        String heard;
        do {
            // String.trim removes every char up to U+0020, so it also strips any trailing NUL
            // padding left in the 512-byte read.
            heard = new String(listener.listen(512)).trim();
        } while (!heard.equals(message)); // others may use the group too
        speaker.destroy();
        listener.destroy();
    }

    private static BroadcastServer server(String groups, int port) throws Exception {
        // The property is set JVM-wide, so later servers and locators in this JVM see it until it
        // changes or is cleared.
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, groups);
        BroadcastServer server = new BroadcastServer(port, new Time(1.0, Time.SECONDS)) { };
        server.startBroadcasting();
        return server;
    }

    @Test
    public void aShutDownServersPortIsFreeAtOnce() throws Exception {
        int port = freePort();
        // One port reused by 20 servers in a row passes only if each shutdown frees it at once.
        for (int i = 0; i < 20; i++) {
            BroadcastServer server = new BroadcastServer(port, new Time(1.0, Time.SECONDS)) { };
            Thread.sleep(10); // its listener waits in accept()
            server.shutdown();
        }
    }

    @Test
    public void locatorConnectsOnlyToAServerOfItsGroups() throws Exception {
        String tag = "t" + System.nanoTime();
        // The locator's groups are x and b with the tag; the first server names only a, the second
        // y and b, so only the second shares a group.
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, "x" + tag + ", b" + tag);
        final BroadcastLocator locator = new BroadcastLocator();
        ExecutorService exec = Executors.newSingleThreadExecutor();
        Future<Socket> found = exec.submit(new Callable<Socket>() {
            public Socket call() throws Exception {
                return locator.connect();
            }
        });
        // the locator hears the other group's server first and passes it by
        BroadcastServer other = server("a" + tag, freePort());
        // The 2.5 s pause spans more than two 1 s intervals of the first server before a matching
        // one exists.
        Thread.sleep(2500);
        int port = freePort();
        // The two lists differ in spacing after the comma, so the match holds only if both forms
        // name the same groups.
        BroadcastServer mine = server("y" + tag + ",b" + tag, port);
        Socket socket = found.get(10, TimeUnit.SECONDS);
        // The socket's remote port shows the locator chose the second server.
        assertEquals(port, socket.getPort());
        socket.close();
        locator.disconnect();
        other.shutdown();
        mine.shutdown();
        exec.shutdown();
    }
}
