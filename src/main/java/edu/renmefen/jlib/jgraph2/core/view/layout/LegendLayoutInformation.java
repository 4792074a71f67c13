/*
 * Sizes a legend's layout box from its visibility: visible legends take the component's preferred
 * size, hidden ones a zero box.
 */
package edu.renmefen.jlib.jgraph2.core.view.layout;

import edu.renmefen.jlib.ui.JResizableFloatingPanel;

import java.awt.Component;

/**
 * Layout information for a legend. When visible it is given the legend's preferred size,
 * otherwise no space at all.
 *
 */
class LegendLayoutInformation extends LayoutInformation
{

	public LegendLayoutInformation(Component l)
	{
		super(l);
	}

	public void setVisible(boolean b)
	{
		if (b)
		{
			setHeight(myComponent.getPreferredSize().height);
			setWidth(myComponent.getPreferredSize().width);
		}
		else
		{
			// A hidden JResizableFloatingPanel is first allowed to have its bounds set.
			if (myComponent instanceof JResizableFloatingPanel) {
			   JResizableFloatingPanel legendPanel = (JResizableFloatingPanel)myComponent;
			   legendPanel.setBoundsCanBeSet(true);
			}
			setHeight(0);
			setWidth(0);
		}
	}

}
