/*
 * Runs one background simulation job over a pair of object streams, reading a study name, a
 * Scenario and then a SimulationLogger that starts logging on the same streams. The scenario is
 * initialized with that logger and one Simulation is created. Each true flag on the stream is
 * followed by a seedbase, which runs once between the logger's open and close calls, until a false
 * flag ends the job.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.log.LogException;
import edu.renmefen.jlib.net.RemoteRunnable;
import edu.renmefen.jlib.simulation.Scenario;
import edu.renmefen.jlib.simulation.Simulation;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BackgroundRunnable implements RemoteRunnable {

    public static final int TYPE_DATA_COLLECTION = 1;
    public static final int TYPE_LOG = 2;
    public static final int TYPE_RESULTS = 3;

    public void run(ObjectInputStream in, ObjectOutputStream out) throws IOException {
        Logger debugLogger= Logger.getLogger("edu.renmefen.jlib");
        debugLogger.info("Starting simulation BackgroundRunnable...");
        System.out.println("Starting simulation BackgroundRunnable...");
        System.setProperty("jlib.simulation.engine.inBackground", "true");
        SimulationLogger logger = null;
        Simulation simulation = null;
        try {
            // These reads must follow the sender's write order; readUnshared returns fresh objects
            // rather than back-references.
            String studyName = (String) in.readUnshared();
            Scenario scenario = (Scenario) in.readUnshared();

            logger = (SimulationLogger) in.readUnshared();
            logger.startLogging(in, out);
            scenario.initializeOnce(logger);
            try {
                logger.openStudy(studyName);
            }
            catch (LogException le) {
                debugLogger.log(Level.SEVERE, le.toString(), le);
                // Failing to open the study ends the whole JVM, not just this run.
                System.exit(-1);
            }
            logger.openScenario(scenario.getName());
            logger.openConfiguration(scenario.getScenarioConfiguration());
            simulation = scenario.createNewSimulation();

            while (in.readBoolean() == true) {
                long seedbase = in.readLong();
                logger.openSeedbase(seedbase);
                int result = simulation.startSimulation(seedbase);
                logger.closeSeedbase(result);
            }

            logger.closeConfiguration();
            logger.closeScenario();
            logger.closeStudy();

        }
        catch (EOFException eof) {
            // A closed stream or socket ends the run quietly; unlike the other errors, the
            // simulation is not killed.
            debugLogger.log(Level.SEVERE, "Lost connection to the server; exiting current run.", eof);
            return;
        }
        catch (SocketException se) {
            debugLogger.log(Level.SEVERE, "Lost connection to the server; exiting current run.", se);
            return;
        }
        catch (Exception e) {
            debugLogger.log(Level.SEVERE, e.getMessage(), e);
            if (simulation != null) {
                simulation.killSimulation();
            }
            return;
        }
        finally {
            // This runs on every exit path: it drops the simulation reference, requests
            // finalization and garbage collection, and flushes the logger if one was read.
            simulation = null;
            System.runFinalization();
            Thread.yield();
            System.gc();
            Thread.yield();
            if (logger != null) {
                logger.flush();
                logger = null;
            }
        }
    }
}
