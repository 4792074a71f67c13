/*
 * Holds the table names, as public static Strings, for scenarios, configurations, seedbases,
 * timesteps and timestep reasons.
 */
package edu.renmefen.jlib.simulation;

/**
 * 
 * A class containing constants for the database.
 * 
 * 
 */

public final class DbConstants {

	public static String SCENARIO_TABLE = "SCENARIO";
	public static String CONFIGURATION_TABLE = "CONFIGURATION";
	public static String SEEDBASE_TABLE = "SEEDBASE";
	public static String TIMESTEP_TABLE = "TIMESTEP";
	public static String REASONS_TABLE = "TIMESTEP_REASONS";

}
