/*
 * Wraps one GraphPanel, created with the builder, and forwards layout, legend, margin, name and
 * group settings to it. A caller configures the panel through these setters and then takes it with
 * getGraphPanel. Every call changes that same instance, and the returned reference stays live, so
 * setter calls made later still alter a panel already handed out.
 */
package edu.renmefen.jlib.jgraph2.util;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;
import edu.renmefen.jlib.jgraph2.core.view.layout.HorizontalGraphLayout;
import edu.renmefen.jlib.jgraph2.core.view.layout.VerticalGraphLayout;

/**
 * Utility class to build GraphPanel
 */
public class GraphPanelBuilder
{
    private GraphPanel panel = new GraphPanel();
    
    /**
     * Layout the graph groups horizontally
     * @param val True to layout graph groups horizontally, false
     * otherwise
     */
    public void setLayoutHorizontal(boolean val)
    {
        // True installs a new HorizontalGraphLayout and false a VerticalGraphLayout; each call
        // replaces the layout object set before.
        if (val)
            panel.setLayout(new HorizontalGraphLayout());
        else
            panel.setLayout(new VerticalGraphLayout());
    }
    
    /**
     * Set whether to display names of graphs or not
     */
    public void setLegendsDisplayed(boolean val)
    {
        panel.setLegendsDisplayed(val);
    }
    
    /**
     * Set the margin for graphs
     */
    public void setGraphMargin(int margin)
    {
        panel.setGraphMargin(margin);
    }
    
    /**
     * Set the margin for legends
     */
    public void setLegendMargin(int margin)
    {
        panel.setLegendMargin(margin);
    }
    
    /**
     * Add GraphGroup to panel
     */
    public void addGraphGroup(GraphGroup group)
    {
        panel.add(group);
    }
    
    /**
     * Get reference to GraphPanel
     */
    public GraphPanel getGraphPanel()
    {
        return panel;
    }
    
    /**
     * Set GraphPanel name
     */
    public void setName(String name)
    {
        panel.setName(name);
    }
}
