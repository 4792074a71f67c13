/*
 * Action that toggles a DepthKeyTool and repaints the geoplot so the key appears or disappears. No
 * setAccelerator call is made, so this action has no mnemonic key.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.DepthKeyTool;

import java.awt.event.ActionEvent;

public class DepthKeyToolAction extends JGeoAbstractAction
{
    private static final String NAME = "Depth Key Tool";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/DepthKey16.png";
    
    final DepthKeyTool dkt;
    
    public DepthKeyToolAction(DepthKeyTool dkt)
    {
        super(NAME, ICON_PATH, dkt.getCanvas());
        setToolTip("Depth Key Tool.");
        setContextHelp("Displays key containing bathymetry colors and matching depths.");
        
        this.dkt = dkt;
    }

    public void actionPerformed(ActionEvent e)
    {
        dkt.setToolState(!dkt.getToolState());
        // Repaints only when the canvas from dkt.getCanvas() is not null.
        this.triggerRepaint();
    }
}
