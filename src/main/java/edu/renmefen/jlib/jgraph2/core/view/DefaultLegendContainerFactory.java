package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.ui.JResizableFloatingPanel;

import java.awt.Component;
import java.awt.Container;

/**
 * The legend container factory creates the container
 * that holds the legend. Normally default is used
 * but this can be changed if the developer 
 * wants a different look of the container
 * ie a scroll pane etc.
 */
public class DefaultLegendContainerFactory implements LegendContainerFactory {

	public Container createLegend(Component legend) {		
		Container toReturn = new JResizableFloatingPanel();
		toReturn.add(legend);		
		return toReturn;
	}
	

}
