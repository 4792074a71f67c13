package edu.renmefen.jlib.jgenetic.evaluation.entity;

import edu.renmefen.jlib.jgenetic.entity.Entity;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An RMI object which evaluates populations for remote callers. It is bound
 * under the name "RemoteEvaluatorOracle" (see RemoteEvaluatorOracleServer).
 */
public interface RemoteEvaluatorOracle extends Remote {

   /** Load the named EntityEvaluator class and give it its setup */
   void initialize(String entityEvaluatorClassName, Serializable evaluatorSetup) throws RemoteException;

   /** Evaluate the entities; returns them with their fitness set */
   Entity[] evaluate(Entity[] entities) throws RemoteException;
}
