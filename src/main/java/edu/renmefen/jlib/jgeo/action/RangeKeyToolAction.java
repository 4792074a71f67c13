/*
 * Action that toggles a RangeKeyTool and repaints the geoplot. It is built from the tool, takes
 * its canvas from tool.getCanvas(), and stores the K key code as its mnemonic.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.RangeKeyTool;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class RangeKeyToolAction extends JGeoAbstractAction
{
    private static final String NAME = "Range Key Tool";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/RangeKey16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_K;
    
    final RangeKeyTool rkt;
    
    public RangeKeyToolAction(RangeKeyTool rkt)
    {
        super(NAME, ICON_PATH, rkt.getCanvas());
        setToolTip("Range Key Tool.");
        setContextHelp("Calculates range and key between two positions.");
        setAccelerator(ACCELERATOR_KEY);
        
        this.rkt = rkt;
    }

    public void actionPerformed(ActionEvent e)
    {
        rkt.setToolState(!rkt.getToolState());
        // The repaint makes the key's new state visible; it is skipped if the tool's canvas is
        // null.
        this.triggerRepaint();
    }
}
