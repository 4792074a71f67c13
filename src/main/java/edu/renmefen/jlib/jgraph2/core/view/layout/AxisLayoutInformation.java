/*
 * Layout record for a single Axis component, typing the wrapped component as an axis.
 */
package edu.renmefen.jlib.jgraph2.core.view.layout;

import edu.renmefen.jlib.jgraph2.core.view.Axis;

class AxisLayoutInformation extends LayoutInformation
{

    /**
     * Constructor for the AxisLayoutInformation object
     */
    public AxisLayoutInformation(Axis i) {
        super(i);
    }

}
