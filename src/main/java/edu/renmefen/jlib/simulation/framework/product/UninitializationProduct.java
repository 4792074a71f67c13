/*
 * Product carrying the identifier of one simulation entity with its producer; it has the same
 * shape as the initialization product but no seed or date. Clone shares the identifier reference.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.simulation.SimulationEntityIdentifier;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

public class UninitializationProduct extends Product
{
    public final SimulationEntityIdentifier simulationEntityIdentifier;
    
    public UninitializationProduct( Producer prod, SimulationEntityIdentifier simulationEntityIdentifier)
    {
        super(prod);
        
        this.simulationEntityIdentifier = simulationEntityIdentifier;
    }
    
    
    //#######  Support for cloneable
    public Object clone()
    {
        return new UninitializationProduct( getProducer(), simulationEntityIdentifier);
    }
    
    
    //###########  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        // The product's own bracketed block comes first, so an identifier printing as X gives
        // "[UninitProds:{X}]" followed by the inherited text.
        newString.append("[UninitProds:{").append(simulationEntityIdentifier).append("}]");
        
        newString.append(super.toString());
        
        return( newString.toString());
    }
}
