package edu.renmefen.jlib.collections;

import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A fixed-size collection that overwrites its oldest elements once it is full.
 */
public class CircularList extends AbstractCollection 
{
	protected Object[] list;

	protected int nextIndex;

	protected boolean filled;

	protected int modifications = Integer.MIN_VALUE;

	/**  Create a CircularList with a maximum size of 10. */
	public CircularList() 
	{
		this(10);
	}

	/**  Create a CircularList with the given maximum size. */
	public CircularList(int size) 
	{
		super();
		nextIndex = 0;
		filled = false;

		list = new Object[size];
	}

	/**
	 * Create a CircularList from a Collection, setting the size to the size of
	 * the incoming Collection.  
	 * @param collection Collection to base this CircularList on
	 */
	public CircularList(Collection collection) 
	{
		this(collection, collection.size());
	}

	/**
	 * Create a CircularList from a Collection with the given maximum size.
	 * If the size of the incoming collection is greater 
	 * than the desired size then as many elements as possible will be added. 
	 * This will favor the most recently added elements.
	 * @param collection Collection to base this CircularList on
	 * @param size in number of elements.
	 */
	public CircularList(Collection collection, int size) 
	{
		this(size);
		Iterator iter = collection.iterator();
		while (iter.hasNext()) 
		{
			add(iter.next());
		}
	}

	/**  Returns an array that is "sorted" to the default Comparable order. */
	public Object[] toSortedArray() 
	{
		Object[] array = toArray();
		Arrays.sort(array);
		return array;
	}

	/**  Returns an array that is "sorted" by the given Comparator. */
	public Object[] toSortedArray(Comparator comparator) 
	{
		Object[] array = toArray();
		Arrays.sort(array, comparator);
		return array;
	}

	/**  Returns an array that is "sorted" to the default Comparable order. */
	public Object[] toSortedArray(Object[] array) 
	{
		array = toArray(array);
		Arrays.sort(array, 0, size());
		return array;
	}

	/**  Returns an array that is "sorted" by the given Comparator. */
	public Object[] toSortedArray(Object[] array, Comparator comparator) 
	{
		array = toArray(array);
		Arrays.sort(array, 0, size(), comparator);
		return array;
	}

	/**  Returns the contents of this List in the order they are stored. */
	public Object[] toArray() 
	{
		return toArray(new Object[0]);
	}

	/**  Returns the contents of this List in the order they are stored. */
	public Object[] toArray(Object[] array) 
	{
		// If the incoming array is too small, allocate a bigger one.
		int size = size();
		if (array.length < size)
			array = (Object[])Array.newInstance(array.getClass().getComponentType(), size);

		int index = 0;

		// If filled, the oldest object is at the nextIndex position,
		// otherwise we always start with list index 0.
		if (filled) 
		{
			index = nextIndex;
		}

		for (int i = 0; i < size; i++) 
		{
			array[i] = list[index];
			index++;
			index %= size;
		}

		// Set the next element to null if the array is too big.
		if (array.length > size) 
		{
			array[size] = null;
		}

		return array;
	}

	/** Adds an element to the end of this CircularList. */
	public boolean add(Object element) 
	{
		list[nextIndex] = element;
		nextIndex++;
		nextIndex %= list.length;
		if (nextIndex == 0) 
		{
			filled = true;
		}

		modifications++;
		return true;
	}

	/** Returns the maximum possible number of elements. */
	public int maximumSize() 
	{
		return list.length;
	}

	/** Returns the current number of elements. */
	public int size() 
	{
		if (filled) 
		{
			return list.length;
		} 
		else 
		{
			return nextIndex;
		}
	}

	public void clear() 
	{
		nextIndex = 0;
		filled = false;
		modifications++;
	}

	public boolean remove(Object element) 
	{
		throw new UnsupportedOperationException ("remove() is not supported by CircularList.");
	}

	public boolean removeAll(Collection collection) 
	{
		throw new UnsupportedOperationException ("removeAll() is not supported by CircularList.");
	}

	public boolean retainAll(Collection collection) 
	{
		throw new UnsupportedOperationException ("retainAll() is not supported by CircularList.");
	}

	/**  Returns an iterator for the contents. */
	public Iterator iterator() 
	{
		return new CircularListIterator(modifications);
	}

	public void printList()
	{
		int size = list.length;

		if (!filled)
		{
			size = nextIndex;
		}
		System.out.println(" List: maximumSize = " + list.length);
		System.out.println(" List: currentSize = " + size);
		System.out.println(" List: nextIndex = " + nextIndex);

		Iterator iter = iterator();
		while (iter.hasNext())
		{
			System.out.print(iter.next() + ":");
		}

		System.out.println();
	}




	private class CircularListIterator 
	implements Iterator 
	{
		final int startModifications;
		final Object[] values;

		int index;

		public CircularListIterator(int modifications) 
		{
			startModifications = modifications;
			index = 0;
			values = toArray();
		}

		public boolean hasNext() 
		{
			if (modifications != startModifications)
				throw new ConcurrentModificationException();
			return index < values.length;
		}

		public Object next() 
		{
			Object value = null;
			if (index < values.length) 
			{
				value = values[index++];
				if (modifications != startModifications)
					throw new ConcurrentModificationException();
				return value;
			} 
			else 
			{
				throw new NoSuchElementException();
			}
		}

		public void remove() 
		{
			throw new UnsupportedOperationException ("remove() not supported by CircularList.");
		}
	}
}
