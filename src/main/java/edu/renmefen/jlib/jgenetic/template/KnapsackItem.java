package edu.renmefen.jlib.jgenetic.template;

import java.io.Serializable;

/**
 * Simply definition of what it takes to define something to go in a knapsack:
 * a weight and a value.
 */
public class KnapsackItem implements Serializable {
   // Base values defining this item
   protected double weight;
   protected double value;
   
   /**
    * How much this item weighs and how much it is worth.
    * @param w Weight for this item
    * @param v Value for this item
    */
   public KnapsackItem(double w, double v) {
      weight = w;
      value = v;
   }
   
   // Simple "getter" methods
   public double getWeight() { return weight; }
   public double getValue() { return value; }
}
