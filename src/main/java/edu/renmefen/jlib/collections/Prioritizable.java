package edu.renmefen.jlib.collections;

/**
 * An object with a priority; higher priorities come first.
 *
 * @see DefaultPriorityComparator
 */
public interface Prioritizable
{
    /** @return the priority of this object */
    public int getPriority();
}
