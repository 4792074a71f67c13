/*
 * Pan action that moves the view center east by screenDistance times the current horizontal range
 * and repaints. The right-arrow key code is its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.NavyAngle;

import java.awt.event.KeyEvent;

public class PanRightAction extends PanAction
{
    private static final String NAME = "Pan Right";
    private static final int ACCLERATOR_KEY = KeyEvent.VK_RIGHT;
    private static final String ICON_PATH = "toolbarButtonGraphics/navigation/Forward16.gif";
    
    public PanRightAction(JGeoCanvas canvas)
    {
        super(canvas, NAME, ICON_PATH, "Pan Right.",
              "Recenters the current view 50% east of the current " +
              "view's center and screen size.",
              ACCLERATOR_KEY);
    }
    
    /**
     * With the default 0.4 and a 50 km range, the center moves 20 km along this east bearing.
     */
    NavyAngle getPanDirection()
    {   return NavyAngle.EAST;  }
}
