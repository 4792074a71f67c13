package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;

public interface EditorWidgetFactory {
	
	/**
	 * Returns a widget created by this factory for the specified {@link PropertyHolder} object, 
	 * or <code>null</code> if this factory cannot create a widget for this type of {@link PropertyHolder}.
	 * @param property the property to potentially create a widget for
	 * @return a widget created for this property, or <code>null</code>
	 */
	public Component createWidgetForProperty(PropertyHolder property);

}
