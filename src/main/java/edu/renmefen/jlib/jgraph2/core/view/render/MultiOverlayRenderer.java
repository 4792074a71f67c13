/*
 * Combines overlay renderers into a binary tree so that several renderers can be used as one. The
 * static add and remove build and prune that tree by reference identity, returning null, the
 * single remaining renderer or a new node. getRenderers flattens the tree into an array in
 * left-to-right order.
 */
package edu.renmefen.jlib.jgraph2.core.view.render;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;

import java.awt.Graphics2D;
import java.lang.reflect.Array;

public class MultiOverlayRenderer implements OverlayRenderer {
    /**
     * Neither child is null when the node is built through add.
     */
    protected final OverlayRenderer a, b;

    public MultiOverlayRenderer(OverlayRenderer lhs, OverlayRenderer rhs) {
        a = lhs;
        b = rhs;
    }

    /**
     * Left child draws first, so the right one paints over it.
     */
    public void render(Graphics2D gg, GraphGroup graphGroup) {
        a.render(gg, graphGroup);
        b.render(gg, graphGroup);
    }

    public static OverlayRenderer add(OverlayRenderer a, OverlayRenderer b) {
        if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        } else {
            return new MultiOverlayRenderer(a, b);
        }
    }

    /**
     * Removes one occurrence by identity; e.g. removing r2 from ((r1,r2),r3) turns the left node
     * into r1 and rebuilds the tree as (r1,r3).
     */
    protected OverlayRenderer remove(OverlayRenderer oldl) {
        if (oldl == a) {
            return b;
        } else if (oldl == b) {
            return a;
        } else {
            OverlayRenderer newA = remove(a, oldl);
            OverlayRenderer newB = remove(b, oldl);
            // Returns this node unchanged when nothing was removed below it.
            if (newA == a && newB == b) {
                return this;
            } else {
                return add(newA, newB);
            }
        }
    }

    /**
     * Returns null both when the argument is null and when it is the renderer being removed.
     */
    public static OverlayRenderer remove(OverlayRenderer l, OverlayRenderer oldl) {
        if (l == oldl || l == null) {
            return null;
        } else if (l instanceof MultiOverlayRenderer) {
            return ((MultiOverlayRenderer) l).remove(oldl);
        } else {
            return l;
        }
    }

    /**
     * Counts the leaves; a non-node argument, including null, counts as 1.
     */
    private static int getRendererCount(OverlayRenderer l) {
        if (l instanceof MultiOverlayRenderer) {
            MultiOverlayRenderer mc = (MultiOverlayRenderer) l;
            return getRendererCount(mc.a) + getRendererCount(mc.b);
        } else {
            return 1;
        }
    }

    /**
     * Fills leaves in left-to-right order starting at index and returns the next free index.
     */
    private static int populateOverlayArray(OverlayRenderer[] array, OverlayRenderer l, int index) {
        if (l instanceof MultiOverlayRenderer) {
            MultiOverlayRenderer mc = (MultiOverlayRenderer) l;
            int lhs = populateOverlayArray(array, mc.a, index);
            return populateOverlayArray(array, mc.b, lhs);
        } else if (array.getClass().getComponentType().isInstance(l)) {
            array[index] = l;
            return index + 1;
        } else {
            return index;
        }
    }

    public static OverlayRenderer[] getRenderers(OverlayRenderer l) {
        int n = getRendererCount(l);

        OverlayRenderer[] result = (OverlayRenderer[]) Array.newInstance(OverlayRenderer.class, n);
        populateOverlayArray(result, l, 0);
        return result;
    }
}
