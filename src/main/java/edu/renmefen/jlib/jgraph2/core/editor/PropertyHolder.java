/*
 * Holds one named value and tells PropertyChangeListeners when it changes, giving the holder's
 * name as the event's property name.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PropertyHolder 
{
	private Object property;
	private PropertyChangeSupport pcs = 
		new PropertyChangeSupport(this);
	private String name;
	
	public PropertyHolder(String name, Object initialValue)
	{
		this.name = name;
		this.property = initialValue;
	}
	
	public Object getProperty()
	{
		return this.property;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public void setProperty(Object newValue)
	{
		// The == test skips firing only when the same object is set again; a distinct but equal
		// non-null object is then dropped by PropertyChangeSupport, which does not fire when the
		// old and new values are equal.
		if(property != newValue)
		{
			Object oldValue = property;
			this.property = newValue;
			pcs.firePropertyChange(name, oldValue, newValue);
		}
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}
}
