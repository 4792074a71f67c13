/*
 * Copies a mouse event raised on a graph component and converts its pixel position into axis
 * values. The pixel position becomes a fraction of the component's size, the axis model turns that
 * fraction into a value in the axis unit, and the value is then converted into the unit the caller
 * asks for.
 */
package edu.renmefen.jlib.jgraph2.core.view.event;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Unit;

import java.awt.event.MouseEvent;

public class GraphMouseEvent extends MouseEvent {
    private static final long serialVersionUID = -4225792418136338700L;

    public GraphMouseEvent(MouseEvent adapted) {
	super(adapted.getComponent(), adapted.getID(), adapted.getWhen(),
    		adapted.getModifiers(), adapted.getX(), adapted.getY(), adapted.getClickCount(),
    		adapted.isPopupTrigger());
    }
    
    public GraphGroup getGraphGroup() 
    {
    	// The source component must be a GraphGroup, or this cast throws ClassCastException.
    	return (GraphGroup) getComponent();
    }

    /**
     * Graphs are searched in order, each X axis before its Y axis, and the first axis whose unit
     * is compatible decides. If no axis is compatible, IncompatibleUnitsException is thrown.
     */
    public double getGraphValue(Unit unit) throws IncompatibleUnitsException {
        for (GraphView gv : getGraphGroup().getGraphs()) {
            if (gv.getXAxis().getUnit().isCompatibleWith(unit))
                return getGraphX(gv, unit);
            if (gv.getYAxis().getUnit().isCompatibleWith(unit))
                return getGraphY(gv, unit);
        }
        throw new IncompatibleUnitsException("Could not find Unit!", unit, unit);
    }

    public double getGraphX(GraphView graph, Unit unit) {
        AxisModel axis = graph.getXAxis();
        double fraction = getGraphXPercentage();
        double value = axis.getValue(fraction);
        value = unit.convertFrom(value, axis.getUnit());
        return value;
    }

    public double getGraphY(GraphView graph, Unit unit) {
        AxisModel axis = graph.getYAxis();
        double fraction = getGraphYPercentage();
        double value = axis.getValue(fraction);
        value = unit.convertFrom(value, axis.getUnit());
        return value;
    }
    
    public double getGraphXPercentage(){
    	// The fraction is 0 at the left edge and 1 at x = width - 1. With width 201 and x 50 it is
    	// 0.25.
    	double fraction = ((double)getX()) / (getComponent().getWidth()-1);

        return fraction;
    }
    
    public double getGraphYPercentage(){         
         // With height 101 and y 25, the raw fraction is 0.25 and the returned value is 0.75.
         double fraction = ((double)getY()) / (getComponent().getHeight()-1);
         // screen y grows downward, graph y grows upward
         fraction = 1 - fraction;
         return fraction;
    }

}
