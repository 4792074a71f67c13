package edu.renmefen.jlib.jgraph2.core.view.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * The UI of a JLegendComponent: a plain panel.
 */
public class JLegendComponentUI extends BasicPanelUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new JLegendComponentUI();
	}
}
