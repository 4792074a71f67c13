/*
 * An event whose source is a TrackModel, carrying an adjusting flag that is fixed at construction
 * and read back through isModelAdjusting.
 */
package edu.renmefen.jlib.jgeo.track.event;

import edu.renmefen.jlib.jgeo.track.TrackModel;

import java.util.EventObject;

public class TrackModelEvent extends EventObject
{

	private static final long	serialVersionUID	= 371937927667889541L;

	protected boolean			isAdjusting			= false;

	public TrackModelEvent(TrackModel source, boolean isAdjusting)
	{
		super(source);
		this.isAdjusting = isAdjusting;
	}

	public TrackModel getModel()
	{
		return (TrackModel) getSource();
	}

	public boolean isModelAdjusting()
	{
		return isAdjusting;
	}

}
