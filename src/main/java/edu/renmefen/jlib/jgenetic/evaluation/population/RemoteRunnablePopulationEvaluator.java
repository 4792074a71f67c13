/*
 * Evaluates a population by handing single entity indices to remote GeneticRunnable instances that
 * connect to a manager listening on SERVER_PORT. The constructor builds and initializes the entity
 * evaluator by class name, then runs the manager on its own thread, where manage broadcasts until
 * kill is called. evaluatePopulation blocks in evaluate while each connection's listenerConnected
 * waits for entities, sends the array, requests indices one at a time and writes each returned
 * fitness back. Untried indices go out first; once they run out, indices whose results have not
 * come back are handed out again round-robin, so another connection can take them too.
 */
package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.EntityEvaluator;
import edu.renmefen.jlib.net.RemoteRunnableManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteRunnablePopulationEvaluator extends PopulationEvaluator {

  protected GeneticRemoteManager manager;
  protected Thread thread;

  public RemoteRunnablePopulationEvaluator(String entityEvaluatorClassName,
      Serializable setup, boolean reeval) {
    super(entityEvaluatorClassName, setup);
    EntityEvaluator evaluator = null;
    try {
      evaluator = (EntityEvaluator) Class.forName(entityEvaluatorClassName).newInstance();
      evaluator.initialize(setup);
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    // Each reflective failure above is only printed and leaves evaluator null, so this check turns
    // it into one IllegalArgumentException.
    if (evaluator == null) {
      throw new IllegalArgumentException("cannot instantiate " + entityEvaluatorClassName);
    }
    try {
      manager = new GeneticRemoteManager(evaluator, reeval);
      thread = new Thread(manager);
      thread.start();
    } catch (IOException e1) {
      throw new IllegalStateException("cannot listen on port " + GeneticRemoteManager.SERVER_PORT, e1);
    }
  }

  public void kill() {
    manager.kill();
  }

  @Override
  public void evaluatePopulation(Entity[] entities) {
    manager.evaluate(entities);
  }

  protected class GeneticRemoteManager extends RemoteRunnableManager implements Runnable {

    /**
     * Monitor for numEvaluators and waitingForEntities; evaluate, waitForEntities, removeEvaluator
     * and kill all wait or notify on it.
     */
    protected Object evaluatorsLock;
    protected int numEvaluators;
    protected boolean finishedEvaluatingGenerations;
    protected boolean finishedEntities;
    /**
     * All three sentinels are -1, so a -1 from nextUntriedIndex, nextPendingIndex or
     * nextEntityIndex always means nothing is left at that level.
     */
    protected static final int DONE_EVALUATING = -1;
    protected static final int NONE_PENDING = -1;
    protected static final int ALL_TESTED = -1;
    /**
     * untriedIndex is the next position to scan and becomes ALL_TESTED past the end; pendingII
     * only grows and picks pending indices round-robin.
     */
    protected int untriedIndex;
    protected int pendingII;
    protected List pendingList;
    protected EntityEvaluator evaluator;
    protected Entity[] entities;
    protected boolean reevaluate;
    Boolean endSignal;
    Object manageLock;
    protected boolean waitingForEntities;

    public static final int SERVER_PORT = 3377;

    public GeneticRemoteManager(EntityEvaluator e, boolean reeval)
        throws IOException {
      super(SERVER_PORT);
      this.evaluator = e;
      this.reevaluate = reeval;
      endSignal = Boolean.FALSE;
      evaluatorsLock = new Object();
      manageLock = new Object();
      finishedEvaluatingGenerations = false;
      waitingForEntities = true;
      entities = null;
    }

    /**
     * Resets the per-population state, clears waitingForEntities and wakes connections blocked in
     * waitForEntities, then waits, with the monitor released, until removeEvaluator sets the flag
     * again with numEvaluators at or below zero.
     */
    public void evaluate(Entity[] list) {
      logger.info("evaluate called");
      synchronized (evaluatorsLock) {
        finishedEntities = false;
        untriedIndex = 0;
        pendingII = 0;
        pendingList = Collections.synchronizedList(new ArrayList());
        entities = list;
        waitingForEntities = false;
        numEvaluators = 0;
        evaluatorsLock.notifyAll();
        waitForEvaluation();
      }
      entities = null;
    }

    protected void waitForEvaluation() {
      synchronized (evaluatorsLock) {
        while (!waitingForEntities) {
          try {
            evaluatorsLock.wait();
          } catch (InterruptedException ex) {
          }
        }
      }
    }

    /** Drives one connected remote evaluator: sends it the runnable and the
     * evaluator, then hands out entity indices for each population until
     * all generations are finished.
     */
    @Override
    protected void listenerConnected(String hostname, ObjectInputStream in,
        ObjectOutputStream out) throws IOException {
      // True only while this connection is counted for the current population, so a failure undoes
      // the count once.
      boolean isEvaluating = false;
      Entity received = null;
      // Order matters: GeneticRunnable.run reads the evaluator before the first population.
      sendMessage(out, new GeneticRunnable());
      sendMessage(out, evaluator);
      while (!finishedEvaluatingGenerations) {
        waitForEntities();
        try {
          isEvaluating = true;
          // kill wakes waiting connections with the run finished, so nothing is sent then.
          if (!finishedEvaluatingGenerations) {
            sendMessage(out, entities);
            while (!finishedEntities) {
              int index = nextEntityIndex();
              // nextEntityIndex may have just set finishedEntities and returned DONE_EVALUATING,
              // which must not be sent.
              if (!finishedEntities) {
                sendMessage(out, new Integer(index));
                received = null;
                try {
                  received = (Entity) in.readUnshared();
                } catch (IOException e) {
                  e.printStackTrace();
                  throw e;
                } catch (ClassNotFoundException e) {
                  e.printStackTrace();
                  throw new IOException(e.toString());
                }
                // If the same index was also handed to another connection, both write its fitness;
                // whichever arrives last wins.
                removePendingIndex(index);
                synchronized (entities[index]) {
                  entities[index].setFitness(received.getFitness());
                }
              }
            }
            removeEvaluator();
            isEvaluating = false;
            // Boolean.FALSE ends the remote population loop; the remote side then waits for the
            // next array or a second false.
            sendMessage(out, endSignal);
          }
        } catch (RuntimeException e) {
          if (isEvaluating) {
            removeEvaluator();
            isEvaluating = false;
          }
          throw e;
        } catch (IOException e) {
          if (isEvaluating) {
            removeEvaluator();
            isEvaluating = false;
          }
          throw e;
        }
      }
      // A second false, in place of a population, ends the remote run; the final removeEvaluator
      // wakes kill's last waitForEvaluation.
      sendMessage(out, endSignal);
      try {
        Thread.sleep(1000);
      } catch (InterruptedException ex) {
      }
      removeEvaluator();
    }

    protected void removeEvaluator() {
      synchronized (evaluatorsLock) {
        numEvaluators--;
        waitingForEntities = true;
        if (numEvaluators <= 0) { // below 0 when the run ended before this evaluator waited again
          evaluatorsLock.notifyAll();
        }
      }
    }

    protected void addEvaluator() {
      synchronized (evaluatorsLock) {
        numEvaluators++;
      }
    }

    protected void sendMessage(ObjectOutputStream out, Object message)
        throws IOException {
      out.writeUnshared(message);
      out.flush();
    }

    protected void waitForEntities() {
      synchronized (evaluatorsLock) {
        while (waitingForEntities) {
          try {
            evaluatorsLock.wait();
          } catch (InterruptedException ex) {
          }
        }
        addEvaluator();
      }
    }

    protected void removePendingIndex(int index) {
      synchronized (pendingList) {
        // indexOf matches by equals, so one occurrence of the index is removed, or none if it is
        // already gone.
        int indexIndex = pendingList.indexOf(new Integer(index));
        if (indexIndex != -1) {
          pendingList.remove(indexIndex);
        }
      }
    }

    /** Returns the next untried entity index, or else a still pending one,
     * or DONE_EVALUATING when nothing is left.
     */
    protected int nextEntityIndex() {
      int index = -2;
      if (!finishedEntities) {
        // Every method here that nests locks takes entities before pendingList; keeping that order
        // avoids deadlock.
        synchronized (entities) {
          index = nextUntriedIndex();
          if (index != ALL_TESTED) {
            addPendingIndex(index);
          } else {
            index = nextPendingIndex();
            if (index == NONE_PENDING) {
              finishedEntities = true;
              return DONE_EVALUATING;
            }
          }
          return index;
        }
      }
      return DONE_EVALUATING;
    }

    protected int nextPendingIndex() {
      synchronized (entities) {
        synchronized (pendingList) {
          if (pendingList.size() == 0) {
            return NONE_PENDING;
          }
          // Example: pendingList [4, 7] and pendingII 5 give 5 % 2 = 1, so 7 is returned and
          // pendingII becomes 6.
          return (((Integer) pendingList.get(pendingII++ % pendingList.size()))).intValue();
        }
      }
    }

    protected void addPendingIndex(int index) {
      synchronized (entities) {
        synchronized (pendingList) {
          pendingList.add(new Integer(index));
        }
      }
    }

    /** Returns the next entity still needing evaluation, skipping those
     * that already have a fitness unless reevaluating.
     */
    protected int nextUntriedIndex() {
      synchronized (entities) {

        if (untriedIndex == ALL_TESTED) {
          return untriedIndex;
        }

        // Example: three entities with fitness set, null, set, starting at 0 without reevaluate:
        // returns 1 and leaves 2; the next call skips 2, reaches 3 and returns ALL_TESTED. With
        // reevaluate, each index is returned once.
        while (untriedIndex < entities.length
            && (!reevaluate) && entities[untriedIndex].getFitness() != null) {
          untriedIndex++;
        }

        if (untriedIndex == entities.length) {
          untriedIndex = ALL_TESTED;
          return untriedIndex;
        }

        return untriedIndex++;
      }
    }

    /**
     * Waits for any running evaluate, marks the run finished, wakes connections so they send their
     * final false, waits for them to finish, then wakes manage so it stops broadcasting.
     */
    public void kill() {
      synchronized (evaluatorsLock) {
        waitForEvaluation();
        finishedEvaluatingGenerations = true;
        waitingForEntities = false;
        evaluatorsLock.notifyAll();
        waitForEvaluation();
      }
      synchronized (manageLock) {
        manageLock.notifyAll();
      }
    }

    /**
     * Broadcasts until kill sets finishedEvaluatingGenerations and notifies manageLock.
     */
    public void manage() throws IOException {
      startBroadcasting();
      synchronized (manageLock) {
        while (!finishedEvaluatingGenerations) {
          try {
            manageLock.wait();
          } catch (InterruptedException ex) {
          }
        }
      }
      stopBroadcasting();
    }

    /**
     * An IOException from manage is printed and ends the manager thread.
     */
    public void run() {
      try {
        manage();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

}
