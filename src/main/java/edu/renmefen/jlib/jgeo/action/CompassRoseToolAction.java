/*
 * Action that flips a CompassRoseTool between active and inactive each time it fires. It takes its
 * canvas from the tool and registers the R key code as its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.CompassRoseTool;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CompassRoseToolAction extends JGeoAbstractAction
{
    private static final String NAME = "Compass Rose";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/CompassRose16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_R;
    
    final CompassRoseTool compassRoseTool;
    
    public CompassRoseToolAction(CompassRoseTool compassRoseTool)
    {
        super(NAME, ICON_PATH, compassRoseTool.getCanvas());
        setToolTip("Compass Rose.");
        setContextHelp("Displays a compass rose.");
        setAccelerator(ACCELERATOR_KEY);
        
        this.compassRoseTool = compassRoseTool;
    }

    public void actionPerformed(ActionEvent e)
    {
        // No triggerRepaint follows the toggle, unlike GridlinesAction.
        compassRoseTool.setToolState(!compassRoseTool.getToolState());
    }
}
