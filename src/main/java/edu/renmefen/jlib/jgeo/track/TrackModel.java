/*
 * Provides a track's points through an iterator and lets listeners register for change events.
 */
package edu.renmefen.jlib.jgeo.track;

import edu.renmefen.jlib.jgeo.track.event.TrackModelListener;

public interface TrackModel
{
    public TrackIterator getData();

    public void addTrackModelListener(TrackModelListener listener);
    public void removeTrackModelListener(TrackModelListener listener);
}
