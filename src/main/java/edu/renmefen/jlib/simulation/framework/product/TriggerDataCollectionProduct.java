/*
 * Product carrying a single reason string from its producer. Clone passes the same producer and
 * reason to a new instance.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

public class TriggerDataCollectionProduct extends Product
{
    public final String reason;
    
    public TriggerDataCollectionProduct( Producer prod, String reason)
    {
        super( prod);
        
        this.reason = reason;
    }
    
    
    //########   Cloneable Support
    public Object clone()
    {
        return new TriggerDataCollectionProduct( getProducer(), reason);
    }
    
    
    //#######  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        newString.append( super.toString());
        // Only a fixed label follows the inherited text and the reason is not printed, so two
        // triggers with different reasons print the same.
        newString.append( "TriggerDataCollection");
        
        return( newString.toString());
    }
}
