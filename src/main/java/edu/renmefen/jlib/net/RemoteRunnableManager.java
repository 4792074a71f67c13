package edu.renmefen.jlib.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A {@link BroadcastServer} that hands {@link RemoteRunnable}s to the remote
 * runners ({@link RemoteRunnableClient}) that find it.  Each connection gets
 * object streams and goes to
 * {@link #listenerConnected(String, ObjectInputStream, ObjectOutputStream)},
 * which writes the runnable and talks to it.
 * <p/>
 * <p/>The {@link #DEBUG_FILE_PROP} and {@link #DEBUG_CONSOLE_PROP} properties,
 * read when a manager is made, send the manager's log at every level to the
 * file <tt>jlib-net<i>N</i>.log</tt> in the home directory, and its records
 * below INFO to the console.
 */
public abstract class RemoteRunnableManager extends BroadcastServer {

    /** Property that turns on the debugging log file. */
    public static final String DEBUG_FILE_PROP = "jlib.net.debug.file";

    /** Property that turns on the debugging console output. */
    public static final String DEBUG_CONSOLE_PROP = "jlib.net.debug.console";

    /** The manager's log. */
    protected Logger logger = Logger.getLogger(RemoteRunnableManager.class.getName());

    /** The hosts now connected, one entry a connection. */
    private final Collection hosts = Collections.synchronizedList(new ArrayList());

    /**
     * Creates a manager that accepts runners on the given port.
     *
     * @param port The server port announced to the runners.
     * @throws IOException if the port or the multicast group can not be used.
     */
    protected RemoteRunnableManager(int port) throws IOException {
        super(port);
        Handler[] handlers = logger.getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            logger.removeHandler(handlers[i]);
            handlers[i].close();
        }
        if (Boolean.getBoolean(DEBUG_FILE_PROP)) {
            logger.addHandler(new FileHandler("%h/jlib-net%u.log"));
        }
        if (Boolean.getBoolean(DEBUG_CONSOLE_PROP)) {
            // the root logger's console already shows INFO and above
            ConsoleHandler console = new ConsoleHandler();
            console.setFilter(new Filter() {
                public boolean isLoggable(LogRecord record) {
                    return record.getLevel().intValue() < Level.INFO.intValue();
                }
            });
            logger.addHandler(console);
        }
        handlers = logger.getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].setLevel(Level.ALL);
        }
        logger.setLevel(handlers.length > 0 ? Level.ALL : null);
    }

    /**
     * Returns the manager's log.
     *
     * @return the logger.
     */
    public Logger getLogger() {
        return logger;
    }

    /**
     * Returns the hosts now connected, one entry a connection.
     *
     * @return the connected hosts.
     */
    public Collection getHosts() {
        return hosts;
    }

    /**
     * Opens object streams on a runner's connection and hands them to
     * {@link #listenerConnected(String, ObjectInputStream, ObjectOutputStream)};
     * the host counts as connected meanwhile.  The socket is closed at the end.
     *
     * @param socket The runner's connection.
     */
    protected void listenerConnected(Socket socket) {
        String host = socket.getInetAddress().getHostName();
        try {
            socket.setTcpNoDelay(true);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            hosts.add(host);
            try {
                logger.fine("[" + host + "] connected");
                listenerConnected(host, in, out);
                out.flush();
            }
            finally {
                hosts.remove(host);
            }
        }
        catch (IOException io) {
            logger.log(Level.WARNING, "[" + host + "] " + io, io);
        }
        finally {
            try {
                socket.close();
            }
            catch (IOException io) {
            }
            logger.fine("[" + host + "] closed");
        }
    }

    /**
     * Serves one runner: writes it a {@link RemoteRunnable} and talks to it.
     *
     * @param hostname The runner's host.
     * @param in       The stream from the runner.
     * @param out      The stream to the runner.
     * @throws IOException if the connection fails.
     */
    protected abstract void listenerConnected(String hostname, ObjectInputStream in,
                                              ObjectOutputStream out) throws IOException;

    /**
     * Announces the manager and serves runners until its work is done.
     *
     * @throws IOException if the work can not be handed out.
     */
    public abstract void manage() throws IOException;
}
