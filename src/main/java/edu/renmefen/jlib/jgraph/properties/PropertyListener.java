package edu.renmefen.jlib.jgraph.properties;

import java.util.EventListener;

/** This class is used by Property objects to inform error objects and other mark objects if the have been it is modified.  This limits the need to 
 * recalculate certain aspects of the program if default properties are changed midstream.
 * 
 *
 */

public interface PropertyListener extends EventListener 
{
	/** This method is automatically called by Property objects when there is a relevant change.
	 * 
	 * @param e The property event containing a reference to the Property that invoked this method.
	 */
	public void propertyModified(PropertyEvent e);
}
