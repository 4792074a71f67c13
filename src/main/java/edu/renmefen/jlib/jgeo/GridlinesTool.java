package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.GridlinesAction;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.Region;

import javax.swing.Action;

/**
 * <p/>
 * The gridlines are drawn according to the views spaces horizontal and vertical
 * dimensions. The field fixedNumOfLatGridlines represents the number of
 * gridlines per vertical span of the view. The field fixedNumOfLonGridlines
 * represents the number of gridlines per horizontal span of the view (doubled
 * when the view reaches a pole). The gridline values therefore depend on the
 * current view.
 * <p/>
 * <p/>
 * By default, this class draws the latitude and longitude information with the
 * format options: latFormatter = new NumericalObjectFormat(
 * "00:00:00 +", ':', "N", "S", new Angle.AngleUnit[]{
 * Angle.MINUTES, Angle.SECONDS} ); lonFormatter = new NumericalObjectFormat(
 * "000:00:00 +", ':', "E", "W", new Angle.AngleUnit[]{
 * Angle.MINUTES, Angle.SECONDS} );
 * <p/>
 * Consequently, this class's default output will look similar to this: 56:30:15N
 * 178:50:03E
 * <p/>
 * By default, this tool uses 10 gridlines vertically and 10 gridlines
 * horizontally.
 */
public class GridlinesTool extends JGeoAbstractTool
{
    /**
     * Latitude formatting object.
     */
    private static final NumericalObjectFormat latFormatter;
    /**
     * Longitude formatting object.
     */
    private static final NumericalObjectFormat lonFormatter;

    /* statically creates the lat and lon formatters. */
    static
    {
        latFormatter = new NumericalObjectFormat(
                "00:00:00 +", ':', "N", "S",
                new Angle.AngleUnit[]{Angle.MINUTES, Angle.SECONDS}
        );
        lonFormatter = new NumericalObjectFormat(
                "000:00:00 +", ':', "E", "W",
                new Angle.AngleUnit[]{Angle.MINUTES, Angle.SECONDS}
        );
    }

    /**
     * The number of evenly spaced latitude gridlines.
     */
    protected int fixedNumOfLatGridlines;
    /**
     * The number of evenly spaced longitude gridlines.
     */
    protected int fixedNumOfLonGridlines;

    protected GridlinesAction action;

    /**
     * Creates a Gridlines with default number of fixed gridlines.
     */
    public GridlinesTool(final JGeoCanvas canvas)
    {
        this(canvas, 10, 10);
    }

    /**
     * Creates a Gridlines with the specified fixed number of gridlines.
     *
     * @throws IllegalArgumentException
     *          If the number of fixed latitude or longitude gridlines is less than 1.
     */
    public GridlinesTool(final JGeoCanvas canvas,
                                      final int fixedNumOfLatGridlines,
                                      final int fixedNumOfLonGridlines)
            throws IllegalArgumentException
    {
        super(canvas);
        this.fixedNumOfLatGridlines = fixedNumOfLatGridlines;
        if (fixedNumOfLatGridlines < 1)
        {
            throw new IllegalArgumentException(
                    "Number of fixed Latitude Gridlines must be" +
                            " greater than 0. Got " + fixedNumOfLatGridlines);
        }
        this.fixedNumOfLonGridlines = fixedNumOfLonGridlines;
        if (fixedNumOfLonGridlines < 1)
        {
            throw new IllegalArgumentException(
                    "Number of fixed Longitude Gridlines must be" +
                            " greater than 0. Got " + fixedNumOfLonGridlines);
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
     * {@inheritDoc}
     */
    public Action getAction()
    {
        if (action == null)
        {
            action = new GridlinesAction(this);
        }
        return action;
    }

    /**
     * This is the main paint method. It checks to see if the gridlines tool is
     * on before re-painting.
     *
     * @param jg the graphics passed in from the map
     */
    public synchronized void jgeoPaintTool(final JGeoGraphics jg)
    {
        if (getToolState())
        {

            final Region viewRegion = jg.getViewTransform().getViewRegion();

            // find which latitude lines would be visible from this view region
            final Latitude bottomLat = viewRegion.getMinimumLatitude();
            final Latitude topLat = viewRegion.getMaximumLatitude();
            final Angle latStep = topLat.minus(bottomLat).dividedBy(fixedNumOfLatGridlines);
            Latitude latGridline = topLat;

            // find which longitude lines would be visible from this view region
            final Longitude leftLon = viewRegion.getMinimumLongitude();
            final Longitude rightLon = viewRegion.getMaximumLongitude();
            int multiplier = 1;
            if (bottomLat.equals(Latitude.MIN_VALUE)
                    || topLat.equals(Latitude.MAX_VALUE))
            {
                // the view reaches a pole: use twice as many longitude gridlines
                multiplier = 2;
            }
            final Angle lonStep = rightLon.minus(leftLon).dividedBy(fixedNumOfLonGridlines * multiplier);
            Longitude lonGridline = rightLon;

            LatLonAltPosition pos = null;

            Longitude lon1 = leftLon.plus(lonStep);
            Longitude lon2 = rightLon.minus(lonStep);
            boolean use1 = true;

            String label = null;

            /*
             * draw the latitude gridlines from top to bottom, alternating the
             * label between the left and the right side of the view
             */
            while (latGridline.isGreaterThan(bottomLat))
            {
                jg.drawLatitudeLine(latGridline);
                label = latFormatter.format(latGridline, Angle.DEGREES);
                if (use1)
                {
                    pos = new LatLonAltPosition(latGridline, lon1, Depth.ZERO);
                } else {
                    pos = new LatLonAltPosition(latGridline, lon2, Depth.ZERO);
                }
                use1 = !use1;
                jg.drawString(label, pos, 0, -10, null, 100);
                latGridline = latGridline.boundedMinus(latStep);
            }
            // handle the last drawing
            jg.drawLatitudeLine(bottomLat);
            label = latFormatter.format(bottomLat, Angle.DEGREES);
            if (use1)
            {
                pos = new LatLonAltPosition(bottomLat, lon1, Depth.ZERO);
            } else {
                pos = new LatLonAltPosition(bottomLat, lon2, Depth.ZERO);
            }
            jg.drawString(label, pos, 0, -10, null, 100);

            // draw gridlines for longitude
            final Latitude lat1 = topLat.minus(latStep);
            final Latitude lat2 = bottomLat.plus(latStep);
            use1 = true;
            while (lonGridline.isGreaterThan(leftLon))
            {
                jg.drawLongitudeLine(lonGridline);
                label = lonFormatter.format(lonGridline, Angle.DEGREES);
                if (use1)
                {
                    pos = new LatLonAltPosition(lat1, lonGridline, Depth.ZERO);
                } else {
                    pos = new LatLonAltPosition(lat2, lonGridline, Depth.ZERO);
                }
                use1 = !use1;
                jg.drawString(label, pos, 0, 10, null, 100);
                lonGridline = lonGridline.boundedMinus(lonStep);
            }
            // handle last case
            jg.drawLongitudeLine(leftLon);
            label = lonFormatter.format(leftLon, Angle.DEGREES);
            if (use1)
            {
                pos = new LatLonAltPosition(lat1, leftLon, Depth.ZERO);
            } else {
                pos = new LatLonAltPosition(lat2, leftLon, Depth.ZERO);
            }
            jg.drawString(label, pos, 0, 10, null, 100);
        }
    }
}
