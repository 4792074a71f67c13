package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.Property;

import java.util.EventObject;

/** This class represents a Graph-layer event.  It indicates what Property object was modified.
 * To get the <i>property</i> object, call <i>getSource()</i> or <i>getProperty()</i>. 
 * 
 *
 */
public class PropertyEvent extends EventObject 
{
	private static final long serialVersionUID = 3690756180984999985L;

	/** Creates a new <b>PropertyEvent</b> state object with the given <b>Property</b> source.
	 * 
	 * @param prop The property that assigned to this event.
	 */
	public PropertyEvent(Property prop)
	{
		super(prop);
	}
	
	/** Returns this property that changed its state. 
	 * 
	 * @return The property.
	 */
	public Property getProperty()
	{
		return (Property) getSource();
	}
}
