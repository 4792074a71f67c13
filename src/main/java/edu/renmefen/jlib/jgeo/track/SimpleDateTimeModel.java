/*
 * Holds a start-to-end time window and a current instant kept inside it, and tells registered
 * listeners when either the window or the current instant changes. setModelWindow and setCurrent
 * throw on out-of-order or out-of-window input, while checkCurrent clamps current after a window
 * change. Where both events fire, the range event always comes before the time event.
 */
package edu.renmefen.jlib.jgeo.track;

import edu.renmefen.jlib.jgeo.track.event.DateTimeEvent;
import edu.renmefen.jlib.jgeo.track.event.DateTimeModelListener;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;

import java.util.LinkedList;

public class SimpleDateTimeModel implements DateTimeModel
{
    protected DateTime start;
    protected DateTime end;
    protected DateTime current;

    protected LinkedList<DateTimeModelListener> listeners;

    /**
     * The listener list must exist before setModelWindow fires events, and current must be set
     * first so checkCurrent can clamp it into the new window.
     */
    public SimpleDateTimeModel(DateTime start, DateTime end, DateTime current)
    {
        listeners = new LinkedList<DateTimeModelListener>();

        this.current = current;
        setModelWindow(start, end);
    }

    public void setModelWindow(DateTime start, DateTime end)
    {
        // Equal start and end is allowed and gives a zero-length window.
        if (start.after(end)) throw new UnsupportedOperationException("start (" + start
                + ") cannot be after end (" + end + ").");

        this.start = start;
        this.end = end;

        // Clamping happens before any event fires, so range listeners already see the clamped
        // current value.
        boolean timeChange = checkCurrent();

        fireRangeChangedEvent();

        if (timeChange)
        {
            fireTimeChangedEvent();
        }
    }

    public void shiftCurrent(Time t)
    {
        setCurrent(current.plus(t));
    }

    public void setCurrent(DateTime dt)
    {
        // Both bounds are inclusive. A time event fires even when dt equals the old current value.
        if (dt.before(start)) throw new UnsupportedOperationException("Cannot set date (" + dt
                + ") before start (" + start + ").");
        if (dt.after(end)) throw new UnsupportedOperationException("Cannot set date (" + dt
                + ") after end (" + end + ").");

        current = dt;

        fireTimeChangedEvent();
    }

    /**
     * Moves all three values by the same amount with no bounds checks, so current stays inside the
     * window exactly when it already was.
     */
    public void shiftCurrentAndWindow(Time t)
    {
        start = start.plus(t);
        end = end.plus(t);
        current = current.plus(t);

        fireRangeChangedEvent();
        fireTimeChangedEvent();
    }

    /**
     * Returns true only when current had to be moved to the nearer window edge.
     */
    protected boolean checkCurrent()
    {
        if (current.before(start))
        {
            current = start;
            return true;

        }

        if (current.after(end))
        {
            current = end;
            return true;
        }

        return false;
    }

    public void addDateTimeModelListener(DateTimeModelListener listener)
    {
        // Duplicate registrations are ignored, so each listener gets one call per event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeDateTimeModelListener(DateTimeModelListener listener)
    {
        listeners.remove(listener);
    }

    protected void fireTimeChangedEvent()
    {
        DateTimeEvent event = new DateTimeEvent(this);

        for (DateTimeModelListener tml : listeners)
        {
            tml.timeChanged(event);
        }
    }

    protected void fireRangeChangedEvent()
    {
        DateTimeEvent event = new DateTimeEvent(this);

        for (DateTimeModelListener tml : listeners)
        {
            tml.rangeChanged(event);
        }
    }

    @Override
    public DateTime getStart()
    {
        return start;
    }

    @Override
    public DateTime getEnd()
    {
        return end;
    }

    @Override
    public DateTime getCurrent()
    {
        return current;
    }

    @Override
    public boolean contains(DateTime dt)
    {
        if (dt.before(start)) return false;
        if (dt.after(end)) return false;

        return true;
    }

    /**
     * Only widens the window and never touches current. It returns whether a change was made and
     * fires a range event only then. At most one side changes per call, because an instant before
     * start cannot also be after end.
     */
    public boolean ensureIncludes(DateTime dt)
    {
        if (dt.before(start))
        {
            start = dt;
            fireRangeChangedEvent();
            return true;
        }

        if (dt.after(end))
        {
            end = dt;
            fireRangeChangedEvent();
            return true;
        }

        return false;
    }
}
