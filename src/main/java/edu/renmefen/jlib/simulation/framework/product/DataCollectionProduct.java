/*
 * Abstract product tagged with a name and built from the producer that issued it. Any methods that
 * Loggable requires are left to subclasses, since none are defined here.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/** DataCollectionProduct
  */
public abstract class DataCollectionProduct extends Product implements Loggable
{
    public final String name;
    
    public DataCollectionProduct( Producer prod, String name)
    {
        super( prod);
        
        this.name = name;
    }

    
    //#######   String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        newString.append(super.toString());
        // The name follows the inherited text with no separator, and a null name prints as "null".
        newString.append("DataCollection::Name = "+name);
        
        return( newString.toString());
    }
}// DataCollectionProduct
