package edu.renmefen.jlib.jgeo.track.event;

import java.util.EventListener;

public interface TrackModelListener extends EventListener
{

	/*
	 * Invoked when the data driving something has changed (e.g., the track data).
	 */

	public abstract void modelChanged(TrackModelEvent trackModelEvent);

}
