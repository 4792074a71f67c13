/*
 * Draws a track model on a map canvas as points, a connecting polyline, a highlighted current
 * point, and a timestamp label for the point under the mouse. The model's points are read into a
 * cached array, which a model change clears and the next paint rebuilds. The cache and the
 * mouse-over index are guarded by locking on mouseUtil. Painting takes a copy under the lock and
 * draws from that copy outside it.
 */
package edu.renmefen.jlib.jgeo.track;

import edu.renmefen.jlib.jgeo.JGeoAbstractTool;
import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.JGeoGraphics;
import edu.renmefen.jlib.jgeo.JGeoMouseOverUtility;
import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.track.event.TrackModelEvent;
import edu.renmefen.jlib.jgeo.track.event.TrackModelListener;
import edu.renmefen.jlib.math.DateTime;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.Action;

public class SimpleTrackRenderer extends JGeoAbstractTool implements TrackModelListener
{
    /**
     * A null color turns that layer off; points are off by default and the line is red.
     */
    protected Color pointColor = null;
    protected Color lineColor = Color.RED;

    protected TrackModel model;

    protected DateTime current = null;
    private TrackData[] cachedPoints;

    protected JGeoMouseOverUtility mouseUtil;
    /**
     * Index into cachedPoints of the hovered point, or -1 when there is none. It is reset whenever
     * the cache is cleared or rebuilt, so an old index is not applied to a new array.
     */
    protected int mouseOverIndex;

    public SimpleTrackRenderer(JGeoCanvas c, TrackModel model)
    {
        super(c);
        this.model = model;

        model.addTrackModelListener(this);

        cachedPoints = null;

        mouseUtil = new JGeoMouseOverUtility();
        mouseUtil.setSensitivity(8);

        mouseOverIndex = -1;
    }

    public void setLineColor(Color color)
    {
        this.lineColor = color;
    }

    public Color getLineColor()
    {
        return lineColor;
    }

    public void setPointColor(Color color)
    {
        this.pointColor = color;
    }

    public Color getPointColor()
    {
        return pointColor;
    }

    @Override
    public boolean needsRepaint(JGeoGraphics g)
    {
        return true;
    }

    @Override
    public void jgeoPaintTool(JGeoGraphics g)
    {
        // With both colors null nothing is drawn and the cache is not built.
        if ((pointColor != null) || (lineColor != null))
        {
            int mouseOverCopy = -1;
            TrackData[] cacheCopy = null;

            synchronized (mouseUtil)
            {
                // cachePoints locks mouseUtil again; Java monitors are reentrant, so this nested
                // lock does not block.
                if (cachedPoints == null) cachePoints();

                cacheCopy = new TrackData[cachedPoints.length];
                System.arraycopy(cachedPoints, 0, cacheCopy, 0, cachedPoints.length);

                mouseOverCopy = mouseOverIndex;
            }

            if (pointColor != null)
            {
                g.setColor(pointColor);

                boolean foundCurrent = false;

                for (TrackData td
                : cacheCopy)
                {
                    // Only the first point whose timestamp equals current gets the highlight;
                    // later points with the same timestamp are drawn normally.
                    if ((!foundCurrent) && (isCurrent(td)))
                    {
                        foundCurrent = true;
                        drawCurrentPoint(g, td);
                    }
                    else
                    {
                        drawPoint(g, td);
                    }
                }
            }

            if (lineColor != null)
            {
                g.setColor(lineColor);
                drawLine(g, cacheCopy);
            }

            // The copied index matches the copied array because both were taken under the same
            // lock.
            if (mouseOverCopy >= 0)
            {
                drawMouseOver(g, cacheCopy[mouseOverCopy]);
            }
        }
    }

    protected boolean isCurrent(TrackData td)
    {
        return td.getTimestamp().equals(current);
    }

    protected void drawCurrentPoint(JGeoGraphics g, TrackData current)
    {
        // Paints a larger cyan disc, then the normal point on top, and restores pointColor for the
        // points that follow.
        g.setColor(Color.CYAN);
        g.fillOval(current, 10, 10);

        g.setColor(pointColor);
        drawPoint(g, current);
    }

    protected void drawPoint(JGeoGraphics g, TrackData data)
    {
        g.fillOval(data, 5, 5);
    }

    protected void drawMouseOver(JGeoGraphics g, TrackData data)
    {
        g.drawString(data.getTimestamp().toString(), data, 1, 10, null, 100);
    }

    protected void drawLine(JGeoGraphics g, TrackData[] data)
    {
        g.drawPolyline(data);
    }

    private void cachePoints()
    {
        TrackIterator iterator = model.getData();

        ArrayList<TrackData> temp = new ArrayList<TrackData>();

        // The model is read outside the lock; only the swap into cachedPoints and the index reset
        // are locked.
        while (iterator.next())
        {
            TrackData td = iterator.getData();

            temp.add(td);
        }

        synchronized (mouseUtil)
        {
            cachedPoints = new TrackData[temp.size()];
            temp.toArray(cachedPoints);
            mouseOverIndex = -1;
        }
    }

    @Override
    public Action getAction() throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException("Action not currently supported.");
    }

    @Override
    public JGeoCanvas getCanvas()
    {
        return canvas;
    }

    @Override
    public void modelChanged(TrackModelEvent e)
    {
        // Events marked as adjusting are skipped, so a burst of changes clears the cache and
        // repaints once, when the burst ends.
        if (!e.isModelAdjusting())
        {
            clearCache();

            forceRepaint();
        }
    }

    protected void clearCache()
    {
        synchronized (mouseUtil)
        {
            cachedPoints = null;
            mouseOverIndex = -1;
        }
    }

    protected DateTime getCurrentDateTime()
    {
        return current;
    }

    public void setCurrentDateTime(DateTime current)
    {
        this.current = current;

        forceRepaint();
    }

    @Override
    public boolean isOver(JGeoMouseEvent e)
    {
        // A change in the hovered index triggers a repaint, so the label moves or disappears.
        int last = mouseOverIndex;

        synchronized (mouseUtil)
        {
            if (cachedPoints != null)
            {
                mouseOverIndex = mouseUtil.mouseOverPolyline(e, cachedPoints);

                if (mouseOverIndex != last)
                {
                    forceRepaint();
                }
            }
            else
            {
                // Until a paint builds the cache, nothing counts as hovered.
                mouseOverIndex = -1;
            }
        }

        return mouseOverIndex >= 0;
    }
}
