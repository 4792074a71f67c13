package edu.renmefen.jlib.jgenetic.evaluation.entity;

import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.population.LocalSerialPopulationEvaluator;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * The oracle that the RMI population evaluators call: evaluates each
 * population it receives on this machine. Its main starts an RMI registry
 * on port 1099 and binds the oracle there as "RemoteEvaluatorOracle". The
 * evaluator classes must be on this program's class path.
 */
public class RemoteEvaluatorOracleServer extends UnicastRemoteObject implements RemoteEvaluatorOracle {

   protected LocalSerialPopulationEvaluator evaluator;

   public RemoteEvaluatorOracleServer() throws RemoteException {}

   public void initialize(String entityEvaluatorClassName, Serializable evaluatorSetup) {
      evaluator = new LocalSerialPopulationEvaluator(entityEvaluatorClassName, evaluatorSetup);
   }

   public Entity[] evaluate(Entity[] entities) {
      evaluator.evaluatePopulation(entities);
      return entities;
   }

   public static void main(String[] args) throws Exception {
      LocateRegistry.createRegistry(Registry.REGISTRY_PORT).rebind("RemoteEvaluatorOracle", new RemoteEvaluatorOracleServer());
   }
}
