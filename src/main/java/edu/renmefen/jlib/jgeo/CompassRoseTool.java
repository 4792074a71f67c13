package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.CompassRoseToolAction;
import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.event.JGeoMouseListener;
import edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * This is the compass rose tool. The tool is draw with respect to the center
 * point of the rose. All other locations are calculated using offsets from this
 * point, thus this tool should always be relatively correct.
 * 
 */
public class CompassRoseTool
        extends JGeoAbstractTool
        implements JGeoMouseListener, JGeoMouseMotionListener
{

    /**
     * Each tick is five degrees apart.
     */
    private static final NavyAngle[] TICKS;
    /**
     * The diameter of the compass rose in pixels.
     */
    private static final int SIZE = 110;
    /**
     * Number of degrees between each tick.
     */
    private static final int TICK_SEPARATION_DEGREES = 5;
    /**
     * Constant for ten degrees. Used for the medium ticks.
     */
    private static final NavyAngle TEN_DEGREES = 
                        new NavyAngle(10.0, Angle.DEGREES);

    /* initialize tick array */
    static
    {
        int size = 360 / TICK_SEPARATION_DEGREES;
        TICKS = new NavyAngle[size];
        for (int i = 0; i < size; i++)
        {
            TICKS[i] = new NavyAngle(i * TICK_SEPARATION_DEGREES,
                                     Angle.DEGREES);
        }
    }

    /**
     * Current position in screen coordinates.
     */
    private Point point;
    /**
     * Whether the point has changed since the last repaint check.
     */
    private boolean pointChanged = false;
    /**
     * Whether or not this tool should follow the cursor.
     */
    private boolean follow = false;
    /**
     * Saves the old cursor
     */
    private Cursor originalCursor = null;
    /**
     * Font for this compass rose tool.
     */
    private Font font = new Font("serif", Font.BOLD, 10);
    /**
     * The action for this tool
     */
    private CompassRoseToolAction action;

    /**
     * Creates a CompassRoseTool that follows the cursor.
     */
    public CompassRoseTool(JGeoCanvas canvas)
    {
        this(canvas, (Point) null);
        setFollowCursor(true);
    }

    /**
     * Creates a compass rose at the given point.
     */
    public CompassRoseTool(JGeoCanvas canvas, Point point)
    {
        super(canvas);
        setScreenPosition(point);
    }

    /**
     * {@inheritDoc}
     */
    public void setToolState(boolean state)
    {
        if (state == getToolState()) return;
        super.setToolState(state);
        updateCursor();
    }

    /**
     * Updates the cursor depending on whether or not the compass rose is
     * following.
     */
    protected void updateCursor()
    {
        if(getToolState() && follow && originalCursor == null)
        {
            originalCursor = canvas.getCursor();
            canvas.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
        } else if(originalCursor != null) {
            canvas.setCursor(originalCursor);
            originalCursor = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public JGeoCanvas getCanvas()
    {
        return canvas;
    }

    /**
     * Sets the screen position of the compass rose.
     */
    public void setScreenPosition(Point point)
    {
        this.point = point;
        pointChanged = true;
    }

    /**
     * Sets this compass rose tool to follow the cursor.
     */
    public void setFollowCursor(boolean follow)
    {
        this.follow = follow;
        updateCursor();
        if (follow)
        {
            canvas.addJGeoMouseListener(this);
            canvas.addJGeoMouseMotionListener(this);
        } else {
            canvas.removeJGeoMouseListener(this);
            canvas.removeJGeoMouseMotionListener(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean needsRepaint(JGeoGraphics jg)
    {
        if (pointChanged)
        {
            pointChanged = false;
            return true;
        }
        return super.needsRepaint(jg);
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public Font getFont()
    {
        return font;
    }

    /**
     * {@inheritDoc}
     */
    public Action getAction()
    {
        if (action == null)
        {
            action = new CompassRoseToolAction(this);
        }
        return action;
    }

    /**
     * Paints the compass rose around the current point.
     */
    public void jgeoPaintTool(JGeoGraphics graphics)
    {
        if (this.getToolState() && point != null)
        {
            // variable definitions
            final ViewTransform vt = graphics.getViewTransform();
            final Point topCenter = new Point(point.x, point.y - SIZE / 2);
            final Point leftCenter = new Point(point.x - SIZE / 2, point.y);
            final AbsolutePosition lcPos = vt.mouseToEarth(leftCenter);
            final AbsolutePosition tcPos = vt.mouseToEarth(topCenter);
            final AbsolutePosition cntPos = vt.mouseToEarth(point);

            // if any of the positions are off the earth, we should exit
            if (lcPos == null) return;
            if (tcPos == null) return;
            if (cntPos == null) return;

            // find the smallest value and then find the sub-ranges for small,
            // medium, and large lines.
            final Length range1 = cntPos.getRangeTo(lcPos);
            final Length range2 = cntPos.getRangeTo(tcPos);
            final Length range = NumericalObjectMath.min(range1, range2);
            final Length shortStart = range.times(0.85);
            final Length midStart = range.times(0.75);
            final Length longStart = range.times(0.5);

            // tmp variables
            AbsolutePosition position2 = null;
            AbsolutePosition position3 = null;

            // draw the lines for the compass rose
            for (int i = TICKS.length - 1; i >= 0; i--)
            {
                final NavyAngle angle = TICKS[i];
                final RangeBearingHeightOffset endOff = new RangeBearingHeightOffset(range, angle, Length.ZERO);
                position3 = cntPos.translatedBy(endOff);
                RangeBearingHeightOffset offset = null;
                if (angle.mod(NavyAngle.EAST).equals(NavyAngle.ZERO))
                {
                    offset = new RangeBearingHeightOffset(longStart, angle, Length.ZERO);
                    if (angle.equals(NavyAngle.NORTH))
                    {
                        graphics.drawString("N", position3, 0, 0, null, SwingConstants.SOUTH);
                    } else if (angle.equals(NavyAngle.EAST)) {
                        graphics.drawString("E", position3, 0, 0, null, SwingConstants.WEST);
                    } else if (angle.equals(NavyAngle.SOUTH)) {
                        graphics.drawString("S", position3, 0, 0, null, SwingConstants.NORTH);
                    } else {
                        graphics.drawString("W", position3, 0, 0, null, SwingConstants.EAST);
                    }
                } else if (angle.mod(TEN_DEGREES).equals(NavyAngle.ZERO)) {
                    offset = new RangeBearingHeightOffset(midStart, angle, Length.ZERO);
                } else {
                    offset = new RangeBearingHeightOffset(shortStart, angle, Length.ZERO);
                }
                position2 = cntPos.translatedBy(offset);
                graphics.drawLine(position2, position3);
            }

            // draw the center point
            graphics.drawArc(point.x, point.y, 4, 4, 0, 360);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void mouseMoved(JGeoMouseEvent event)
    {
        if (getToolState())
        {
            setScreenPosition(event.getPoint());
            canvas.jgeoRepaint();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void mouseDragged(JGeoMouseEvent event)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    public void mouseClicked(JGeoMouseEvent event)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    public void mousePressed(JGeoMouseEvent event)
    {
        // do nothing
    }
    
    /**
     * {@inheritDoc}
     */
    public void mouseReleased(JGeoMouseEvent event)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    public void mouseEntered(JGeoMouseEvent event)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    public void mouseExited(JGeoMouseEvent event)
    {
        if (getToolState())
        {
            setScreenPosition(null);
            canvas.jgeoRepaint();
        }
    }


}
