package edu.renmefen.jlib.jgenetic.evaluation.population;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.entity.EntityEvaluator;
import edu.renmefen.jlib.net.RemoteRunnable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Remote side of the RemoteRunnablePopulationEvaluator: receives an
 * evaluator, then populations and entity indices, and sends back each
 * evaluated entity. A Boolean false ends the current population or,
 * in place of a population, the whole run.
 * 
 */
public class GeneticRunnable implements RemoteRunnable {

  protected EntityEvaluator evaluator = null;
  protected Entity[] entities;

  public void run(ObjectInputStream in, ObjectOutputStream out) throws IOException {
    try {
      evaluator = (EntityEvaluator) in.readUnshared();

      while (true) {
        Object entOrQuit = in.readUnshared();
        if (entOrQuit instanceof Boolean) {
          if (!((Boolean) entOrQuit).booleanValue())
            return;
        }
        entities = (Entity[]) entOrQuit;

        while (true) {
          Object obj = in.readUnshared();
          if (obj instanceof Integer) {
            Entity entity = entities[((Integer) obj).intValue()];
            evaluator.fitness(entity);
            out.writeUnshared(entity);
            out.flush();
          } else if (obj instanceof Boolean) {
            if (!((Boolean) obj).booleanValue())
              break;
          }
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

}
