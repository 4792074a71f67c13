/*
 * Turns a value into a label by converting it into a fixed unit, truncating to an int and looking
 * that key up in a map; e.g. 2.9 looks up key 2.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

import java.util.Map;

public class StringFilter implements ValueFilter {

    private Map<Integer, String> m;
    private Unit u;

    public StringFilter( Map<Integer, String> m, Unit u ) {
        this.m = m;
        this.u = u;
    }

    public String filter( double d, Unit u ) {
        d = this.u.convertFrom( d, u );


        return m.get( (int)d );
    }



}
