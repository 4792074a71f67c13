package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;

/**
 * A ScenarioConfiguration that runs on a Discrete Time Step Simulation Engine.
 * This means a DateTime, simulation "Time" based thread management system that
 * is polled at regular intervals during simulation runs.
 *
 */
public abstract class DiscreteTimeStepScenarioConfiguration extends ScenarioConfiguration {
    private Time timeStep;

    /**
     * Constructor
     * @param name
     * @param startDate
     * @param timeStep
     */
    public DiscreteTimeStepScenarioConfiguration(String name, DateTime startDate,
            Time timeStep) {
        super(name,startDate);
        this.timeStep = timeStep;
    }
    
    /**
     * Returns the time step for this DiscreteTimeStepScenarioConfiguration.
     */
    public Time getTimeStep() {
        return timeStep;
    }
    
    /**
     * Allows user to set the timeStep
     * @param t
     */
    public void setTimeStep(Time t ) {
        timeStep = t;
    }
}
