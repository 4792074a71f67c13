/*
 * Declares how a value in a unit becomes label text.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

public interface ValueFilter
{
    public String filter( double d, Unit u );
}
