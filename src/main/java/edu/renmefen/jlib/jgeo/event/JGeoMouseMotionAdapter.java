/*
 * Both motion events get empty bodies; subclasses override what they need.
 */
package edu.renmefen.jlib.jgeo.event;

public abstract class JGeoMouseMotionAdapter implements JGeoMouseMotionListener {
	public void mouseMoved(JGeoMouseEvent e){}
	public void mouseDragged(JGeoMouseEvent e){}
}
