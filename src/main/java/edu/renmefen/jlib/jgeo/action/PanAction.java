package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.event.ActionEvent;

/** Move north, south, east, or west by some fraction of the total screen distance.
 * The default is set to .4 (40%) of the screen in a direction.
 */
abstract class PanAction extends JGeoAbstractAction
{
    protected static final float SCREEN_DISTANCE = .4f;
    protected float screenDistance = SCREEN_DISTANCE;
    
    protected PanAction(JGeoCanvas canvas, String name, String iconPath,
                        String toolTip, String contextHelp, int accelerator)
    {
        super(name, iconPath, canvas);
        setToolTip(toolTip);
        setContextHelp(contextHelp);
        setAccelerator(accelerator);            
    }
    
    public void actionPerformed(ActionEvent event)
    {
        Length range = getPanDistance();
        NavyAngle direction = getPanDirection();
        RangeBearingHeightOffset offset =
            new RangeBearingHeightOffset(range, direction, Length.ZERO);
        AbsolutePosition newCenter =
            canvas.getViewCenter().translatedBy(offset);
        
        // Set the new center and repaint the geoplot.
        canvas.setViewCenter(newCenter);
        this.triggerRepaint();
    }
    
    /** Each pan action defines the direction it pans. */
    abstract NavyAngle getPanDirection();
    
    /**
     * Get the distance to pan: a fraction of the current horizontal range.
     */
    protected Length getPanDistance()
    {
        canvas.getCurrentView();
        Length currentRange = canvas.getHorizontalRange();
        return currentRange.times(screenDistance);
    }
    
    /** Change how the pan action percentage of the screen by which panning moves.
     * 
     * @param newDistance Percentage (in decimal value) of the screen by which
     * to pan.
     */
    public void setScreenDistance(float newDistance)
    {   this.screenDistance = newDistance;  }
    
    public float getScreenDistance()
    {   return screenDistance;  }
}
