package edu.renmefen.jlib.jgraph2.bar.model;

import edu.renmefen.jlib.math.Unit;

import java.util.NoSuchElementException;

/** 
 *
 * Iterates over the data in a BarGraphModel. Allows for column renderers
 * served by the BarRenderer to render the data from a given BarGraphModel
 * to the screen. The user of an iterator must first call next() before 
 * obtaining data out of the iterator!
 * 
 *
 * */
public interface BarIterator {
    /**
     * moves the iterator to the next data point
     * @return true if a data point was found, false if no more data
     */
    public boolean next();
    
    /**
     * retrieves the current label
     * @return label at the current data point
     */
    public String getLabel();
    
    /**
     * retrieves the range at the current data point
     * @return a RangeType object that contains a unit and the value for the
     * current data point
     */
    public RangeType getRange() throws NoSuchElementException;
    
    /**
     * retrieves the unit at the current data point
     * @return Unit object at the current data point
     */
    public Unit getRangeUnit();
}
