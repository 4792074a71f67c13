package edu.renmefen.jlib.net;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.Time;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Broadcasts a server location to take the burden of a hardcoded network
 * address off of the client.
 * <p/>
 * Each connected client gets a new thread allocated to it when
 * it makes a connection, so the server socket is free to accept further
 * connections.
 * <p/>
 * <p/>Broadcasting of packets is done via a timer, which executes
 * a broadcasting task on a separate thread.
 * <p/>
 * <p/>The default value for the {@link #broadcastRate} variable is taken from
 * the {@link #BROADCAST_RATE_PROP} property in seconds (<tt>30</tt> if not set),
 * with a minimum of <tt>1</tt> second.
 * <p/>
 * <p/>The server broadcast packet takes the form <br/><code><it>host</it>!<it>ip</it>
 * !<it>port</it>!<it>group-list</it></code>
 * <p/>
 * <p/>The group list is a comma separated list of
 * group names such that:<p/>
 * <code>alpha,beta,gamma</code>
 *
 */
public abstract class BroadcastServer extends BroadcastMember {
    
    /**
     * Broadcast rate property name
     */
    public static String BROADCAST_RATE_PROP = "jlib.net.broadcast.rate";

    /**
     * Minimum broadcast rate allowed in seconds.
     */
    private static final Time MINIMUM_BROADCAST_RATE = new Time(1.0, Time.SECONDS);

    /**
     * The format of the packet sent out.
     */
    private byte[] message;

    /**
     * The port to connect to when the client tries to connect.
     */
    private int port;

    /**
     * Socket used to communicate with the client.
     */
    private ServerSocket serverSocket;

    /**
     * The listening thread for the {@link #serverSocket}.
     */
    private ServerSocketListener serverListener;

    /**
     * The thread that runs the {@link #serverListener}.
     */
    private Thread serverThread;

    /**
     * The amount of time in between broadcasts.
     */
    private Time broadcastRate;

    /**
   * Used to sync the use of broadcast rate timers for concurrency sync.
   */
    private final Object broadcastLock = new Object();
    
    /**
     * Broadcasting timer which controls the timing for {@link #broadcastingTask}.
     */
    private Timer broadcastTimer;
    
    /**
     * Broadcasting task run during the broadcastRate timer execution.
     */
    private BroadcastingTask broadcastingTask;
    
    /**
     * Flag to indicate if threads should be daemon or non-daemon.
     */
    private boolean daemon = true;

    /**
     * Creates a new instance of the BroadcastServer class using the default
     * multicast address and port to publish the server location.
     *
     * @param serverPort The server port on which supplied requests for 
     *                   connection will originate.
     * @throws UnknownHostException If public multicast address can not be
     *                              resolved.
     * @throws IOException          if public multicast can not be established.
     */
    protected BroadcastServer(int serverPort)
            throws UnknownHostException, IOException {
        this(serverPort, getSystemBroadcastRate());
    }

    /**
     * Creates a new instance of the BroadcastServer class using the default
     * multicast address and port to publish the server location.
     *
     * @param serverPort    The server port on which supplied requests for
     *                      connection will originate.
     * @param broadcastRate The amount of time between broadcasts.  
     * @throws UnknownHostException If public multicast address can not be
     *                              resolved.
     * @throws IOException          if public multicast can not be established.
     */
    protected BroadcastServer(int serverPort, Time broadcastRate)
            throws UnknownHostException, IOException {
        super();
        setup(serverPort, broadcastRate);
    }

    /**
     * Creates a new instance of the BroadcastServer class using the be created
     * using the provided public multicast address.
     *
     * @param multicastAddr The network address for a multicast group.
     * @param multicastPort The port address for a multicast group.
     * @param serverPort    The server port on which supplied requests for
     *                      connection will originate.
     * @throws IOException if public multicast can not be established.
     */
    protected BroadcastServer(InetAddress multicastAddr, int multicastPort,
                              int serverPort)
            throws UnknownHostException, IOException {
        this(multicastAddr, multicastPort, serverPort, getSystemBroadcastRate());
    }

    /**
     * Creates a new instance of the BroadcastServer class using the be created
     * using the provided public multicast address.
     *
     * @param multicastAddr The network address for a multicast group.
     * @param multicastPort The port address for a multicast group.
     * @param serverPort The server port on which supplied requests for
     *                      connection will originate.
     * @param broadcastRate The amount of time between broadcasts.
     * @throws IOException if public multicast can not be established.
     */
    protected BroadcastServer(InetAddress multicastAddr, int multicastPort,
                              int serverPort, Time broadcastRate)
            throws UnknownHostException, IOException {
        super(multicastAddr, multicastPort);
        setup(serverPort, broadcastRate);
    }

    /**
     * Final setup method.  Broadcasting does not start until
     * {@link #startBroadcasting()} is called.
     *
     * @param serverPort    The port from which ServerSockets will create
     *                      connections.
     * @param broadcastRate The rate to broadcast messages at.
     */
    private void setup(int serverPort, Time broadcastRate)
            throws UnknownHostException, IOException {
        InetAddress local = InetAddress.getLocalHost();
        String host = local.getCanonicalHostName();
        String addr = local.getHostAddress();
        String groups = System.getProperty(BroadcastLocator.BROADCAST_GROUPS_PROP,
                BroadcastLocator.PUBLIC_GROUP);

        StringBuffer buffer = new StringBuffer();
        buffer.append(host).append("!");
        buffer.append(addr).append("!");
        buffer.append(serverPort).append("!");
        buffer.append(groups);
        this.message = buffer.toString().trim().getBytes();

        setBroadcastRate(broadcastRate);

        this.serverSocket = new ServerSocket(serverPort);

        serverListener = new ServerSocketListener(serverSocket);
        serverThread = new Thread(serverListener);
        serverThread.setDaemon(true);
        serverThread.start();
        Thread.yield();
        
        broadcastTimer = new Timer(true);
    }

    /**
     * Starts broadcasting messages at the rate indicated by {@link #broadcastRate}.
     */
    public void startBroadcasting() {
        synchronized (broadcastLock) {
            if (broadcastingTask != null) {
                stopBroadcasting();
            }
            broadcastingTask = new BroadcastingTask(this);
            broadcastTimer.scheduleAtFixedRate(broadcastingTask, 0, (long) Accessor.getDoubleValue(broadcastRate,
                    Time.MILLISECONDS));
        }
    }

    /**
     * Temporarily stops broadcasting messages.
     */
    public void stopBroadcasting() {
        synchronized (broadcastLock) {
            if (broadcastingTask != null) {
                broadcastingTask.cancel();
                broadcastingTask = null;
            }
        }
    }
    
    /**
     * Shuts down any resources.  After calling this method, there is no
     * guarantee that the use of this class will be valid.
     */
    public void shutdown() {
        stopBroadcasting();
        broadcastTimer.cancel();
        try {
            serverSocket.close();
            // the port is free only once the listener has left accept()
            serverThread.join();
        }
        catch (IOException io) {
        }
        catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        serverSocket = null;
    }

    /**
     * Sets the dameon flag for any threads created by this class that handle
     * connections from client requests.
     *
     * @param daemon New threads dameon status flag.
     */
    public void setHandlersDameon(boolean daemon) {
        this.daemon = daemon;
    }

    /**
     * Returns the daemon flag setting the threads are created with.  Default
     * is true.
     *
     * @return deamon flag.
     */
    public boolean getHandlersDaemon() {
        return daemon;
    }

    /**
     * Sets the broadcast rate.  A <tt>null</tt> rate selects the rate from
     * the system properties.
     *
     * @param rate The frequency of broadcasts.
     */
    public void setBroadcastRate(Time rate) {
        if (rate != null && rate.isLessThan(MINIMUM_BROADCAST_RATE)) {
            throw new IllegalArgumentException("The minimum broadcast rate is " + MINIMUM_BROADCAST_RATE.toString(Time.SECONDS) +
                ": " +
                rate.toString(Time.SECONDS));
        }
        
        synchronized (broadcastLock) {
            boolean isBroadcasting = broadcastingTask != null;
            if (isBroadcasting) {
                stopBroadcasting();
            }
            
            if (rate == null) {
                broadcastRate = getSystemBroadcastRate();
            }
            else {
                this.broadcastRate = rate;
            }
            
            if (isBroadcasting) {
                startBroadcasting();
            }
        }
    }

    /**
     * Returns the current broadcast rate.
     *
     * @return broadcast rate.
     */
    public Time getBroadcastRate() {
        return this.broadcastRate;
    }

    /**
     * This method gets called when a client connects to the serverSocket.
     * It handles the new connection in
     * a different thread so that the serverSocket is free to accept new
     * connections.
     *
     * @param socket The client socket connection.
     */
    private void handleSocket(final Socket socket) {
        Thread thread = new Thread(socket.toString()) {
            public void run() {
                listenerConnected(socket);
            }
        };
        thread.setDaemon(daemon);
        thread.start();
        Thread.yield();
    }

    /**
     * Callback used by {@link #handleSocket} to hand the given socket off for
     * processing.  The task is to do some sort of
     * negotiation and/or service the request with the data passed between
     * the two, if any.  By default the socket is closed after a random delay.
     *
     * @param socket The connected client socket whose connects to the server.
     */
    protected void listenerConnected(Socket socket) {
        try {
            Thread.sleep(100 + (long) (10000.0 * Math.random()));
            socket.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Broadcasts the response packet to all clients.
     *
     * @throws IOException if there was a problem.
     */
    public synchronized void broadcast()
            throws IOException {
        broadcast(this.message);
    }


    /**
     * Listener for new socket connections, so we can make a
     * new thread to handle the connection and open the host socket
     * for listening again.
     */
    private final class ServerSocketListener implements Runnable {

        private boolean run = false;
        private ServerSocket serverSocket;

        public ServerSocketListener(ServerSocket serverSocket) {
            this.serverSocket = serverSocket;
        }

        public void run() {
            Socket socket;
            int errorCount = 0;
            run = true;
            while (run) {
                try {
                    socket = this.serverSocket.accept();
                    handleSocket(socket);
                    errorCount = 0; // reset on error free connection
                }
                catch (EOFException eof) {
                    run = false; // shut down the listener
                }
                catch (SocketException se) {
                    run = false; // shut down the listener
                }
                catch (IOException io) {
                    io.printStackTrace();
                    ++errorCount;
                }
                run = run && (errorCount < 100);
            }
            if (errorCount == 100) {
                System.err.println("Too many errors, exiting...");
            }
        }

    }

    /**
     * Derives the rate from the {@link #BROADCAST_RATE_PROP} system property
     * in seconds, never below the minimum rate.
     *
     * @return the broadcast rate derived from the system property.
     */
    private static Time getSystemBroadcastRate() {
        double r = Integer.getInteger(BROADCAST_RATE_PROP, 30).doubleValue();
        Time rate = new Time(r, Time.SECONDS);
        return NumericalObjectMath.max(rate, MINIMUM_BROADCAST_RATE);
    }

    /**
     * Task that broadcasts a BroadcastServer.
     */
    protected class BroadcastingTask extends TimerTask {
        
        /**
         * The server used to broadcast.
         */
        protected BroadcastServer server;
        
        /**
         * Constructor.
         *
         * @param server The server used to broadcast.
         */
        public BroadcastingTask(BroadcastServer server) throws NullPointerException {
            if (server == null) {
                throw new NullPointerException("BroadcastServer can not be null.");
            }
            this.server = server;
        }
        
        /**
         * Called by the timer at every execution cycle.
         */
        public void run() {
            try {
                this.server.broadcast();
            }
            catch (IOException io) {
                io.printStackTrace();
            }
        }
        
    }
    
}
