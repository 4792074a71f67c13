/*
 * Writes simulation results to a database through a DbAccess object, following a strict nesting of
 * study, scenario, configuration, seedbase and timestep that the open and close methods check
 * against the current-id fields. Each open method inserts a row and keeps its id, falling back to
 * a lookup when insertAndGetId returns a negative id, and every logged data row is prefixed with
 * the open timestep id or configuration id. Loggable data goes into a table named by its log type,
 * which is created from the attribute names and types when an insert reports a missing table.
 * Seedbase ids, results and end times are written to the inherited output stream for the reader on
 * the other side.
 */
package edu.renmefen.jlib.simulation.framework.log;

import edu.renmefen.jlib.db.DbAccess;
import edu.renmefen.jlib.log.LogException;
import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.DbConstants;
import edu.renmefen.jlib.simulation.ScenarioConfiguration;
import edu.renmefen.jlib.simulation.Simulation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class SimulationDbLogger extends SimulationLogger {
	/**
	 * Set only at the end of startLogging, after the database check passes; openStudy refuses to
	 * run while it is false.
	 */
	protected boolean logging;
	/**
	 * Created by the constructors, or in startLogging from the class-name property when the
	 * no-argument constructor was used.
	 */
	protected DbAccess dba = null;
	/**
	 * These four are read from system properties only by the no-argument constructor; with the
	 * other constructors they stay null, so startLogging uses "localhost" as host.
	 */
	private String dbClass = null;
	private String dbHost = null;
	private String dbUser = null;
	private String dbPassword = null;
	/**
	 * A null id means that level is closed; each open method requires the enclosing level's id to
	 * be non-null and its own to be null.
	 */
	protected String currStudy;
	/**
	 * currTimestepId is -1 while configuration-level Loggables are logged, which makes the log
	 * methods write the configuration id instead.
	 */
	protected Integer currScenarioId, currConfigurationId,
		currSeedbaseId,currTimestepId;
	/**
	 * Copied from the current ids when a timestep closes.
	 */
	protected Integer lastTimestepId, lastSeedbaseId;
	/**
	 * Starts at construction time, then follows the timestep last passed to openTimestep.
	 */
	protected DateTime lastTimestepTime;


	/**
	 * Fails fast when the access-class property is missing; the DbAccess itself is only
	 * instantiated in startLogging.
	 */
	public SimulationDbLogger() throws RuntimeException {
		try {
			dbClass = System.getProperty("jlib.simulation.db.accessclass");
			dbHost = System.getProperty("jlib.simulation.db.host");
			dbUser = System.getProperty("jlib.simulation.db.user");
			dbPassword = System.getProperty("jlib.simulation.db.password");
		}
		catch (Exception e) {
			throw new RuntimeException("Database Access information missing.");
		}
		if (dbClass == null)
			throw new RuntimeException("No Database Access class specified.  Use: -Djlib.simulation.db.accessclass");
		configure();
	}

	public SimulationDbLogger(Class _c) throws RuntimeException {
		try {
			// Uses the no-argument constructor; any failure, including a class that is not a
			// DbAccess, becomes a RuntimeException.
			dba = (DbAccess)_c.newInstance();
		}
		catch (Exception e) {
			throw new RuntimeException("Bad DbAccess class name.");
		}
		configure();
	}

	public SimulationDbLogger(String _className) throws RuntimeException {
		try {
			// Same as the Class constructor, but resolves the class by name first.
			dba = (DbAccess)Class.forName(_className).newInstance();
		}
		catch (Exception e) {
			throw new RuntimeException("Bad DbAccess class name.");
		}
		configure();
	}

	public SimulationDbLogger(DbAccess _dba) {
		dba = _dba;
		configure();
	}

	/**
	 * Shared by every constructor so each logger starts with all levels closed and logging off.
	 */
	private void configure() {
		currStudy = null;
		currScenarioId = null;
 		currConfigurationId = null;
		currSeedbaseId = null;
		currTimestepId = null;
		lastTimestepId = null;
		lastSeedbaseId = null;
		lastTimestepTime = DateTime.currentDateTime();
		logging = false;
	}

	/**
	 * Must run before openStudy: it finishes creating the DbAccess, applies host and credentials,
	 * and wraps a failing checkDb in a RuntimeException.
	 */
	public void  startLogging(ObjectInputStream _in, ObjectOutputStream _out) {
		super.startLogging(_in, _out);
		if (dba == null && dbClass != null) {
			try {
				dba = (DbAccess)getClass().getClassLoader().loadClass
					(dbClass).newInstance();
			}
			catch (Exception e) {
				throw new RuntimeException("Bad DbAccess class name.");
			}
		}
		if (dbHost == null)
			dba.setHost("localhost");
		else
			dba.setHost(dbHost);
		dba.setId(dbUser,dbPassword);
		try { dba.checkDb(); }
		catch (SQLException e) { throw new RuntimeException(e); }
		logging = true;
	}


	/**
	 * Either creates the study database and runs the table script for the current DBMS, or opens
	 * the existing database.
	 */
	public void openStudy(String _study) throws LogException {
		super.openStudy(_study);
		if (!logging)
			throw new LogException("Start Logging has not been called.");
 		if (currStudy != null)
			throw new LogException("Study is already open.");
		// Set before any database work, so a failure below still leaves the study marked open.
		currStudy = new String(_study);
		// if Db not exists, create and open
		if (dba.checkDb(_study) == false) {
			try { dba.createDb(_study); }
			catch (SQLException sex) {
				// An SQLException whose message mentions "already exists" is ignored here; any
				// other one ends the call with a LogException.
				if ((sex.getMessage().indexOf("already exists")) < 0)
					throw new LogException
						("This database name already exists");
			}
			try { dba.open(_study); }
			catch (SQLException sex) {
				if ((sex.getMessage().indexOf("already exists")) < 0)
					throw new LogException(sex);
			}
			try {
				// The script name embeds the DBMS name, e.g. "simulation.mysql.sql" when
				// getDbmsName returns "mysql"; the LogException for a false result is caught below
				// and replaced by the generic message.
				if (dba.runScript("simulation."+dba.getDbmsName()+".sql")
					== false)
					throw new LogException
						("Cannot create all database tables from "+
						 "\"simulation.sql\".");
			}
			catch (Exception e) {
				throw new LogException("Cannot create database tables from "+
					"\"simulation.sql\".");
			}
		} else {
			try { dba.open(_study); }
			catch (SQLException sex) { throw new LogException(sex); }
		}
	}


	/**
	 * Reuses the id of an existing scenario with the same name: a negative id or a duplicate-entry
	 * error leads to a lookup by name, while other SQL errors become a RuntimeException.
	 */
	public void openScenario(String _scenario) throws LogException {
		super.openScenario(_scenario);
		if (currStudy == null)
			throw new LogException("Cannot open Scenario with no Study.");
		if (currScenarioId != null)
			throw new LogException
				("Cannot open Scenario if one is already open.");
		int id = 0;
		try {
			id = dba.insertAndGetId(DbConstants.SCENARIO_TABLE,
				" '"+_scenario+"'");
			if (id < 0)  // did not get id, look it up
				id = dba.getId(DbConstants.SCENARIO_TABLE, "scenarioId",
					"scenario = '"+_scenario+"'");
		}
		catch (SQLException sex) {
			if (dba.errorDuplicateEntry(sex.getErrorCode()) == false)
				throw new RuntimeException(sex);
			id = dba.getId(DbConstants.SCENARIO_TABLE, "scenarioId",
				"scenario = '"+_scenario+"'");
		}
		currScenarioId = new Integer(id);
	}

	public void openConfiguration(ScenarioConfiguration _sc)
		throws LogException {
		super.openConfiguration(_sc);
		if (currScenarioId == null)
			throw new LogException
				("Cannot open configuration if scenario is closed.");
		if (currConfigurationId != null)
			throw new LogException
				("Cannot open configuration if it is already open.");
		int id;
		try {
			// The row holds the scenario id and configuration name; the fallback lookup matches on
			// both.
			id = dba.insertAndGetId(DbConstants.CONFIGURATION_TABLE,
				currScenarioId.intValue()+", '"+_sc.getName()+"'");
			if (id < 0) // did not get id
				id = dba.getId(DbConstants.CONFIGURATION_TABLE,
					"ConfigurationId",
					"configuration = '"+_sc.getName()+"' and scenarioId = "+
					currScenarioId.intValue());
			currConfigurationId = new Integer(id);
			Loggable[] loggables = _sc.getLoggableConfiguration();
			if (loggables != null) {
				// Saves the current timestep id and sets -1 so log() passes its open-timestep
				// check and writes the configuration id; the saved value is restored after the
				// loop.
				Integer tempI = currTimestepId;
				currTimestepId = new Integer(-1);  // -1 marks configuration-level logging
				for(int x = 0; x < loggables.length; x++)
					log(loggables[x]);
				currTimestepId = tempI;
			}
		}
		catch (SQLException sex) {
			// On a duplicate entry only the id is looked up; the configuration Loggables are not
			// logged in this path.
			if (dba.errorDuplicateEntry(sex.getErrorCode()) == false)
				throw new RuntimeException(sex);
			id = dba.getId(DbConstants.CONFIGURATION_TABLE, "ConfigurationId",
				"configuration = '"+_sc.getName()+"' and scenarioId = "+
				currScenarioId.intValue());
			currConfigurationId = new Integer(id);
		}
	}

	/**
	 * Inserts a row with the seedbase number, RUNNING status, configuration id, start time and a
	 * null end time, then sends the new id over the stream, where
	 * SimulationDbLoggerManager.openSeedbase reads it.
	 */
	public void openSeedbase(long _seedbase) throws LogException {
		super.openSeedbase(_seedbase);
		if (currConfigurationId == null)
			throw new LogException
				("Cannot open seedbase if configuration is closed.");
		if (currSeedbaseId != null)
			throw new LogException
				("Cannot open seedbase if it is already open.");
		// Captured once so the fallback lookup matches the startTime value that was inserted.
		Date d = new GregorianCalendar().getTime();
		int id;
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append(_seedbase).append(", ");
			buffer.append(Simulation.RUNNING).append(", ");
			buffer.append(currConfigurationId.intValue()).append(", ");
			buffer.append(dba.dateToDbString(d)).append(", null");
			id = dba.insertAndGetId(DbConstants.SEEDBASE_TABLE,
				buffer.toString());
			if (id < 0) // did not get id
				id = dba.getId(DbConstants.SEEDBASE_TABLE, "SeedbaseId",
					"seedbase = '"+_seedbase+"' and status = "+
					Simulation.RUNNING+" and ConfigurationId = "+
					currConfigurationId.intValue()+" and startTime = "+
					dba.dateToDbString(d));
		}
		catch (SQLException sex) {
			throw new RuntimeException(sex);
		}
		currSeedbaseId = new Integer(id);
		try {
			// Flushed at once so the reading side does not block waiting for the id.
			out.writeInt(id);
			out.flush();
		}
		catch (IOException io) {
			throw new LogException(io);
		}
	}

	/**
	 * Inserts the timestep date, elapsed time in seconds and seedbase id, then one reasons row per
	 * reason keyed by the new timestep id.
	 */
	public void openTimestep(DateTime _timestep, Time _elapsedTime,
			long _systemTime, String[] _reasons) throws LogException {
		if (currSeedbaseId == null)
			throw new LogException("Cannot open timestep if seedbase is closed.");
		if (currTimestepId != null)
			throw new LogException("Cannot open timestep if it is already open.");
		int id;
		try {
			StringBuffer buffer = new StringBuffer();
			buffer.append(dba.dateToDbString(_timestep.asDate()));
			buffer.append(", ").append(_elapsedTime.toString(Time.SECONDS,false));
			buffer.append(", ").append(currSeedbaseId.intValue());
			// Updated before the insert, so it changes even if the insert fails.
			lastTimestepTime = _timestep;
			id = dba.insertAndGetId(DbConstants.TIMESTEP_TABLE,
				buffer.toString());
			if (id < 0) {// did not get id
				StringBuffer timestepBuffer = new StringBuffer();
				timestepBuffer.append("timestep = ").append(
					dba.dateToDbString(_timestep.asDate()));
				timestepBuffer.append(" and seedbaseId = ").append(
					currSeedbaseId.intValue());
				id = dba.getId(DbConstants.TIMESTEP_TABLE, "timestepId",
					timestepBuffer.toString());
			}
		}
		catch (SQLException sex) {
			throw new RuntimeException(sex);
		}
		currTimestepId = new Integer(id);
		// A null reasons array skips this loop; each reason is a separate insert.
		if (_reasons != null) {
			for(int x = 0; x < _reasons.length; x++) {
				try {
					dba.insert(DbConstants.REASONS_TABLE, id+", '"+
						_reasons[x]+"'");
				}
				catch (SQLException sex) {
					throw new RuntimeException(sex);
				}
			}
		}
	}


	public void closeStudy() throws LogException {
		// The superclass call runs before the open-scenario check, so it happens even when the
		// close is rejected.
		super.closeStudy();
		if (currScenarioId != null)
			throw new LogException("Cannot close study while scenario is open.");
		dba.close();
		currStudy = null;
	}


	public void closeScenario() throws LogException {
		super.closeScenario();
		if (currConfigurationId != null)
			throw new LogException
				("Cannot close scenario while configuration is open.");
		currScenarioId = null;
	}


	public void closeConfiguration() throws LogException {
		super.closeConfiguration();
		if (currSeedbaseId != null)
			throw new LogException
				("Cannot close configuration while seedbase is open.");
		currConfigurationId = null;
	}


	/**
	 * The open-timestep check runs before the superclass call, unlike the other close methods.
	 */
	public void closeSeedbase(int _result) throws LogException {
		if (currTimestepId != null)
			throw new LogException
				("Cannot close seedbase while timestep is open.");
		super.closeSeedbase(_result);
		Date d = new GregorianCalendar().getTime();
		try {
			// Throws NullPointerException when no seedbase is open; the finally block still clears
			// the id.
			currSeedbaseId.intValue();
			// Result first, then end time in milliseconds: SimulationDbLoggerManager.closeSeedbase
			// reads them in this order.
			out.writeInt(_result);
			out.writeLong(d.getTime());
			out.flush();
		}
		catch (IOException io) {
			currSeedbaseId = null;
			throw new LogException(io);
		}
		finally {
			currSeedbaseId = null;
		}
	}


	/**
	 * Performs no checks; the seedbase stays open, so another timestep can follow.
	 */
	public void closeTimestep() throws LogException {
		lastTimestepId = currTimestepId;
		lastSeedbaseId = currSeedbaseId;
		currTimestepId = null;
	}


	/**
	 * Sends every value row of the Loggable in one insertList call, creating the target table once
	 * if it is missing; a null log type or null value collection returns without writing.
	 */
	public void logSingleInsert(Loggable _data) {
		if (currTimestepId == null)
			throw new LogException("Cannot log data while timestep is closed.");
		if (_data == null)
			throw new LogException("Null Loggable.  No data to log.");
		if (_data.getLogType() == null) // don't log dummy Loggables
			return;

		if(_data.getAttributeValues() == null)
			return;
		Collection fieldsCollection = _data.getAttributeValues();
		Iterator fieldsIterator = fieldsCollection.iterator();
		StringBuffer valueBuff = new StringBuffer();
		while(fieldsIterator.hasNext()) {
			Object[] fields =
				(Object[]) fieldsIterator.next();
			// Each row becomes one parenthesised group; at timestep 7 with rows {a,b} and {c,d}
			// the list is "(7, a, b),(7, c, d)", with each value formatted by valueToDbString.
			valueBuff.append("(");
			if (currTimestepId.intValue() != -1)
				valueBuff.append(currTimestepId.intValue());
			else
				// in configuration, use configurationId instead of timestepId
				valueBuff.append(currConfigurationId.intValue());
			for(int i = 0; i < fields.length; i++) {
				valueBuff.append(", ");
				valueBuff.append(dba.valueToDbString(fields[i]));
			}
			valueBuff.append("),");
		}

		// Removes the trailing comma after the last group; an empty collection leaves an empty
		// list.
		if(valueBuff.length() > 0)
			valueBuff.deleteCharAt(valueBuff.length() -1);

		try { dba.insertList(_data.getLogType(), valueBuff.toString()); }
		catch (SQLException sqlException) {
			int code = sqlException.getErrorCode();
			// Only a missing-table error triggers table creation; other errors become
			// LogException.
			if (dba.errorNoTable(code) == false) {
				 throw new LogException(sqlException);
			}
			// create table and retry the insert
			StringBuffer sb = new StringBuffer();
			// The table starts with a timestepId bigint or configurationId int column, then one
			// column per attribute name typed by classToDbType, e.g. names {x,y} give "create
			// table T ( timestepId bigint,x <type>,y <type> )".
			String[] names = _data.getAttributeNames();
			Class[] types = _data.getAttributeTypes();
			sb.append("create table ");
			sb.append(_data.getLogType());
			if (currTimestepId.intValue() != -1)
				sb.append(" ( timestepId bigint,");
			else
				// in configuration, use configurationId instead of timestepId
				sb.append(" ( configurationId int,");
			for (int x = 0; x < _data.getAttributeNames().length; x++) {
				sb.append(names[x]+" ");
				sb.append(dba.classToDbType(types[x]));
				sb.append(",");
			}
			if(sb.length() > 0)
				sb.deleteCharAt(sb.length() -1);
			sb.append(" )");

			try { dba.execute(sb.toString()); }
			catch (SQLException createException) {
				int innerCode = createException.getErrorCode();
				// A table-exists error is tolerated, so the insert is still retried.
				if (dba.errorTableExists(innerCode) == false)
					 throw new LogException(createException);
			}
			catch (Exception exception) {
				throw new LogException(exception);
			}
			// Retried once; any failure here becomes LogException.
			try { dba.insertList(_data.getLogType(),valueBuff.toString()); }
			catch (Exception exception) {
				throw new LogException(exception);
			}
		}
	}

	/**
	 * Inserts each value row with its own insert call, and on a missing-table error creates the
	 * table and retries that row.
	 */
	public void logManyInserts(Loggable _data) {
		if (currTimestepId == null)
			throw new LogException("Cannot log data while timestep is closed.");
		Collection fieldsCollection = _data.getAttributeValues();
		Iterator fieldsIterator = fieldsCollection.iterator();
		StringBuffer valueBuff = null;
		Object[] fields = null;
		while(fieldsIterator.hasNext()) {
			fields = (Object[]) fieldsIterator.next();
			valueBuff = null;
			// A fresh buffer per row, so each insert carries only that row's values.
			valueBuff = new StringBuffer();
			if (currTimestepId.intValue() != -1)
				valueBuff.append(currTimestepId.intValue());
			else
				// in configuration, use configurationId instead of timestepId
				valueBuff.append(currConfigurationId.intValue());
			for(int i = 0; i < fields.length; i++) {
				valueBuff.append(", ");
				valueBuff.append(dba.valueToDbString(fields[i]));
			}
			try { dba.insert(_data.getLogType(),valueBuff.toString()); }
			catch (SQLException sex) {
				int code = sex.getErrorCode();
				if (dba.errorNoTable(code)) {// detect that no table
					// create table and retry the insert
					StringBuffer sb = new StringBuffer();
					String[] names = _data.getAttributeNames();
					Class[] types = _data.getAttributeTypes();
					sb.append("create table ");
					sb.append(_data.getLogType());
					if (currTimestepId.intValue() != -1)
						sb.append(" ( timestepId bigint,");
					else
						// in configuration, use configurationId instead of timestepId
						sb.append(" ( configurationId int,");
					for (int x = 0; x < _data.getAttributeNames().length; x++) {
						sb.append(names[x]+" ");
						sb.append(dba.classToDbType(types[x]));
						sb.append(",");
					}
					if(sb.length() > 0)
						sb.deleteCharAt(sb.length() -1);
					sb.append(" )");
					try { dba.execute(sb.toString()); }
					catch (SQLException createException) {
						int innerCode = createException.getErrorCode();
						if (dba.errorTableExists(innerCode) == false)
							throw new LogException(createException);
					}
					catch (Exception exception) {
						throw new LogException(exception);
					}
					try {
						dba.insert(_data.getLogType(),valueBuff.toString());
					} catch (Exception exception) {
						throw new LogException(exception);
					}
				}
				else {
					throw new LogException(sex);
				}
			}
		}
	}


	/**
	 * Uses the single multi-row insert path; logManyInserts is not called from here.
	 */
	public void log(Loggable _data) {
		logSingleInsert(_data);
	}

	/**
	 * Requires an open study and an absent table; each element is stored with its array index as
	 * EnumValue, and an element raising ClassCastException is reported on stderr and skipped.
	 */
	public void createEnumeration (String tableName, Object[] list)
			throws LogException {
		if (currStudy == null || dba.checkTable(tableName) == true)
			throw new LogException("Cannot create Enum table.");
		createEnumTable(tableName);
		for(int x=0; x<list.length; x++) {
			try {
				this.addEnumeration(tableName, x, list[x]);
			}
			catch (java.lang.ClassCastException cce) {
				System.err.println("Logger cannot add enumeration: "+x);
			}
		}
	}

	public void createEnumeration (String tableName, Collection table)
			throws LogException {
		// Keys follow the order of the collection's toArray.
		Object[] list = table.toArray();
		this.createEnumeration(tableName, list);
	}

	/**
	 * EnumValue is unique, so adding an existing key gives the duplicate-entry error that
	 * addEnumeration turns into an update; an error mentioning "already exists" is ignored.
	 */
	private void createEnumTable (String tableName) {
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("create table ");
			sb.append(tableName);
			sb.append(" ( EnumValue int,");
			sb.append(" Description text,");
			sb.append(" unique(EnumValue) )");
			dba.execute(sb.toString());
		} catch (Exception sex) {
			if ((sex.getMessage().indexOf("already exists")) < 0)
				throw new LogException(sex);
		}
	}

	public void addEnumeration (String tableName, int key, Object value)
			throws LogException {
		// Creates the table on demand when a study is open and the table is missing.
		if (currStudy != null && dba.checkTable(tableName) == false)
			this.createEnumTable(tableName);
		try {
			// Single quotes are doubled to keep the SQL string literal intact, e.g. it's becomes
			// 'it''s'.
			dba.insert(tableName, (key + ", " + "'" + String.valueOf(value).replace("'", "''") + "'") );
		}
		catch (SQLException sex) {
			if (!dba.errorDuplicateEntry(sex.getErrorCode())) {
				throw new LogException
					("Can not add "+value.toString()+" enumeration.", sex);
			} else {
				//Overwrite previous entry with current toString() values
				try {
					// On a duplicate key, the stored description is replaced with the new value's
					// text.
					dba.execute("update "+tableName+" set Description = '"+
						value.toString().replace("'", "''")+"' where EnumValue = "+key);
				}
				catch (Exception e) {
					throw new LogException
						("Can not add "+value.toString()+" enumeration.", e);
				}
			}
		}
	}

	/**
	 * Closes the database when the garbage collector finalizes this logger.
	 */
	public void finalize() {
		super.finalize();
		dba.closeDb();
	}


}
