package edu.renmefen.jlib.ui;

import java.util.EventObject;

/**
 * Tells that a {@link Whiteboard} went into a new mode.
 */
public class WhiteboardModeEvent extends EventObject
{
	private int mode;

	public WhiteboardModeEvent(Object source, int mode)
	{
		super(source);
		this.mode = mode;
	}

	/** Returns the new mode, one of the Whiteboard MODE_ constants. */
	public int getMode()
	{
		return mode;
	}
}
