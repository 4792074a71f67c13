/*
 * Checks PRQuadtree's proximity search against a brute-force scan of the same points. The points
 * come from a fixed seed and are joined by a hundred duplicates, one point outside the tree's
 * bounds and one on a rectangle's corner. Each search must match the scan both in count and as a
 * set.
 */
package edu.renmefen.jlib.collections.quadtree;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class PRQuadtreeTest {

    private static final PointRetriever<Point2D> XY = new PointRetriever<Point2D>() {
        public double getX(Point2D p) { return p.getX(); }
        public double getY(Point2D p) { return p.getY(); }
    };

    @Test
    public void proximitySearchReturnsExactlyThePointsInTheRectangle() {
        PRQuadtree<Point2D> tree = new PRQuadtree<Point2D>(XY, 0, 100, -50, 50);
        List<Point2D> all = new ArrayList<Point2D>();
        Random random = new Random(3);
        for (int i = 0; i < 2000; i++) {
            // The random points cover x in [0,100) and y in [-50,50).
            all.add(new Point2D.Double(random.nextDouble() * 100, random.nextDouble() * 100 - 50));
        }
        for (int i = 0; i < 100; i++) {
            all.add(new Point2D.Double(20, 10)); // many equal points
        }
        all.add(new Point2D.Double(150, 10)); // outside the bounds
        all.add(new Point2D.Double(30, -10)); // on the rectangle's corner
        for (Point2D p : all) {
            tree.insertData(p);
        }
        for (Rectangle2D area : new Rectangle2D[] { new Rectangle2D.Double(15, -10, 15, 25),
                                                    new Rectangle2D.Double(140, 0, 20, 20),
                                                    new Rectangle2D.Double(-1000, -1000, 2000, 2000) }) {
            List<Point2D> expected = new ArrayList<Point2D>();
            for (Point2D p : all) {
                // Edges count as inside, so (30,-10) is expected in the first rectangle, whose max
                // x is 15+15=30 and whose min y is -10.
                if (p.getX() >= area.getMinX() && p.getX() <= area.getMaxX()
                    && p.getY() >= area.getMinY() && p.getY() <= area.getMaxY()) {
                    expected.add(p);
                }
            }
            // The second rectangle, x 140 to 160, holds only the out-of-bounds point (150,10), so
            // the tree must still return that point.
            List<Point2D> found = tree.proximitySearch(area);
            // Sizes are compared first because the HashSet comparison merges the 100 equal points
            // into one.
            assertEquals(expected.size(), found.size());
            assertEquals(new HashSet<Point2D>(expected), new HashSet<Point2D>(found));
        }
    }
}
