package edu.renmefen.jlib.jgraph2.core.view.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;

/**
 * Generates axis views
 */
public interface AxisFactory {
	/**
	 * Creates an Axis view
	 * 
	 * @param model
	 *            The AxisModel to create a view for
	 * @param orientation
	 *            Orientation of the Axis
	 * @return An Axis view(not fully initialized), or null if no view can be
	 *         created.
	 */
	public Axis createAxis(AxisModel model, int orientation);
}
