/*
 * Creates an Axis with an EnumerationAxisUI delegate for EnumerationAxisModel instances, and
 * returns null for any other model.
 */
package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.model.EnumerationAxisModel;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisFactory;

public class EnumerationAxisFactory implements AxisFactory {
	
	@Override
	public Axis createAxis(AxisModel model, int orientation) {
		if (model instanceof EnumerationAxisModel) {
			Axis toReturn = new Axis(model, orientation);
			toReturn.setUI(new EnumerationAxisUI(toReturn));
			return toReturn;
		}
		else {
			return null;
		}
	}
}
