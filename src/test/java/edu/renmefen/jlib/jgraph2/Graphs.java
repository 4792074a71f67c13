package edu.renmefen.jlib.jgraph2;

import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.bar.model.BarIterator;
import edu.renmefen.jlib.jgraph2.bar.model.RangeType;
import edu.renmefen.jlib.jgraph2.core.model.AbstractGraphModel;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.jgraph2.image.model.ImageGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.AbstractXYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.model.XYIterator;
import edu.renmefen.jlib.math.Unit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/** Helpers of the jgraph2 tests: small in-memory models, a frame to lay a panel out in, painting. */
public class Graphs {

    /** An XY model of the points x0, y0, x1, y1, ... in the axes' units. */
    public static XYGraphModel xy(final AxisModel x, final AxisModel y, final double... xy) {
        return new AbstractXYGraphModel(x, y) {
            public XYIterator iterator(Map<String, Object> hints) {
                return new XYIterator() {
                    int i = -2;
                    public boolean next() { i += 2; return i < xy.length; }
                    public double getX() { return xy[i]; }
                    public double getY() { return xy[i + 1]; }
                    public Unit getXUnit() { return x.getUnit(); }
                    public Unit getYUnit() { return y.getUnit(); }
                };
            }
        };
    }

    /** A bar model: one bar from 0 to values[i] for labels[i], in the unit of the value axis. */
    public static BarGraphModel bars(final AxisModel x, final AxisModel y, final Unit unit,
            final String[] labels, final double[] values) {
        class Bars extends AbstractGraphModel implements BarGraphModel {
            public AxisModel getXAxis() { return x; }
            public AxisModel getYAxis() { return y; }
            public String getName() { return "bars"; }
            public BarIterator iterator() {
                return new BarIterator() {
                    int i = -1;
                    public boolean next() { return ++i < labels.length; }
                    public String getLabel() { return labels[i]; }
                    public RangeType getRange() { return new RangeType(0, values[i], unit); }
                    public Unit getRangeUnit() { return unit; }
                };
            }
        }
        return new Bars();
    }

    public static ImageGraphModel image(final Image image, final AxisModel x, final AxisModel y) {
        class Picture extends AbstractGraphModel implements ImageGraphModel {
            public Image getImage() { return image; }
            public AxisModel getXAxis() { return x; }
            public AxisModel getYAxis() { return y; }
        }
        return new Picture();
    }

    /**
     * Puts the view into a new group, south-west, and the group into a GraphPanel laid out in a
     * 500 x 400 frame, shown so that the cursor can be drawn; dispose it with
     * SwingUtilities.getWindowAncestor.
     */
    public static GraphGroup group(GraphView view) {
        GraphGroup group = new GraphGroup();
        group.addGraph(view, SwingConstants.SOUTH_WEST);
        GraphPanel panel = new GraphPanel();
        panel.add(group);
        frame(panel, 500, 400).setVisible(true);
        return group;
    }

    /**
     * Builds the group on the event thread and waits until its window is on the screen, so that
     * the group can draw its cursor on mouse motion. Call it off the event thread.
     */
    public static GraphGroup shownGroup(final GraphView view) throws Exception {
        final GraphGroup[] group = new GraphGroup[1];
        SwingUtilities.invokeAndWait(() -> group[0] = group(view));
        for (int i = 0; i < 100 && group[0].getGraphics() == null; i++)
            Thread.sleep(50);
        return group[0];
    }

    /** Lays the component out in a frame of the given size, which is not shown. */
    public static JFrame frame(Component c, int width, int height) {
        JFrame frame = new JFrame();
        frame.add(c);
        frame.pack();
        frame.setSize(width, height);
        frame.validate();
        return frame;
    }

    /** Paints the component into an image of its size. */
    public static BufferedImage paint(Component c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        c.paint(g);
        g.dispose();
        return image;
    }

    /** All components of the given class under c, depth first. */
    public static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }
}
