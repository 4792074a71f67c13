package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.simulator.engine.DiscreteTimeStepEngine;

/**
 * A DateTime Simulation that runs under a DiscreteTimeStepEngine.  This
 * Simulation proceeds at discrete time points that are a fixed durations
 * apart.
 *
 */

public class DiscreteTimeStepSimulation extends Simulation {

    /**
     * Constructor
     * @param scenario
     */
    public DiscreteTimeStepSimulation(DiscreteTimeStepScenario scenario) {
           super(scenario);
    }

    /**
     * Sets up a new run; shared by startSimulation() and startPausedSimulation().
     * @param seedbase
     */
    private void initializeNewDiscreteTimeStepSimulationRun(long seedbase) {
        this.channelManager = new ChannelManager(false);
        scenario.initializePerSimulationRun(channelManager);
        simulationEngine = new DiscreteTimeStepEngine(seedbase,channelManager);

        ((DiscreteTimeStepEngine)simulationEngine).initialize(scenario.getStartDate(),((DiscreteTimeStepScenario)scenario).getTimeStep(),
                scenario.getSimulationEntities());
    }
    
   /**
     * Starts the Simulation running.  This waits for the simulation to terminate before returning.
     * @param seedbase -- the seedbase to use for this simulation run.
     * @return The return value of the Simulation as declared in the Scenario.
     */
    public int startSimulation (long seedbase) {
        initializeNewDiscreteTimeStepSimulationRun(seedbase);
        simulationEngine.resume();
        return ((DiscreteTimeStepEngine) (simulationEngine)).waitFor();
    }

    /**
     * Starts the Simulation paused.  You must then resume it.
     * @param seedbase -- the seedbase to use for this simulation run.
     * @return the SimulationEngine you can use to control this simulation
     */
    public DiscreteTimeStepEngine startPausedSimulation (long seedbase) {
        initializeNewDiscreteTimeStepSimulationRun(seedbase);
        return (DiscreteTimeStepEngine) simulationEngine;
    }

}
