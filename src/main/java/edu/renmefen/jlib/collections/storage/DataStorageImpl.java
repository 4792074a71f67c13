/*
 * Stores x-to-y NumericalObject pairs in a HashMap keyed by x and offers exact, tolerance-based
 * and interpolated lookups. Only the methods declared here are synchronized; inherited Map
 * operations are not.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectMath;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

public class DataStorageImpl extends HashMap implements DataStorage {
    
    public synchronized void add(NumericalObject unit1, NumericalObject unit2) {
        super.put(unit1, unit2);
    }
    
    public synchronized NumericalObject getExactly(NumericalObject unit)
        throws MatchNotFoundException, MismatchedIdentifiersException {
        
        // A key that is present but mapped to null is reported the same way as a missing key.
        NumericalObject num = (NumericalObject)super.get(unit);
        if (num == null)
            throw new MatchNotFoundException("No match found for " + unit);
        return num;
    }
    
    public synchronized NumericalObject getExactlyWithinEpsilon(NumericalObject unit,
       NumericalObject epsilon) throws MatchNotFoundException, MismatchedIdentifiersException {
        
        // Scans keys in hash order and returns the first within epsilon, so when several keys
        // qualify, which one wins is not fixed.
        Iterator keys = super.keySet().iterator();
        NumericalObject key = null;
        while (keys.hasNext()) {
            key = (NumericalObject)keys.next();
            if (key.equalsWithinEpsilon(unit, epsilon))
                return (NumericalObject)super.get(key);
        }
        throw new MatchNotFoundException("No match found for " + unit +
                " within epsilon " + epsilon);
    }
    
    public synchronized NumericalObject getInterpolated(NumericalObject unit)
       throws MismatchedIdentifiersException, UnsupportedOperationException {

        if (super.size() < 2)
            throw new UnsupportedOperationException("Cannot interpolate with " +
                "less than 2 elements (size = " + super.size() + ").");
        
        // TreeSet sorts the x keys by natural order, so they must be mutually comparable. The walk
        // stops at the first consecutive pair x1, x2 with x2 at or above unit: keys 1, 3, 5 with
        // unit 4 give 3 and 5, unit 0 gives 1 and 3, and unit 9 ends the loop on 3 and 5.
        Iterator keys = new TreeSet(super.keySet()).iterator();
        NumericalObject x1 = null;
        NumericalObject x2 = (NumericalObject)keys.next();
        NumericalObject key = null;
        while (keys.hasNext()) {
            // walk up the stair until you find the step you need
            x1 = x2;
            x2 = (NumericalObject)keys.next();
            if (x2.isGreaterThanOrEqualTo(unit))
                break;
        }
        
        // handle if we're off the ends of the table using single-range
        // interpolation by wrapping a new function in a try..catch (it may
        // throw a runtime exception)
        try {
            return NumericalObjectMath.linearInterpolateY(x1,
                    (NumericalObject)super.get(x1), x2,
                    (NumericalObject)super.get(x2), unit);
        } catch (RuntimeException sre) {
            // either use the min or max of the storage, depending on which
            // side of the set we're off
            NumericalObject value = null;
            // Clamps the result: a unit below x1 gets x1's y, and anything else gets x2's y.
            if (unit.isLessThan(x1)) {
                value = (NumericalObject)super.get(x1);
            } else {
                value = (NumericalObject)super.get(x2);
            }
            return value;
        }
    }
}
