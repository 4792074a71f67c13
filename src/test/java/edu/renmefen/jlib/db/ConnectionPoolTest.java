/*
 * Exercises ConnectionPool against a live database. A closed handle must return its physical
 * connection to the pool, and getConnection must block at the connection limit until a handle is
 * closed or the limit is lifted. A connection killed on the server must be dropped.
 * CONNECTION_ID() tells physical connections apart, and a helper thread stands in for a second
 * client that may block.
 */
package edu.renmefen.jlib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Test;

/**
 * Runs against the MariaDB that .ci/run starts; host, user and password are the
 * jlib.simulation.db.* settings, with .ci/run's values as defaults.
 */
public class ConnectionPoolTest {

    static final String HOST = System.getProperty("jlib.simulation.db.host", "localhost");
    static final String USER = System.getProperty("jlib.simulation.db.user", "jlib");
    static final String PASSWORD = System.getProperty("jlib.simulation.db.password", "jlib");
    static final String URL = "jdbc:mysql://" + HOST + "/test?useSSL=false";

    /**
     * The server's session id stays the same only while the same physical connection is used.
     */
    private static long connectionId(Connection c) throws SQLException {
        Statement s = c.createStatement();
        ResultSet rs = s.executeQuery("SELECT CONNECTION_ID()");
        rs.next();
        long id = rs.getLong(1);
        s.close();
        return id;
    }

    /** Starts a daemon thread that puts the pool's next connection into into[0]. */
    private static Thread getConnectionLater(final ConnectionPool pool, final Connection[] into) {
        // The waiter is a daemon, so a getConnection that never returns cannot keep the JVM alive
        // after the test.
        Thread waiter = new Thread() {
            public void run() {
                try {
                    into[0] = pool.getConnection();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        };
        waiter.setDaemon(true);
        waiter.start();
        return waiter;
    }

    @Test
    public void closedHandleReturnsToThePoolAndGetConnectionBlocksAtTheLimit() throws Exception {
        final ConnectionPool pool = new ConnectionPool(URL, USER, PASSWORD);
        pool.setMaxConnections(1);
        Connection first = pool.getConnection();
        long id = connectionId(first);

        final Connection[] second = new Connection[1];
        Thread waiter = getConnectionLater(pool, second);
        // The thread still being alive after half a second is taken as getConnection blocking.
        waiter.join(500);
        assertTrue("getConnection waits while the one connection is in use", waiter.isAlive());

        // Closing the first handle must wake the waiter and hand it the same physical connection.
        first.close();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertEquals("the same physical connection is handed on", id, connectionId(second[0]));
        assertEquals(1, pool.getTotalConnections());
        assertEquals(1, pool.getUsedConnections());
        second[0].close();
        assertEquals(1, pool.getFreeConnections());
        pool.finalize();
    }

    @Test
    public void liftingTheLimitReleasesAWaitingGetConnection() throws Exception {
        final ConnectionPool pool = new ConnectionPool(URL, USER, PASSWORD);
        pool.setMaxConnections(1);
        Connection first = pool.getConnection();

        final Connection[] second = new Connection[1];
        Thread waiter = getConnectionLater(pool, second);
        waiter.join(500);
        assertTrue("getConnection waits while the one connection is in use", waiter.isAlive());

        // With the limit at 0, the waiter gets a second physical connection, and both count as
        // used.
        pool.setMaxConnections(0); // no limit
        waiter.join(5000);
        assertFalse("the waiter gets a new connection", waiter.isAlive());
        assertEquals(2, pool.getUsedConnections());
        second[0].close();
        first.close();
        pool.finalize();
    }

    @Test
    public void brokenConnectionIsDroppedAndForcedConnectionNeedsNoDefaultUser() throws Exception {
        // the credentials are in the URL only, so the pool has no default user
        ConnectionPool pool = new ConnectionPool(URL + "&user=" + USER + "&password=" + PASSWORD, new Properties());
        Connection broken = pool.getConnection();
        Connection admin = pool.getConnection(USER, PASSWORD);
        // KILL CONNECTION ends the first session on the server, so that handle is broken when it
        // is closed back to the pool.
        admin.createStatement().execute("KILL CONNECTION " + connectionId(broken));
        admin.close();
        broken.close();

        // The total of 0 shows that the broken connection was dropped and that the connection from
        // getConnection(user, password) was not kept either.
        assertEquals(0, pool.getTotalConnections());
        Connection fresh = pool.getConnection();
        // A new physical connection is opened, and a positive session id shows that it works.
        assertTrue(connectionId(fresh) > 0);
        fresh.close();
        pool.finalize();
    }
}
