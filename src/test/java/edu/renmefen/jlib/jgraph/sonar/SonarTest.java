/*
 * Builds an image graph from a picture whose left half is orange and right half black, renders it,
 * and checks pixels on both halves and the icons of the zoom ratio lock button. It also feeds a
 * RatioCursorRenderer a name line and three ratio lines, then drops one cursor line and checks the
 * lines it places.
 */
package edu.renmefen.jlib.jgraph.sonar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import edu.renmefen.jlib.jgraph.BackgroundImage;
import edu.renmefen.jlib.jgraph.GraphImages;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.Time;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.swing.AbstractButton;

import org.junit.Test;

public class SonarTest {

    /**
     * The graph is added to the given panel before it is returned, so callers can render the panel
     * or hang a cursor on the graph straight away.
     */
    private static ImageGraph imageGraph(GraphPanel panel) {
        BufferedImage gram = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = gram.getGraphics();
        g.setColor(Color.ORANGE);
        // Only columns 0..99 of the 200-wide picture are filled; a new TYPE_INT_RGB image starts
        // all zero, so the rest stays black.
        g.fillRect(0, 0, 100, 100);
        g.dispose();
        ImageGraph graph = new ImageGraph("Gram", new DefaultImageGraphModel(new BackgroundImage(gram, 0, 0, 400, 60,
                Frequency.HERTZ, Time.SECONDS)));
        panel.addGraph(graph);
        return graph;
    }

    @Test
    public void imageGraphShowsItsImageAndMakesALockButton() {
        GraphPanel panel = new GraphPanel(5, false);
        ImageGraph graph = imageGraph(panel);
        BufferedImage image = GraphImages.render(panel, 400, 300);
        Rectangle r = graph.getGraphRectangle();
        // the left half of the image is orange: 0..200 Hz
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(r.x + r.width / 4, r.y + r.height / 2));
        // Three quarters across lands in the unfilled black half.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(r.x + r.width * 3 / 4, r.y + r.height / 2));

        AbstractButton lock = graph.createZoomRatioLockButton();
        assertNotNull(lock.getIcon());
        // The lock button carries an icon for both its plain and its selected state.
        assertNotNull(lock.getSelectedIcon());
    }

    @Test
    public void ratioCursorReadsItsNameAndRatioLines() {
        GraphPanel panel = new GraphPanel(5, false);
        ImageGraph graph = imageGraph(panel);
        RatioCursorRenderer cursor = new RatioCursorRenderer(graph,
                new StringReader("Name: Blade\nH3 3.0\nF 1.0\nH2 2\n"));
        assertEquals(3, cursor.getNumLines());
        assertEquals("F", cursor.getClickLineName());

        // A line dropped at 50 Hz is taken as F, and each ratio multiplies it: F 50, H2 100, H3
        // 150. The list comes back in that ascending order, not in the order read (H3, F, H2).
        cursor.cursorLineDropped(new CursorLine(50, Frequency.HERTZ, 0), null);
        assertEquals(3, cursor.getCursorLines().size());
        assertEquals(50, cursor.getCursorLines().get(0).getGraphValue(), 1e-9);
        assertEquals(100, cursor.getCursorLines().get(1).getGraphValue(), 1e-9);
        assertEquals("H3", cursor.getCursorLines().get(2).getName());
        assertEquals(150, cursor.getCursorLines().get(2).getGraphValue(), 1e-9);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void ratioCursorFromAnEmptyStreamFails() {
        // With no bytes to read, the constructor throws IndexOutOfBoundsException.
        new RatioCursorRenderer(imageGraph(new GraphPanel(5, false)), new ByteArrayInputStream(new byte[0]));
    }
}
