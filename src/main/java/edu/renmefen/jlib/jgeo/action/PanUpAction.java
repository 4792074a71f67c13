/*
 * Pan action that shifts the view center north by the inherited fraction of the horizontal range,
 * 0.4 by default, then repaints. The up-arrow key code is its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.NavyAngle;

import java.awt.event.KeyEvent;

public class PanUpAction extends PanAction
{
    private static final String NAME = "Pan Up";
    private static final int ACCLERATOR_KEY = KeyEvent.VK_UP;
    private static final String ICON_PATH = "toolbarButtonGraphics/navigation/Up16.gif";
    
    public PanUpAction(JGeoCanvas canvas)
    {
        super(canvas, NAME, ICON_PATH, "Pan Up.",
              "Recenters the current view to the north of the current " +
              "view's center.",
              ACCLERATOR_KEY);
    }
    
    /**
     * Supplies the bearing for PanAction's offset; for example, a 5 km range moves the center 2 km
     * north.
     */
    NavyAngle getPanDirection()
    {   return NavyAngle.NORTH; }
}
