/*
 * Action that sets the canvas to projection type 2 and repaints. If the canvas already uses type
 * 2, it does nothing, so repeated clicks cause no extra redraw. The M key code is stored as its
 * mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class MercatorAction extends JGeoAbstractAction
{
    private static final String NAME = "Mercator Projection";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/Mercator16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_M;
    
    public MercatorAction(JGeoCanvas canvas)
    {
        super(NAME, ICON_PATH, canvas);
        setToolTip("Mercator Projection.");
        setContextHelp("Changes the projection to a Mercator projection.");
        setAccelerator(ACCELERATOR_KEY);
    }

    public void actionPerformed(ActionEvent event)
    {
        // projection type 2 is Mercator
        if (canvas.getProjectionType() != 2)
        {
            // Changing the projection type does not redraw by itself; the triggerRepaint that
            // follows draws the map with the new projection.
            canvas.setProjectionType(2);
            this.triggerRepaint();
        }
    }
}
