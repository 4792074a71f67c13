/*
 * Parameters value with no fields of its own. Clone returns a fresh instance, and the text form
 * appends a fixed label to the inherited text.
 */
package edu.renmefen.jlib.simulation.framework.parameters;

import edu.renmefen.jlib.simulation.framework.communication.Parameters;

/**
 *  TimeParameters
 */
public class TimeParameters extends edu.renmefen.jlib.simulation.Object implements Parameters
{
    public TimeParameters()
    {
        super();
    }
    
    
    //#########  Support for cloneable
    public Object clone()
    {
        return new TimeParameters();
    }
    
    
    //########  String Support
    public String toString()
    {
        // Unlike the reasons-carrying parameters, this text form adds no surrounding brackets.
        StringBuffer newString = new StringBuffer();
        
        newString.append( super.toString());
        newString.append( "TimeParameters");
        
        return( newString.toString());
    }    
}
