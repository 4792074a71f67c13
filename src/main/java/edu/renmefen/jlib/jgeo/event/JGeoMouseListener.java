/*
 * Mirrors the five MouseListener methods, but each receives a JGeoMouseEvent with the globe
 * position already resolved.
 */
package edu.renmefen.jlib.jgeo.event;

import java.util.EventListener;

public interface JGeoMouseListener extends EventListener {
	public void mousePressed(JGeoMouseEvent e);
	public void mouseReleased(JGeoMouseEvent e);
	public void mouseClicked(JGeoMouseEvent e);
	public void mouseEntered(JGeoMouseEvent e);
	public void mouseExited(JGeoMouseEvent e);
}
