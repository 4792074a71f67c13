/*
 * Immutable product carrying an entity identifier, a base value for random seeds and a simulation
 * start date, along with its producer. Clone builds a new product from the same references, so the
 * identifier and date objects are shared rather than copied.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.simulation.SimulationEntityIdentifier;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

public class InitializationProduct extends Product
{    
    public final SimulationEntityIdentifier simulationEntityIdentifier;
    /**
     * Primitive, so each clone gets an equal value rather than a shared object.
     */
    public final long initialSeedBase;
    public final DateTime simulationStartDate;
    
    public InitializationProduct( Producer prod, SimulationEntityIdentifier simulationEntityIdentifier, long initialSeedBase, DateTime simulationStartDate)
    {
        super(prod);
        
        this.simulationEntityIdentifier = simulationEntityIdentifier;
        this.initialSeedBase = initialSeedBase;
        this.simulationStartDate = simulationStartDate;
    }
    
    
    //#######  Support for cloneable
    public Object clone()
    {
        return new InitializationProduct( getProducer(), simulationEntityIdentifier, initialSeedBase, simulationStartDate); 
    }
    
    
    //###########  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        // The product's own fields come before the inherited text, and the seed base runs straight
        // into the date label, so a base of 42 prints as "}42startDate:".
        newString.append("[InitProds:{").append(simulationEntityIdentifier).append("}").append(initialSeedBase).append("startDate:").append(simulationStartDate).append("]");
        
        newString.append(super.toString());
        
        return( newString.toString());
    }
}
