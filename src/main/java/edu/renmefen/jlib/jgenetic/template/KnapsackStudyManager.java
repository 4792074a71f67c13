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
 * problem. Solves the Binary Knapsack problem. The evolution class is passed
 * in and the end condition is handled by the specified class.
 */
public class KnapsackStudyManager {
   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");
   static { logger.setLevel(Level.ALL); }
   
   public static void main(String[] args) {
      // Weights and values of the items to pick from
      double[] weights = {17, 42, 13, 20, 57, 100,  2, 29};
      double[] values  = {12, 60,  3, 10,  6,  50, 17, 50};
      // Maximum weight allowed for the total of the picked items
      double max = 120;
      
      // Create the details on how the study should be initialized
      BinaryKnapsackSetup bks = new BinaryKnapsackSetup(weights, values, max);
      
      // Setup the details of the population for this problem
      StandardGeneticsManager geneticsManager =
            new StandardGeneticsManager(new NumGenerationsEndCondition(100),
                                        new RankedEvolutionManager(0.1, 0.95, 0.1, true),
                                        new LocalSerialPopulationEvaluator(new BinaryKnapsackEvaluator().getClass().getName(), bks));
      
      // Randomly pick the initial population
      Entity[] initialPopulation = new Entity[10];
      for(int i=0; i<initialPopulation.length; i++) {
         initialPopulation[i] = BinaryEntity.random(8);
      }
      
      // Kick off all this work
      geneticsManager.runGenetics(initialPopulation);
   }

}
