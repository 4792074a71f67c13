package edu.renmefen.jlib.jgraph.properties;

/** This abstract class is used to represent property libraries of markers. 
 * 
 *
 */
public abstract class Mark extends DefaultProperty 
{
	/** Creates a new <b>Mark</b> object.
	 * 
	 */
	protected Mark() { }
}
