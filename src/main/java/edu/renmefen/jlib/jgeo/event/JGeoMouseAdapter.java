/*
 * Every method has an empty body, so a subclass overrides only the mouse events it handles.
 */
package edu.renmefen.jlib.jgeo.event;

public abstract class JGeoMouseAdapter implements JGeoMouseListener {
	public void mousePressed(JGeoMouseEvent e){}
	public void mouseReleased(JGeoMouseEvent e){}
	public void mouseClicked(JGeoMouseEvent e){}
	public void mouseEntered(JGeoMouseEvent e){}
	public void mouseExited(JGeoMouseEvent e){}
}
