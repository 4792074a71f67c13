/*
 * Renders a vertical bar graph with three bars offscreen. It checks that each bar's top edge sits
 * where the bar's value falls on a 0 to 10 axis, by probing pixels just inside and just above that
 * edge.
 */
package edu.renmefen.jlib.jgraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.jgraph.model.DefaultBarGraphModel;
import edu.renmefen.jlib.math.Unitless;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BarGraphTest {

    @Test
    public void barsStandAtTheirValues() {
        Unitless.UnitlessUnit u = Unitless.UNITLESS;
        DefaultBarGraphModel model = new DefaultBarGraphModel(new DefaultAxisModel("Bar", 0, 2, u),
                new DefaultAxisModel("Value", 0, 10, u));
        double[] values = {3, 9, 6};
        // Bars stand at x = 0, 1 and 2 on an axis from 0 to 2, with values 3, 9 and 6.
        for (int i = 0; i < values.length; i++)
            model.addVerticalBar(i, values[i], 0, u, u);
        BarGraph graph = new BarGraph("Bars", model, 3, BarGraph.VERTICAL, new DefaultGridValueGenerator(), 0.2, u,
                Color.BLUE, ValueFilterFactory.getIntegerFilter(), ValueFilterFactory.getIntegerFilter());
        GraphPanel panel = new GraphPanel(5, false);
        panel.addGraph(graph);
        BufferedImage image = GraphImages.render(panel, 400, 300);

        Rectangle r = graph.getGraphRectangle();
        for (int i = 0; i < values.length; i++) {
            // the three bars are centred in three equal slots
            int x = r.x + r.width * (2 * i + 1) / 6;
            // Bar top with half-up rounding. For example, a height of 200 and a value of 9 give
            // 180 + 0.5, truncated to 180 pixels above the bottom.
            int top = r.y + r.height - (int) (r.height * values[i] / 10 + 0.5);
            // Probing 3 pixels inside and 3 pixels outside the top avoids the edge row itself,
            // whose exact position depends on rounding.
            assertEquals("bar " + i, Color.BLUE.getRGB(), image.getRGB(x, top + 3));
            assertNotEquals("above bar " + i, Color.BLUE.getRGB(), image.getRGB(x, top - 3));
        }
    }
}
