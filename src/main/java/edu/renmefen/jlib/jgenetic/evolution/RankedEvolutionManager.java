package edu.renmefen.jlib.jgenetic.evolution;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.util.SingletonRandom;

import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * Subclass to handle evolving the next generation by assigning a ranking
 * to each entity based on its fitness and selecting parents based on this
 * ranking.
 */
public class RankedEvolutionManager extends StandardEvolutionManager {
   /** Logging support */
   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");
   
   
   
   // ----------------------------- Constructors ---------------------------- //
   /**
    * Create a GA manager that will evolve parents by selecting from a ranking
    * of the parents.
    * @param retentionRate                 How many (as percentage) of parents are duplicated into the next generation
    * @param crossoverRate                 How often crossover is used versus duplicating two parents to the next generation
    * @param mutationRate                  For each child created every generation, how likely is it that a mutation is used
    * @param createTwoChildrenPerCrossover True results in every crossover creating two children, false creates just a single
    * @param higherFitnessIsBetter         Set to true if the user would prefer to maximize the values returned as fitness
    */
   public RankedEvolutionManager(double retentionRate,
                                 double crossoverRate,
                                 double mutationRate,
                                 boolean createTwoChildrenPerCrossover,
                                 boolean higherFitnessIsBetter)
   {
      // Initialize base class
      super(retentionRate, crossoverRate, mutationRate, createTwoChildrenPerCrossover);
      
      // Store whether or not *higher* fitness values are considered better
      higherIsBetter = higherFitnessIsBetter;
   }
   
   
   /**
    * Create a GA manager that will evolve parents by selecting from a ranking
    * of the parents (with the assumption that higher fitness values are better).
    * @param retentionRate                 How many (as percentage) of parents are duplicated into the next generation
    * @param crossoverRate                 How often crossover is used versus duplicating two parents to the next generation
    * @param mutationRate                  For each child created every generation, how likely is it that a mutation is used
    * @param createTwoChildrenPerCrossover True results in every crossover creating two children, false creates just a single
    */
   public RankedEvolutionManager(double retentionRate,
                                 double crossoverRate,
                                 double mutationRate,
                                 boolean createTwoChildrenPerCrossover)
   {
      this(retentionRate, crossoverRate, mutationRate, createTwoChildrenPerCrossover, true);
   }
   
   
   /**
    * Create a GA manager that will evolve parents by selecting from a ranking
    * of the parents (with the assumption that higher fitness values are better).
    * @param retentionRate             How many (as percentage) of parents are duplicated into the next generation
    * @param crossoverRate             How often crossover is used versus duplicating two parents to the next generation
    * @param mutationRate              For each child created every generation, how likely is it that a mutation is used
    */
   public RankedEvolutionManager(double retentionRate,
                                 double crossoverRate,
                                 double mutationRate)
   {
      this(retentionRate, crossoverRate, mutationRate, true, true);
   }

   
   /**
    * Create a GA manager that will evolve parents by selecting from a ranking
    * of the parents (with the assumption that higher fitness values are better).
    * Default parameters: retention 10%, crossover 95%, mutation 10%, 2 children
    */
   public RankedEvolutionManager() {
      this(true);
   }

   
   /**
    * Create a GA manager that will evolve parents by selecting from a ranking
    * of the parents.
    * Default parameters: retention 10%, crossoverRate 95%, mutation 10%, 2 children
    * @param higherFitnessIsBetter Set to true if the user would prefer to maximize
    *                              the values returned as fitness
    */
   public RankedEvolutionManager(boolean higherFitnessIsBetter) {
      this(0.10, 0.95, 0.10, true, higherFitnessIsBetter);
   }

   
   
   
   
   // ---------------------------------------------------------------------- //
   // --------- Static class methods to handle the evolution steps --------- //
   // ---------------------------------------------------------------------- //   

   /**
    * Find the a value defining the sum of the rank of a set of entities,
    * where the rank is simply reflected by the position in the array (index).
    * This does mean that the entities should be sorted before use.
    * @param entities The array of entities defining the population to have fitness summed
    * @return         The sum of ranks for all the members of the population
    */
   @Override
   protected double sumFitness(Entity[] entities) {
      return (entities.length*(entities.length+1))/2;
   }
   
   
   /**
    * Convenience method to consolidate the steps necessary to put entities in
    * the correct order based on the values of isHigherBetter.
    * @param entities Array of entities defining the population to be evolved
    */
   @Override
   protected void sortEntities(Entity[] entities) {
      if (higherIsBetter) { Arrays.sort(entities); }
      else { Arrays.sort(entities, Collections.reverseOrder()); }
   }
   
   
   /**
    * Return a single parent for the population, considered existing alone
    * or within the context of the specified population of entities.
    * @param entities The array of entities defining the population to handle crossover
    * @return         Selected parent entity from the population
    */
   @Override
   protected Entity selectParent(Entity[] entities) {
      // Pick a single (pseudo)random value in the range 0 to sum(rank)
      double randomVal = SingletonRandom.getInstance().nextDouble()*fitnessSum;
      
      // Continue traversing down the list until finding the entity that has
      // been selected by this value (i.e. chopping off 1, 2, 3, ... from
      // the total population until there isn't enough for the next group)
      int index = -1;
      while ((index < entities.length-1) && (randomVal > 0.0)) {
         index++;
         randomVal -= (index+1);
      }

      // If the ranks did not cover the random value, the sum was wrong
      if (randomVal > 0.0) {throw new IllegalArgumentException("Sum of fitness values does not add up");}
      
      // The entity where the random value ran out is the selected parent
      return entities[index];
   }
   
}
