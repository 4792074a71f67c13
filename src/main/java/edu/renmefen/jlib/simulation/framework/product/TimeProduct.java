/*
 * Product stamped with a current date, an elapsed time and a step size, as sent by its producer.
 * The three values are shared references, and the text form lists them after the inherited text as
 * labelled, colon-separated pairs.
 */
package edu.renmefen.jlib.simulation.framework.product;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

public class TimeProduct extends Product
{
    public final DateTime currentDate;
    public final Time elapsedTime;
    public final Time timeStep;
    
    
    public TimeProduct( Producer prod, DateTime currentDate, Time elapsedTime, Time timeStep)
    {
        super( prod);
        
        this.currentDate = currentDate;
        this.elapsedTime = elapsedTime;
        this.timeStep = timeStep;
    }
    
    
    //#######  Support for cloneable
    public Object clone() throws CloneNotSupportedException
    {
        // Reads the inherited producer field directly instead of calling getProducer. The new
        // product holds the same date and time objects.
        return new TimeProduct( this.producer, currentDate, elapsedTime, timeStep);
    }
    
    
    //###########  String Support
    public String toString()
    {
        StringBuffer newString = new StringBuffer();
        
        newString.append(super.toString());
        
        newString.append("TimeProduct::currentDate=").append(currentDate).append(":elapsedTime=").append(elapsedTime).append(":timeStep=").append(timeStep);
        
        return( newString.toString());
    }
}
