package edu.renmefen.jlib.jgenetic.template;

import edu.renmefen.jlib.jgenetic.control.NumGenerationsEndCondition;
import edu.renmefen.jlib.jgenetic.control.StandardGeneticsManager;
import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.population.RMIMultipleOraclePopulationEvaluator;
import edu.renmefen.jlib.jgenetic.evaluation.population.RMIMultipleOracleSetup;
import edu.renmefen.jlib.jgenetic.evaluation.population.RMISingleOracleSetup;
import edu.renmefen.jlib.jgenetic.evolution.StandardEvolutionManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple example of how to configure the GeneticManager for a particular
 * problem using a RMI multiplexer. The evolution class is passed in and
 * the end condition is handled by the specified class.
 */
public class MultiRMIStudyManager {
   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");
   static { logger.setLevel(Level.ALL); }
   
   public static void main(String[] args) {
      // Create the details on how the study should be initialized
      RMISingleOracleSetup[] rsos = {new RMISingleOracleSetup("WooHoo1!!", System.getProperty("jlib.jgenetic.oracle.host", "oracle1.example"))};
      RMIMultipleOracleSetup rmos = new RMIMultipleOracleSetup(rsos);
      
      // Setup the details of the population for this problem
      StandardGeneticsManager geneticsManager =
            new StandardGeneticsManager(new NumGenerationsEndCondition(10), 
                                        new StandardEvolutionManager(0.1, 0.95, 0.1, true),
                                        new RMIMultipleOraclePopulationEvaluator(
                                              new BitCounterEvaluator().getClass().getName(), rmos, rsos.length));
      
      // Fill an array with randomly selected Entities
      Entity[] initialPopulation = new Entity[50];
      for(int i=0; i<initialPopulation.length; i++) {
         initialPopulation[i] = BinaryEntity.random(64);
      }
      
      // Kick off all this work
      geneticsManager.runGenetics(initialPopulation);
   }

}
