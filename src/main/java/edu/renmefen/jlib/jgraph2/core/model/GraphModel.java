/*
 * Models whose changes are reported to GraphModelListeners; removeGraphModelListeners clears them
 * all at once.
 */
package edu.renmefen.jlib.jgraph2.core.model;

public interface GraphModel 
{
	// multicast
	 void addGraphModelListener(GraphModelListener gml);
	 void removeGraphModelListener(GraphModelListener gml);
	 void removeGraphModelListeners();
}
