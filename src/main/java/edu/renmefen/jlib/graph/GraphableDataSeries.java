/*
 * Holds a DataSeries together with its drawing settings and turns any change to either into one
 * shared GraphableDataSeriesEvent for its listeners. The constructors register this object on the
 * series, so data changes arrive through dataSeriesModified; each setter stores its value and then
 * fires too. Listeners live in an array that is replaced, never edited in place, on each add or
 * remove, all under listenersLock.
 */
package edu.renmefen.jlib.graph;

import java.awt.Color;

/**
 * Wraps a DataSeries with the way a Graph draws it: its layer, default colour,
 * default Mark and default Connection. Listeners hear of changes to the data
 * and to these settings.
 */
public class GraphableDataSeries implements DataSeriesListener, GraphConstants
{
	protected DataSeries dataSeries;
	protected int layer = 0;
	protected Color defaultColor;
	protected Mark defaultMark;
	protected Connection defaultConnection = Connection.DEFAULT_CONNECTION;

	protected GraphableDataSeriesListener[] listeners = new GraphableDataSeriesListener[0];
	protected final Object listenersLock = new Object();
	/**
	 * One event object is reused for every notification, since it only names this series.
	 */
	protected final GraphableDataSeriesEvent MODIFIED_EVENT = new GraphableDataSeriesEvent(this);

	/** Draws the series in black, with no mark, joined by straight lines. */
	public GraphableDataSeries(DataSeries dataSeries)
	{
		this(dataSeries, Color.black, Mark.NO_MARK);
	}

	public GraphableDataSeries(DataSeries dataSeries, Color defaultColor)
	{
		this(dataSeries, defaultColor, Mark.NO_MARK);
	}

	public GraphableDataSeries(DataSeries dataSeries, Color defaultColor, Mark defaultMark)
	{
		this.dataSeries = dataSeries;
		this.defaultColor = defaultColor;
		this.defaultMark = defaultMark;
		// This registration is what routes the series' own changes to dataSeriesModified and on to
		// this object's listeners.
		dataSeries.addDataSeriesListener(this);
	}

	public DataSeries getDataSeries()
	{
		return dataSeries;
	}

	public int getLayer()
	{
		return layer;
	}

	public void setLayer(int layer)
	{
		this.layer = layer;
		fireGraphableDataSeriesEvent();
	}

	public Color getDefaultColor()
	{
		return defaultColor;
	}

	public void setDefaultColor(Color color)
	{
		defaultColor = color;
		fireGraphableDataSeriesEvent();
	}

	public Mark getDefaultMark()
	{
		return defaultMark;
	}

	public void setDefaultMark(Mark mark)
	{
		defaultMark = mark;
		fireGraphableDataSeriesEvent();
	}

	public Connection getDefaultConnection()
	{
		return defaultConnection;
	}

	public void setDefaultConnection(Connection connection)
	{
		defaultConnection = connection;
		fireGraphableDataSeriesEvent();
	}

	public void dataSeriesModified(DataSeriesEvent dse)
	{
		fireGraphableDataSeriesEvent();
	}

	public void addGraphableDataSeriesListener(GraphableDataSeriesListener listener)
	{
		synchronized(listenersLock)
		{
			// Adding always builds a new array one longer, so a listener added twice is stored
			// twice and notified twice.
			GraphableDataSeriesListener[] tmp = new GraphableDataSeriesListener[listeners.length + 1];
			System.arraycopy(listeners, 0, tmp, 0, listeners.length);
			tmp[listeners.length] = listener;
			listeners = tmp;
		}
	}

	public void removeGraphableDataSeriesListener(GraphableDataSeriesListener listener)
	{
		synchronized(listenersLock)
		{
			// Scans from the end, so of duplicate entries the last added goes first; a listener
			// that is not present leaves the array unchanged.
			int i = listeners.length - 1;
			while(i >= 0 && listeners[i] != listener)
				i--;
			if(i < 0)
				return;
			GraphableDataSeriesListener[] tmp = new GraphableDataSeriesListener[listeners.length - 1];
			// Copies the entries before and after index i; for length 3 and i = 1, entry 0 stays
			// in slot 0 and entry 2 moves to slot 1.
			System.arraycopy(listeners, 0, tmp, 0, i);
			System.arraycopy(listeners, i + 1, tmp, i, listeners.length - i - 1);
			listeners = tmp;
		}
	}

	protected void fireGraphableDataSeriesEvent()
	{
		synchronized(listenersLock)
		{
			// Listeners are called from the last added to the first, while listenersLock is held.
			for(int i = listeners.length - 1; i >= 0; i--)
				listeners[i].graphableDataSeriesModified(MODIFIED_EVENT);
		}
	}
}
