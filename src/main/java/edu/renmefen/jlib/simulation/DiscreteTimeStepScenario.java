package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.math.Time;

/**
 * A Scenario that runs on a Discrete Time Step Simulation Engine.  This means
 * a DateTime, simulation "Time" based thread management system that is polled
 * at regular intervals during simulation runs.
 *
 */

public abstract class DiscreteTimeStepScenario extends Scenario {
    /**
     * Constructor
     * @param scenarioConfiguration
     */
    public DiscreteTimeStepScenario(DiscreteTimeStepScenarioConfiguration scenarioConfiguration) {
        super(scenarioConfiguration);
    }

    /**
     * Returns the time step Time for this Scenario.
     */
    public Time getTimeStep() {
       return ((DiscreteTimeStepScenarioConfiguration) scenarioConfiguration).getTimeStep();
    }

    public Simulation createNewSimulation () {
        return new DiscreteTimeStepSimulation(this);
    }

}
