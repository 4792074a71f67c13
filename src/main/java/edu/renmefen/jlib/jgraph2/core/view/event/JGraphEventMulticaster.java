/*
 * Chains listeners of this library's axis transform, graph model, graph group and editable
 * interfaces as a binary tree of two-child nodes, in the style of AWT's multicaster. The typed
 * static add and remove methods go through addInternal and removeInternal, which build nodes of
 * this class, so every node implements all four interfaces and can be cast back to the requested
 * type. Each event method forwards to child a and then child b, so dispatch walks the tree depth
 * first. getListeners flattens a chain into a typed array, and save writes its serializable leaves
 * to a stream.
 */
package edu.renmefen.jlib.jgraph2.core.view.event;

import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransformListener;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroupListener;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;

import java.awt.AWTEventMulticaster;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.EventListener;

public class JGraphEventMulticaster extends AWTEventMulticaster implements
        AxisTransformListener, GraphModelListener, GraphGroupListener,
        EditableListener {
    /**
     * a becomes the first child and is notified before b.
     */
    protected JGraphEventMulticaster(EventListener a, EventListener b) {
        super(a, b);
    }

    /**
     * The returned value is the new chain head. It is a or b itself when the other is null, or
     * otherwise a new node that notifies a first.
     */
    public static AxisTransformListener add(AxisTransformListener a, AxisTransformListener b) {
        return (AxisTransformListener) addInternal(a, b);
    }

    /**
     * Returns the chain without oldl. The result is null if oldl was the only listener, or l
     * unchanged if oldl is not on the chain.
     */
    public static AxisTransformListener remove(AxisTransformListener l, AxisTransformListener oldl) {
        return (AxisTransformListener) removeInternal(l, oldl);
    }

    public static GraphModelListener add(GraphModelListener a, GraphModelListener b) {
        return (GraphModelListener) addInternal(a, b);
    }

    public static GraphModelListener remove(GraphModelListener l, GraphModelListener oldl) {
        return (GraphModelListener) removeInternal(l, oldl);
    }

    public static GraphGroupListener add(GraphGroupListener a, GraphGroupListener b) {
        return (GraphGroupListener) addInternal(a, b);
    }

    public static GraphGroupListener remove(GraphGroupListener l, GraphGroupListener oldl) {
        return (GraphGroupListener) removeInternal(l, oldl);
    }

    /**
     * Null halves collapse: add(null, x) returns x itself, two nulls return null, and a new node
     * is built only for two non-null listeners.
     */
    protected static EventListener addInternal(EventListener a, EventListener b) {
        if (a == null)
            return b;
        if (b == null)
            return a;
        return new JGraphEventMulticaster(a, b);
    }

    protected static EventListener removeInternal(EventListener l,
            EventListener oldl)
    {
        // A chain that is exactly oldl disappears and a null chain stays null. A node searches its
        // subtrees, and any other single listener does not match, so it is returned as is.
        if (l == oldl || l == null) {
            return null;
        } else if (l instanceof JGraphEventMulticaster) {
            return ((JGraphEventMulticaster) l).remove(oldl);
        } else {
            return l;
        }
    }

    /**
     * Removes oldl from this chain. Rebuilds the chain from JGraphEventMulticasters, where
     * AWTEventMulticaster's own remove would make AWTEventMulticasters of the jgraph listeners.
     */
    @Override
    protected EventListener remove(EventListener oldl) {
        // If a direct child matches, the sibling is returned, which drops this node in one step.
        if (oldl == a)
            return b;
        if (oldl == b)
            return a;
        // Otherwise both subtrees are searched. For example, removing L2 from ((L1, L2), L3) turns
        // the left half into L1, and the node is rebuilt as (L1, L3).
        EventListener a2 = removeInternal(a, oldl);
        EventListener b2 = removeInternal(b, oldl);
        // When neither half changed, oldl was not on this chain, and the same node is returned
        // without allocating.
        if (a2 == a && b2 == b)
            return this;
        return addInternal(a2, b2);
    }

    protected static void save(ObjectOutputStream s, String k, EventListener l)
            throws IOException
    {
        // A null chain writes nothing.
        if (l == null)
            return;
        if (l instanceof JGraphEventMulticaster)
            ((JGraphEventMulticaster) l).saveInternal(s, k);
        else if (l instanceof Serializable) {
            // A serializable listener is written as the pair k then the listener; a listener that
            // is not Serializable is skipped without error.
            s.writeObject(k);
            s.writeObject(l);
        }
    }

    @Override
    protected void saveInternal(ObjectOutputStream s, String k)
            throws IOException
    {
        // Nodes recurse, so leaves are written with the a side first, the same order as dispatch.
        if (a instanceof JGraphEventMulticaster)
            ((JGraphEventMulticaster) a).saveInternal(s, k);
        else if (a instanceof Serializable) {
            s.writeObject(k);
            s.writeObject(a);
        }
        if (b instanceof JGraphEventMulticaster)
            ((JGraphEventMulticaster) b).saveInternal(s, k);
        else if (b instanceof Serializable) {
            s.writeObject(k);
            s.writeObject(b);
        }
    }

    /**
     * A leaf counts 1 when it is an instance of listenerType, and a node sums its two halves. A
     * null chain counts 0 because isInstance(null) is false.
     */
    private static int getListenerCount(EventListener l, Class<?> listenerType) {
        if (l instanceof JGraphEventMulticaster) {
            JGraphEventMulticaster mc = (JGraphEventMulticaster) l;
            return getListenerCount(mc.a, listenerType) + getListenerCount(mc.b, listenerType);
        } else {
            return listenerType.isInstance(l) ? 1 : 0;
        }
    }

    /**
     * Fills leaves depth first, a before b, and returns the next free index. It filters by the
     * array's component type, the same test getListenerCount uses, so an array sized by that count
     * is filled exactly.
     */
    private static int populateListenerArray(EventListener[] a, EventListener l, int index) {
        if (l instanceof JGraphEventMulticaster) {
            JGraphEventMulticaster mc = (JGraphEventMulticaster) l;
            int lhs = populateListenerArray(a, mc.a, index);
            return populateListenerArray(a, mc.b, lhs);
        } else if (a.getClass().getComponentType().isInstance(l)) {
            a[index] = l;
            return index + 1;
        } else
            return index;
    }

    /**
     * Returns an array of all the objects of the given listener type chained
     * by the specified chain starting at l.
     * Returns an empty array if no such listeners are on the chain.
     * 
     * @exception NullPointerException
     *            if listenerType is null
     * @exception ClassCastException
     *            if listenerType is not a descendant of EventListener
     */
    public static <T extends EventListener> T[] getListeners(EventListener l, Class<T> listenerType) {
        int n = getListenerCount(l, listenerType);
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(listenerType, n);
        populateListenerArray(result, l, 0);
        return result;
    }

    /**
     * Both children are cast to the listener interface, so a chain must hold only listeners of
     * that interface; any other leaf would throw ClassCastException when the event is dispatched.
     */
    public void transformAdded(AxisModel axis, AxisTransform transform) {
        ((AxisTransformListener) a).transformAdded(axis, transform);
        ((AxisTransformListener) b).transformAdded(axis, transform);
    }

    public void transformChanged(AxisModel axis, AxisTransform transform) {
        ((AxisTransformListener) a).transformChanged(axis, transform);
        ((AxisTransformListener) b).transformChanged(axis, transform);
    }

    public void transformRemoved(AxisModel axis, AxisTransform transform) {
        ((AxisTransformListener) a).transformRemoved(axis, transform);
        ((AxisTransformListener) b).transformRemoved(axis, transform);
    }

    /**
     * The same source is passed to every listener in the chain, a side first.
     */
    public void graphModelChanged(GraphModel source) {
        ((GraphModelListener) a).graphModelChanged(source);
        ((GraphModelListener) b).graphModelChanged(source);
    }

    /**
     * Each graph group event reaches the a side of the chain before the b side.
     */
    public void graphAdded(GraphGroup gg, GraphView gv) {
        ((GraphGroupListener) a).graphAdded(gg, gv);
        ((GraphGroupListener) b).graphAdded(gg, gv);
    }

    public void graphRemoved(GraphGroup gg, GraphView gv) {
        ((GraphGroupListener) a).graphRemoved(gg, gv);
        ((GraphGroupListener) b).graphRemoved(gg, gv);
    }

    /**
     * Editable listener chains use the same null-collapsing helpers as the other listener types.
     */
    public static EditableListener add(EditableListener a, EditableListener b) {
        return (EditableListener) addInternal(a, b);
    }

    public static EditableListener remove(EditableListener a, EditableListener b) {
        return (EditableListener) removeInternal(a, b);
    }

    /**
     * The parent, child and index arguments reach every leaf unchanged, in dispatch order.
     */
    public void childAdded(Editable parent, Editable child) {
        ((EditableListener) a).childAdded(parent, child);
        ((EditableListener) b).childAdded(parent, child);
    }

    public void childRemoved(Editable parent, Editable child, int childIndex) {
        ((EditableListener) a).childRemoved(parent, child, childIndex);
        ((EditableListener) b).childRemoved(parent, child, childIndex);
    }

}
