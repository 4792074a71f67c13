/*
 * Creates the EntityEvaluator by class name through its no-argument constructor and hands it the
 * setup once. It then scores each entity of a population in array order, and each fitness is
 * stored on the entity itself.
 */
package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.EntityEvaluator;

import java.io.Serializable;

/** Evaluates the entities one after the other in the calling thread. */
public class LocalSerialPopulationEvaluator extends PopulationEvaluator {

  protected EntityEvaluator evaluator;

  public LocalSerialPopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup) {
    super(entityEvaluatorClassName, setup);
    try {
      evaluator = (EntityEvaluator) Class.forName(entityEvaluatorClassName).newInstance();
    } catch (ReflectiveOperationException e) {
      // Any reflection failure becomes an IllegalArgumentException that carries the class name and
      // keeps the original cause.
      throw new IllegalArgumentException(entityEvaluatorClassName, e);
    }
    evaluator.initialize(setup);
  }

  @Override
  public void evaluatePopulation(Entity[] entities) {
    for (int i = 0; i < entities.length; i++) {
      evaluator.fitness(entities[i]);
    }
  }
}
