/*
 * Evaluates a population by passing it whole to one remote oracle found through the RMI registry,
 * then copying the returned fitness values back onto the caller's entities by position. The
 * constructor looks the oracle up at //serverName/RemoteEvaluatorOracle and initializes it with
 * the evaluator class name and the evaluator setup; any failure there ends construction with
 * IllegalStateException.
 */
package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.RemoteEvaluatorOracle;

import java.io.Serializable;
import java.rmi.Naming;
import java.rmi.RemoteException;

public class RMISingleOraclePopulationEvaluator extends PopulationEvaluator {

  RemoteEvaluatorOracle oracle;

  public RMISingleOraclePopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup) {
    super(entityEvaluatorClassName, setup);
    loadRemoteOracle(((RMISingleOracleSetup) setup).getServerName(),
        ((RMISingleOracleSetup) setup).getEvaluatorSetup());
  }

  protected void loadRemoteOracle(String serverName, Serializable evaluatorSetup) {
    try {
      oracle = (RemoteEvaluatorOracle) Naming.lookup("//" + serverName
          + "/RemoteEvaluatorOracle");
      oracle.initialize(entityEvaluatorClassName, evaluatorSetup);
    } catch (Exception e) {
      System.out.println("FC exception: " + e.getMessage());
      e.printStackTrace();
      throw new IllegalStateException("Could not load remote oracle from " + serverName, e);
    }
  }

  @Override
  public void evaluatePopulation(Entity[] entities) {
    try {
      // On a RemoteException the error is printed and every entity keeps the fitness it had before
      // the call.
      Entity[] answer = oracle.evaluate(entities);
      setFitnessValues(answer, entities);
    } catch (RemoteException e) {
      System.out.println("RMU exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Copies by position, so answer[i] must describe entities[i]; only answer.length entries are
   * written.
   */
  private void setFitnessValues(Entity[] answer, Entity[] entities) {
    for (int i = 0; i < answer.length; i++) {
      entities[i].setFitness(answer[i].getFitness());
    }
  }
}
