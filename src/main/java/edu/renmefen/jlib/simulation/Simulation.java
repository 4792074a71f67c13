package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.simulator.engine.SimulationEngine;

/**
 * A Simulation represents the current active state of a Scenario.  It
 * should be created from a Scenario.Simulation instances are camped out on a
 * single SimulationEngine (which knows all the gory details of managing a
 * Simulation) and have to be run in an thread entirely managed by the
 * SimulationEngine.
 *
 *
 *
 */
public abstract class Simulation extends Object {
    public static final int ERROR = -1;
    public static final int UNKNOWN = 0;
    public static final int RUNNING = 1;
    public static final int COMPLETED_OK = 2;
    public static final int FALSE_START = 3 ;
    public static final int TERMINATED = 4;

    /**
     * The Scenario we are derived from.
     */
    protected Scenario scenario;

    /**
     * A reference to the SimulationEngine under which we're running.
     */
    protected SimulationEngine simulationEngine;

    /**
     * The SeedBase of the current Simulation.
     */
    protected long seedBase = 0;

    /**
     * A reference to the ChannelManager we'll be using.
     */
    protected ChannelManager channelManager;

    /**
     * Constructor.
     * @param scenario
     */
    public Simulation(Scenario scenario) {
       super();
       this.scenario = scenario;
    }


    /**
     * Returns the seedBase of this Simulation.
     * @return the seedBase of this Simulation.
     */
    public long getSeedBase() {
        return seedBase;
    }

    /**
     * Starts the Simulation running.  This waits for the simulation to terminate before returning.
     * @param seedbase -- the seedbase to use for this simulation run.
     * @return The return value of the Simulation as declared in the Scenario.
     */
    public abstract int startSimulation(long seedbase);

   /**
     * Returns this Simulation.  Nothing stops you from changing your thread or anything, but
     * look carefully.
     */
    public java.lang.Object clone () {
        return this;
    }

    /**
     * Kills the SimulationEngine.
     */
    public void killSimulation () {
        simulationEngine.kill();
    }

    /**
     * Returns some rudmentary information on the Simulation run for now.
     * @return some rudmentary information on the Simulation run for now.
     */
    public String toString () {
        StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append(scenario.toString()).append("_").append(seedBase);
        return newString.toString();
    }

    /**
     * Returns a String description of the given result as a String.
     * @param result
     * @return
     */
    public static String resultToString (int result) {
       String resultString = "EXTERNAL_ERROR";
       switch (result) {
          case ERROR: resultString = "SIMULATION_ERROR";
                      break;
          case TERMINATED: resultString = "TERMINATED";
                      break;
          case FALSE_START: resultString = "FALSE_START";
                       break;
          case COMPLETED_OK: resultString = "COMPLETED_OK";
                       break;
          default: break;
       }
       return resultString;
    }
}
