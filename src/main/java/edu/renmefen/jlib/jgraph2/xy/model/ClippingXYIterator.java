/*
 * Steps through a fixed list of points chosen by ClippingXYGraphModel, and each successful next()
 * makes one point current for getX, getY, getXUnit and getYUnit. It is also a graph model
 * listener, and any change event sets a flag so that every later next() returns false. Until the
 * first next(), and after the list runs out, current is null and the getters throw
 * NoSuchElementException.
 */
package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.jgraph2.core.model.GraphModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModelListener;
import edu.renmefen.jlib.math.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An XYIterator over the points a ClippingXYGraphModel selected from its quadtree.
 * Once the graph model posts an event, this iterator stops returning points.
 */
class ClippingXYIterator implements XYIterator, GraphModelListener {
    private Iterator<IndexedPoint3D> pointsIterator;
    private IndexedPoint3D current;
    /**
     * Atomic so that a flag set by graphModelChanged on another thread is seen by next().
     */
    private AtomicBoolean dataModified;

    public ClippingXYIterator(List<IndexedPoint3D> points) {
        pointsIterator = points.iterator();
        current = null;
        dataModified = new AtomicBoolean(false);
    }

    @Override
    public double getX() throws NoSuchElementException {
        if(current != null) {
            return current.getX();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Unit getXUnit() {
        if(current != null) {
            return current.getXUnit();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public double getY() throws NoSuchElementException {
        if(current != null) {
            return current.getY();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public Unit getYUnit() {
        if(current != null) {
            return current.getYUnit();
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public boolean next() {
        // N.B.: Order is important.  we don't want the dataModified change to be asynchronous.
        boolean hasNext = pointsIterator.hasNext();
        if(dataModified.get()) {
            return false;
        }
        if(hasNext) {
            // Only a successful advance sets current; the getters keep reading this point until
            // next() is called again.
            current = pointsIterator.next();
            return hasNext;
        } else {
            // Clearing current makes the getters throw once the list is exhausted.
            current = null;
            return false;
        }
    }

    private void fail() {
        dataModified.set(true);
    }

    /**
     * The flag is never cleared, so after one change event this iterator yields no more points.
     */
    @Override
    public void graphModelChanged(GraphModel source) {
        fail();
    }
}
