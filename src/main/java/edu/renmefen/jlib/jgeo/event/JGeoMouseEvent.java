package edu.renmefen.jlib.jgeo.event;

import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * A mouse event on a JGeoCanvas, with the view it happened in and the position under the mouse.
 */
public class JGeoMouseEvent extends MouseEvent {
	private static final long serialVersionUID = 1L;

	private final ViewTransform view;
	private final LatLonAltPosition position;

	/**
	 * @param event the original mouse event
	 * @param view the canvas view when the event happened
	 */
	public JGeoMouseEvent(MouseEvent event, ViewTransform view) {
		super((Component)(event.getSource()), event.getID(), event.getWhen(), event.getModifiers(),
				event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(),
				event.getButton());
		this.view = view;
		AbsolutePosition p = view.mouseToEarth(event.getPoint());
		this.position = p == null ? null : p.asLatLonAltPosition();
	}

	public ViewTransform getViewTransform() {
		return view;
	}

	/**
	 * @return the position under the mouse, or null when the mouse is off the globe
	 */
	public LatLonAltPosition getLatLonAltPosition() {
		return position;
	}
}
