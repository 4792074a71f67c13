/*
 * Parameters value holding a fixed array of reason strings. Its clone reuses the same array, and
 * its text form lists the reasons comma-separated inside brackets.
 */
package edu.renmefen.jlib.simulation.framework.parameters;

import edu.renmefen.jlib.simulation.framework.communication.Parameters;

/**
 *  DataCollectionParameters
 */
public class DataCollectionParameters extends edu.renmefen.jlib.simulation.Object implements Parameters
{
    /**
     * Stored by reference, so the caller's array, this object and every clone all share the same
     * contents.
     */
    public final String[] reasons;
    
    public DataCollectionParameters( String[] reasons)
    {
        super();

        this.reasons  = reasons;
    }
    
    
    //#########  Support for cloneable
    public Object clone()
    {
        return new DataCollectionParameters( reasons);
    }
    
    
    //########  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer("[");
        
        newString.append( super.toString());
        newString.append( "DataCollectionParameters:reasons=");
        
        // Commas go only between entries, so reasons {a, b} print as "a,b" and an empty array adds
        // nothing; a null array throws when its length is read.
        for( int i=0; i < reasons.length; i++)
        {
            newString.append( reasons[i]);
            if( i < (reasons.length - 1))
                newString.append(",");
        }
        
        newString.append("]");
        
        return( newString.toString());
    }    
}
