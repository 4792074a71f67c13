/*
 * Callback that Property.firePropertyEvent invokes when a property changes, such as its pixel
 * offset.
 */
package edu.renmefen.jlib.graph;

public interface PropertyListener
{
	public void propertyModified(PropertyEvent event);
}
