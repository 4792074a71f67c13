package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.Parameters;

/**
 * A request to DELETE the SimulationEntityIdentifier.
 *
 * Response is nothing if all goes well, an Exception otherwise (either DNE or
 * some more general SimulationEntityExistence problem.  Hasn't happened yet.)
 *
 */
public class DeleteEntityParameters extends Object implements Parameters {
    /**
     * The SimulationEntityIdentifier to DELETE.
     */
    public final SimulationEntityIdentifier simulationEntityIdentifier;

    /**
     * Constructor.
     *
     * @param simulationEntityIdentifier
     */
    public DeleteEntityParameters(SimulationEntityIdentifier simulationEntityIdentifier) {
        this.simulationEntityIdentifier = simulationEntityIdentifier;
    }

    /**
     * Returns a clone of this DeleteEntityParameters.  Beware of
     * simulationEntityIdentifier sharing.
     * @return a clone of this DeleteEntityParameters.  Beware of
     * simulationEntityIdentifier sharing.
     */
    public java.lang.Object clone() {
        return new DeleteEntityParameters(simulationEntityIdentifier);
    }

    /**
     * Returns something utterly rudimentary and uninformative for now.
     * @return something utterly rudimentary and uninformative for now.
     */
    public String toString() {
        StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append("DeleteParms:" + simulationEntityIdentifier);
        return newString.toString();
    }
}
