package edu.renmefen.jlib.jgenetic.template;

import edu.renmefen.jlib.jgenetic.control.NumGenerationsEndCondition;
import edu.renmefen.jlib.jgenetic.control.StandardGeneticsManager;
import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.population.LocalSerialPopulationEvaluator;
import edu.renmefen.jlib.jgenetic.evolution.RankedEvolutionManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple example of how to configure the GeneticManager for a particular
 * problem. The evolution class is passed in and the end condition is
 * handled by the specified class.
 */
public class ExampleStudyManager {
   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");
   static { logger.setLevel(Level.ALL); }
   
   public static void main(String[] args) {
      // Questionable defines whether higher numbers are better or worse
      boolean isHigherBetter = true;
      
      // Setup the details of the population for this problem
      StandardGeneticsManager geneticsManager =
            new StandardGeneticsManager(new NumGenerationsEndCondition(50),
                                        new RankedEvolutionManager(),
                                        new LocalSerialPopulationEvaluator(new BitCounterEvaluator().getClass().getName(), "WooHoo!"));
      
      // Fill an array with randomly selected Entities
      Entity[] initialPopulation = new Entity[50];
      for(int i=0; i<initialPopulation.length; i++) {
         initialPopulation[i] = BinaryEntity.random(64);
      }
      
      // Kick off all this work
      geneticsManager.runGenetics(initialPopulation);
   }

}
