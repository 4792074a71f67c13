package edu.renmefen.jlib.jgenetic.template;

import edu.renmefen.jlib.jgenetic.entity.Entity;

/**
 * Sample evaluator for testing the genetics manager. This version simple
 * totals up how many bits in the entity have a value of 1 but delays the
 * calculation a bit to simulate a longer processing with smaller
 * populations causing the various rounds to take longer.
 */
public class DelayedBitCounterEvaluator extends BitCounterEvaluator {

   /**
    * Same as the bit counter, after a short delay.
    */
   @Override
   protected double calcFitness(Entity entity)
   {
      // Sleep a bit to simulate lengthy evaluations and see the different
      // speed for populations' evaluations
      try { Thread.sleep(100); }
      catch (InterruptedException e) { }
      
      // Now, evaluate as normal
      return super.calcFitness(entity);
   }
   
}
