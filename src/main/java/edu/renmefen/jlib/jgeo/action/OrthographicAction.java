/*
 * Action that sets the canvas to projection type 1 and repaints. It does nothing when type 1 is
 * already active, so selecting it twice redraws only once. The O key code is registered as its
 * mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class OrthographicAction extends JGeoAbstractAction
{
    private static final String NAME = "Orthographic Projection";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_O;
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/Ortho16.png";
    
    public OrthographicAction(JGeoCanvas canvas)
    {
        super(NAME, ICON_PATH, canvas);
        setToolTip("Orthographic Projection.");
        setContextHelp("Changes the projection to an orthographic projection.");
        setAccelerator(ACCELERATOR_KEY);
    }
    
    public void actionPerformed(ActionEvent event)
    {
        // projection type 1 is orthographic
        if (canvas.getProjectionType() != 1)
        {
            // The repaint is needed here because setting the projection type alone leaves the old
            // drawing on screen.
            canvas.setProjectionType(1);
            this.triggerRepaint();
        }      
    }
}
