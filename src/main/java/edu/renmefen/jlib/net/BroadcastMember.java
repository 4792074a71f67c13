package edu.renmefen.jlib.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Base class for broadcasting objects.  A member joins a multicast group
 * and can listen for and broadcast packets on it.
 * <p/>Typical use might involve the following:<p>
 * <code>
 * public class MyServer extends BroadcastServer {<br>
 * public MyServer(int port) {<br/>
 * super(port);<br/>
 * }<br/>
 * <p/>
 * protected void listenerConnected(Socket socket) {<br/>
 * // read/write from socket<br/>
 * }<br/>
 * <p/>
 * public static void main(String args[]) {<br/>
 * MyServer s = new MyServer(7001);<br/>
 * s.startBroadcasting();<br/>
 * while (true) {<br/>
 * try {<br/>
 * Thread.sleep(1000);<br/>
 * }<br/>
 * catch (Exception e) {}
 * }<br/>
 * }<br/>
 * }<br/>
 * </code>
 *
 */
public class BroadcastMember {

    /** Multicast address used to broadcast over */
    protected InetAddress multicastAddr;
    /** Multicast port used to broadcast message over */
    protected int multicastPort;

    /**
     * The multicast socket for all marshalling, demarshalling and notification
     * of events.
     */
    protected MulticastSocket socket;

    /**
     * Timout of socket polling.  <tt>0</tt> means blocking (wait until data)
     * and any positive value means the maximum time in milliseconds to wait
     * for new data before giving up and returning no data.
     */
    protected int timeout = 0;

    /**
     * Creates a new instance of the BroadcastMember class using the default
     * multicast address and port.
     *
     * @throws UnknownHostException If public multicast address can not be
     *                              resolved.
     * @throws IOException          if public multicast can not be established.
     */
    public BroadcastMember() throws UnknownHostException, IOException {
        this(InetAddress.getByName("230.231.232.233"), 4657);
    }

    /**
     * Creates a new instance of the BroadcastMember class using the provided
     * multicast address.
     *
     * @param multicastAddr The network address for a multicast group.
     * @param multicastPort The port address for a multicast group.
     * @throws IOException if public multicast can not be established.
     */
    public BroadcastMember(InetAddress multicastAddr, int multicastPort) throws IOException {
        this.multicastAddr = multicastAddr;
        this.multicastPort = multicastPort;

        socket = new MulticastSocket(multicastPort);
        socket.joinGroup(multicastAddr);
    }

    /**
     * Sets the timeout used when listening for multicast packets.
     *
     * @param timeout New timeout.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns the current listening timeout in milliseconds.
     *
     * @return The current timeout.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Returns a buffer filled with <tt>size</tt> elements.  Depending on
     * {@link #timeout}, this blocks only for the designated time
     * or until the packet has been received.
     *
     * @param size The space allocated for the new message.
     * @return The new message in a buffer of size <tt>size</tt>.
     * @throws SocketTimeoutException Thrown if the new message is inavailable.
     * @throws IOException            Java I/O related exception occurred.
     */
    public byte[] listen(int size)
            throws SocketTimeoutException, IOException {
        if (socket == null) {
            throw new SocketException("Socket closed; this member has been shutdown.");
        }

        byte[] message = new byte[size];
        DatagramPacket packet = new DatagramPacket(message, message.length, multicastAddr, multicastPort);
        socket.setSoTimeout(Math.max(0, this.timeout));
        socket.receive(packet);
        return message;
    }

    /**
     * Stops listening by releasing the multicast resources.
     */
    protected void stopListening() {
        destroy();
    }

    /**
     * Lets this member go, freeing up any resources.
     */
    public void destroy() {
        if (socket == null) {
            return;
        }

        try {
            socket.leaveGroup(multicastAddr);
        }
        catch (IOException io) {
        }
        finally {
            socket.close();
        }
        socket = null;
    }

    public void broadcast(byte[] message)
            throws IOException {
        if (socket == null) {
            throw new SocketException("Socket closed; this member has been shutdown.");
        }

        DatagramPacket packet = new DatagramPacket(message, message.length, multicastAddr, multicastPort);
        socket.send(packet);
    }

    protected void finalize() {
        destroy();
    }

}
