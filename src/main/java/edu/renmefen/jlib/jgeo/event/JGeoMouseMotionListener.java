/*
 * The motion counterpart of JGeoMouseListener: moves and drags arrive as JGeoMouseEvents.
 */
package edu.renmefen.jlib.jgeo.event;

import java.util.EventListener;

public interface JGeoMouseMotionListener extends EventListener {
	public void mouseMoved(JGeoMouseEvent e);
	public void mouseDragged(JGeoMouseEvent e);
}
