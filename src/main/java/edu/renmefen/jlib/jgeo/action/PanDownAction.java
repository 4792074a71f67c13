/*
 * Pan action that moves the view center south by the inherited fraction of the horizontal range,
 * 0.4 by default, then repaints. The down-arrow key code is its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.NavyAngle;

import java.awt.event.KeyEvent;

public class PanDownAction extends PanAction
{
    private static final String NAME = "Pan Down";
    private static final int ACCLERATOR_KEY = KeyEvent.VK_DOWN;
    private static final String ICON_PATH = "toolbarButtonGraphics/navigation/Down16.gif";
    
    public PanDownAction(JGeoCanvas canvas)
    {
        super(canvas, NAME, ICON_PATH, "Pan Down.",
              "Recenters the current view to the south of the current " +
              "view's center.",
              ACCLERATOR_KEY);
    }
    
    /**
     * Used as the bearing of the range/bearing offset; for example, a 10 km range pans 4 km south.
     */
    NavyAngle getPanDirection()
    {   return NavyAngle.SOUTH; }
}
