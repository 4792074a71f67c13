/*
 * Runs on the manager side of the logging stream: a static initializer checks the properties and
 * prepares the study database once when the class loads, and each instance then completes seedbase
 * rows with values the logger sends. openSeedbase reads the seedbase id written by
 * SimulationDbLogger.openSeedbase, and closeSeedbase reads the result and end time written by
 * SimulationDbLogger.closeSeedbase, so the reads must follow the order of those writes. Setup
 * errors in the static initializer and getDbAccess end the JVM with System.exit(-1).
 */
package edu.renmefen.jlib.simulation.framework.log;

import edu.renmefen.jlib.db.DbAccess;
import edu.renmefen.jlib.log.LogException;
import edu.renmefen.jlib.simulation.DbConstants;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

public class SimulationDbLoggerManager extends SimulationLoggerManager {
	protected DbAccess dba;
	/**
	 * Id of the open seedbase row as received from the logger; while it is null, incomplete writes
	 * nothing.
	 */
	private Integer seedbaseID = null;
	
	static {
		// Validate required properties and the existence of the database
		// with the standard tables.
		
		DbAccess dba = getDbAccess();
		
		//Check if we want to ignore checks and eventual table creation
		String prop = System.getProperty("jlib.simulation.db.ignoreinitchecks"); 
		// Any value, even empty, disables the existing-database check.
		boolean ignoreChecks = prop != null;

		// Create database if not already present
		String study = System.getProperty("jlib.simulation.study.name");
		try {
			// A false result means the database already existed; unless checks are ignored, the
			// program exits rather than log into it.
			boolean newDB = dba.createDb(study);
			if (!newDB && !ignoreChecks) {
				System.err.println("The database "+study+" already exists on " +
					"host "+dba.getHost()+".");
				System.err.println("Please archive the database, if needed, "+
					"drop it, and try again.");
				System.exit(-1);
			}
			else {
				// Open the database
				dba.open(study);
									
				// The table script runs only for a database created here.
				if (newDB) {
					//Run necessary SQL creation script
					if (dba.runScript("simulation."+dba.getDbmsName()+".sql")
							== false) {
						System.err.println("Could not complete the setup " +
								"script simulation.sql." );
						System.err.println("Please correct the above errors " +
								"and try again.");
						System.exit(-1);
					}
				}
			}
			// Closes the setup connection; each instance gets its own DbAccess.
			dba.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not initialize the logger manager: " +
				e.getMessage());
			System.err.println("Please correct the above errors and try again.");
			System.exit(-1);
		}
		
	}
	

	/**
	 * Sets the default logger class only when the property is unset.
	 */
	public SimulationDbLoggerManager() {
		dba = getDbAccess();

		// put in the default logger class name
		String prop = System.getProperty("jlib.simulation.logger"); 
		if (prop == null) {
			System.setProperty("jlib.simulation.logger", 
				"edu.renmefen.jlib.simulation.framework.log.SimulationDbLogger");
		}
		
	}

	public void finalize() throws Throwable {
		super.finalize();
		dba.close();
	}

	public void openStudy(String _study) throws LogException {
		try { 
			dba.open(_study);
			super.openStudy(_study);
		}
		catch (SQLException sql) { throw new LogException(sql); }
	}

	public void openSeedbase(long _seedbase) throws LogException {
		try {
			// Read before the superclass call, matching the id the logger sends when it opens the
			// seedbase.
			int id = in.readInt();
			seedbaseID = new Integer(id);
		}
		catch (IOException io) { throw new LogException(io); }
		super.openSeedbase(_seedbase);
	}

	public void closeSeedbase(int _result) throws LogException {
		try {
			// The status read from the stream, not _result, is stored; on IO or SQL failure the
			// seedbase is marked incomplete and the superclass close is skipped.
			int status = in.readInt();
			Date d = new Date(in.readLong());
			StringBuffer buffer = new StringBuffer();
			buffer.append("update ").append(DbConstants.SEEDBASE_TABLE);
			buffer.append(" set status = ").append(status);
			buffer.append(", endtime = ").append(dba.dateToDbString(d));
			buffer.append(" where seedbaseId = ").append(seedbaseID.intValue());
			dba.execute(buffer.toString());
		}
		catch (IOException io) {
			io.printStackTrace();
			incomplete();
			return;
		}
		catch (SQLException sql) {
			sql.printStackTrace();
			incomplete();
			return;
		}
		super.closeSeedbase(_result);
	}

	public void closeStudy() throws LogException {
		dba.closeDb();
		super.closeStudy();
	}

	/**
	 * Marks the open seedbase with status 4 and the current time, then clears the id so a second
	 * call does nothing.
	 */
	public void incomplete() {
		super.incomplete();
		if (seedbaseID != null) {
			try {
				Date d = new Date();
				StringBuffer buffer = new StringBuffer();
				buffer.append("update ").append(DbConstants.SEEDBASE_TABLE);
				buffer.append(" set status = ").append(4);
				buffer.append(", endtime = ").append(dba.dateToDbString(d));
				buffer.append(" where seedbaseId = ").append(seedbaseID.intValue());
				dba.execute(buffer.toString());
			}
			catch (SQLException sql) { sql.printStackTrace(); }
			seedbaseID = null;
		}
	}

	/**
	 * Loads the class through the system class loader; a null host is passed through unchanged,
	 * unlike SimulationDbLogger, which substitutes localhost.
	 */
	private static DbAccess getDbAccess() {
		
		// Database properties
		String dbClass = System.getProperty("jlib.simulation.db.accessclass");
		String dbHost = System.getProperty("jlib.simulation.db.host");
		String dbUser = System.getProperty("jlib.simulation.db.user");
		String dbPassword = System.getProperty("jlib.simulation.db.password");
					
		if (dbClass == null) {
			System.err.println("No Database Access class specified. " +
				" Use: -Djlib.simulation.db.accessclass");
			System.err.println("Please correct the above errors and try again.");
			System.exit(-1);
		}
		DbAccess dba = null;
		try {
			dba = (DbAccess)ClassLoader.getSystemClassLoader()
				.loadClass(dbClass).newInstance();
			dba.setHost(dbHost);	
			dba.setId(dbUser,dbPassword);
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Could not create a DbAccess: " +
				e.getMessage());
			System.err.println("Please correct the above errors and try again.");
			System.exit(-1);
		}	
		return dba;
	}
}
