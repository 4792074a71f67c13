/*
 * Walks the graph properties dialog through real Swing windows. A right click on a CartesianGraph
 * opens Graph Properties, a click on its gridline colour panel opens a colour chooser, and Invert
 * axes followed by Done applies to both axes. Each step runs on the event thread while the test
 * thread polls for the resulting window or change. The last check repaints the graph and finds the
 * new gridline colour at a gridline's pixel.
 */
package edu.renmefen.jlib.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GraphPropertiesDialogTest {

    @Test
    public void aRightClickOpensTheDialogWhoseGridlineColourAndInversionTakeEffect() throws Exception {
        UiTests.assumeDisplay();
        final Axis x = new Axis("x", 0.0, 90.0);
        final Axis y = new Axis("y", 0.0, 90.0);
        final CartesianGraph graph = CartesianGraph.createDefaultGraph("g", x, y);
        GraphTests.paint(graph, 300, 200);

        // Posted with invokeLater, so the test thread does not wait on the click's handler and can
        // poll for the dialog instead.
        SwingUtilities.invokeLater(() -> graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, 10, 10, 1, false, MouseEvent.BUTTON3)));
        final JDialog dialog = waitForDialog("Graph Properties");

        SwingUtilities.invokeLater(() -> {
            // The colour panel is the parent of the Gridline Color: label, and a left click on it
            // opens the chooser.
            Component panel = find(dialog, "Gridline Color:").getParent();
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                0, 1, 1, 1, false, MouseEvent.BUTTON1));
        });
        final JDialog chooser = waitForDialog("Select new gridline color");
        // Choosing red and pressing OK run together on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            find(chooser, JColorChooser.class).setColor(Color.red);
            ((AbstractButton) find(chooser, "OK")).doClick();
        });
        // the colour is applied once the chooser's own event loop has returned
        for (int i = 0; i < 50 && !graph.getAllAxisDisplays()[0].getGridlineColor().equals(Color.red); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) find(dialog, "Invert axes")).doClick();
            ((AbstractButton) find(dialog, "Done")).doClick();
        });

        assertTrue(x.isAxisInverted());
        assertTrue(y.isAxisInverted());
        // the gridline at x = 50 is red on the painted graph
        Point p = graph.getPoint(new NumericalObjectPoint(new Unitless(50), new Unitless(45)), x, y);
        assertEquals(Color.red.getRGB(), GraphTests.paint(graph, 300, 200).getRGB(p.x, p.y));
    }

    /**
     * Scans every window up to 100 times, 100 ms apart (about ten seconds), for a showing JDialog
     * with exactly this title.
     */
    private static JDialog waitForDialog(String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** The first component below c that is a JLabel or button with this text, or of this class. */
    private static Component find(Container c, Object key) {
        for (Component child : c.getComponents()) {
            if (key.equals(child.getClass())
                || child instanceof JLabel && key.equals(((JLabel) child).getText())
                || child instanceof AbstractButton && key.equals(((AbstractButton) child).getText())) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Typed form of the search above; the cast passes null through when nothing is found.
     */
    private static <T> T find(Container c, Class<T> type) {
        return type.cast(find(c, (Object) type));
    }
}
