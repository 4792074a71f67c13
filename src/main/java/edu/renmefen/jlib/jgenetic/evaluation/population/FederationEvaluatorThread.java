package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.collections.BoundedBuffer;
import edu.renmefen.jlib.jgenetic.entity.Entity;

/** A worker thread which evaluates given populations. A set of these exist
 * inside a FederationPopulationEvaluator, and are used to perform the actual
 * fitness evaluations.
 * 
 */
public class FederationEvaluatorThread extends Thread {

  protected BoundedBuffer input;
  protected BoundedBuffer response;
  protected PopulationEvaluator evaluator;

  public FederationEvaluatorThread(BoundedBuffer input, BoundedBuffer response,
      PopulationEvaluator evaluator) {
    this.input = input;
    this.response = response;
    this.evaluator = evaluator;
    setDaemon(true);
  }

  /** Repeatedly pulls populations off the bounded input buffer (blocking
   * until one is available) and performs fitness evaluations on them. A
   * response is placed on the bounded response buffer when each evaluation
   * completes.
   */
  @Override
  public void run() {
    while (true) {
      Entity[] currentInput = (Entity[]) input.getNext();
      if (currentInput == null)
        return;
      evaluator.evaluatePopulation(currentInput);
      String responseString = "Thread " + this + " finished chunk "
          + currentInput;
      response.add(responseString);
    }
  }
}
