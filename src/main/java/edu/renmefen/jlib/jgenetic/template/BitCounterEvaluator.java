package edu.renmefen.jlib.jgenetic.template;

import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.EntityEvaluator;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Sample evaluator for testing the genetics manager. This version simple
 * totals up how many bits in the entity have a value of 1.
 */
public class BitCounterEvaluator extends EntityEvaluator {

   private static Logger logger = Logger.getLogger("edu.renmefen.jlib.jgenetic");
   
   /**
    * Number of bits set in the binary entity.
    */
   @Override
   protected double calcFitness(Entity entity)
   {
      // Cast as a binary entity
      BinaryEntity be = (BinaryEntity) entity;
      
      // Total up how many bits are positive
      double result = 0.0;
      for (int i=0; i<be.length(); i++) {
         // Check if this bit value is positive
         if (be.getBit(i)) result++;
      }
      return result;
   }
   
   
   /**
    * Only logs the given setup.
    */
   @Override
   public void initialize(Serializable setup) {
      logger.info(""+setup);
   }
   
}
