package edu.renmefen.jlib.jgenetic.entity;

import java.io.Serializable;

/**
 * A member of a population: a candidate solution with a fitness value.
 * Entities order by fitness, lowest first; an entity that has not been
 * evaluated yet (null fitness) orders below all others.
 */
public abstract class Entity implements Comparable, Serializable {

   /** Fitness from the last evaluation, null if not evaluated */
   protected Double fitness;

   public Double getFitness() { return fitness; }
   public void setFitness(Double fitness) { this.fitness = fitness; }

   /**
    * Combine this entity with another to create new, unevaluated children.
    * @param other The second parent
    * @return      One or two children
    */
   public abstract Entity[] crossover(Entity other);

   /**
    * Create a slightly altered, unevaluated copy of this entity; this entity
    * is left unchanged.
    * @return The mutated copy
    */
   public abstract Entity mutate();

   public int compareTo(Object o) {
      Double other = ((Entity) o).fitness;
      if (fitness == null) return (other == null) ? 0 : -1;
      if (other == null) return 1;
      return fitness.compareTo(other);
   }
}
