/*
 * Toolbar and menu action that switches depth contour lines on or off. It passes the DepthContours
 * component to ToggleMapComponentAction, which toggles visibility and repaints, and sets only its
 * label, icon, C key code and help text.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.maps.DepthContours;

import java.awt.event.KeyEvent;

public class ContourAction extends ToggleMapComponentAction
{
	private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/Contour16.png";
	private static final int ACCELERATOR_KEY = KeyEvent.VK_C;

	public ContourAction(DepthContours contours, JGeoCanvas canvas)
	{
		super("Contours", ICON_PATH, ACCELERATOR_KEY, 
			  "Toggle depth contours", "Toggles depth contour lines drawing on the geoplot.",
			  contours,
			  canvas);
	}
}
