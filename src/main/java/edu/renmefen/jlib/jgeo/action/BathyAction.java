/*
 * Toolbar and menu action that switches bathymetry drawing on or off. It hands the
 * ColoredBathymetry map component to ToggleMapComponentAction, which does the toggling and
 * repainting, and adds only its label, icon, B key code and help text.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.maps.ColoredBathymetry;

import java.awt.event.KeyEvent;

public class BathyAction extends ToggleMapComponentAction
{
	/**
	 * Resolved on the class path by getImageIcon; if the image is not found the action simply has
	 * no icon.
	 */
	private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/Bathy16.png";
	private static final int ACCELERATOR_KEY = KeyEvent.VK_B;

	public BathyAction(ColoredBathymetry coloredBathymetry, JGeoCanvas canvas)
	{
		super("Bathymetry", ICON_PATH, ACCELERATOR_KEY, 
			  "Toggle bathymetry", "Toggles bathmetry drawing on the geoplot.",
			  coloredBathymetry,
			  canvas);
	}
}
