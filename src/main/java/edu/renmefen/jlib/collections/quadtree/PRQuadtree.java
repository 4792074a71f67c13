package edu.renmefen.jlib.collections.quadtree;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A point-region quadtree: the bounds are split into quadrants at their middle,
 * again and again, until each quadrant holds few points.  Points outside the
 * bounds are kept in the quadrant nearest to them, and many equal points are
 * allowed (a quadrant stops splitting at a depth limit).
 */
public class PRQuadtree<T>
{
    private static final int CAPACITY = 8;
    private static final int MAX_DEPTH = 24;

    private final PointRetriever<T> retriever;
    private final Node root;

    private class Node
    {
        final double midX, midY, halfWidth, halfHeight;
        final int depth;
        List<T> points = new ArrayList<T>();
        /** South-west, south-east, north-west, north-east; null while this is a leaf. */
        Node[] children;

        Node(double midX, double midY, double halfWidth, double halfHeight, int depth)
        {
            this.midX = midX;
            this.midY = midY;
            this.halfWidth = halfWidth;
            this.halfHeight = halfHeight;
            this.depth = depth;
        }

        int quadrant(T point)
        {
            return (retriever.getX(point) < midX ? 0 : 1) + (retriever.getY(point) < midY ? 0 : 2);
        }

        void insert(T point)
        {
            if (children != null)
            {
                children[quadrant(point)].insert(point);
                return;
            }
            points.add(point);
            if (points.size() > CAPACITY && depth < MAX_DEPTH)
            {
                double w = halfWidth / 2, h = halfHeight / 2;
                children = new PRQuadtree.Node[] { new Node(midX - w, midY - h, w, h, depth + 1),
                                                   new Node(midX + w, midY - h, w, h, depth + 1),
                                                   new Node(midX - w, midY + h, w, h, depth + 1),
                                                   new Node(midX + w, midY + h, w, h, depth + 1) };
                for (T p : points)
                {
                    children[quadrant(p)].insert(p);
                }
                points = null;
            }
        }

        void search(double minX, double maxX, double minY, double maxY, List<T> found)
        {
            if (children == null)
            {
                for (T p : points)
                {
                    double x = retriever.getX(p), y = retriever.getY(p);
                    if (x >= minX && x <= maxX && y >= minY && y <= maxY)
                    {
                        found.add(p);
                    }
                }
                return;
            }
            for (int q = 0; q < 4; q++)
            {
                boolean east = (q & 1) != 0, north = (q & 2) != 0;
                if ((east ? maxX >= midX : minX < midX) && (north ? maxY >= midY : minY < midY))
                {
                    children[q].search(minX, maxX, minY, maxY, found);
                }
            }
        }
    }

    /**
     * @param retriever tells where each object lies
     * @param xMin the least x of the bounds
     * @param xMax the greatest x of the bounds
     * @param yMin the least y of the bounds
     * @param yMax the greatest y of the bounds
     */
    public PRQuadtree(PointRetriever<T> retriever, double xMin, double xMax, double yMin, double yMax)
    {
        this.retriever = retriever;
        this.root = new Node((xMin + xMax) / 2, (yMin + yMax) / 2, (xMax - xMin) / 2, (yMax - yMin) / 2, 0);
    }

    /** Adds the object at the point its retriever gives. */
    public void insertData(T object)
    {
        root.insert(object);
    }

    /**
     * @param area the rectangle to search, its edges included
     * @return a new list of the objects that lie in the area
     */
    public List<T> proximitySearch(Rectangle2D area)
    {
        List<T> found = new ArrayList<T>();
        root.search(area.getMinX(), area.getMaxX(), area.getMinY(), area.getMaxY(), found);
        return found;
    }
}
