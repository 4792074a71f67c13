package edu.renmefen.jlib.jgenetic.template;

import edu.renmefen.jlib.jgenetic.control.EndConditionDeterminer;
import edu.renmefen.jlib.jgenetic.control.NumGenerationsEndCondition;
import edu.renmefen.jlib.jgenetic.control.StandardGeneticsManager;
import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.population.RemoteRunnablePopulationEvaluator;
import edu.renmefen.jlib.jgenetic.evolution.EvolutionManager;
import edu.renmefen.jlib.jgenetic.evolution.RankedEvolutionManager;

/**
 * Simple example of how to configure the GeneticManager for an Orbis
 * cluster using a remote runnable population evaluator, which is shut down
 * once the genetics manager has finished.
 */
public class OrbisStudyManager {
    public static void main(String[] args) {
       // Create the asynchronous nature of this particular manager
       RemoteRunnablePopulationEvaluator rrpe = new RemoteRunnablePopulationEvaluator(
             new BitCounterEvaluator().getClass().getName(), "WooHoo!", false);
       
       // Setup the key portions of a genetics manager
       EndConditionDeterminer  end       = new NumGenerationsEndCondition(50);
       EvolutionManager        evolver   = new RankedEvolutionManager(0.1, 0.95, 0.1, true, true);
       StandardGeneticsManager gm = new StandardGeneticsManager(end, evolver, rrpe);
       
       // Fill an array with randomly selected Entities
       BinaryEntity[] initialPopulation = new BinaryEntity[50];
       for(int i=0; i<initialPopulation.length; i++) {
          initialPopulation[i] = BinaryEntity.random(64);
       }
       
       // Kick off all this work (block thread until all runs are complete)
       Entity[] finalPopulation = gm.runGenetics(initialPopulation);

       // Shutdown the PopulationEvaluator process
       rrpe.kill();
       
       // Quickly display the final results
       for (int i=0; i<finalPopulation.length; i++)
          if (finalPopulation[i].getFitness()!=null)
             System.out.println(i+": "+finalPopulation[i].getFitness());
    }
}
