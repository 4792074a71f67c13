/*
 * Event passed to a GraphableDataSeriesListener, naming the GraphableDataSeries whose data or
 * drawing settings changed.
 */
package edu.renmefen.jlib.graph;

public class GraphableDataSeriesEvent
{
	protected GraphableDataSeries graphableDataSeries;

	public GraphableDataSeriesEvent(GraphableDataSeries graphableDataSeries)
	{
		this.graphableDataSeries = graphableDataSeries;
	}

	public GraphableDataSeries getGraphableDataSeries()
	{
		return graphableDataSeries;
	}
}
