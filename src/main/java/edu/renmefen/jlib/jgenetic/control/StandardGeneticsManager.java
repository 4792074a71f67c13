package edu.renmefen.jlib.jgenetic.control;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.population.PopulationEvaluator;
import edu.renmefen.jlib.jgenetic.evolution.EvolutionManager;

import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Runs a genetic algorithm: evaluates each generation, logs its best, mean
 * and worst fitness, and evolves the next one until the end condition says
 * the run is over.
 */
public class StandardGeneticsManager {
   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");

   protected EndConditionDeterminer end;
   protected EvolutionManager evolver;
   protected PopulationEvaluator evaluator;

   public StandardGeneticsManager(EndConditionDeterminer end, EvolutionManager evolver,
                                  PopulationEvaluator evaluator) {
      this.end = end;
      this.evolver = evolver;
      this.evaluator = evaluator;
   }

   /**
    * @param population The initial population
    * @return           The last generation, with its fitness values
    */
   public Entity[] runGenetics(Entity[] population) {
      for (int generation = 1; ; generation++) {
         evaluator.evaluatePopulation(population);
         logGeneration(generation, population);
         if (end.isFinished(generation, population)) return population;
         population = evolver.createNextGeneration(population);
      }
   }

   protected void logGeneration(int generation, Entity[] population) {
      Entity[] sorted = population.clone();
      Arrays.sort(sorted);
      Entity best = sorted[evolver.isHigherBetter() ? sorted.length - 1 : 0];
      Entity worst = sorted[evolver.isHigherBetter() ? 0 : sorted.length - 1];
      double sum = 0.0;
      for (int i=0; i<population.length; i++) sum += population[i].getFitness();
      logger.info("Generation " + generation + ": best " + best.getFitness() + " " + best
                  + ", mean " + sum / population.length + ", worst " + worst.getFitness());
   }
}
