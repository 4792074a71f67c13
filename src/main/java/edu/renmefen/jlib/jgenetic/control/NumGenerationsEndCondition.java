package edu.renmefen.jlib.jgenetic.control;

import edu.renmefen.jlib.jgenetic.entity.Entity;

/** Ends a run after a fixed number of generations. */
public class NumGenerationsEndCondition implements EndConditionDeterminer {

   protected int generations;

   public NumGenerationsEndCondition(int generations) {
      this.generations = generations;
   }

   public boolean isFinished(int generation, Entity[] evaluatedPopulation) {
      return generation >= generations;
   }
}
