/*
 * Action that turns a RangeBearingTool on or off and wires the canvas mouse input to it while it
 * is on. Turning it on creates fresh listeners, saves the current cursor, shows a crosshair and
 * registers the listeners. Turning it off unregisters those same listener instances and restores
 * the saved cursor. The state is flipped first, so the branch taken follows the new state.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.RangeBearingTool;
import edu.renmefen.jlib.jgeo.event.JGeoMouseAdapter;
import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.event.JGeoMouseMotionAdapter;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class RangeBearingToolAction extends JGeoAbstractAction
{
    private static final String NAME = "Range/Bearing Tool";
    private static final String ICON_PATH = "jlib/toolbarButtonGraphics/jgeo/RngBrgTool16.png";
    private static final int ACCELERATOR_KEY = KeyEvent.VK_R;

    /**
     * The adapters and the cursor are kept in fields so that the off branch can remove exactly the
     * objects the on branch added and put back the earlier cursor.
     */
    final RangeBearingTool rbt;
    JGeoMouseMotionAdapter dragAdapter;
    JGeoMouseAdapter releaseAdapter;
    Cursor userCursor;
    
    public RangeBearingToolAction(RangeBearingTool rbt)
    {
        super(NAME, ICON_PATH, rbt.getCanvas());
        setToolTip("Range/Bearing Tool.");
        setContextHelp("Calculates range and bearing between two positions.");
        setAccelerator(ACCELERATOR_KEY);
        
        this.rbt = rbt;
    }

    public void actionPerformed(ActionEvent e)
    {
        rbt.setToolState(!rbt.getToolState());
        // Reads the state after the toggle, so true here means the tool has just been switched on.
        if (rbt.getToolState())
        {
            // follow presses, drags and releases while the tool is active
            dragAdapter = new JGeoMouseMotionAdapter()
            {
                public void mouseDragged(JGeoMouseEvent e)
                {
                    rbt.dragRangeAndBearing(e.getLatLonAltPosition());
                }
            };
            
            releaseAdapter = new JGeoMouseAdapter()
            {
                public void mouseReleased(JGeoMouseEvent e)
                {
                    // Releasing the button ends the current measurement, while the tool itself
                    // stays active.
                    rbt.stopRangeBearingTool();
                }
                
                public void mousePressed(JGeoMouseEvent e)
                {
                    // A press feeds the starting position through the same call as a drag, so a
                    // click without movement still gives the tool a point.
                    rbt.dragRangeAndBearing(e.getLatLonAltPosition());
                }
            };
            
            // turn the cursor into a crosshair
            userCursor = canvas.getCursor();
            // The cursor is saved before the crosshair is set, so the off branch restores the
            // user's cursor rather than the crosshair.
            canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
            canvas.addJGeoMouseListener(releaseAdapter);
            canvas.addJGeoMouseMotionListener(dragAdapter);
        }
        else
        {
            // Removal uses the adapters stored by the last activation; each activation replaces
            // them with new instances.
            canvas.removeJGeoMouseMotionListener(dragAdapter);
            canvas.removeJGeoMouseListener(releaseAdapter);
            canvas.setCursor(userCursor);
        }
    }
}
