/*
 * An event whose source is a DateTimeModel; its getters ask that model for the current, start and
 * end times on each call, so they give the model's values when read, not when the event was made.
 */
package edu.renmefen.jlib.jgeo.track.event;

import edu.renmefen.jlib.jgeo.track.DateTimeModel;
import edu.renmefen.jlib.math.DateTime;

import java.util.EventObject;

public class DateTimeEvent extends EventObject
{
	private static final long serialVersionUID = 5420354247609234436L;

	public DateTimeEvent(DateTimeModel source)
	{
		super(source);
	}

	public DateTimeModel getModel()
	{
		return (DateTimeModel) getSource();
	}

	public DateTime getCurrent()
	{ return getModel().getCurrent(); }

	public DateTime getStart()
	{ return getModel().getStart(); }

	public DateTime getEnd()
	{ return getModel().getEnd(); }
}
