/*
 * Pan action that recenters the view to the west by screenDistance times the horizontal range, 0.4
 * by default, and repaints. The left-arrow key code is its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.NavyAngle;

import java.awt.event.KeyEvent;

public class PanLeftAction extends PanAction
{
    private static final String NAME = "Pan Left";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_LEFT;
    private static final String ICON_PATH = "toolbarButtonGraphics/navigation/Back16.gif";
    
    public PanLeftAction(JGeoCanvas canvas)
    {
        super(canvas, NAME, ICON_PATH, "Pan Left.",
              "Recenters the current view to the west of the current " +
              "view's center.",
              ACCELERATOR_KEY);
    }
    
    /**
     * This bearing feeds the offset in PanAction; for example, a 20 km range moves the center 8 km
     * west.
     */
    NavyAngle getPanDirection()
    {   return NavyAngle.WEST; }
}
