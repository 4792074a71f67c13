/*
 * Plays a time server on the local machine whose clock runs an hour ahead and checks that
 * NetworkTime.currentNetworkTimeMillis follows it to within a second.
 */
package edu.renmefen.jlib.net;

import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.junit.Test;

import edu.renmefen.jlib.math.PrimitiveMath;

public class NetworkTimeTest {

    /** A time server on this machine whose clock runs an hour ahead */
    @Test
    public void followsTheTimeServersClock() throws Exception {
        long hour = 3600 * 1000L;
        NetworkTime.currentNetworkTimeMillis(); // starts the client
        // Sends to the multicast group and port that the test expects the NetworkTime client to
        // hear.
        BroadcastMember server = new BroadcastMember(InetAddress.getByName("224.228.229.229"), 5873);
        byte[] msg = new byte[8];
        long deadline = System.currentTimeMillis() + 5000;
        long offset = 0;
        while (Math.abs(offset - hour) > 1000 && System.currentTimeMillis() < deadline) {
            // Each 8-byte message holds the shifted clock; a fresh one goes out every 100 ms until
            // the offset is within 1000 ms of an hour or 5 s pass.
            PrimitiveMath.copyToByteArray(System.currentTimeMillis() + hour, msg, 0);
            server.broadcast(msg);
            Thread.sleep(100);
            offset = NetworkTime.currentNetworkTimeMillis() - System.currentTimeMillis();
        }
        server.destroy();
        // The loop also ends at the deadline, so this reports the last offset when the client
        // never caught up.
        assertTrue("network time is " + offset + " ms off the local clock", Math.abs(offset - hour) <= 1000);
    }
}
