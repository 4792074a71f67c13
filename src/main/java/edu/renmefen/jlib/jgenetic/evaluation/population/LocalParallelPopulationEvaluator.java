package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;

import java.io.Serializable;

/** A PopulationEvaluator which distributes local (though potentially
 * simultaneous) fitness evaluations. Contains a set of worker threads
 * which are used to perform the actual evaluations asynchronously.
 * 
 */
public class LocalParallelPopulationEvaluator extends PopulationEvaluator {

  int numThreads;
  PopulationEvaluatorThread[] threads;

  public LocalParallelPopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup, int numThreads) {
    super(entityEvaluatorClassName, setup);
    this.numThreads = numThreads;
  }

  /** Performs an evaluations by chunking the Entities into numThreads bins.
   * Each thread then receives its chunk, which it will operate on without interference
   * from collaborators.
   * 
   */
  @Override
  public void evaluatePopulation(Entity[] entities) {
    if (threads == null) {
      createThreads();
      startThreads();
    }
    setThreadInput(entities);
    waitTillFinished();
  }

  protected void waitTillFinished() {
    boolean finished = false;
    while (!finished) {
      finished = true;
      try {
        Thread.sleep(0);
      } catch (InterruptedException ie) {
      }
      for (int i = 0; i < numThreads; i++) {
        if (!threads[i].finished()) {
          finished = false;
        }
      }
    }
  }

  protected void createThreads() {
    threads = new PopulationEvaluatorThread[numThreads];
    for (int i = 0; i < numThreads; i++) {
      LocalSerialPopulationEvaluator lspe = new LocalSerialPopulationEvaluator(
          entityEvaluatorClassName, setup);
      threads[i] = new PopulationEvaluatorThread(this, lspe);
    }
  }

  protected void startThreads() {
    for (int i = 0; i < numThreads; i++) {
      threads[i].start();
    }
  }

  /** Splits the entities evenly over the threads; the last thread also
   * receives the remainder.
   */
  protected void setThreadInput(Entity[] entities) {
    int skipFactor = entities.length / threads.length;

    for (int i = 0; i < threads.length - 1; i++) {
      Entity[] part = new Entity[skipFactor];
      System.arraycopy(entities, i * skipFactor, part, 0, skipFactor);
      threads[i].setInput(part);
    }
    Entity[] lastPart = new Entity[(entities.length % threads.length)
        + skipFactor];
    System.arraycopy(entities, (threads.length - 1) * (skipFactor), lastPart,
        0, lastPart.length);
    threads[threads.length - 1].setInput(lastPart);
  }

}
