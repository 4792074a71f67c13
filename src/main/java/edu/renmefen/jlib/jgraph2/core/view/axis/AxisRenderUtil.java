package edu.renmefen.jlib.jgraph2.core.view.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.math.Unit;

import javax.swing.SwingConstants;

/**
 * This class contains common methods needed for rendering the axis
 */
public class AxisRenderUtil {
	/**
	 * Translate a value/unit combination to an offset from the axis origin in
	 * pixels.
	 * 
	 * Utility method that translates a value on the axis to a pixel offset
	 * taking all relevant transforms.
	 */
	public static int toScreen(double value, Unit unit, AxisModel axis,
			int orientation, int width, int height) {
		double frac = axis.getFraction(value, unit);
		switch (orientation) {
		case SwingConstants.NORTH:
		case SwingConstants.SOUTH:
			return (int) (((width - 1) * frac) + 0.5);
		default:
			return height - ((int) (((height - 1) * frac) + 0.5)) - 1;
		}
	}
	/**
	 * Translates screen coordinates back to graph coords (with respect to possible zoom transforms).
	 * @param value The value pixel relative within the coordinate system(ex. on panel its with respect to panel)
	 * @param unit Unit of value
	 * @return graph value
	 */
	public static double toGraphX(double value, Unit unit, Axis axis){
		value = axis.getModel().getValue(value);
		value = unit.convertFrom(value, axis.getModel().getUnit());
		return value;
	}
}
