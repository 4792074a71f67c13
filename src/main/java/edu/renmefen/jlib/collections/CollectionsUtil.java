package edu.renmefen.jlib.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CollectionsUtil 
{

	private CollectionsUtil() {}
	
	/**
	 * Returns a {@link Map Map} containing duplicates in the specified {@link Collection Collection}
	 * 
	 * <p>
	 * The returned <code>Map</code> is of type: {@link HashMap HashMap} &lt;{@link Object Object}, {@link Integer Integer}&gt;.
	 * The <code>Map's</code> keys will be objects from the specified Collection that are duplicated and
	 * the Map's values will be {@link Integer Integers} indicating the number of times the object was
	 * duplicated.
	 * 
	 * @param c Collection to search
	 * 
	 * @return a Map containing all duplicates in the specified Collection 
	 */
	public static Map getDuplicates(Collection c)
	{
		// The Map that will contain the duplicates
		Map map = new HashMap();
	
		// List of objects that have been seen in the List
		ArrayList objectsSeen = new ArrayList();
	
		Iterator i = c.iterator();		
	
		Object o = null;
		while (i.hasNext())
		{
			// Get the object
			o = i.next();
			
			// Add to the hashmap or increment the duplicated object count if it already exists in the hashmap
			if (objectsSeen.contains(o))
			{
				Integer count = (Integer) map.get(o);
				if (count != null)
				{
					map.put(o,  new Integer(count.intValue() + 1));
				}
				else
				{
					map.put(o,  new Integer(1));
				}
			}
			else
			{
				// Add the object to the list of already "seen" object.
				objectsSeen.add(o);
			}
		}

		return map;
	}
}
