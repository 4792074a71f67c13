package edu.renmefen.jlib.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DbAccess for a MySQL (or MariaDB) server through Connector/J.
 * Load it by name with -Djlib.simulation.db.accessclass=edu.renmefen.jlib.db.MySqlDbAccess.
 *
 */
public class MySqlDbAccess extends DbAccess {

  private static final String DRIVER = "com.mysql.jdbc.Driver";
  private static final String PREFIX = "jdbc:mysql://";

  // MySQL error codes
  private static final int ER_DB_CREATE_EXISTS = 1007;
  private static final int ER_TABLE_EXISTS_ERROR = 1050;
  private static final int ER_DUP_ENTRY = 1062;
  private static final int ER_NO_SUCH_TABLE = 1146;

  //##################################################################
  // Constructors
  public MySqlDbAccess()
    throws SQLException {
    super(DRIVER, PREFIX, DEF_HOST, "", DEF_USER, DEF_PW);
  }

  //##################################################################
  // Cloneable: the copy has the same settings and no open connection
  public Object clone() {
    try {
      final MySqlDbAccess copy = new MySqlDbAccess();
      copy.setHost(host, port);
      copy.setId(user, pw);
      copy.db = db;
      return copy;
    }
    catch (final SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  //##################################################################
  // Misc
  public String getDbmsName() {
    return "mysql";
  }

  public boolean errorNoTable(final int errorCode) {
    return errorCode == ER_NO_SUCH_TABLE;
  }

  public boolean errorTableExists(final int errorCode) {
    return errorCode == ER_TABLE_EXISTS_ERROR;
  }

  public boolean errorDuplicateEntry(final int errorCode) {
    return errorCode == ER_DUP_ENTRY;
  }

  //##################################################################
  // Connect to a database on the server; "" connects to the server alone
  private Connection connect(final String _db)
    throws SQLException {
    final StringBuffer url = new StringBuffer(dbPrefix).append(host);
    if ((port != null) && (port.length() > 0)) {
      url.append(":").append(port);
    }
    url.append("/").append(_db).append("?useSSL=false");
    return DriverManager.getConnection(url.toString(), user, pw);
  }

  // Open a database by name
  public void openDb(final String dbName)
    throws SQLException {
    closeDb();
    connection = connect(dbName);
    db = dbName;
    statement = null;
  }

  // Check that the server answers; the database itself may not exist yet
  public void checkDb()
    throws SQLException {
    connect("").close();
  }

  // Create the database: true if created, false if it already exists
  public boolean createDb(final String _db)
    throws SQLException {
    final Connection server = connect("");
    try {
      server.createStatement().execute("CREATE DATABASE " + _db);
      return true;
    }
    catch (final SQLException sex) {
      if (sex.getErrorCode() == ER_DB_CREATE_EXISTS) {
        return false;
      }
      throw sex;
    }
    finally {
      server.close();
    }
  }

  // Insert rows given as "(..),(..)" into the table
  public boolean insertList(final String table, final String values)
    throws SQLException {
    execute("INSERT INTO " + table + " VALUES " + values);
    return true;
  }

  // Insert all columns but the leading AUTO_INCREMENT id.  Return the new
  // id, or -1 if the server gives none
  public int insertAndGetId(final String table, final String values)
    throws SQLException {
    final Statement st = getStatement();
    st.executeUpdate("INSERT INTO " + table + " VALUES(NULL, " + values + ")",
      Statement.RETURN_GENERATED_KEYS);
    final ResultSet rs = st.getGeneratedKeys();
    try {
      return rs.next() ? rs.getInt(1) : -1;
    }
    finally {
      rs.close();
    }
  }
}
