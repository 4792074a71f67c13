package edu.renmefen.jlib.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * A set that counts the references to each of its entries: an entry stays while
 * it has references and is dropped when the last one is removed.
 */
public class Registry<T>
{
    private final Map<T, Integer> counts = new HashMap<T, Integer>();

    /** Adds a reference to the entry, which joins the registry if it was not in it. */
    public synchronized void addReference(T entry)
    {
        Integer count = counts.get(entry);
        counts.put(entry, (count == null) ? 1 : count + 1);
    }

    /** Removes a reference to the entry, and the entry with its last reference. */
    public synchronized void removeReference(T entry)
    {
        Integer count = counts.get(entry);
        if (count == null || count <= 1)
        {
            counts.remove(entry);
        }
        else
        {
            counts.put(entry, count - 1);
        }
    }

    /** @return true if the entry has references */
    public synchronized boolean containsReference(T entry)
    {
        return counts.containsKey(entry);
    }
}
