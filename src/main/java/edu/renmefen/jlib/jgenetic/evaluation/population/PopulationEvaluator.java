package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;

import java.io.Serializable;

/** Abstract class to support population-based evaluation. The particular details
 * of the evaluation are specified/implemented by subclasses. Use of this
 * class is similar to EntityEvaluator objects; the user chooses a subclass
 * appropriate to their needs and supplies parameters during construction.
 * 
 */
public abstract class PopulationEvaluator {

  protected String entityEvaluatorClassName;
  protected Serializable setup;

  public PopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup) {
    this.entityEvaluatorClassName = entityEvaluatorClassName;
    this.setup = setup;
  }

  /** Perform the actual evaluations.
   * 
   * @param entities The Entities to be evaluated.
   */
  public abstract void evaluatePopulation(Entity[] entities);
}
