package edu.renmefen.jlib.jgenetic.evaluation.population;

import java.io.Serializable;

/** Setup class for the RMIMultipleOraclePopulationEvaluator.
 * It supplies a RMISingleOracleSetup for each remote oracle, holding
 * the evaluator parameters and the name of the server hosting the oracle.
 * 
 */
public class RMIMultipleOracleSetup implements Serializable {

  RMISingleOracleSetup[] setupList;

  public RMIMultipleOracleSetup(RMISingleOracleSetup[] setupList) {
    this.setupList = setupList;
  }

  public RMISingleOracleSetup[] getSetupList() {
    return setupList;
  }
}
