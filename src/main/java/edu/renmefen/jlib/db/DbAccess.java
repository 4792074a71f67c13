/*
 * Abstract helper for working with a SQL database over JDBC: it keeps the connection settings, one
 * shared Connection and one lazily created Statement, and turns Java values into SQL literal text.
 * The constructor loads the driver class, and a subclass's openDb must supply the connection
 * before getStatement, execute, insert, getId or checkTable can work. closeDb releases both
 * objects and resets them to null. Query text is built by plain string concatenation, so table
 * names, conditions and value lists must already be valid SQL; valueToDbString and dateToDbString
 * produce literals suitable for those value lists.
 */
package edu.renmefen.jlib.db;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.AngularRate;
import edu.renmefen.jlib.math.Area;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Decibel;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility functions for access to SQL Databases.
 *
 */
public abstract class DbAccess
  implements Serializable {

  // Default attributes
  protected static String DEF_HOST = "localhost";
  protected static String DEF_USER = "";
  protected static String DEF_PW = "";
  protected static String DEF_DB = "test";
  /**
   * Used only by the no-argument constructor, which also passes an empty port.
   */
  private static final String DEF_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
  private static final String DEF_PREFIX = "jdbc:odbc:";

  // Instance variables
  protected String db = null;
  protected String host = null;
  protected String port = null;
  protected String user = null;
  protected String pw = null;
  protected String dbDriver = null;
  protected String dbPrefix = null;
  // Connection and statement for accessing DBMS
  protected Connection connection = null;
  /**
   * A single Statement shared by every query; getStatement creates it on first use and closeDb
   * clears it.
   */
  protected Statement statement = null;

  //##################################################################
  // Flags
  private Boolean DEBUG = null;

  //##################################################################
  // Cloneable
  public abstract Object clone();

  //##################################################################
  // Constructors
  protected DbAccess()
    throws SQLException {
    // Delegates to the full constructor, so the driver is loaded here too and a bad driver fails
    // the construction.
    this(DEF_DRIVER, DEF_PREFIX, DEF_HOST, "", DEF_USER, DEF_PW);
  }

  protected DbAccess(final String _driver,
                     final String _prefix,
                     final String _host,
                     final String _port,
                     final String _user,
                     final String _pw)
    throws SQLException {
    this.dbDriver = _driver;
    this.dbPrefix = _prefix;
    this.host = _host;
    this.port = _port;
    this.user = _user;
    this.pw = _pw;
    // db always starts as DEF_DB, whatever the arguments; open() and openDb() use this name until
    // checkDb(String) or a caller changes it.
    this.db = DEF_DB;
    System.out.println("Using Driver: " + this.dbDriver);

    try {
      // Loading the class runs the driver's static initializer, which is how JDBC drivers register
      // themselves with DriverManager. Any failure, whether a missing class or failed
      // instantiation, becomes an SQLException without the original cause attached.
      Class.forName(dbDriver).newInstance();
    }
    catch (final Exception ex) {
      System.err.println("ERROR: Bad JDBC Driver string.");
      throw new SQLException("Cannot instantiate JDBC Driver string.");
    }
  }

  //##################################################################
  // Misc
  public abstract String getDbmsName();

  //##################################################################
  public abstract boolean errorNoTable(final int errorCode);

  public abstract boolean errorTableExists(final int errorCode);

  public abstract boolean errorDuplicateEntry(final int errorCode);

  //##################################################################
  public void setId(final String _user, final String _pw) {
    this.user = _user;
    this.pw = _pw;
  }

  public void setHost(final String _host) {
    host = _host;
  }

  public String getHost() {
    return host;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setHost(final String _host, final String _port) {
    this.host = _host;
    this.port = _port;
  }

  // Open a database described by the instance variable 'db'
  public void open()
    throws SQLException {
    // open() and openDb() behave the same; both pass the current db field to the subclass's
    // openDb(String).
    openDb(db);
  }

  // Open a database by name
  public void open(String _db)
    throws SQLException {
    openDb(_db);
  }

  // Open a database described by the instance variable 'db'
  public void openDb()
    throws SQLException {
    openDb(db);
  }

  // Open a database by name
  public abstract void openDb(final String dbName)
    throws SQLException;

  // Check that a database exists or is at least openable.
  public abstract void checkDb()
    throws SQLException;

  // Check that a database exists or is at least openable.
  public boolean checkDb(final String _dbName) {
    // The db field keeps this name afterwards, even when the check fails, so a later open()
    // targets it.
    this.db = _dbName;

    try {
      open();
    }
    catch (final SQLException sex) {
      return false;
    }
    finally {
      // The finally block closes the connection whether or not open succeeded, so the check never
      // leaves a connection behind; true means only that open threw nothing.
      close();
    }

    return true;
  }

  // Check if a table is accessible
  public boolean checkTable(final String _tableName) {
    try {
      // Needs an already open connection. If none is open, getStatement throws and the result is
      // false, exactly as for a missing table.
      execute("select 1 from " + _tableName);
    }
    catch (final SQLException e) {
      return false;
    }

    return true;
  }

  public String getDbName() {
    return this.db;
  }

  // Close the database by setting all variable to null
  public void close() {
    closeDb();
  }

  // Close the database by setting all variable to null
  public void closeDb() {
    try {
      // An already closed connection causes an early return, which leaves the statement and
      // connection fields holding their old objects.
      if ((connection != null) && connection.isClosed()) {
        return;
      }
    }
    catch (final SQLException se) {
      // ignore
    }

    try {
      if (statement != null) {
        statement.close();
      }
    }
    catch (final Exception e) {
      // Ignore
    }
    finally {
      // Nulling in finally means the fields are reset even if close throws, so the next
      // getStatement needs a new connection.
      statement = null;
    }

    try {
      if (connection != null) {
        connection.close();
      }
    }
    catch (final Exception e) {
      // Ignore
    }
    finally {
      connection = null;
    }
  }

  // Return the current connection's statement, creating it if needed.
  // Throws if the database is not open.
  public Statement getStatement()
    throws SQLException {
    // The statement is cached and reused for every query. Under JDBC, running a new query on a
    // Statement closes any ResultSet it returned earlier, so callers must finish reading one
    // result before issuing the next query.
    if (statement == null) {
      if (connection == null) {
        throw new SQLException("Database not open.");
      }
      statement = connection.createStatement();
    }
    return statement;
  }

  // Return result set from a SELECT query
  public ResultSet executeSelect(final String _query)
    throws SQLException {
    try {
      return getStatement().executeQuery(_query);
    }
    catch (final SQLException sex) {
      throw sex;
    }
  }

  // Execute a query and return its result set, if any
  public ResultSet execute(final String _query)
    throws SQLException {
    try {
      final Statement st = getStatement();
      // st and statement are the same object here. getResultSet returns null when the SQL produced
      // an update count, as INSERT does, rather than rows.
      statement.execute(_query);

      return st.getResultSet();
    }
    catch (final SQLException sex) {
      throw sex;
    }
  }

  // Create the database
  public abstract boolean createDb(final String _db)
    throws SQLException;

  // Insert a value list into the table
  public boolean insert(String _table, String _values)
    throws SQLException {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("INSERT INTO ").append(_table);
    buffer.append(" VALUES(").append(_values).append(")");
    // Returns true on every normal path; failures arrive only as SQLException. For example,
    // insert("t", "1,'a'") runs INSERT INTO t VALUES(1,'a').
    execute(buffer.toString());

    return true;
  }

  // Insert a value list into the table
  public boolean insert(String _table, String _columns, String _values)
    throws SQLException {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("INSERT INTO ").append(_table);
    buffer.append(" (").append(_columns).append(")");
    // For example, ("t", "id,name", "1,'a'") builds INSERT INTO t (id,name) VALUES(1,'a').
    buffer.append(" VALUES(").append(_values).append(")");
    execute(buffer.toString());

    return true;
  }

  // Insert a value list into the table
  public abstract boolean insertList(final String table,
                                     final String values)
    throws SQLException;

  // Insert a value list into the table.  Return the new table row id
  public abstract int insertAndGetId(final String table,
                                     final String values)
    throws SQLException;

  // Get the id of a row based on a certain condition.  Return -1 if not found
  public int getId(String _table,
                   String _pKey,
                   String _values) {
    int res = -1;

    try {
      final StringBuffer buffer = new StringBuffer();
      buffer.append("select ").append(_pKey);
      buffer.append(" from ").append(_table);
      buffer.append(" where ").append(_values);
      // For example, ("t", "id", "name='a'") runs select id from t where name='a'.
      final ResultSet rs = execute(buffer.toString());
      // The result of next() is not checked. When no row matches, getInt fails with an
      // SQLException that is caught, so -1 is returned. When several rows match, only the first
      // one counts.
      rs.next();
      res = rs.getInt(1);
    }
    catch (final SQLException e) {
      // Ignore exceptions
    }

    return res;
  }

  //##################################################################
  public boolean runScript(final String _resource)
    throws FileNotFoundException,
           IOException {
    boolean good = true;
    // The resource is looked up through the class loader, so the name is resolved against the
    // classpath roots and not the file system.
    final java.io.InputStream is = getClass().getClassLoader()
      .getResourceAsStream(_resource);

    if (is == null) {
      throw new java.io.FileNotFoundException("Cannot access file: "
        + _resource);
    }

    final InputStreamReader isr = new InputStreamReader(is);
    final BufferedReader in = new BufferedReader(isr);

    try {
      String line;
      // Each line is sent as one complete statement, so a statement that spans several lines is
      // executed in separate pieces. A failing line is printed and marks the result false, but the
      // remaining lines still run.
      while ((line = in.readLine()) != null) {
        try {
          execute(line.trim());
        }
        catch (final Exception e) {
          e.printStackTrace();
          good = false;
        }
      }
    }
    finally {
      // Closing the BufferedReader also closes the wrapped reader and the resource stream.
      in.close();
    }

    return good;
  }

  //##################################################################
  public Statement makeScrollableResultSetStatement() {
    Statement stmt = null;
    try {
      // This statement is separate from the shared one, and the caller owns it and must close it.
      // getResultSetSize needs a result set from a scrollable statement like this, because last()
      // and absolute() throw on a forward-only result set.
      stmt = connection.createStatement(
        ResultSet.TYPE_SCROLL_INSENSITIVE,
        ResultSet.CONCUR_READ_ONLY);
    }
    catch (final Exception e) {
      e.printStackTrace();
      System.err.println(
        "An error occurred while creating a scrollabe results set\n");
      throw new RuntimeException(e);
    }
    return stmt;
  }

  //##################################################################
  public int getResultSetSize(final ResultSet rs) {
    try {
      // getRow returns 0 when the cursor is not on a row, for example before the first row. On row
      // 3 of 10: last() gives size 10 and absolute(3) restores the cursor. With currentRow 0,
      // beforeFirst() restores it, and an empty result set gives size 0.
      final int currentRow = rs.getRow();
      rs.last();
      final int size = rs.getRow();

      if (currentRow == 0) {
        rs.beforeFirst();
      }
      else {
        rs.absolute(currentRow);
      }
      return size;
    }
    catch (final Exception e) {
      e.printStackTrace();
      System.err.println(
        "An error occurred during calculation of the size of a ResultSet.");
      throw new RuntimeException(e);
    }
  }

  //##################################################################
  // Create a named index on the previously specified table for the
  // specified field.
  public void createIndex(final String tableName, final String fieldName) {
    try {
      // The local name shadows the statement field but holds only the SQL text. The statement
      // gives no index name, so the DBMS chooses one.
      final String statement = "ALTER TABLE " + tableName + " ADD INDEX ("
        + fieldName + ")";
      execute(statement);
    }
    catch (final Exception e) {
      e.printStackTrace();
      System.err.println(
        "An error occurred while attempting to create an index on " + tableName
        + "." + fieldName + ".\n");
      throw new RuntimeException(e);
    }
  }

  //##################################################################
  public static String dateToDbString(final java.util.Date _date) {
    // The default GregorianCalendar uses the JVM's default time zone and locale. Fields are not
    // zero-padded, so a minute of 5 is written as 5 rather than 05.
    final java.util.Calendar cal = new java.util.GregorianCalendar();
    cal.setTime(_date);
    final StringBuffer buffer = new StringBuffer();
    buffer.append("'");
    buffer.append(cal.get(java.util.Calendar.YEAR)).append("-");
    buffer.append(getMonth(cal)).append("-");
    buffer.append(cal.get(java.util.Calendar.DATE)).append(" ");
    buffer.append(cal.get(java.util.Calendar.HOUR_OF_DAY)).append(":");
    buffer.append(cal.get(java.util.Calendar.MINUTE)).append(":");
    buffer.append(cal.get(java.util.Calendar.SECOND));
    buffer.append("'");
    return buffer.toString();
  }

  //##################################################################
  private static int getMonth(final java.util.Calendar cal) {
    // Calendar.MONTH is zero-based, and the switch maps it to 1 to 12. The value -1 results only
    // if none of the twelve constants matches.
    switch (cal.get(java.util.Calendar.MONTH)) {
    case java.util.Calendar.JANUARY: {
      return 1;
    }
    case java.util.Calendar.FEBRUARY: {
      return 2;
    }
    case java.util.Calendar.MARCH: {
      return 3;
    }
    case java.util.Calendar.APRIL: {
      return 4;
    }
    case java.util.Calendar.MAY: {
      return 5;
    }
    case java.util.Calendar.JUNE: {
      return 6;
    }
    case java.util.Calendar.JULY: {
      return 7;
    }
    case java.util.Calendar.AUGUST: {
      return 8;
    }
    case java.util.Calendar.SEPTEMBER: {
      return 9;
    }
    case java.util.Calendar.OCTOBER: {
      return 10;
    }
    case java.util.Calendar.NOVEMBER: {
      return 11;
    }
    case java.util.Calendar.DECEMBER: {
      return 12;
    }
    }
    return -1;
  }

  //##################################################################
  // Return a database compatible typname from the class argument
  @SuppressWarnings({"unchecked"})
  public String classToDbType(final Class clazz) {
    // Each primitive and its wrapper map to the same column type. DateTime is tested before the
    // NumericalObject check, so even if it is a NumericalObject it maps to datetime instead of
    // real. Any unmatched class falls through to varchar(255).
    if (clazz.equals(int.class)) {
      return "int";
    }
    else if (clazz.equals(long.class)) {
      return "bigint";
    }
    else if (clazz.equals(short.class)) {
      return "smallint";
    }
    else if (clazz.equals(boolean.class)) {
      return "bit";
    }
    else if (clazz.equals(float.class)) {
      return "float";
    }
    else if (clazz.equals(double.class)) {
      return "real";
    }
    else if (clazz.equals(char.class)) {
      return "char";
    }
    else if (clazz.equals(byte.class)) {
      return "tinyint";
    }
    else if (clazz.equals(java.lang.String.class)) {
      return "char(80)";
    }
    else if (clazz.equals(java.lang.StringBuffer.class)) {
      return "text";
    }
    else if (clazz.equals(java.lang.Integer.class)) {
      return "int";
    }
    else if (clazz.equals(java.lang.Long.class)) {
      return "bigint";
    }
    else if (clazz.equals(java.lang.Short.class)) {
      return "smallint";
    }
    else if (clazz.equals(java.lang.Boolean.class)) {
      return "bit";
    }
    else if (clazz.equals(java.lang.Float.class)) {
      return "float";
    }
    else if (clazz.equals(java.lang.Double.class)) {
      return "real";
    }
    else if (clazz.equals(java.lang.Character.class)) {
      return "char";
    }
    else if (clazz.equals(java.lang.Byte.class)) {
      return "tinyint";
    }
    else if (clazz.equals(DateTime.class)) {
      return "datetime";
    }
    else if (NumericalObject.class.isAssignableFrom(clazz)) {
      return "real";
    }
    else {
      return "varchar(255)";
    }
  }

  //##################################################################
  // Return a value string for primitive variables
  public String valueToDbString(final byte val) {
    return Byte.toString(val);
  }

  // Return a value string for primitive variables
  public String valueToDbString(final short val) {
    return Short.toString(val);
  }

  // Return a value string for primitive variables
  public String valueToDbString(final int val) {
    return Integer.toString(val);
  }

  // Return a value string for primitive variables
  public String valueToDbString(final long val) {
    return Long.toString(val);
  }

  // Return a value string for primitive variables
  public String valueToDbString(final float val) {
    return Float.toString(val);
  }

  // Return a value string for primitive variables
  public String valueToDbString(final double val) {
    return Double.toString(val);
  }

  // Return a value string for primitive variables
  public String valueToDbString(final boolean val) {
    // Writes 1 or 0 to match the bit column type that classToDbType gives booleans.
    if (val) {
      return "1";
    }
    else {
      return "0";
    }
  }

  // Return a value string for primitive variables
  public String valueToDbString(final char val) {
    // Quoted through appendQuotes, so a single-quote character becomes four quote characters in
    // the output.
    return appendQuotes(Character.toString(val));
  }

  // Return a value string for objects
  public String valueToDbString(final Object value) {
    // Returns an unquoted null so the column receives SQL NULL, not the text null.
    if (value == null) {
      return "null";
    }

    if (value instanceof NumericalObject) {
      final NumericalObject no = (NumericalObject) value;
      // Each kind chooses one fixed storage unit, and Accessor converts the value into it before
      // writing. Stored numbers are therefore in meters, square meters, degrees, knots, minutes
      // and so on, whatever unit the object holds. The first test that matches wins.
      Unit unit = null;

      if (no.isAltitude()) {
        unit = Length.METERS;
      }
      else if (no.isArea()) {
        unit = Area.METERS_SQUARED;
      }
      else if (no.isAcceleration()) {
        unit = Acceleration.KNOTS_PER_MINUTE;
      }
      else if (no.isDateTime()) {
        // DateTime skips unit conversion and is written as the quoted text from dateToDbString.
        final DateTime dt = (DateTime) no;
        return dateToDbString(dt.asDate());
      }
      else if (no.isDecibel()) {
        unit = Decibel.DECIBELS;
      }
      else if (no.isDepth()) {
        unit = Length.METERS;
      }
      else if (no.isFrequency()) {
        unit = Frequency.HERTZ;
      }
      else if (no.isLatitude()) {
        unit = Angle.DEGREES;
      }
      else if (no.isLongitude()) {
        unit = Angle.DEGREES;
      }
      else if (no.isLength()) {
        unit = Length.METERS;
      }
      else if (no.isNavyAngle()) {
        unit = Angle.DEGREES;
      }
      else if (no.isSpeed()) {
        unit = Speed.KNOTS;
      }
      else if (no.isTime()) {
        unit = Time.MINUTES;
      }
      else if (no.isAngularRate()) {
        unit = AngularRate.DEGREES_PER_SECOND;
      }
      else if (no.isTrigAngle()) {
        unit = Angle.DEGREES;
      }
      else if (no.isUnitless()) {
        unit = Unitless.UNITLESS;
      }
      else {
        // A NumericalObject that reports none of the listed kinds is stored as quoted toString
        // text instead of a number.
        return appendQuotes(value.toString());
      }

      final double val = Accessor.getDoubleValue((NumericalObject) value, unit);

      // SQL has no literal for NaN or infinity, so such values become NULL. Finite values may be
      // written in exponent form, such as 1.0E-5.
      if (Double.isNaN(val) || Double.isInfinite(val)) {
        return "NULL";
      }
      return Double.toString(val);
    }
    else if (value instanceof Boolean) {
      final Boolean val = (Boolean) value;
      if (val.booleanValue()) {
        return "1";
      }
      else {
        return "0";
      }
    }
    else if (value instanceof Number) {
      if (value instanceof Double) {
        if (((Double) value).isNaN() || ((Double) value).isInfinite()) {
          return "NULL";
        }
        else {
          return value.toString();
        }
      }
      else if (value instanceof Float) {
        if (((Float) value).isNaN() || ((Float) value).isInfinite()) {
          return "NULL";
        }
        else {
          return value.toString();
        }
      }
      // Other Number types, such as Integer, Long or BigDecimal, use their unquoted toString.
      return value.toString();
    }

    // Everything else, including String and Character, is stored as quoted text, with embedded
    // quotes escaped.
    return appendQuotes(value.toString());
  }

  //##################################################################
  // Wrap a value in single quotes, doubling any embedded single quotes
  private final String appendQuotes(final String val) {
    final StringBuffer sb = new StringBuffer();
    // Doubling quotes keeps the literal intact, so it's becomes 'it''s'. A null argument appends
    // the text null, giving 'null' and not SQL NULL.
    sb.append("'").append(val == null ? null : val.replace("'", "''")).append("'");
    return sb.toString();
  }
}
