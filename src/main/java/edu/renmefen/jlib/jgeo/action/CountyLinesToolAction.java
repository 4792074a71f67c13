/*
 * Action that switches a CountyLinesTool on or off and redraws the geoplot. It is built from the
 * tool alone and takes the canvas from tool.getCanvas(). The L key code is stored as its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.CountyLinesTool;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class CountyLinesToolAction extends JGeoAbstractAction
{
    private static final String NAME = "County Lines Tool";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/CntyLinesTool16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_L;

    final CountyLinesTool tool;
    
    public CountyLinesToolAction(CountyLinesTool tool)
    {
        super(NAME, ICON_PATH, tool.getCanvas());
        setToolTip("County Lines Tool.");
        setContextHelp("Displays the county lines for any states in view.");
        setAccelerator(ACCELERATOR_KEY);
        
        this.tool = tool;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        tool.setToolState(!tool.getToolState());
        // Repaints through the tool's canvas, which is the same canvas passed to super. Unlike
        // triggerRepaint, this call has no null check.
        tool.getCanvas().jgeoRepaint();
    }
}
