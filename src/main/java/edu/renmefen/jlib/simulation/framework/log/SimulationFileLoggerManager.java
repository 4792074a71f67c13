/*
 * Stores simulation results as files under a root directory taken from the jlib.simulation.dir
 * system property, with one nested directory each for study, scenario and configuration. The open
 * calls must come in that order, because each directory is built inside the one made by the
 * previous call. Each seedbase writes its timesteps and logged records to working/sb_<seedbase>
 * inside the configuration directory. When the seedbase closes, the inherited result dispatch
 * renames that file into ok, falsestart or failed.
 */
package edu.renmefen.jlib.simulation.framework.log;

import edu.renmefen.jlib.log.LogException;
import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.log.LoggerFactory;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class SimulationFileLoggerManager extends SimulationLoggerManager {
  private static final String WORKING_DIR    = "working";
  private static final String OK_DIR         = "ok";
  private static final String FALSESTART_DIR = "falsestart";
  private static final String FAILED_DIR     = "failed";

  /**
   * Static, so directory checks and creation are serialized across every manager instance in the
   * process.
   */
  private static final Object FILE_LOCK = new Object();
  private static final File BASE;
  private File studyDir;
  private File scenarioDir;
  private File configurationDir;
  private File resultsFile;
  private PrintWriter results;

  static {
    // Runs once at class load. The process exits with status 1 if the property is missing, or if
    // the root cannot be created, is not a directory or is not writable, so later code can assume
    // BASE is usable.
    String path = System.getProperty("jlib.simulation.dir");
    if (path == null) {
      System.err.println("You must specify the logging root with jlib.simulation.dir.");
      System.exit(1);
    }
    BASE = new File(path);
    boolean exit = false;
    if (!BASE.exists()) {
      if (BASE.mkdirs()) {
        System.err.println(
          "Warning: logging directory " + BASE + " does not exist; it will be created.");
      } else {
        System.err.println("Could not create base directory " + BASE + ".");
        exit = true;
      }
    } else if (!BASE.isDirectory()) {
      System.err.println("Base directory " + BASE + " is not a directory.");
      exit = true;
    } else if (!BASE.canWrite()) {
      System.err.println("You do not have permission to write to " + BASE + ".");
      exit = true;
    }
    if (exit) {
      System.err.println("Please correct the above error(s) first.");
      System.exit(1);
    }
  }

  public static String getBasePath() {
    return BASE.getAbsolutePath();
  }

  public void openStudy(String study)
    throws LogException {
    super.openStudy(study);
    String base = getBasePath();
    synchronized (FILE_LOCK) {
      studyDir = new File(base, study);
      if (!studyDir.exists()) {
        studyDir.mkdir();
      }
    }
  }

  public void openScenario(String scenario)
    throws LogException {
    super.openScenario(scenario);
    synchronized (FILE_LOCK) {
      scenarioDir = new File(studyDir.getAbsolutePath(), scenario);
      if (!scenarioDir.exists()) {
        scenarioDir.mkdir();
      }
    }
  }

  public void openConfiguration(String configuration)
    throws LogException {
    super.openConfiguration(configuration);
    synchronized (FILE_LOCK) {
      configurationDir = new File(scenarioDir.getAbsolutePath(), configuration);
      // The four outcome subdirectories are made only when the configuration directory is new; an
      // existing directory is reused as it is.
      if (!configurationDir.exists()) {
        configurationDir.mkdir();
        String root = configurationDir.getAbsolutePath();
        File f = new File(root, WORKING_DIR);
        f.mkdir();
        f = new File(root, OK_DIR);
        f.mkdir();
        f = new File(root, FALSESTART_DIR);
        f.mkdir();
        f = new File(root, FAILED_DIR);
        f.mkdir();
      }
    }
  }

  public void openSeedbase(long seedbase)
    throws LogException {
    super.openSeedbase(seedbase);
    StringBuffer buffer = new StringBuffer();
    buffer.append(configurationDir.getAbsolutePath()).append(File.separator);
    buffer.append(WORKING_DIR).append(File.separator);
    // For seedbase 42 this gives <configuration>/working/sb_42.
    buffer.append("sb_").append(seedbase);
    resultsFile = new File(buffer.toString());
    try {
      if (!resultsFile.exists()) {
        resultsFile.createNewFile();
      }
      // FileWriter starts the file empty, so reopening the same seedbase overwrites earlier
      // output; autoflush pushes each println to disk.
      results = new PrintWriter(new BufferedWriter(new FileWriter(resultsFile)), true);
    } catch (IOException io) {
      throw new LogException(io);
    }
  }

  public void openTimestep(DateTime timestep, Time elapsedTime, long systemTime, String[] reasons)
    throws LogException {
    results.println("-------------------START---------------------");
    results.println(" Timestep: " + timestep.toString());
    results.println(" Elapsed Time: " + elapsedTime.toString(Time.MINUTES));
    results.println(" System Time: " + systemTime);
    results.print(" Reasons: ");
    // Each reason is followed by a semicolon, so reasons {a, b} print as "a;b;" and an empty array
    // prints nothing after the label.
    for (int i=0; i<reasons.length; i++){
	results.print(reasons[i]+";");
    }
    results.println();
  }

  public void log(Loggable loggable)
    throws LogException {
    results.println(LoggerFactory.toString(loggable));
  }

  public void closeSeedbase(int result)
    throws LogException {
    // The writer is closed before the superclass call, because that call dispatches to completed,
    // falseStart or failed below, which rename the file.
    results.close();
    super.closeSeedbase(result);
  }

  public void completed() {
    // If the rename into ok fails, the seedbase is reported as incomplete instead of completed.
    if (move(resultsFile, OK_DIR)) {
      super.completed();
    } else {
      incomplete();
    }
  }

  public void falseStart() {
    if (move(resultsFile, FALSESTART_DIR)) {
      super.falseStart();
    } else {
      incomplete();
    }
  }

  public void failed() {
    // Listeners are told of the failure whether or not the rename succeeds.
    move(resultsFile, FAILED_DIR);
    super.failed();
  }

  private boolean move(File f, String dir) {
    // Moves within the configuration directory, for example working/sb_42 to ok/sb_42; renameTo
    // returns false rather than throwing when it cannot move.
    File path = new File(configurationDir.getAbsolutePath(), dir);
    File move = new File(path, f.getName());
    return f.renameTo(move);
  }

  public void closeTimestep()
    throws LogException {
    results.println("--------------------END----------------------");
  }
}
