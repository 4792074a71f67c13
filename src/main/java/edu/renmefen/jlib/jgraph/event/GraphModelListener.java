/*
 * One callback taking a GraphModelEvent; it does not extend EventListener.
 */
package edu.renmefen.jlib.jgraph.event;

public interface GraphModelListener {
	public void graphModelChanged(GraphModelEvent event);
}
