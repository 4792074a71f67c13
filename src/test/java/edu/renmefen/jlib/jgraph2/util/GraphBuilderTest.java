/*
 * Checks how GraphBuilder sorts graphs into groups on one panel, and what it wraps and styles them
 * with: XY graphs on equal axes share a group, while bar and image graphs get groups of their own.
 * Asking for the panel again must change nothing already built. A second test checks that
 * GraphGroupBuilder gives a bar graph its own view even when it uses the very axes of an XY graph.
 */
package edu.renmefen.jlib.jgraph2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.jgraph2.Graphs;
import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.bar.view.BarGraphView;
import edu.renmefen.jlib.jgraph2.bar.view.MultiBarRenderer;
import edu.renmefen.jlib.jgraph2.core.model.RangeAxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.jgraph2.xy.model.DecimatingXYGraphModel;
import edu.renmefen.jlib.jgraph2.xy.view.DefaultPointRenderer;
import edu.renmefen.jlib.jgraph2.xy.view.XYGraphView;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.UiTests;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class GraphBuilderTest {

    /**
     * Each call builds a new model, so two axes with the same name are equal but are not the same
     * object.
     */
    private static RangeAxisModel axis(String name) {
        return new RangeAxisModel(name, 0, 10, Unitless.UNITLESS);
    }

    @Test
    public void graphsOnEqualAxesShareAGroupAndASecondGetGraphPanelAddsNoGroupAgain() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            GraphBuilder builder = new GraphBuilder();
            // With multibar on, the test expects the bar graph's renderer to be a
            // MultiBarRenderer.
            builder.setMultibar(true);
            // equal, not the same, axis models
            builder.addXYGraph("a", Graphs.xy(axis("x"), axis("y"), 1, 1));
            builder.addXYGraph("b", Graphs.xy(axis("x"), axis("y"), 2, 2));
            String[] fruit = { "apple" };
            // The bar graph's x axis is an enumeration of one category, so its axes differ from
            // the XY graphs' axes and it lands in the second group.
            builder.addBarGraph("c", Graphs.bars(new EnumerationAxisModel("fruit", Arrays.asList(fruit)),
                    axis("y"), Unitless.UNITLESS, fruit, new double[] { 3 }));
            GraphPanel panel = builder.getGraphPanel();
            // Copied, so the later comparison is made against this first result and not against
            // the live list.
            List<GraphGroup> groups = new ArrayList<GraphGroup>(panel.getGraphGroups());
            int components = panel.getComponentCount();

            assertEquals(2, groups.size());
            XYGraphView a = (XYGraphView) groups.get(0).getGraphs().get(0);
            XYGraphView b = (XYGraphView) groups.get(0).getGraphs().get(1);
            // The builder wraps the XY model it was given in a DecimatingXYGraphModel.
            assertTrue(a.getModel() instanceof DecimatingXYGraphModel);
            DefaultPointRenderer pa = (DefaultPointRenderer) a.getPointRenderer();
            DefaultPointRenderer pb = (DefaultPointRenderer) b.getPointRenderer();
            // Graphs in one group get point renderers that differ both in paint and in the class
            // of their default property, so the two lines can be told apart.
            assertNotEquals(pa.getPaint(), pb.getPaint());
            assertNotEquals(pa.getDefaultProperty().getClass(), pb.getDefaultProperty().getClass());
            BarGraphView c = (BarGraphView) groups.get(1).getGraphs().get(0);
            assertEquals(MultiBarRenderer.class, c.getBarRenderer().getClass());

            // A second getGraphPanel call must hand back the same groups and add no component to
            // the panel.
            assertEquals(groups, builder.getGraphPanel().getGraphGroups());
            assertEquals(components, panel.getComponentCount());

            // an image on the XY graphs' axes still gets a group of its own
            builder.addImageGraph("d", Graphs.image(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB),
                    axis("x"), axis("y")));
            // The panel object is kept across calls; adding an image only appends a third group
            // that holds that one graph.
            assertSame(panel, builder.getGraphPanel());
            assertEquals(3, panel.getGraphGroups().size());
            assertEquals(1, panel.getGraphGroups().get(2).getGraphs().size());
        });
    }

    @Test
    public void aBarGraphOnTheAxesOfAnXYGraphGetsABarViewOfItsOwn() throws Exception {
        UiTests.assumeDisplay();
        SwingUtilities.invokeAndWait(() -> {
            RangeAxisModel x = axis("x"), y = axis("y");
            GraphGroupBuilder builder = new GraphGroupBuilder();
            builder.addXYGraph("line", Graphs.xy(x, y, 1, 1));
            // The bar graph uses the very x and y of the line graph; the test expects a
            // BarGraphView of its own after the XYGraphView in the group's order.
            builder.addBarGraph("bars", Graphs.bars(x, y, Unitless.UNITLESS, new String[] { "a" }, new double[] { 3 }));
            List<? extends GraphView> views = builder.getGraphGroup().getGraphs();
            assertEquals(2, views.size());
            assertTrue(views.get(0) instanceof XYGraphView);
            assertTrue(views.get(1) instanceof BarGraphView);
        });
    }
}
