/*
 * Paints bar graphs in a shown frame and probes pixels. One case checks that a vertical bar fills
 * its label's slot up to its value; another checks that two models under a MultiBarRenderer sit
 * side by side in a shared slot. A model-level test needs no display and checks that removing a
 * model also drops its bar group and legend entry, and that removals report the child index.
 */
package edu.renmefen.jlib.jgraph2.bar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;
import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class BarGraphViewTest {

    private static final String[] LABELS = { "A", "B" };

    /** The screen y of a value on a 0..10 axis of height h (and x alike with w for h). */
    private static int screen(double value, int h, boolean vertical) {
        // The value is scaled onto h - 1 pixels and rounded; vertical flips the result so that 0
        // sits on the bottom row h - 1. For example, with h = 101 and value 4, p = 40 and the
        // screen y is 60.
        int p = (int) (((h - 1) * value / 10) + 0.5);
        return vertical ? h - p - 1 : p;
    }

    @Test
    public void aVerticalBarSpansItsLabelsSlotAndItsRange() throws Exception {
        // Skips the test where no display is available.
        UiTests.assumeDisplay();
        // Components are built, painted and disposed on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            EnumerationAxisModel fruit = new EnumerationAxisModel("Fruit", Arrays.asList(LABELS));
            RangeAxisModel count = new RangeAxisModel("Count", 0, 10, Unitless.UNITLESS);
            BarGraphModel model = Graphs.bars(fruit, count, Unitless.UNITLESS, LABELS, new double[] { 4, 8 });
            BarGraphView view = new BarGraphView("fruit");
            view.setBarRenderer(new DefaultBarRenderer());
            view.addModel(model);
            view.setBarPaint(model, Color.BLUE);
            GraphGroup group = Graphs.group(view);

            BufferedImage image = Graphs.paint(group);
            int w = group.getWidth(), h = group.getHeight(), blue = Color.BLUE.getRGB();
            // bar A: 80 % of the left half, from 0 up to 4
            int top = screen(4, h, true), left = (int) (0.05 * w), right = (int) (0.45 * w);
            // Each probe sits 2 pixels inside or outside an edge; h - 3 is just above the bottom
            // row, inside the bar's range from 0.
            assertEquals(blue, image.getRGB(left + 2, top + 2));
            assertEquals(blue, image.getRGB(right - 2, h - 3));
            assertNotEquals(blue, image.getRGB(left + 2, top - 2));
            assertNotEquals(blue, image.getRGB(left - 2, h - 3));
            assertNotEquals(blue, image.getRGB(right + 2, h - 3));
            // Graphs.group showed a frame, so it is disposed here.
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }

    @Test
    public void horizontalMultiBarsShareTheirLabelsSlotSideBySide() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            EnumerationAxisModel fruit = new EnumerationAxisModel("Fruit", Arrays.asList(LABELS));
            RangeAxisModel count = new RangeAxisModel("Count", 0, 10, Unitless.UNITLESS);
            // Swapping the axes (count on x, fruit on y) turns the bars horizontal.
            BarGraphModel first = Graphs.bars(count, fruit, Unitless.UNITLESS, LABELS, new double[] { 4, 8 });
            BarGraphModel second = Graphs.bars(count, fruit, Unitless.UNITLESS, LABELS, new double[] { 6, 2 });
            BarGraphView view = new BarGraphView("fruit");
            view.setBarRenderer(new MultiBarRenderer());
            view.addModel(first);
            view.addModel(second);
            view.setBarPaint(first, Color.BLUE);
            view.setBarPaint(second, Color.GREEN);
            GraphGroup group = Graphs.group(view);

            BufferedImage image = Graphs.paint(group);
            // With two labels, each slot is half the height, and label A's slot is the upper one.
            int w = group.getWidth(), slot = group.getHeight() / 2;
            // label A's slot: the first model's bar in its upper 40 %, the second's in the lower
            int firstY = (int) (0.3 * slot), secondY = (int) (0.7 * slot);
            // The first model's A bar runs to 4, so 3.5 is inside it and 4.5 is not.
            assertEquals(Color.BLUE.getRGB(), image.getRGB(screen(3.5, w, false), firstY));
            assertNotEquals(Color.BLUE.getRGB(), image.getRGB(screen(4.5, w, false), firstY));
            // The second model's A bar runs to 6, so 5.5 is inside it and 6.5 is not.
            assertEquals(Color.GREEN.getRGB(), image.getRGB(screen(5.5, w, false), secondY));
            assertNotEquals(Color.GREEN.getRGB(), image.getRGB(screen(6.5, w, false), secondY));
            SwingUtilities.getWindowAncestor(group).dispose();
        });
    }

    @Test
    public void removingAModelTakesItsGroupAndLegendAlong() {
        EnumerationAxisModel fruit = new EnumerationAxisModel("Fruit", Arrays.asList(LABELS));
        RangeAxisModel count = new RangeAxisModel("Count", 0, 10, Unitless.UNITLESS);
        BarGraphModel first = Graphs.bars(fruit, count, Unitless.UNITLESS, LABELS, new double[] { 4, 8 });
        BarGraphModel second = Graphs.bars(fruit, count, Unitless.UNITLESS, LABELS, new double[] { 6, 2 });
        BarGraphView view = new BarGraphView("fruit");
        view.addModel(first);
        view.addModel(second);
        // Records the child index of each removal the view reports.
        final List<Integer> removed = new ArrayList<Integer>();
        view.addEditableListener(new EditableListener() {
            public void childAdded(Editable parent, Editable child) {}
            public void childRemoved(Editable parent, Editable child, int childIndex) { removed.add(childIndex); }
        });

        // The second model keeps its own group, its legend entry and the fruit x axis.
        view.removeModel(first);
        assertEquals(1, view.getBarGroups().size());
        assertSame(fruit, view.getXAxis());
        assertEquals(1, view.getLegendComponent().getComponentCount());

        // Once first is put into second's group, its removal reports child index 1, after index 0
        // from the first removal.
        view.addModelTo(first, second);
        view.removeModel(first);
        assertEquals(Arrays.asList(0, 1), removed);
    }
}
