/*
 * Product carrying a Vector of reasons from its producer. getReasons turns the Vector into a
 * String array, both for callers and for the text form.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

import java.util.Arrays;
import java.util.Vector;

public class RunDataCollectionProduct extends Product
{
    /**
     * Raw Vector held by reference, so clones share it and an element added through one product is
     * visible through every clone.
     */
    public final Vector reasons;
    
    public RunDataCollectionProduct( Producer prod, Vector reasons)
    {
        super( prod);
        
        this.reasons = reasons;
    }
    
    
    //########   Cloneable Support
    public Object clone()
    {
        return new RunDataCollectionProduct( getProducer(), reasons);
    }
    

    //########  General Interface
    public String[] getReasons()
    {
        // The array is sized to the Vector, so toArray fills it in place. Any element that is not
        // a String makes toArray throw ArrayStoreException.
        String[] val = new String[reasons.size()];
        reasons.toArray( val);
        
        return( val);
    }

    //##########   String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        newString.append(super.toString());
        newString.append( Arrays.toString( getReasons()));
        
        return( newString.toString());
    }
}
