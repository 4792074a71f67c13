package edu.renmefen.jlib.ui;

import java.util.EventListener;

/**
 * Listens for the mode changes of a {@link Whiteboard}.
 */
public interface WhiteboardModeListener extends EventListener
{
	public void whiteboardModeChanged(WhiteboardModeEvent event);
}
