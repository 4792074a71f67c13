/*
 * Maps non-overlapping Range keys to values, so a lookup with a single NumericalObject returns the
 * value of the bin whose range contains it. Keys and values sit in two parallel lists, where index
 * i of one pairs with index i of the other, and every mutating method keeps the two lists the same
 * length. put enforces the no-overlap rule through isValidRange. get scans the ranges in insertion
 * order, so lookups take linear time.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Range;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BinStorageImpl implements BinStorage {
    ArrayList keys = null;
    ArrayList values = null;
    
    public BinStorageImpl() {
        this(10);
    }
    
    public BinStorageImpl(int initialSize) {
        keys = new ArrayList(initialSize);
        values = new ArrayList(initialSize);
    }
    
    public void putAll(Map map) {
        Iterator i = map.keySet().iterator();
        while (i.hasNext()) {
            Object key = i.next();
            put(key, map.get(key));
        }
    }
    
    public void clear() {
        keys.clear();
        values.clear();
    }
    
    /**
     * The argument must be a NumericalObject rather than a Range, or the cast throws
     * ClassCastException; the first stored range that contains it wins, and null means no bin
     * matched.
     */
    public Object get(Object object) {
        NumericalObject no = (NumericalObject)object;
        for (int i = 0; i < keys.size(); i++) {
            Range r = (Range)keys.get(i);
            if (r.rangeContains(no)) 
                return values.get(i);
        }
        return null;
    }
    
    /**
     * A range equal to a stored one passes, which lets put replace that bin's value; any other
     * overlap fails.
     */
    protected boolean isValidRange(Range range) {
        for (int i = 0; i < keys.size(); i++) {
            Range r = (Range)keys.get(i);
            if (r.overlapsWith(range) && !r.equals(range))
                return false;
        }
        return true;
    }
    
    /**
     * Example: with range A stored, put(A, v2) passes the check through the equality exception,
     * indexOf finds A, and the old value is returned and replaced.
     */
    public Object put(Object key, Object value) {
        Object returnObject = null;
        try {
            Range range = (Range)key;
            if (isValidRange(range) == false)
                throw new UnsupportedOperationException("Range " + range +
                        " overlaps with a range already stored.");
            
            int index = keys.indexOf(key);
            if (index < 0) {
                keys.add(key);
                values.add(value);
            } else {
                returnObject = values.get(index);
                keys.set(index, key);
                values.set(index, value);
            }
            return returnObject;
        } catch (ClassCastException cce) {
            throw new UnsupportedOperationException("Key values to " +
                "BinStorageImpl must be Range obejcts!");
        }
    }
    
    public int size() { return keys.size(); }
    
    public Set keySet() { return new HashSet(keys); }
    
    public Set entrySet() {
        Map m = new HashMap();
        for (int i = 0; i < keys.size(); i++)
            m.put(keys.get(i), values.get(i));
        return m.entrySet();
    }
    
    public boolean containsKey(Object key) { return keys.contains(key); }
    
    public boolean containsValue(Object value) { return values.contains(value); }
    
    /**
     * Removes from both lists at the same index so the key and value pairing stays aligned.
     */
    public Object remove(Object key) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            keys.remove(index);
            return values.remove(index);
        }
        return null;
    }
    
    public Collection values() { return new ArrayList(values); }
    
    public boolean isEmpty() { return keys.isEmpty(); }
    
    /**
     * The new instance gets its own lists, but the key and value objects inside them are shared
     * with this one.
     */
    public Object clone() {
        BinStorageImpl b = new BinStorageImpl();
        b.keys = new ArrayList(keys);
        b.values = new ArrayList(values);
        return b;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < keys.size(); i++) {
            sb.append("[");
            sb.append(keys.get(i)).append(":");
            sb.append(values.get(i)).append("]");
        }
        sb.append("]");
        return sb.toString();
    }
}
