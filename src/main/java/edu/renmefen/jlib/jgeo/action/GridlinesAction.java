/*
 * Action that switches a GridlinesTool on or off and then redraws the canvas. The canvas comes
 * from the tool, and the G key code becomes the mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.GridlinesTool;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class GridlinesAction extends JGeoAbstractAction
{
    private static final String NAME = "Gridlines";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/Gridline16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_G;
    
    final GridlinesTool gridlinesTool;
    
    public GridlinesAction(GridlinesTool gridlinesTool)
    {
        super(NAME, ICON_PATH, gridlinesTool.getCanvas());
        setToolTip("Gridlines.");
        setContextHelp("Displays gridlines on the geoplot.");
        setAccelerator(ACCELERATOR_KEY);
        
        this.gridlinesTool = gridlinesTool;
    }

    public void actionPerformed(ActionEvent e)
    {
        gridlinesTool.setToolState(!gridlinesTool.getToolState());
        // The redraw goes through triggerRepaint, so a tool whose getCanvas() returned null
        // toggles without any repaint.
        this.triggerRepaint();
    }
}
