/*
 * Holds a grid index paired with a value, with copy operations that duplicate the index point.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;

import java.awt.Point;

/**
 * Pairs an integer (x, y) index with a NumericalObject value.
 */
public class IndexedValue {
    
    /** This point's index (x, y) */
    public Point index = null;
    
    /** The value at this index */
    public NumericalObject value = null;
    
    public IndexedValue() { this(new Point(), null); }
    
    public IndexedValue(Point index, NumericalObject value) {
        this.index = index;
        this.value = value;
    }
    
    public IndexedValue(IndexedValue point) {
        set(point);
    }
    
    /**
     * The Point is copied, so later changes to one index do not move the other, but the value
     * object is shared.
     */
    public void set(IndexedValue point) {
        index = new Point(point.index);
        value = point.value;
    }
    
    public IndexedValue duplicate() {
        return new IndexedValue(this);
    }
}
