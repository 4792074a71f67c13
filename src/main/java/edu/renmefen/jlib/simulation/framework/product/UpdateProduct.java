/*
 * Product naming the entity a time step applies to, holding the step length, elapsed time and
 * current date plus the producer. All fields are final, and clone builds a new instance from the
 * same references, so the time and date objects are shared.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.SimulationEntityIdentifier;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

public class UpdateProduct extends Product
{    
    public final SimulationEntityIdentifier simulationEntityIdentifier;
    public final Time deltaTime;
    public final DateTime currentDate;
    public final Time elapsedTime;
    
    /**
     * The parameter order differs from the field order, because elapsed time comes before the
     * current date here; callers and clone must pass them in this order.
     */
    public UpdateProduct( Producer prod, SimulationEntityIdentifier simulationEntityIdentifier, Time deltaTime, Time elapsedTime, DateTime currentDate)
    {
        super(prod);
        
        this.simulationEntityIdentifier = simulationEntityIdentifier;
        this.deltaTime = deltaTime;
        this.elapsedTime = elapsedTime;
        this.currentDate = currentDate;
    }
    
    
    //#######  Support for cloneable
    public Object clone()
    {
        return new UpdateProduct( getProducer(), simulationEntityIdentifier, deltaTime, elapsedTime, currentDate);
    }

    
    //###########  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        newString.append(super.toString());
        
        // String concatenation converts each field, so null fields print as "null" instead of
        // throwing.
        newString.append("Update::Identifier="+simulationEntityIdentifier+":deltaTime="+deltaTime+":elapsedTime="+elapsedTime+":currentDate="+currentDate);
        
        return( newString.toString());
    }
}
