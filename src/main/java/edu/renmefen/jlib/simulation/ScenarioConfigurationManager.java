package edu.renmefen.jlib.simulation;

import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * A ScenarioConfigurationManager is a class that knows how to provide 
 * a collection of ScenarioConfigurations for some model.  All that 
 * mysterious code that knows how to generate particular Scenarios is 
 * contained in the ScenarioConfigurationManager.  The ScenarioConfigurationManager
 * provides a collection of ScenarioConfigurations for a simulation, allowing
 * for zero-or-more Scenarios/Simulations to be run against a model in the
 * Simulator.  This collection need not be static, and if desired can 
 * be query the database in addition to querying access to 
 * configuration files.  Some programmatic logic is definitely something 
 * that might be desired.
 * 
 * 
 *
 */
public abstract class ScenarioConfigurationManager {
    
    /**
     * Returns a list of Collection of ScenarioConfigurations that repesent
     * the collection of model configurations we want to run.
     * @return Collection of model ScenarioConfigurations
     */
    public abstract Collection getAllScenarioConfigurations ();
    
    /**
     * Returns the configNum-th ScenarioConfiguration in the collection, counting from one.
     * @return the configNum-th ScenarioConfiguration in the collection, or null for zero.
     */
    public ScenarioConfiguration getScenarioConfiguration(int configNum) {
       Collection configs = getAllScenarioConfigurations();
       Iterator it = configs.iterator();
       ScenarioConfiguration current = null;
       for (int i = 0; i!=configNum; i++) {
           current = (ScenarioConfiguration) it.next();
       }
       return current;
    }
    
}
