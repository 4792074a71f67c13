/*
 * Holds one shared, ordered list of axis factories and acts as a factory itself: it asks each
 * registered factory in turn and builds a plain Axis when none of them returns a view.
 */
package edu.renmefen.jlib.jgraph2.core.view.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Axis;

import java.util.ArrayList;
import java.util.List;

public class AxisFactoryRegistry implements AxisFactory {
	private List<AxisFactory> factories = new ArrayList<AxisFactory>();
	private static AxisFactoryRegistry instance = new AxisFactoryRegistry();

	public static final AxisFactoryRegistry getInstance() {
		return instance;
	}

	@Override
	public Axis createAxis(AxisModel model, int orientation) {
		for (AxisFactory factory : factories) {
			Axis toReturn = factory.createAxis(model, orientation);
			// The first non-null view wins, so earlier registrations take precedence over later
			// ones.
			if (toReturn != null) {
				return toReturn;
			}
		}
		return new Axis(model, orientation);
	}

	public void registerAxisFactory(AxisFactory factory) {
		factories.add(factory);
	}

	public void deregisterAxisFactory(AxisFactory factory) {
		factories.remove(factory);
	}
}
