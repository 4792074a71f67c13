package edu.renmefen.jlib.jgenetic.evaluation.entity;

import edu.renmefen.jlib.jgenetic.entity.Entity;

import java.io.Serializable;

/**
 * The fitness function of a problem. Subclasses need a public no-argument
 * constructor: evaluators are created by class name and then given their
 * setup, possibly on another machine.
 */
public abstract class EntityEvaluator implements Serializable {

   /**
    * Read the problem's parameters.
    * @param setup Problem specific setup object
    */
   public abstract void initialize(Serializable setup);

   /** The fitness of the given entity */
   protected abstract double calcFitness(Entity entity);

   /**
    * Evaluate the entity and store the result as its fitness.
    * @return The fitness
    */
   public double fitness(Entity entity) {
      double fitness = calcFitness(entity);
      entity.setFitness(new Double(fitness));
      return fitness;
   }
}
