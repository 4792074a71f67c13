package edu.renmefen.jlib.jgenetic.evolution;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.util.SingletonRandom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Base class with required methods to explain how an array of entities should
 * be evolved into the next generation. It is designed to be able to be
 * manipulated to select parents based on some other ruleset and can choose to
 * create two or one child per crossover.
 */
public class StandardEvolutionManager extends EvolutionManager {
   /** Logging support */
   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");

   /** Whether each crossover adds two children (instead of one) to the next generation */
   protected boolean createTwoChildrenPerCrossover;
   /** Cut off percent of highest fitness members of population to carry directly to next generation */
   protected double retentionRate;
   /** Probability that two selected parents are crossed over */
   protected double crossoverRate;
   /** For each created child, how often should a mutation be applied */
   protected double mutationRate;
   /** Sum of fitness values for population calculated before it's used */
   protected double fitnessSum;
   
   
   // --------------------------------------------------------------------- //
   // ----------------------------- Constructors -------------------------- //
   // --------------------------------------------------------------------- //
   /**
    * Create a general GA manager.
    * @param retentionRate                 How many (as percentage) of parents are duplicated into the next generation
    * @param crossoverRate                 How often crossover is used versus duplicating two parents to the next generation
    * @param mutationRate                  For each child created every generation, how likely is it that a mutation is used
    * @param createTwoChildrenPerCrossover True results in every crossover creating two children, false creates just a single
    */
   public StandardEvolutionManager(double retentionRate, 
                                   double crossoverRate, 
                                   double mutationRate,
                                   boolean createTwoChildrenPerCrossover)
   {
      // At the least, save off base class details
      this.retentionRate = retentionRate;
      this.mutationRate = mutationRate;
      this.crossoverRate = crossoverRate;
      this.createTwoChildrenPerCrossover = createTwoChildrenPerCrossover;
      
      // Zero out cummulative value for fitness
      fitnessSum = 0.0;
      
      // Start out assuming higher fitness values are better
      higherIsBetter = true;
   }
   
   
   /**
    * Create general GA manager assuming fitness values should be maximized and
    * and will create 2 children per crossover in the next generation.
    * @param retentionRate             How many (as percentage) of parents are duplicated into the next generation
    * @param crossoverRate             How often crossover is used versus duplicating two parents to the next generation
    * @param mutationRate              For each child created every generation, how likely is it that a mutation is used
    */
   public StandardEvolutionManager(double retentionRate, double crossoverRate, double mutationRate) {
      this(retentionRate, crossoverRate, mutationRate, true);
   }
   
   
   /**
    * Default constructor that assumes fitness values should be maximized and
    * will create 2 children per crossover in the next generation.
    * Default parameters: retention 10%, crossover 95%, mutation 10%, 2 children
    */
   public StandardEvolutionManager() {
      this(0.10, 0.95, 0.10, true);
   }
   
   
   
   
   // --------------------------------------------------------------------- //
   // -------------------------- Internal Functions ----------------------- //
   // --------------------------------------------------------------------- //
   /**
    * Convenience method that implements sorting the entities in the same way
    * that they will be evaluated by the current object.
    * @param entities Array of entities that should be sorted according to their fitness
    */
   protected void sortEntities(Entity[] entities) {
      Arrays.sort(entities);
   }
   
   
   /**
    * Sort the population, keep the elite members and fill the rest of the
    * next generation with (possibly mutated) children of selected parents.
    * @param entities Current population
    * @return         Next generation of entities
    */
   @Override
   public Entity[] createNextGeneration(Entity[] entities) {
      // List of children for next generation
      ArrayList nextGeneration = new ArrayList();

      // Sort them based on their fitness so that the best parents can be
      // picked via ranking in crossover
      sortEntities(entities);
      
      // Apply elitism: this ensures that the best M parents survive to the
      // next generation
      handleElitism(entities, nextGeneration);
      
      // Sum the fitness used as the range for parent selection
      fitnessSum = sumFitness(entities);
      
      // Until enough children exist, crossover parents and mutate
      while (nextGeneration.size() < entities.length) {
         // Pick two parents via biased roulette selection method
         Entity parent1 = selectParent(entities);
         Entity parent2 = selectParent(entities);
         
         // Take parents and have them produce children (assume instructions
         // specified one or two children selected each time, whichever
         // the output of crossover is decided to be)
         Entity[] children = handleCrossover(parent1, parent2);
         
         // Apply the mutation rate to each of the chilren
         handleMutation(children);
        
         // Always create the first child
         nextGeneration.add(children[0]);
         // Create the second only if two children are wanted and there
         // is still room in the next generation
         if (createTwoChildrenPerCrossover && nextGeneration.size()<entities.length) {
            nextGeneration.add(children[1]);
         }
      }
      
      // Convert children into entities as required by genetics manager
      return (Entity[])nextGeneration.toArray(new Entity[0]);
   }
   
   
   /**
    * Find the sum of the fitness values for a population of entities. This
    * calculation assumes that entities have already been sorted. For this
    * implementation, this value is used to calculated values which will be
    * used by the selection function to determine which entity should be
    * chosen for crossover.
    * @param entities The array of entities defining the population to have fitness summed
    * @return         The sum of fitness for all the members of the population
    */
   protected double sumFitness(Entity[] entities) {
      // Zero out to start new calculation
      double sum = 0.0;
      
      // Sum up all the fitness that exists (assume negative means parent should't be used)
      for (int i=0; i<entities.length; i++) {
         if (entities[i].getFitness() > 0.0)  sum += entities[i].getFitness();
      }
      
      // All done
      return sum;
   }
   
   
   /**
    * Based on the crossover rate, either cross over the two parents or pass
    * both of them on unchanged.
    * @param parent1 First parent to crossover to generate children
    * @param parent2 Second parent to crossover to generate children
    * @return        Array of entities to serve as children (might not be length 2)
    */
   protected Entity[] handleCrossover(Entity parent1, Entity parent2) {
      // Decide how to create the children of this generation based on the
      // contructor's definition of the crossover rate...
      if (SingletonRandom.getInstance().nextDouble() < crossoverRate) {
         return parent1.crossover(parent2);
      }
      else {  // Just pass both parents on unchanged
         Entity[] parents = {parent1,parent2};
         return parents;
      }
   }
   
   
   /**
    * Using the functions defined in the constructor, apply the mutation rate
    * to the children of the evolution process. Call method for each child that
    * needs to be modified.
    * @param children The array of parents selected for crossover that might need to be mutated
    */
   protected void handleMutation(Entity[] children) {
      // For each entity, decide whether it will be mutated based on
      // the constructor's definition of the mutation rate...
      for (int i=0; i<children.length; i++) {
         if (SingletonRandom.getInstance().nextDouble() < mutationRate) {
            children[i] = children[i].mutate();
         }
      }
   }
   
   
   /**
    * Return a single parent for the population, considered existing alone
    * or within the context of the specified population of entities. The
    * selection function must exist in the context of the entire population
    * due to methods like ranking and tournament selection.
    * @param entities The array of entities defining the population to handle crossover
    * @return         Selected parent entity from the population
    */
   protected Entity selectParent(Entity[] entities) {
      // Pick a single (pseudo)random value in the range 0 to sum(fitness)
      double randomVal = SingletonRandom.getInstance().nextDouble()*fitnessSum;
      
      // With no positive fitness to weight by, pick any entity uniformly
      if (fitnessSum <= 0.0) {
         return entities[(int)(SingletonRandom.getInstance().nextDouble()*entities.length)];
      }
      
      // Continue traversing down the list until finding the entity that has
      // been selected by this value (i.e. subtracting each non-negative
      // fitness in turn until the value is used up)
      int index = -1;
      while ((index < entities.length-1) && (randomVal > 0.0)) {
         index++;
         if (entities[index].getFitness() >= 0.0)  randomVal -= entities[index].getFitness();
      }
      
      // If the fitness values did not cover the random value, the sum was wrong
      if (randomVal > 0.0) {throw new IllegalArgumentException("Sum of fitness values does not add up");}
      
      // The entity where the random value ran out is the selected parent
      return entities[index];
   }
   
   
   /**
    * When creating the next generation determine which (if any) entities from
    * the previous generation should be reused. This method handles making
    * sure that the best members are kept for future generations to guarantee
    * that the overall fitness value (hopefully average) doesn't decrease.
    * @param entities Array of entities defining the population to be evolved
    * @param nextGeneration To be populated with whatever entities should just be kept
    */
   protected void handleElitism(Entity[] entities, ArrayList nextGeneration) {
      // Based on the input retention rate, populate the next generation
      // with the entities in the sorted set with highest ranking
      int numRetained = (int)(entities.length*retentionRate);
      for (int i=0; i<numRetained; i++) {
         nextGeneration.add(entities[entities.length-1-i]);
      }
   }
   
}
