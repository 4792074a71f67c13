/*
 * Creates PooledConnection objects by opening a new physical connection through DriverManager with
 * a fixed URL and property set and wrapping it in GenericPooledConnection. Credentials come either
 * from the stored properties or, per call, from a copy of them with user and password replaced.
 * Login timeout and log writer are passed through to DriverManager, so they apply to the whole JVM
 * rather than to this instance.
 */
package edu.renmefen.jlib.db;

import com.mysql.jdbc.Driver;

import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class GenericPooledConnectionDataSource implements ConnectionPoolDataSource{
    
    private String url = null;
    private Properties info = null;
    private PrintWriter log = null;

    public GenericPooledConnectionDataSource(String url, Properties info) {
        this.url = url;
        this.info = info;
    }

    /**
     * Builds the property set from user and password; a null for either fails, since Properties
     * does not accept null values.
     */
    public GenericPooledConnectionDataSource(String url, String user, String password) {
        this.url = url;
        this.info = new Properties();
        info.setProperty("user",user);
        info.setProperty("password",password);
    }

    /**
     * Registers the given driver with DriverManager so that getConnection can find a driver for
     * url.
     */
    public static void registerDriver(Driver d) throws SQLException{
        DriverManager.registerDriver(d);
    }

    /**
     * Each call opens a new physical connection; nothing is reused by this class.
     */
    public PooledConnection getPooledConnection() throws java.sql.SQLException {
        GenericPooledConnection gpc = new GenericPooledConnection(DriverManager.getConnection(url,info));

        if(log!=null){
            log.println(this+": Created new GenericPooledConnection.");
        }

        return gpc;
    }

    public PooledConnection getPooledConnection(String user, String password) throws java.sql.SQLException {
        // Works on a copy so the per-call credentials do not change the stored properties used by
        // later calls.
        Properties info = (Properties)this.info.clone();

        info.setProperty("user",user);
        info.setProperty("password",password);

        GenericPooledConnection gpc = new GenericPooledConnection(DriverManager.getConnection(url,info));
        
        if(log!=null){
            log.println(this+": Created new GenericPooledConnection with username = "+user);
        }

        return gpc;
    }

    public java.io.PrintWriter getLogWriter() throws java.sql.SQLException {
        return log;
    }

    /**
     * Also replaces DriverManager's log writer, which affects every driver in the JVM.
     */
    public void setLogWriter(java.io.PrintWriter out) throws java.sql.SQLException {
        log = out;
        DriverManager.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws java.sql.SQLException {
        DriverManager.setLoginTimeout(seconds);

        if(log!=null){
            log.println(this+": Set the LoginTimeout to be "+seconds);
        }
    }

    public int getLoginTimeout() throws java.sql.SQLException {
        return DriverManager.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * Shows user@url, with an empty user when none is set; the password is left out.
     */
    public String toString(){
        return 
            "GenericPooledConnectionDataSource{" +
            info.getProperty("user","") +
            "@" +
            url +
            "}";
    }

}
