package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * A DeleteEntityProduct represents the DELETE of the SimulationEntity identified by the
 * SimulationEntityIdentifier.
 *
 */
public class DeleteEntityProduct extends Product {
    /**
     * The SimulationEntityIdentifier to identify the SimulationEntity to DELETE.
     */
    final public SimulationEntityIdentifier simulationEntityIdentifier;

    /**
     * Constructor
     *
     * @param producer
     */
    public DeleteEntityProduct(Producer producer,
            SimulationEntityIdentifier simulationEntityIdentifier) {
        super(producer);
        this.simulationEntityIdentifier = simulationEntityIdentifier;
    }

   /**
     * Returns a clone of this DeleteEntityProduct.  Beware of simulationEntityIdentifier
     * and producer sharing.
     * @return a clone of this DeleteEntityProduct.  Beware of simulationEntityIdentifier
     * and producer sharing.
     */
    public java.lang.Object clone() {
        return new DeleteEntityProduct(producer, simulationEntityIdentifier);
    }

    /**
     * Returns a utterly utterly uninformative snippet of info for now.
     * @return a utterly utterly uninformative snippet of info for now.
     */
   public String toString() {
        StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append("DeleteProd:" + simulationEntityIdentifier);
        return newString.toString();
    }
}
