/*
 * Swing panel that shows the legend components of a graph group's views in a left-aligned flow and
 * follows the group as views are added or removed. After each change it hides the parent container
 * when no legends remain, shows it otherwise, and then invalidates it. Its UI delegate comes from
 * UIManager or falls back to a new JLegendComponentUI.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.jgraph2.core.view.plaf.JLegendComponentUI;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class JLegendComponent extends JPanel implements GraphGroupListener {
	private static final long serialVersionUID = 1763334782015890571L;
	
	private static final String uiClassID = "JLegendComponentUI";
	
	public JLegendComponent (GraphGroup gg)
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		List<? extends GraphView> graphs = gg.getGraphs();
		
		for (GraphView currGraph : graphs)
		{
			// Views whose legend component is null get no entry.
			if (currGraph.getLegendComponent() != null)
			{
				add(currGraph.getLegendComponent());
			}
		}		
		
		// Registered after the current legends are in place. The parent's visibility is set only
		// on later graph changes, not here.
		gg.addGraphGroupListener(this);
	}

	public void setUI(JLegendComponentUI ui) {
		super.setUI(ui);
	}

	@Override
	public JLegendComponentUI getUI() {
		return (JLegendComponentUI)ui;
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		if (UIManager.get(getUIClassID()) != null)
		{
			setUI((JLegendComponentUI)UIManager.getUI(this));
		}
		else
		{
			setUI(new JLegendComponentUI());
		}
	}

	@Override
	public void graphAdded(GraphGroup gg, GraphView gv) {
		if (gv.getLegendComponent() != null)
		{
			add(gv.getLegendComponent());
			
			checkGraphViewLegendCount();
		}
	}

	@Override
	public void graphRemoved(GraphGroup gg, GraphView gv) {
		if (gv.getLegendComponent() != null)
		{
			remove(gv.getLegendComponent());
			checkGraphViewLegendCount();
		}			
	}

	void checkGraphViewLegendCount()
	{
		// Does nothing until the panel is inside a container, for example when an event arrives
		// before it has been added.
		if (getParent() != null)
		{
			if (getComponentCount() == 0)
			{
				getParent().setVisible(false);
			}
			else
			{
				getParent().setVisible(true);
			}
			getParent().invalidate();
			if (getParent().isShowing())
			{
				getParent().repaint();
			}
		}		
	}
	
}
