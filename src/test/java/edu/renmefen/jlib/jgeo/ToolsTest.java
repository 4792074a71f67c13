/*
 * Paints each overlay tool and the track renderer into 300 by 300 JGeoBufferedImages without a
 * window and checks particular pixels. Canvases and positions come from ViewTransformTest's
 * helpers. Mouse input is fed through prepareLayeredEvent and dispatchLayeredEvent. The helpers
 * image, painted and between build an image, test a 3 by 3 block for any non-zero pixel, and give
 * the screen midpoint of two positions for checking lines.
 */
package edu.renmefen.jlib.jgeo;

import static edu.renmefen.jlib.jgeo.ViewTransformTest.canvas;
import static edu.renmefen.jlib.jgeo.ViewTransformTest.position;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgeo.maps.BathymetryTileLoader;
import edu.renmefen.jlib.jgeo.track.SimpleTrackRenderer;
import edu.renmefen.jlib.jgeo.track.TrackData;
import edu.renmefen.jlib.jgeo.track.TrackIterator;
import edu.renmefen.jlib.jgeo.track.TrackModel;
import edu.renmefen.jlib.jgeo.track.event.TrackModelListener;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.Region;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;

import org.junit.Test;

/** The overlay tools and the track renderer, painted headless into JGeoBufferedImages. */
public class ToolsTest {

    /**
     * RANGE is the 4000-mile range used by most tests.
     */
    private static final Length RANGE = new Length(4000, Length.MILES);

    /**
     * image builds a 300 by 300 image at scale 1 with the given range and centre.
     */
    private static JGeoBufferedImage image(Length range, LatLonAltPosition center) {
        return new JGeoBufferedImage(range, 300, 300, 1, center);
    }

    /**
     * painted counts any non-zero ARGB value in the 3 by 3 block around p, so p must be at least
     * one pixel inside the image.
     */
    private static boolean painted(JGeoBufferedImage image, Point p) {
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if (image.getRGB(p.x + dx, p.y + dy) != 0)
                    return true;
        return false;
    }

    /**
     * between maps both positions to pixels and averages them, using integer division. For
     * example, (100, 100) and (201, 100) give (150, 100).
     */
    private static Point between(ViewTransform view, LatLonAltPosition a, LatLonAltPosition b) {
        Point pa = view.earthToMouse(a), pb = view.earthToMouse(b);
        // The averaged point is used as a pixel on the straight segment between the two positions.
        return new Point((pa.x + pb.x) / 2, (pa.y + pb.y) / 2);
    }

    @Test
    public void compassRoseIsDrawnAroundItsPointOnlyWhenOn() {
        // The rose is placed at the image centre, 150, 150.
        CompassRoseTool rose = new CompassRoseTool(canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER), new Point(150, 150));
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        JGeoGraphics jg = image.createGraphics();
        jg.setColor(Color.WHITE);
        rose.jgeoPaintTool(jg);
        // While the tool is off, painting leaves the pixel 40 above the centre empty.
        assertFalse(painted(image, new Point(150, 110)));
        rose.setToolState(true);
        rose.jgeoPaintTool(jg);
        // the north tick runs from half to all of the 55-pixel radius
        assertTrue(painted(image, new Point(150, 110)));
        // 150, 110 is 40 pixels above the centre, inside the 27.5 to 55 band; 150, 135 is only 15
        // above, so it stays empty.
        assertFalse(painted(image, new Point(150, 135)));
    }

    @Test
    public void gridlinesFollowTheViewRegion() {
        // The same canvas is used later for the constructor check.
        JGeoCanvas canvas = canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER);
        GridlinesTool grid = new GridlinesTool(canvas);
        grid.setToolState(true);
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        JGeoGraphics jg = image.createGraphics();
        jg.setColor(Color.WHITE);
        grid.jgeoPaintTool(jg);

        // The expected grid is derived from the region the graphics' own view covers.
        Region region = jg.getViewTransform().getViewRegion();
        double top = region.getMaximumLatitude().getDoubleValue(Angle.DEGREES);
        // step is a tenth of the latitude span, e.g. 6 degrees for a 60-degree span.
        double step = (top - region.getMinimumLatitude().getDoubleValue(Angle.DEGREES)) / 10;
        // The test longitude is 45 plus a twentieth of the longitude span.
        double lon = 45 + (region.getMaximumLongitude().getDoubleValue(Angle.DEGREES)
                - region.getMinimumLongitude().getDoubleValue(Angle.DEGREES)) / 20;
        ViewTransform view = jg.getViewTransform();
        // A point five steps below the top latitude must be painted, e.g. top - 30 when the step
        // is 6.
        assertTrue(painted(image, view.earthToMouse(position(top - 5 * step, lon))));
        // Half a step further down, e.g. top - 33, must be empty, so the lines are no thicker than
        // about half a step.
        assertFalse(painted(image, view.earthToMouse(position(top - 5.5 * step, lon))));
        try {
            // The two-argument constructor must reject 0, 10 with IllegalArgumentException, and
            // the AssertionError below fires if it does not.
            new GridlinesTool(canvas, 0, 10);
            throw new AssertionError("no gridlines accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void depthKeyListsTheBathymetryColorsShallowFirst() {
        // The key is painted with no colour set on the graphics.
        DepthKeyTool key = new DepthKeyTool(canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER));
        key.setToolState(true);
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        key.jgeoPaintTool(image.createGraphics());
        List<Integer> expected = new ArrayList<Integer>();
        // The expected list holds the 19 bathymetry colours in order, from COLOR_0 to COLOR_8000.
        for (Color c : new Color[] {BathymetryTileLoader.COLOR_0, BathymetryTileLoader.COLOR_50,
                BathymetryTileLoader.COLOR_100, BathymetryTileLoader.COLOR_200, BathymetryTileLoader.COLOR_300,
                BathymetryTileLoader.COLOR_400, BathymetryTileLoader.COLOR_500, BathymetryTileLoader.COLOR_600,
                BathymetryTileLoader.COLOR_700, BathymetryTileLoader.COLOR_800, BathymetryTileLoader.COLOR_900,
                BathymetryTileLoader.COLOR_1000, BathymetryTileLoader.COLOR_2000, BathymetryTileLoader.COLOR_3000,
                BathymetryTileLoader.COLOR_4000, BathymetryTileLoader.COLOR_5000, BathymetryTileLoader.COLOR_6000,
                BathymetryTileLoader.COLOR_7000, BathymetryTileLoader.COLOR_8000})
            expected.add(c.getRGB());
        // column records the key colours met down x = 287, one entry per run of identical pixels.
        List<Integer> column = new ArrayList<Integer>();
        for (int y = 0; y < 300; y++) {
            int rgb = image.getRGB(287, y);
            // Pixels that are not key colours are skipped. Repeats of the previous colour are
            // merged, so a colour met again after another one would be added twice and fail the
            // check.
            if (expected.contains(rgb) && (column.isEmpty() || column.get(column.size() - 1) != rgb))
                column.add(rgb);
        }
        // The key must show every colour exactly once, top to bottom in the same order as the
        // list.
        assertEquals(expected, column);
    }

    @Test
    public void countyLinesJoinPointsUpToEachEnd() throws Exception {
        // The view is centred at 38.6 N, 98.5 W with a 200-mile range.
        LatLonAltPosition kansas = position(38.6, -98.5);
        Length range = new Length(200, Length.MILES);
        CountyLinesTool counties = new CountyLinesTool(canvas(range, 1, kansas), Color.RED);
        counties.setToolState(true);
        JGeoBufferedImage image = image(range, kansas);
        counties.jgeoPaintTool(image.createGraphics());
        // The midpoint checks below use the image's own view transform.
        ViewTransform view = image.getViewTransform();
        // an edge of the first county
        assertTrue(painted(image, between(view, position(39.0, -99.0), position(39.0, -98.5))));
        // END: the second county's last point is not joined to the third county's first
        assertFalse(painted(image, between(view, position(39.0, -98.5), position(38.6, -99.0))));
    }

    @Test
    public void trackIsDrawnWithItsCurrentPointHighlighted() {
        // The track has three points at latitude 15 and longitudes 40, 45 and 50, timestamped 0, 1
        // and 2 seconds.
        final List<TrackData> data = new ArrayList<TrackData>();
        for (int i = 0; i < 3; i++)
            data.add(new TrackData(position(15, 40 + 5 * i), new DateTime(i, Time.SECONDS)));
        // The model returns a new iterator on each call, and add and remove listener do nothing.
        TrackModel model = new TrackModel() {
            public TrackIterator getData() {
                return new TrackIterator() {
                    // i starts at -1 and next() increments it before checking, so the first next()
                    // selects index 0 and the fourth returns false.
                    int i = -1;
                    public boolean next() { return ++i < data.size(); }
                    public DateTime getTimestamp() { return data.get(i).getTimestamp(); }
                    // Each TrackData is returned as the position itself.
                    public LatLonAltPosition getPosition() { return data.get(i); }
                    public Object getProperty(String name) { return null; }
                    public Map<String, Object> getProperties() { return null; }
                    public TrackData getData() { return data.get(i); }
                };
            }
            public void addTrackModelListener(TrackModelListener listener) {}
            public void removeTrackModelListener(TrackModelListener listener) {}
        };
        // Only the point colour is set here, so the cyan and red checked below come from the
        // renderer's own settings.
        SimpleTrackRenderer renderer = new SimpleTrackRenderer(canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER), model);
        renderer.setPointColor(Color.YELLOW);
        // At a time of 1 second, the middle point at longitude 45 is current.
        renderer.setCurrentDateTime(new DateTime(1, Time.SECONDS));
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        renderer.jgeoPaintTool(image.createGraphics());
        ViewTransform view = image.getViewTransform();
        Point current = view.earthToMouse(data.get(1)), other = view.earthToMouse(data.get(0));
        // Four pixels below the current point is cyan, so its highlight reaches further than an
        // ordinary point.
        assertEquals(Color.CYAN.getRGB(), image.getRGB(current.x, current.y + 4));
        // The same offset below an ordinary point is empty.
        assertEquals(0, image.getRGB(other.x, other.y + 4));
        // Two pixels below the ordinary point carries the point colour, yellow.
        assertEquals(Color.YELLOW.getRGB(), image.getRGB(other.x, other.y + 2));
        // The midpoint between the two points is red, the line joining the track.
        assertEquals(Color.RED.getRGB(), image.getRGB((current.x + other.x) / 2, (current.y + other.y) / 2));
    }

    @Test
    public void declutterManagerDrawsOnlyWhereTheSpaceIsFree() {
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        // The declutter manager paints into this image's graphics.
        DeclutterManager declutter = new DeclutterManager();
        declutter.setJGeoGraphics(image.createGraphics());
        LatLonAltPosition aden = position(12.8, 45.0);
        // The first Aden label goes into empty space and is drawn.
        assertTrue(declutter.drawDecluttered("Aden", aden, 0, 0, null, SwingConstants.CENTER));
        // The same label again with 2, 2 in place of 0, 0 is refused.
        assertFalse(declutter.drawDecluttered("Aden", aden, 2, 2, null, SwingConstants.CENTER));
        // Muscat, far from Aden, is still drawn.
        assertTrue(declutter.drawDecluttered("Muscat", position(23.6, 58.6), 0, 0, null, SwingConstants.CENTER));
        // reset must free the space, so Aden can be drawn again afterwards.
        declutter.reset();
        // After reset, Aden is drawn again.
        assertTrue(declutter.drawDecluttered("Aden", aden, 0, 0, null, SwingConstants.CENTER));
    }

    @Test
    public void rangeKeyShowsTheLongestCandidateThatFitsHalfTheWindow() {
        // At 4000 miles across 300 pixels, 10000 miles would be 750 pixels, over the 150-pixel
        // half. 100 miles would be 7.5 pixels, which fits but is shorter. That leaves 1000 miles,
        // or 75 pixels.
        Length[] lengths = {new Length(100, Length.MILES), new Length(1000, Length.MILES), new Length(10000, Length.MILES)};
        RangeKeyTool key = new RangeKeyTool(canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER), lengths);
        key.setToolState(true);
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        // The key is painted with no colour set on the graphics.
        key.jgeoPaintTool(image.createGraphics());
        // 1000 miles of 4000 across 300 pixels: a 75-pixel bar from x = 15 on the row 5 above the box's bottom
        int black = Color.BLACK.getRGB();
        // On row 285, x = 15 and x = 90 are black, and x = 91 is white, past the bar's end.
        assertArrayEquals(new int[] {black, black, Color.WHITE.getRGB()},
                new int[] {image.getRGB(15, 285), image.getRGB(90, 285), image.getRGB(91, 285)});
    }

    @Test
    public void rangeBearingMeasuresFromTheFirstDragToTheLast() {
        // Each drag below passes a position, or null, straight to the tool.
        RangeBearingTool tool = new RangeBearingTool(canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER));
        tool.setToolState(true);
        LatLonAltPosition a = position(10, 40), b = position(10, 50), c = position(20, 40);
        // The first drag fixes the start point at a.
        tool.dragRangeAndBearing(a);
        tool.dragRangeAndBearing(position(12, 44));
        // A null drag between the others does not restart the measurement, because the line drawn
        // afterwards still starts at a.
        tool.dragRangeAndBearing(null);
        tool.dragRangeAndBearing(b);
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        // The painted line must join a to b, the last drag.
        tool.jgeoPaintTool(image.createGraphics());
        assertTrue(painted(image, between(image.getViewTransform(), a, b)));

        // After the tool is stopped, the next drag begins a new measurement.
        tool.stopRangeBearingTool();
        tool.dragRangeAndBearing(c);
        tool.dragRangeAndBearing(b);
        image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        tool.jgeoPaintTool(image.createGraphics());
        // The earlier a-to-b line is gone from a freshly painted image.
        assertFalse(painted(image, between(image.getViewTransform(), a, b)));
        // The new line runs from c to b.
        assertTrue(painted(image, between(image.getViewTransform(), c, b)));
    }

    @Test
    public void polylineGetsAVertexPerRightClickAndHighlightsUnderTheMouse() {
        // The polyline and the events share the same canvas, so the tool sees the dispatched
        // clicks.
        JGeoCanvas canvas = canvas(RANGE, 1, JGeoCanvas.DEFAULT_CENTER);
        PolylineTool line = new PolylineTool(canvas);
        line.setHighlightColor(Color.CYAN);
        // Two right clicks at (100, 100) and (200, 100), then a left click at (150, 250). Each
        // event goes through prepareLayeredEvent before dispatchLayeredEvent.
        for (int[] click : new int[][] {{100, 100, MouseEvent.BUTTON3}, {200, 100, MouseEvent.BUTTON3}, {150, 250, MouseEvent.BUTTON1}})
            canvas.dispatchLayeredEvent(canvas.prepareLayeredEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED,
                    0, 0, click[0], click[1], 1, false, click[2])));
        JGeoBufferedImage image = image(RANGE, JGeoCanvas.DEFAULT_CENTER);
        JGeoGraphics jg = image.createGraphics();
        jg.setColor(Color.ORANGE);
        line.jgeoPaintTool(jg);
        // The segment between the two right clicks passes through (150, 100) in the graphics
        // colour, orange.
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(150, 100));
        // Nothing is drawn toward (150, 250), so the left click added no vertex.
        assertFalse(painted(image, new Point(150, 200)));

        // The mouse moves to (150, 101), one pixel below the segment.
        canvas.dispatchLayeredEvent(canvas.prepareLayeredEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED,
                0, 0, 150, 101, 0, false, MouseEvent.NOBUTTON)));
        // The move under the line must report that a repaint is needed.
        assertTrue(line.needsRepaint(jg));
        line.jgeoPaintTool(jg);
        // The repaint draws the segment in the highlight colour, cyan.
        assertEquals(Color.CYAN.getRGB(), image.getRGB(150, 100));
    }

    @Test
    public void readoutShowsThePositionUnderTheMouseAndNothingOffTheGlobe() {
        // A 20000-mile range makes the globe fit within the 300 by 300 view, leaving the corners
        // off the globe.
        JGeoCanvas canvas = canvas(new Length(20000, Length.MILES), 1, JGeoCanvas.DEFAULT_CENTER);
        MousePositionReadoutLabel readout = new MousePositionReadoutLabel();
        // The readout is registered as a mouse motion listener on the canvas, so dispatched moves
        // update its text.
        canvas.addJGeoMouseMotionListener(readout);
        canvas.dispatchLayeredEvent(canvas.prepareLayeredEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED,
                0, 0, 150, 150, 0, false, MouseEvent.NOBUTTON)));
        // The pixel at the centre, (150, 150), reads as DEFAULT_CENTER, shown as
        // degrees:minutes:seconds with hemisphere letters.
        assertEquals("Lat: 15:00:00 N Lon: 045:00:00 E", readout.getText());
        canvas.dispatchLayeredEvent(canvas.prepareLayeredEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED,
                0, 0, 2, 2, 0, false, MouseEvent.NOBUTTON)));
        // At (2, 2), off the globe, the text is empty.
        assertEquals("", readout.getText());
    }
}
