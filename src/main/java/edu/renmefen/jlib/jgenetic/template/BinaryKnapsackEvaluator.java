package edu.renmefen.jlib.jgenetic.template;

import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.EntityEvaluator;

import java.io.Serializable;

/**
 * Implementation of the binary knapsack problem. Given a maximum
 * weight and a set of items with values and weights, return the
 * the set which maximizes the total value for the given constraint on
 * the total weight.
 */
public class BinaryKnapsackEvaluator extends EntityEvaluator {

   /** List of the items, which have a weight and value */
   protected KnapsackItem[] itemList;
   
   /** Maximum weight allowed */
   protected double maxWeight;
   
   /** Really small fitness constant */
   public static final double MIN_FITNESS = 0.01;

   
   /**
    * Total value of the selected items, or a negative number if they are
    * over the maximum weight.
    */
   @Override
   protected double calcFitness(Entity entity)
   {
      // Cast as a binary entity
      BinaryEntity be = (BinaryEntity) entity;
      
      // Total up the weight and the value of the items found in the bag
      double totalWeight = 0;
      double totalValue = 0;
      for (int i=0; i<be.length(); i++) {
         // Check if this value is "in" the knapsack, add it to total
         if (be.getBit(i)) {
            totalWeight += itemList[i].getWeight();
            totalValue += itemList[i].getValue();
         }
      }
      
      // See if the total weight is valid, return it's value if so
      if (totalWeight <= maxWeight)  return totalValue;
      
      // If over weight, the only thing we can do is return a really bad number
      else                           return (maxWeight-totalWeight);
   }
   
   
   /**
    * Read the maximum weight and item list from a BinaryKnapsackSetup.
    */
   @Override
   public void initialize(Serializable setup) {
      // Cast as binary knapsack setup
      BinaryKnapsackSetup bks = (BinaryKnapsackSetup) setup;
      
      // Get the setup for this class (abstracted into a class so 
      // it can be created on the source/entry side)
      maxWeight = bks.getMaxWeight();
      itemList = bks.getItemList();
   }

}
