/*
 * Describes a time window with a start, an end and a current instant, a test for whether an
 * instant lies inside it, and listener registration for change notices.
 */
package edu.renmefen.jlib.jgeo.track;

import edu.renmefen.jlib.jgeo.track.event.DateTimeModelListener;
import edu.renmefen.jlib.math.DateTime;

public interface DateTimeModel
{
    public DateTime getStart();
    public DateTime getEnd();
    public DateTime getCurrent();

    public boolean contains(DateTime dt);

    public void addDateTimeModelListener(DateTimeModelListener listener);
    public void removeDateTimeModelListener(DateTimeModelListener listener);
}
