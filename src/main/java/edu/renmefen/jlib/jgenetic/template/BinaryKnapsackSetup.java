package edu.renmefen.jlib.jgenetic.template;

import java.io.Serializable;

/**
 * Convenience class to consolidate the initialization information for the
 * binary knapsack problem and format it nicely to send to the
 * BinaryKnapsack evaluation class.
 */
public class BinaryKnapsackSetup implements Serializable {
   /** List of the items, which have a weight and value */
   protected KnapsackItem[] itemList;
   
   /** Maximum weight allowed */
   protected double maxWeight;
   
   /**
    * Initialize the knapsack problem with a list of items and a maximum weight.
    * @param list Array of items with values and weights
    * @param max  Maximum weight for this individual
    */
   public BinaryKnapsackSetup(KnapsackItem[] list, double max) {
      itemList = list;
      maxWeight = max;
   }
   
   
   /**
    * Initialize the knapsack problem with the values and weights as separate
    * arrays, but maintain the items as one KnapsackItem object.
    * @param weights List of the weights for each item
    * @param values  List of the values for each item
    * @param max  Maximum weight for this individual
    */
   public BinaryKnapsackSetup(double[] weights, double[] values, double max) {
      maxWeight = max;
      itemList = new KnapsackItem[weights.length];
      for (int i=0; i<weights.length; i++) {
         itemList[i] = new KnapsackItem(weights[i], values[i]);
      }
   }

   // Simple "getter" methods
   public KnapsackItem[] getItemList() { return itemList; }
   public double getMaxWeight() { return maxWeight; }
}
