/*
 * Adds a z coordinate and its unit to XY iteration; getZ may throw NoSuchElementException.
 */
package edu.renmefen.jlib.jgraph2.xyz.model;

import edu.renmefen.jlib.jgraph2.xy.model.XYIterator;
import edu.renmefen.jlib.math.Unit;

import java.util.NoSuchElementException;

public interface XYZIterator extends XYIterator {
    public double getZ() throws NoSuchElementException;
    public Unit getZUnit();
}
