/*
 * Callback fired when a GraphableDataSeries changes its data or settings.
 */
package edu.renmefen.jlib.graph;

public interface GraphableDataSeriesListener
{
	public void graphableDataSeriesModified(GraphableDataSeriesEvent event);
}
