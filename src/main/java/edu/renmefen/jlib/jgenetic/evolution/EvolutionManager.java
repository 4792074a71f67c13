package edu.renmefen.jlib.jgenetic.evolution;

import edu.renmefen.jlib.jgenetic.entity.Entity;

/**
 * Abstract class defining the components of knowledge and capabilities needed
 * by a genetic algorithm to evolve the next generation given a previous one.
 */
public abstract class EvolutionManager {
   /** Save whether or not higher fitness values are considered better */
   protected boolean higherIsBetter;
   
   /**
    * Take an array of entities with values for fitness and create another set
    * of entities to serve as the next generation.
    * @param entities Current population
    * @return         Next generation of entities
    */
   public abstract Entity[] createNextGeneration(Entity[] entities);
   
   /**
    * Query to see if the fitness function for this evolution manager
    * was told that higher fitness values were "better". That is, in
    * creating the next generation, will parents tend to be chosen
    * based on having higher fitness (increase the fitness avg over time),
    * or lower fitness (decrease the fitness avg over time).
    * @return    True if the algorithm believes higher fitness values are "better"
    */
   public boolean isHigherBetter() { return higherIsBetter; }
}
