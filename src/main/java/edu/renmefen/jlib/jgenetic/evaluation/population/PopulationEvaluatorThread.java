package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;

/** Worker thread for the local parallel evaluator. As long as the parent
 * controller does not supply a set of entities to be evaluated, the
 * PopulationEvaluatorThread sits idle. Once a set of entities is supplied,
 * each PopulationEvaluatorThread immediately begins processing its set of
 * data. Upon completion of the processing, the PopulationEvaluatorThreads
 * return to idle until given more work.
 * 
 */
public class PopulationEvaluatorThread extends Thread {

  protected Entity[] input;
  PopulationEvaluator parent;
  PopulationEvaluator child;
  protected volatile boolean waiting = true;

  public void setInput(Entity[] entities) {
    this.input = entities;
    waiting = false;
  }

  public PopulationEvaluatorThread(PopulationEvaluator parent,
      PopulationEvaluator child) {
    this.parent = parent;
    this.child = child;
    setDaemon(true);
  }

  /** After being given a set of Entities through setInput, the
   * PopulationEvaluatorThread will perform the fitness evaluations of
   * the Entities and then return to waiting.
   * 
   */
  @Override
  public void run() {
    while (true) {
      if (waiting) {
        try {
          Thread.sleep(10);
        } catch (InterruptedException ie) {
        }
      } else {
        child.evaluatePopulation(input);
        waiting = true;
      }
    }
  }

  /** Allows the controller to determine if the PopulationEvaluatorThread
   * has finished its work.
   * 
   * @return true if the thread is done processing, false if it is still working.
   */
  public boolean finished() {
    return waiting;
  }
}
