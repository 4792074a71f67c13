package edu.renmefen.jlib.jgenetic.evaluation.population;

import java.io.Serializable;

/** Setup for a single remote oracle: the evaluator parameters and the
 * name of the server hosting the oracle.
 * 
 */
public class RMISingleOracleSetup implements Serializable {
  Serializable evalSetup;
  String serverName;

  public RMISingleOracleSetup(Serializable evaluatorSetup, String serverName) {
    this.evalSetup = evaluatorSetup;
    this.serverName = serverName;
  }

  Serializable getEvaluatorSetup() {
    return evalSetup;
  }

  String getServerName() {
    return serverName;
  }
}
