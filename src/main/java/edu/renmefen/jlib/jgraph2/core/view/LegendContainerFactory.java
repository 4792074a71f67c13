/*
 * Builds the container that holds the legend for a given graph group component.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import java.awt.Component;
import java.awt.Container;

public interface LegendContainerFactory {
	public Container createLegend (Component graphGroup);
}
