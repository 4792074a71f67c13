package edu.renmefen.jlib.collections;

import java.util.Comparator;

/**
 * Compares the priority of two Prioritizable objects for ordering within a PriorityQueue.
 * Objects with a higher priority are ordered first.
 */
public class DefaultPriorityComparator implements Comparator 
{
    /**
     * Compares the specified objects for ordering within a <code>PriorityQueue</code>.  Both
     * must be <code>Prioritizable</code> objects in general. If the priority of the first
     * argument is higher than that of the second argument, a negative value is returned, a
     * positive value is returned for the opposite case, and 0 is returned if the priorities are equal.
     * <P>
     * An object that is null or not a <code>Prioritizable</code> object is treated as
     * having a priority of -1.
     *
     * @param obj1 A <code>Prioritizable</code> object being compared
     * @param obj2 A <code>Prioritizable</code> object being compared
     *
     * @return the priority of the second object minus the priority of the first
     */
    public final int compare(Object obj1, Object obj2) 
    {
        int obj1Priority = -1;
        int obj2Priority = -1;

        // Objects with no priority keep the default priority of -1
        if (obj1 != null && obj1 instanceof Prioritizable) 
        {
            obj1Priority = ((Prioritizable) obj1).getPriority();
        }

        if (obj2 != null && obj2 instanceof Prioritizable) 
        {
            obj2Priority = ((Prioritizable) obj2).getPriority();
        }
        
        // Return the value indicating priority level of objects being compared
        return obj2Priority - obj1Priority;        
    }
}
