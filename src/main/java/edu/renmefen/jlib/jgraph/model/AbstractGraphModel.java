/*
 * Holds graph model listeners and notifies each one when a subclass calls
 * fireGraphModelChangedEvent; every access locks the listener list.
 */
package edu.renmefen.jlib.jgraph.model;

import edu.renmefen.jlib.jgraph.GraphModel;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.jgraph.event.GraphModelListener;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class AbstractGraphModel implements GraphModel
{
	private LinkedList listeners = new LinkedList();

	protected AbstractGraphModel()
	{
	}

	// add a listener.
	public void addGraphModelListener(GraphModelListener listener)
	{
		synchronized(listeners)
		{
			// A listener already present is not added again, so it gets one call per event.
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	// remove a listener.
	public void removeGraphModelListener(GraphModelListener listener)
	{
		synchronized(listeners)
		{
			listeners.remove(listener);
		}
	}

	// fire a graph model event.
	protected void fireGraphModelChangedEvent(GraphModelEvent event)
	{
		synchronized(listeners)
		{
			// Looping over a copy keeps listeners that add or remove listeners mid-callback from
			// disturbing the iteration.
			for(Iterator it = new LinkedList(listeners).iterator(); it.hasNext(); )
			{
				GraphModelListener gml = (GraphModelListener)it.next();
				gml.graphModelChanged(event);
			}
		}
	}
}
