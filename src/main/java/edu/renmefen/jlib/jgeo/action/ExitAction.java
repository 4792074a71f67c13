package edu.renmefen.jlib.jgeo.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/** Exit the current application quitely, by force, if necessary.
 */
public class ExitAction extends JGeoAbstractAction
{
    /** The name of this menu item and action.  Visible in the swing UI. */
    private static final String NAME = "Quit";
    /** Keyboard short cut for this action. */
    private static final int ACCELERATOR_KEY = KeyEvent.VK_Q;
    /** Icon for the tool button in the swing UI. */
    private static final String ICON_PATH =
        "toolbarButtonGraphics/general/Stop16.gif";
    
    public ExitAction()
    {
        super(NAME, ICON_PATH, null);
        setToolTip("Quit.");
        setContextHelp("Forcefully causes the JVM (and application) to exit.");
        setAccelerator(ACCELERATOR_KEY);
    }

    public void actionPerformed(ActionEvent e)
    {
        System.exit(0);
    }
}
