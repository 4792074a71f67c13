package edu.renmefen.jlib.jgenetic.control;

import edu.renmefen.jlib.jgenetic.entity.Entity;

/** Decides when a genetic algorithm run is over. */
public interface EndConditionDeterminer {

   /**
    * @param generation          Number of generations evaluated so far
    * @param evaluatedPopulation The last evaluated generation
    * @return                    True if no further generation is wanted
    */
   boolean isFinished(int generation, Entity[] evaluatedPopulation);
}
