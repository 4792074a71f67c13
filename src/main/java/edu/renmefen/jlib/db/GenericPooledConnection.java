/*
 * Wraps one physical JDBC connection as a PooledConnection that lends out one logical handle at a
 * time. The constructor records the connection's auto-commit, catalog, holdability, isolation,
 * read-only and type-map settings. When a handle is closed, those settings are written back and
 * registered listeners get a closed event, so the same physical connection can be handed out
 * again. Asking for a new handle closes any current one first. Closing the PooledConnection itself
 * closes the physical connection and disables the handle without notifying listeners.
 */
package edu.renmefen.jlib.db;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.concurrent.Executor;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

class GenericPooledConnection implements PooledConnection {

    private Connection physicalConnection;
    /**
     * The handle currently lent out, or null; closeHandle sets it back to null when that handle is
     * closed.
     */
    private ConnectionHandle handle;
    /**
     * Registered ConnectionEventListeners, called in the order they were added; the Stack is only
     * used as an indexed list here.
     */
    private Stack listeners = new Stack();

    /**
     * Settings captured once at construction and written back by resetConnection each time a
     * handle is returned, so each borrower starts from the same state.
     */
    private boolean defaultAutoCommit;
    private String defaultCatalog;
    private int defaultHoldability;
    private int defaultTransactionIsolation;
    private boolean defaultReadOnly;
    private Map defaultTypeMap;

    /**
     * Set by close or finalize; once true, closing a handle no longer resets the connection or
     * fires a closed event.
     */
    private boolean closed = false;

    /**
     * Reads the defaults immediately, so the connection passed in must be open and in the state
     * every borrower should start from; a SQLException while reading them propagates and no object
     * is made.
     */
    public GenericPooledConnection(Connection physicalConnection)
    throws SQLException {
        this.physicalConnection = physicalConnection;
        getDefaults();
    }

    private void getDefaults()
    throws SQLException {
        this.defaultAutoCommit = physicalConnection.getAutoCommit();
        this.defaultCatalog = physicalConnection.getCatalog();
        // Holdability is only read if the driver supports its own default result set holdability;
        // otherwise defaultHoldability stays 0, which resetConnection takes to mean that
        // holdability is left alone.
        if (physicalConnection.getMetaData().supportsResultSetHoldability(
                physicalConnection.getMetaData().getResultSetHoldability()
                )) {
            this.defaultHoldability = physicalConnection.getHoldability();
        }
        this.defaultTransactionIsolation =
            physicalConnection.getTransactionIsolation();
        this.defaultReadOnly = physicalConnection.isReadOnly();
        // Any exception from getTypeMap is swallowed, leaving the field null so the empty-map
        // fallback below applies.
        try {
            this.defaultTypeMap = physicalConnection.getTypeMap();
        } catch (Exception ex) {
            // ignored; an empty map is used below instead
        }
        if (this.defaultTypeMap == null) {
            // A Properties object serves as the empty Map passed to setTypeMap on every reset.
            this.defaultTypeMap = new Properties();
        }
    }

    /**
     * Restores the captured defaults so the next borrower does not inherit changes made by the
     * previous one. Any SQLException, including the closed check at the top, is first reported to
     * listeners as an error event and then rethrown.
     */
    private void resetConnection()
    throws SQLException {
        // reset the connection to the default values.
        try {
            if (physicalConnection.isClosed()) {
                throw new SQLException("Physical Conneciton is closed");
            }
            physicalConnection.clearWarnings();
            physicalConnection.setAutoCommit(this.defaultAutoCommit);
            // 0 means holdability was never captured in getDefaults, so the driver's current
            // setting is kept.
            if (this.defaultHoldability != 0) {
                physicalConnection.setHoldability(this.defaultHoldability);
            }
            physicalConnection.setTransactionIsolation(
                this.defaultTransactionIsolation);
            physicalConnection.setReadOnly(this.defaultReadOnly);
            physicalConnection.setTypeMap(this.defaultTypeMap);
            // A null or empty catalog is skipped rather than passed to setCatalog.
            if (defaultCatalog != null && !defaultCatalog.equals("")) {
                physicalConnection.setCatalog(this.defaultCatalog);
            }
        } catch (SQLException ex) {
            sendErrorEvent(ex);
            throw ex;
        }
    }

    /**
     * Hands out a fresh handle on the physical connection after retiring any handle still open;
     * throws if the physical connection is closed or its state cannot be checked.
     */
    public java.sql.Connection getConnection() throws java.sql.SQLException {
        /** If the physical connection is closed, throw. **/
        try {
            if (physicalConnection.isClosed()) {
                throw new SQLException("Physical Connection is closed!");
            }
        } catch (SQLException ex) {
            // closed, or we couldn't check if it was closed, so throw!
            throw ex;
        }

        // get rid of any existing handles.  there should only be one
        while (handle != null) {
            // Closing an open handle calls closeHandle, which sets handle to null, resets the
            // settings and fires a closed event; that null is what ends the loop, and
            // resetConnection then runs once more before the new handle is built.
            handle.close();
            resetConnection();
        }

        // The previous handle object stays closed, so a caller still holding it gets an exception
        // from testClosed instead of sharing the connection with the new borrower.
        handle = new ConnectionHandle(physicalConnection, this);
        return handle;
    }

    /**
     * Runs at garbage collection: closes the physical connection, ignoring errors, and marks this
     * object closed; an outstanding handle is not touched and listeners are not notified.
     */
    public void finalize() {
        // clean up
        try {
            physicalConnection.close();
        } catch (SQLException ex) {
            // no op
        }
        physicalConnection = null;
        closed = true;
    }

    /**
     * Notifies each listener through connectionClosed, with this PooledConnection as the event
     * source; listeners run synchronously on the thread that closed the handle.
     */
    private void sendClosedEvent() {
        synchronized (listeners) {
            ConnectionEvent e = new ConnectionEvent(this);
            for (int i = 0; i < listeners.size(); i++) {
                ConnectionEventListener cel =
                    (ConnectionEventListener) listeners.get(i);
                cel.connectionClosed(e);
            }
        }
    }

    /**
     * Reports sqe to each listener through connectionErrorOccurred; its only caller is
     * resetConnection, just before it rethrows the same exception.
     */
    private void sendErrorEvent(SQLException sqe) {
        synchronized (listeners) {
            ConnectionEvent e = new ConnectionEvent(this, sqe);
            for (int i = 0; i < listeners.size(); i++) {
                ConnectionEventListener cel =
                    (ConnectionEventListener) listeners.get(i);
                cel.connectionErrorOccurred(e);
            }
        }
    }

    /**
     * Physical close, as opposed to a handle being returned.
     */
    public void close()
    throws SQLException {
        /**
         * This is the physical close, so we will send
         * no events, and just destroy everything..
         */

        if (handle != null) {
            // destroy marks the handle closed without calling back into closeHandle, so no reset
            // or event happens; later calls through that handle throw from testClosed.
            handle.destroy();
        }
        // The null check lets close run again after an earlier close or after finalize without
        // failing.
        if (physicalConnection != null) {
            if (!physicalConnection.isClosed()) {
                physicalConnection.close();
            }
            physicalConnection = null;
        }
        closed = true;
    }

    /**
     * Called from a handle's own close. Clearing the field first is what lets the loop in
     * getConnection end. After a physical close nothing more happens; otherwise the settings are
     * reset and listeners hear connectionClosed only if the reset succeeded, since a failed reset
     * has already sent an error event instead.
     */
    private void closeHandle() {
        // the connection is closed, and done with the transactions and
        // the like.
        this.handle = null;
        if (!closed) {
            try {
                resetConnection();
                sendClosedEvent();
            } catch (SQLException ex) {
                // the error event is sent; the connection is not returned
            }
        }
    }

    /**
     * The Stack accepts duplicates, so adding the same listener twice makes it receive every event
     * twice; remove drops only the first occurrence.
     */
    public void addConnectionEventListener(ConnectionEventListener listener) {
        synchronized (listener) {
            listeners.add(listener);
        }
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        synchronized (listener) {
            listeners.remove(listener);
        }
    }

    // statement events are not supported
    public void addStatementEventListener(StatementEventListener listener) {
    }

    public void removeStatementEventListener(StatementEventListener listener) {
    }

    /**
     * The logical Connection given to callers. Each method runs testClosed and then forwards to
     * the physical connection; statements and other objects it returns come straight from the
     * physical connection, so they are not bound to this handle's closed flag.
     */
    private class ConnectionHandle implements java.sql.Connection {
        private Connection _realConnection;
        private GenericPooledConnection _parent;
        /**
         * Set by close or destroy and never set back to false, so a handle cannot be reused once
         * closed.
         */
        boolean closed;

        ConnectionHandle(Connection realConnection, GenericPooledConnection parent) {
            this._realConnection   = realConnection;
            this._parent          = parent;
            this.closed          = false;
        }

        /**
         * Guard run first by nearly every forwarding method, so calls on a returned handle fail
         * instead of reaching a connection another borrower may now hold.
         */
        private void testClosed() throws SQLException {
            if (this.closed) {
                throw new SQLException("ConnectionHandle is Closed");
            }
        }


        public void clearWarnings()
        throws java.sql.SQLException {
            testClosed();
            _realConnection.clearWarnings();
        }

        /**
         * Used by the outer close; unlike close it never calls closeHandle, so no reset or event
         * follows.
         */
        void destroy() throws java.sql.SQLException {
            closed = true;
            _realConnection = null;
            _parent = null;
        }

        /**
         * Only the first close reaches the parent, so closing twice resets and notifies once. The
         * references are then dropped, which also makes isClosed report true.
         */
        public void close()
        throws java.sql.SQLException {
            if (!closed) {
                closed = true;
                _parent.closeHandle();
            }
            _realConnection = null;
            _parent = null;
        }

        /**
         * A handle collected while still open is closed here, which returns the connection through
         * closeHandle just as an explicit close would.
         */
        public void finalize() {
            try {
                close();
            } catch (SQLException sqe) {
                //no op
            }
        }

        public void commit()
        throws java.sql.SQLException {
            testClosed();
            _realConnection.commit();
        }

        public Statement createStatement() throws java.sql.SQLException {
            testClosed();
            return _realConnection.createStatement();
        }

        public Statement createStatement(int resultSetType, int resultSetConcurrency)
        throws java.sql.SQLException {
            testClosed();
            return _realConnection.createStatement(resultSetType, resultSetConcurrency);
        }

        public Statement createStatement(
            int resultSetType,
            int resultSetConcurrency,
            int resultSetHoldability
            ) throws java.sql.SQLException {
            testClosed();
            return _realConnection.createStatement(
                resultSetType,
                resultSetConcurrency,
                resultSetHoldability
                );
        }

        public boolean getAutoCommit() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getAutoCommit();
        }

        public String getCatalog() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getCatalog();
        }

        public int getHoldability() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getHoldability();
        }

        public DatabaseMetaData getMetaData() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getMetaData();
        }

        public int getTransactionIsolation() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getTransactionIsolation();
        }

        public Map getTypeMap() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getTypeMap();
        }

        public java.sql.SQLWarning getWarnings() throws java.sql.SQLException {
            testClosed();
            return _realConnection.getWarnings();
        }

        /**
         * Unlike the other methods this never throws for a closed handle: after close or destroy
         * has cleared the reference it reports true, and otherwise it also reports true when the
         * physical connection itself is closed.
         */
        public boolean isClosed() throws java.sql.SQLException {
            if (_realConnection != null) {
                return (closed || _realConnection.isClosed());
            } else {
                return true;
            }
        }

        public boolean isReadOnly() throws SQLException {
            testClosed();
            return _realConnection.isReadOnly();
        }

        public String nativeSQL(String sql) throws SQLException {
            testClosed();
            return _realConnection.nativeSQL(sql);
        }

        public CallableStatement prepareCall(String sql)
        throws SQLException {
            testClosed();
            return _realConnection.prepareCall(sql);
        }

        public CallableStatement prepareCall(
            String sql,
            int resultSetType,
            int resultSetConcurrency)
            throws SQLException {
            testClosed();
            return _realConnection.prepareCall(sql, resultSetType, resultSetConcurrency);
        }

        public CallableStatement prepareCall(
            String sql,
            int resultSetType,
            int resultSetConcurrency,
            int resultSetHoldability)
        throws SQLException {
            testClosed();
            return _realConnection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        }

        public PreparedStatement prepareStatement(String sql)
        throws SQLException {
            testClosed();
            return _realConnection.prepareStatement(sql);
        }

        public PreparedStatement prepareStatement(
            String sql,
            int autoGeneratedKeys)
        throws SQLException {
            testClosed();
            return _realConnection.prepareStatement(sql, autoGeneratedKeys);
        }

        public PreparedStatement prepareStatement(
            String sql,
            int[] columnIndexes)
        throws SQLException {
            testClosed();
            return _realConnection.prepareStatement(sql, columnIndexes);
        }

        public PreparedStatement prepareStatement(
            String sql,
            int resultSetType,
            int resultSetConcurrency)
        throws SQLException {
            testClosed();
            return _realConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
        }

        public PreparedStatement prepareStatement(
            String sql,
            int resultSetType,
            int resultSetConcurrency,
            int resultSetHoldability)
        throws SQLException {
            testClosed();
            return _realConnection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
        }

        public PreparedStatement prepareStatement(
            String sql,
            String[] columnNames)
        throws SQLException {
            testClosed();
            return _realConnection.prepareStatement(sql, columnNames);
        }

        public void releaseSavepoint(Savepoint savepoint)
        throws SQLException {
            testClosed();
            _realConnection.releaseSavepoint(savepoint);
        }

        public void rollback()
        throws SQLException {
            testClosed();
            _realConnection.rollback();
        }

        public void rollback(Savepoint savepoint)
        throws SQLException {
            testClosed();
            _realConnection.rollback(savepoint);
        }

        public void setAutoCommit(boolean autoCommit)
        throws SQLException {
            testClosed();
            _realConnection.setAutoCommit(autoCommit);
        }

        public void setCatalog(String catalog)
        throws SQLException {
            testClosed();
            _realConnection.setCatalog(catalog);

        }

        public void setHoldability(int holdability)
        throws SQLException {
            testClosed();
            _realConnection.setHoldability(holdability);
        }

        public void setReadOnly(boolean readOnly)
        throws SQLException {
            testClosed();
            _realConnection.setReadOnly(readOnly);
        }

        public Savepoint setSavepoint()
        throws SQLException {
            testClosed();
            return _realConnection.setSavepoint();
        }

        public Savepoint setSavepoint(String name)
        throws SQLException {
            testClosed();
            return _realConnection.setSavepoint(name);
        }

        public void setTransactionIsolation(int level)
        throws SQLException {
            testClosed();
            _realConnection.setTransactionIsolation(level);
        }

        public void setTypeMap(Map map)
        throws SQLException {
            testClosed();
            _realConnection.setTypeMap(map);
        }

        public Clob createClob()
        throws SQLException {
            testClosed();
            return _realConnection.createClob();
        }

        public Blob createBlob()
        throws SQLException {
            testClosed();
            return _realConnection.createBlob();
        }

        public NClob createNClob()
        throws SQLException {
            testClosed();
            return _realConnection.createNClob();
        }

        public SQLXML createSQLXML()
        throws SQLException {
            testClosed();
            return _realConnection.createSQLXML();
        }

        public boolean isValid(int timeout)
        throws SQLException {
            testClosed();
            return _realConnection.isValid(timeout);
        }

        /**
         * testClosed is not used because this method may only throw SQLClientInfoException, so a
         * closed handle raises one of those with no message.
         */
        public void setClientInfo(String name, String value)
        throws SQLClientInfoException {
            if (closed) {
                throw new SQLClientInfoException();
            }
            _realConnection.setClientInfo(name, value);
        }

        public void setClientInfo(Properties properties)
        throws SQLClientInfoException {
            if (closed) {
                throw new SQLClientInfoException();
            }
            _realConnection.setClientInfo(properties);
        }

        public String getClientInfo(String name)
        throws SQLException {
            testClosed();
            return _realConnection.getClientInfo(name);
        }

        public Properties getClientInfo()
        throws SQLException {
            testClosed();
            return _realConnection.getClientInfo();
        }

        public Array createArrayOf(String typeName, Object[] elements)
        throws SQLException {
            testClosed();
            return _realConnection.createArrayOf(typeName, elements);
        }

        public Struct createStruct(String typeName, Object[] attributes)
        throws SQLException {
            testClosed();
            return _realConnection.createStruct(typeName, attributes);
        }

        /**
         * The lookup is done by the physical connection, so the object returned comes from the
         * driver and is not guarded by this handle's closed flag.
         */
        public <T> T unwrap(Class<T> iface)
        throws SQLException {
            testClosed();
            return _realConnection.unwrap(iface);
        }

        public boolean isWrapperFor(Class<?> iface)
        throws SQLException {
            testClosed();
            return _realConnection.isWrapperFor(iface);
        }

        public void setSchema(String schema)
        throws SQLException {
            testClosed();
            _realConnection.setSchema(schema);
        }

        public String getSchema()
        throws SQLException {
            testClosed();
            return _realConnection.getSchema();
        }

        /**
         * Aborting acts on the physical connection, which the pooled connection keeps holding;
         * this handle's closed flag is left unchanged.
         */
        public void abort(Executor executor)
        throws SQLException {
            testClosed();
            _realConnection.abort(executor);
        }

        public void setNetworkTimeout(Executor executor, int milliseconds)
        throws SQLException {
            testClosed();
            _realConnection.setNetworkTimeout(executor, milliseconds);
        }

        public int getNetworkTimeout()
        throws SQLException {
            testClosed();
            return _realConnection.getNetworkTimeout();
        }

    }

}
