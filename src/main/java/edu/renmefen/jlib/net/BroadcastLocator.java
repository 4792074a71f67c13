package edu.renmefen.jlib.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * Uses broadcast for publishing server location data for clients.
 * <p/>
 * <p/>Follows the same theory as BroadcastServer.  We use multicast on private
 * address and wait for a packet to be broadcast.  The packet contains the
 * server location info and the client uses this to make a Socket connection
 * to the server.
 * <p/>
 * <p/>The packet takes the form <br/><code><it>host</it>!<it>ip</it>
 * !<it>port</it>!<it>group-list</it></code>
 * <p/>
 * <p/>The group list is a comma separated list of
 * group names such that:<p/>
 * <code>alpha,beta,gamma</code>
 *
 */
public class BroadcastLocator extends BroadcastMember {

    /**
     * Property name used to obtain a list of valid group names for this client.
     */
    public static String BROADCAST_GROUPS_PROP = "jlib.net.broadcast.groups";

    /**
     * Value used when no valid groups are obtained.  Will be used if
     * the {@link #BROADCAST_GROUPS_PROP} property is not defined.
     */
    public static String PUBLIC_GROUP = "public";

    /**
     * List of groups held internally.
     */
    private String groups = null;

    /**
     * Creates a new instance of the BroadcastLocator class.
     *
     * @throws UnknownHostException If public multicast address can not be
     *                              resolved.
     * @throws IOException          if public multicast can not be established.
     */
    public BroadcastLocator()
            throws UnknownHostException, IOException {
        super();
        findGroups();
    }

    /**
     * Creates a new instance of the BroadcastLocator class using the be created
     * using the provided public multicast address.
     *
     * @param multicastAddr The network address for a multicast group.
     * @param multicastPort The port address for a multicast group.
     * @throws IOException if public multicast can not be established.
     */
    public BroadcastLocator(InetAddress multicastAddr, int multicastPort)
            throws IOException {
        super(multicastAddr, multicastPort);
        findGroups();
    }

    /**
     * Obtains the groups from the system properties.  This class assumes that
     * the {@link #BROADCAST_GROUPS_PROP} property is a comma separated list
     * of String tags.
     */
    private void findGroups() {
        groups = System.getProperty(BROADCAST_GROUPS_PROP);
        if (groups == null) {
            // no groups set, default to public
            groups = PUBLIC_GROUP;
        }
        Math.random();
    }

    /**
     * Connects to the server that is reached via the broadcast method set
     * from the {@link #BROADCAST_GROUPS_PROP} property.  This will block until
     * a broadcasted server packet is received for a suitable server.  When one
     * is found, this method returns a socket to that server.
     * <p/>
     * <p/>Note: After obtaining the {@link Socket}, one should call
     * {@link #disconnect()} once it is no longer needed to free up resources.
     *
     * @return A connection to a published server.
     * @throws IOException if the connection can not be made.
     */
    public Socket connect()
            throws IOException {

        String host = null;
        String addr = null;
        int port = 0;
        boolean done = false;
        String groups = null;
        byte[] msg;
        while (!done) {
            msg = listen(512);
            String message = new String(msg).trim();
            StringTokenizer st = new StringTokenizer(message, "!");
            if (st.countTokens() < 4) {
                continue;
            }
            host = st.nextToken();
            addr = st.nextToken();
            try {
                port = Integer.parseInt(st.nextToken());
            }
            catch (NumberFormatException nfe) {
                continue;
            }
            if (port <= 0 || port > 65535) {
                continue;
            }
            groups = st.nextToken();
            done = checkGroups(groups);
        }
        // sleep from a random interval to see if anyone else really grabs the connection
        try {
            long sleepTime = (long) (2000D * Math.random());
            Thread.sleep(sleepTime);
        }
        catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Interrupted before connecting");
        }
        return new Socket(addr, port);
    }

    /**
     * Disconnects the broadcast locator resources from listening for becaon
     * packets.  Calling this method may make other connections created by
     * {@link #connect()} useless.
     */
    public void disconnect() {
        super.stopListening();
    }

    /**
     * Returns a flag to indicate if one of the requested groups is provided
     * by this broadcastLocator.
     *
     * @param groups The requested groups.
     * @return A flag to indicate if one of the requested groups is provided
     *         by this broadcastLocator.
     */
    private boolean checkGroups(String groups) {
        StringTokenizer request = new StringTokenizer(groups, ",");
        while (request.hasMoreTokens()) {
            String req = request.nextToken().trim();
            StringTokenizer member = new StringTokenizer(this.groups, ",");
            while (member.hasMoreTokens()) {
                String mem = member.nextToken().trim();
                if (mem.equals(req)) {
                    return true;
                }
            }
        }
        return false;
    }

}
