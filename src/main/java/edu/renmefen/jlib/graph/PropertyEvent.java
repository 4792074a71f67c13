/*
 * Carries the Property that changed to each PropertyListener callback.
 */
package edu.renmefen.jlib.graph;

public class PropertyEvent
{
	protected Property property;

	public PropertyEvent(Property property)
	{
		this.property = property;
	}

	public Property getProperty()
	{
		return property;
	}
}
