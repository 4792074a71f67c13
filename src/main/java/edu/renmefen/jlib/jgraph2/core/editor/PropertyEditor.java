package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * An interface that an object, which enables editing of exactly one property, should implement.
 */
public interface PropertyEditor {
	
	/**
	 * Gets the type of the object this {@link PropertyEditor} can handle the property for.
	 * 
	 * @return the class of the property handled
	 */
	public Class<?> getHandledClass();
	
	/**
	 * Returns a widget which can edit the property given.  This method will be called by the editor to 
	 * obtain a Swing component which will be swapped in when the rendering for the node changes.
	 * 
	 * @param property the object to be edited
	 * @return a widget which can edit the object
	 */
	public Component getWidget(Object property);
	
	/**
	 * Adds a {@link PropertyChangeListener} that should be notified when the property changes.
	 * 
	 * @param pcl the listener to add
	 */
	public void addListener(PropertyChangeListener pcl);
	
	/**
	 * Removes the specified {@link PropertyChangeListener} so that no further changes are reported.
	 * @param pcl the {@link PropertyChangeListener} to remove.
	 */
	public void removeListener(PropertyChangeListener pcl);
	
	/**
	 * Gets the current property being represented by this widget.  This is, in general, the most recent 
	 * object passed to the {@link #getWidget(Object)} method.
	 * 
	 * @return the current property being edited.
	 */
	public Object getCurrentProperty();

	public String getName();
}
