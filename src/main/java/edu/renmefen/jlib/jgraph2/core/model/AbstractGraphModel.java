/*
 * Keeps all graph model listeners behind one reference, which JGraphEventMulticaster builds up on
 * add and shrinks on remove. Subclasses call fireGraphModelEvent after a change; passing this
 * model lets one listener tell models apart.
 */
package edu.renmefen.jlib.jgraph2.core.model;

import edu.renmefen.jlib.jgraph2.core.view.event.JGraphEventMulticaster;

public abstract class AbstractGraphModel implements GraphModel
{
	/** The (multicast) listener */
	private GraphModelListener listener;
	/**
	 * Add the graph model listener
	 */
	public void addGraphModelListener(GraphModelListener gml) 
	{
		listener = JGraphEventMulticaster.add(listener, gml);
	}

	/**
	 * Remove the graph model listener
	 */
	public void removeGraphModelListener(GraphModelListener gml) 
	{
		listener = JGraphEventMulticaster.remove(listener, gml);
	}
	
	public void removeGraphModelListeners()
	{
		// Dropping the single reference removes every listener at once.
		listener = null;
	}

	/** Fire a graph model event to each listener */
	protected void fireGraphModelEvent()
	{
		// the multicaster forwards the event to every registered listener
		if(listener != null)
		{
			listener.graphModelChanged(this);
		} 
	}// fireGraphModelEvent
	
}
