package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 *
 * The result of creating a SimulationEntity, carrying its
 * SimulationEntityIdentifier.
 *
 */
public class CreateEntityProduct extends Product {

    /**
     * The SimulationEntityIdentifier of the SimulationEntity we're creating.
     *
     */
    final public SimulationEntityIdentifier simulationEntityIdentifier;

    /**
     * Constructor
     * @param producer
     */
    public CreateEntityProduct(Producer producer,
            SimulationEntityIdentifier simulationEntityIdentifier ) {
        super(producer);
        this.simulationEntityIdentifier = simulationEntityIdentifier;
    }

    /**
     * Returns a clone of this CreateEntityProduct.  Beware of simulationEntityIdentifier and
     * producer sharing.
     * @return a clone of this CreateEntityProduct.  Beware of simulationEntityIdentifier
     * and producer sharing.
     */
    public java.lang.Object clone() {
        return new CreateEntityProduct(producer, simulationEntityIdentifier);
    }

    /**
     * Returns rudimentary and mostly useless information for now.
     * @return rudimentary and mostly useless information for now.
     */
    public String toString() {
        StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append("CreateProd:" + simulationEntityIdentifier);
        return newString.toString();
    }
}
