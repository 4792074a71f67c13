/*
 * Product carrying the identifier of one simulation entity together with its producer. Clone makes
 * a new product holding the same producer and identifier references.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.simulation.SimulationEntityIdentifier;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

public class KillProduct extends Product
{
    public final SimulationEntityIdentifier simulationEntityIdentifier;

    public KillProduct( Producer prod, SimulationEntityIdentifier simulationEntityIdentifier)
    {
        super(prod);

        this.simulationEntityIdentifier = simulationEntityIdentifier;
    }

    //#######  Support for cloneable
    public Object clone()
    {
        return new KillProduct( getProducer(), simulationEntityIdentifier);
    }


    //###########  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();

        newString.append(super.toString());

        // Here the inherited text comes first, the reverse of the order used by the initialization
        // and uninitialization products.
        newString.append("Kill::Identifier="+simulationEntityIdentifier);

        return( newString.toString());
    }
}
