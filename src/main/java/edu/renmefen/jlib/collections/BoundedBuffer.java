package edu.renmefen.jlib.collections;

import java.util.ArrayList;

public class BoundedBuffer {
	ArrayList items = new ArrayList();

	/**
	 * Add an element to our list and notify() all waiters about the change of state.
	 *
	 * @param  item  An element to add to our list
	 */
	public synchronized void add(Object item)
	{
		items.add(item);
		notifyAll();
	}

	/**
	 * Consume the event from the buffer
	 *		  
	 * @return  An object at last position in the list
	 */
	public synchronized Object getNext() 
	{
		while (items.isEmpty()) 
		{
			try 
			{
				wait(); // wait while the list is empty
			} 
			catch (InterruptedException ie)
			{
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return items.remove(items.size() - 1);
	}
}
