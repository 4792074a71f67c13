package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.collections.BoundedBuffer;
import edu.renmefen.jlib.jgenetic.entity.Entity;

import java.io.Serializable;
import java.util.ArrayList;

/** Population evaluator which splits the population into chunks and hands
 * them to a set of worker threads, each of which queries its own remote
 * oracle. Multiple oracles can be queried at once, allowing the use of
 * this Evaluator across networks.
 * 
 */
public class FederationPopulationEvaluator extends PopulationEvaluator { // NO_UCD

  ArrayList threads;
  BoundedBuffer outgoing = new BoundedBuffer();
  BoundedBuffer incoming = new BoundedBuffer();
  int chunkFactor;

  public FederationPopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup, int chunkFactor) {
    super(entityEvaluatorClassName, setup);
    this.chunkFactor = chunkFactor;
    RMIMultipleOracleSetup multiSetup = (RMIMultipleOracleSetup) setup;
    int numThreads = multiSetup.getSetupList().length;
    threads = new ArrayList();
    for (int i = 0; i < numThreads; i++) {
      PopulationEvaluator rmipe = new RMISingleOraclePopulationEvaluator(
          entityEvaluatorClassName, multiSetup.getSetupList()[i]);
      FederationEvaluatorThread fe = new FederationEvaluatorThread(outgoing,
          incoming, rmipe);
      threads.add(fe);
      fe.start();
    }
  }

  @Override
  public void evaluatePopulation(Entity[] entities) {
    ArrayList chunks = chunkify(entities);
    for (int i = 0; i < chunks.size(); i++) {
      outgoing.add(chunks.get(i));
    }

    // Block until every chunk has been reported as finished
    for (int i = 0; i < chunks.size(); i++) {
      String response = (String) incoming.getNext();
    }
  }

  /** Splits the entities into chunks of chunkFactor entities; the last
   * chunk also receives the remainder.
   */
  protected ArrayList chunkify(Entity[] entities) {
    ArrayList retVal = new ArrayList();
    int numChunks = entities.length / chunkFactor;

    for (int i = 0; i < numChunks - 1; i++) {
      Entity[] part = new Entity[chunkFactor];
      System.arraycopy(entities, i * chunkFactor, part, 0, chunkFactor);
      retVal.add(part);
    }

    int lastStart = Math.max(numChunks - 1, 0) * chunkFactor;
    Entity[] lastPart = new Entity[entities.length - lastStart];
    System.arraycopy(entities, lastStart, lastPart, 0,
        lastPart.length);
    retVal.add(lastPart);

    return retVal;
  }

}
