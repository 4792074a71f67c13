package edu.renmefen.jlib.db;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Stack;
import java.util.logging.Logger;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

public class ConnectionPool implements DataSource, ConnectionEventListener {
	// DataSource to provide connections
	private ConnectionPoolDataSource source = null;
	// Free Connections
	private Stack freeConnections = new Stack();
	// Active Connections
	private Stack usedConnections = new Stack();
	// Maximum Connections (0 = infinity)
	private long maxConnections = 0;
	// Log
	private PrintWriter log = null;

	// Initialize a ConnectionPool from a DataSource
	public ConnectionPool(ConnectionPoolDataSource source) {
		this.source = source;
	}

	// Initialize a ConnectionPool from a JDBC connection url and properties
  @SuppressWarnings({"unchecked"})
	public ConnectionPool(String url, Properties info) {
		this.source = new GenericPooledConnectionDataSource(url, info);
	}

	// Initialize a ConnectionPool from a JDBC connection url with a username
	// and password
	public ConnectionPool(String url, String user, String password) {
		Properties info = new Properties();
		info.setProperty("user", user);
		info.setProperty("password", password);
		this.source = new GenericPooledConnectionDataSource(url, info);
	}

	// Finalize the class by closing all Free and Active Connections
	@Override
	public synchronized void finalize() {
		if (freeConnections != null) {
			while (!freeConnections.isEmpty()) {
				try {
					((PooledConnection)freeConnections.pop()).close();
				}
				catch (SQLException ex) {
					// Ignore
				}
			}
			freeConnections = null;
		}
		if (usedConnections != null) {
			while (!usedConnections.isEmpty()) {
				try {
					((PooledConnection)usedConnections.pop()).close();
				}
				catch (SQLException ex) {
					// Ignore
				}
			}
			usedConnections = null;
		}
	}

	// Retreieve a connection from the Pool, or wait until one is
	// available.  A connection becomes available above when the total number
	// of connections is below maxConnections or a connection is freed.
	public synchronized Connection getConnection() throws SQLException {
		while (freeConnections.size() < 1) {
			if (!makePooledConnection()) {
				try {
					wait();
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					throw new SQLException("Interrupted while waiting for a connection", ex);
				}
			}
		}
		PooledConnection pc = (PooledConnection)freeConnections.pop();
		usedConnections.push(pc);
		return pc.getConnection();
	}

	// Force a connections regardless of maxConnection size.
	public synchronized Connection getConnection(String username, String password) throws SQLException {
		final PooledConnection conn = source.getPooledConnection(username, password);
		conn.addConnectionEventListener(new ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent e) {
				closeQuietly(conn);
			}

			public void connectionErrorOccurred(ConnectionEvent e) {
				closeQuietly(conn);
			}
		});
		return conn.getConnection();
	}

	// Get current size of Pool
	public synchronized int getTotalConnections() {
		if (usedConnections == null || freeConnections == null)
			return 0;
		return usedConnections.size() + freeConnections.size();
	}

	// Get the current number of un-assigned Connections in the Pool
	public synchronized int getFreeConnections() {
		return freeConnections.size();
	}

	// Get the current number of assigned Connections in the Pool
	public synchronized int getUsedConnections() {
		return usedConnections.size();
	}

	// Get the maximum number of available connections in the Pool.
	public synchronized long getMaxConnections() {
		return maxConnections;
	}

	// Set the maximum number of available connections in the Pool.
	// This is a hard limit unless forced by the getConnection(String,String)
	// call.
	public synchronized void setMaxConnections(long max) {
		boolean doNotify = false;
		if (maxConnections != 0 && (max == 0 || max > maxConnections))
			doNotify = true;
		maxConnections = max;
		if (maxConnections != 0 && getTotalConnections() > maxConnections) {
			if (freeConnections.size() > 0) {
				while (!freeConnections.isEmpty()
					&& getTotalConnections() > maxConnections) {
					try {
						((PooledConnection)freeConnections.pop()).close();
					} catch (SQLException ex) {
						// Ignore
					}
				}
			}
		}
		if (log != null) {
			log.println(this + ": Set Max Connections to " + max);
		}
		if (doNotify)
			notifyAll();
	}

	// Make a new Pooled Connection if we don't violate the maxConnections
	// restraints.
	// return true/false depending on if succeeded/failed
	private synchronized boolean makePooledConnection() throws SQLException {
		if (maxConnections != 0 && getTotalConnections() >= maxConnections) {
			return false;
		}
		PooledConnection pc = source.getPooledConnection();
		pc.addConnectionEventListener(this);
		freeConnections.add(pc);
		if (log != null) {
			log.println(this
				+ ": Added Connection to Pool.  Size = "
				+ getTotalConnections());
		}
		return true;
	}

	// Indicates that a connection is closed; returns it to the Pool.
	public synchronized void connectionClosed(ConnectionEvent e) {
		if (e == null)
			return;
		PooledConnection pc = (PooledConnection)e.getSource();
		if (pc == null)
			return;
		usedConnections.remove(pc);
		freeConnections.add(pc);
		if (log != null) {
			log.println(this
				+ ": Returned Connection to Pool.  Free = "
				+ getFreeConnections()
				+ "/"
				+ getTotalConnections());
		}
		notify();
	}

	// Indicates that a connection was closed via fatal error (connection is
	// not usable).  Remove cleanly.
	public synchronized void connectionErrorOccurred(final ConnectionEvent e) {
		if (log != null) {
			log.println(this + ": Fatal error occured in connection [" + e.getSource() + "] Removing...");
		}
		usedConnections.remove(e.getSource());
		freeConnections.remove(e.getSource());
		closeQuietly((PooledConnection)e.getSource());
		notify();
	}

	// Close a pooled connection, ignoring any error.
	private void closeQuietly(PooledConnection pc) {
		try {
			pc.close();
		} catch (SQLException ex) {
			// Ignore
		}
	}

	public int getLoginTimeout() throws SQLException {
		return source.getLoginTimeout();
	}

	public PrintWriter getLogWriter() {
		return log;
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		if (log != null) {
			log.println(this + ": Setting LoginTimeout to " + seconds + " seconds.");
		}
		source.setLoginTimeout(seconds);
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		this.log = out;
		source.setLogWriter(out);
	}

	public String toString() {
		return "ConnectionPool({source:" + source + "|maxConnections:" + maxConnections + "})";
	}

  public <T> T unwrap(Class<T> iface) throws SQLException {
    throw new RuntimeException("Not implemented");
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    throw new RuntimeException("Not implemented");
  }

  public Logger getParentLogger() {
    throw new RuntimeException("Not implemented");
  }
}
