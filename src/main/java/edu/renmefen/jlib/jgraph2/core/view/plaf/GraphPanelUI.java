/*
 * Swing look-and-feel delegate for a graph panel. createUI hands each component its own new
 * delegate. installUI lets BasicPanelUI install its defaults first, then swaps in the GraphPanel
 * colours and border.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * The UI of a GraphPanel. It applies the "GraphPanel.background", "GraphPanel.foreground"
 * and "GraphPanel.border" defaults unless the panel has its own.
 */
public class GraphPanelUI extends BasicPanelUI
{
	public static ComponentUI createUI(JComponent c)
	{
		return new GraphPanelUI();
	}

	@Override
	public void installUI(JComponent c)
	{
		// Runs first so that the GraphPanel defaults set below override whatever BasicPanelUI
		// installed.
		super.installUI(c);

		Color bg = c.getBackground();
		// A colour the application set itself is not a UIResource, so it is kept. Only null or
		// look-and-feel values are replaced, which lets a later look-and-feel switch replace them
		// again.
		if (bg == null || bg instanceof UIResource)
			c.setBackground(UIManager.getColor("GraphPanel.background"));

		Color fg = c.getForeground();
		if (fg == null || fg instanceof UIResource)
			c.setForeground(UIManager.getColor("GraphPanel.foreground"));

		Border border = c.getBorder();
		if (border == null || border instanceof UIResource)
			c.setBorder(UIManager.getBorder("GraphPanel.border"));
	}
}
