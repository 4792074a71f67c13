package edu.renmefen.jlib.jgenetic.evaluation.population;

import java.io.Serializable;

/** Similar to the LocalParallelPopulationEvaluator, the
 * RMIMultipleOraclePopulationEvaluator distributes Entities over a set of
 * worker threads, each of which forwards its share to its own remote
 * oracle. The threads are created and started once, at construction.
 * 
 */
public class RMIMultipleOraclePopulationEvaluator extends LocalParallelPopulationEvaluator { // NO_UCD

  RMIMultipleOracleSetup multiSetup;

  public RMIMultipleOraclePopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup, int numOracles) {
    super(entityEvaluatorClassName, setup, numOracles);
    multiSetup = (RMIMultipleOracleSetup) setup;

    threads = new PopulationEvaluatorThread[numThreads];
    for (int i = 0; i < numThreads; i++) {
      RMISingleOraclePopulationEvaluator rmipe = new RMISingleOraclePopulationEvaluator(
          entityEvaluatorClassName, multiSetup.getSetupList()[i]);
      threads[i] = new PopulationEvaluatorThread(this, rmipe);
      threads[i].start();
    }
  }

  @Override
  protected void createThreads() {
  }

  @Override
  protected void startThreads() {
  }

}
