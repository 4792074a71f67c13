/*
 * Hands out values round-robin: each getNextValue call returns the value at index and then
 * advances it, so with three values the calls return items 0, 1, 2, 0, 1. An empty list yields
 * defaultValue and leaves index unchanged.
 */
package edu.renmefen.jlib.jgraph2.util;

import java.util.Arrays;
import java.util.List;

/**
 * This class will rotate through a list of available values on every call
 * to getNextValue(), beginning by re-issuing the first value again.
 */
public class Registry<T>
{
	private List<T> values;
	private int index = 0;
	private T defaultValue;
	
	public Registry(T[] values,T defaultValue)
	{
		this.values = Arrays.asList(values);
		this.defaultValue = defaultValue;
	}
	
	public Registry(List<T> values,T defaultValue)
	{
		this.values = values;
		this.defaultValue = defaultValue;
	}

	/**
	 * index is kept, so the next call wraps it into range: an index of 5 against a new list of 3
	 * becomes 2.
	 */
	public void setValues(List<T> values) {this.values = values;}

	public T getNextValue()
	{
		if (values.size() > 0)
		{
			// Take remainder of index in case registered values changed 
			if (index >= values.size())
				index = index % values.size();

			// Get next paint
			T toReturn = values.get(index);
			index++;
			return toReturn;
		} else
			return defaultValue;
	}
}
