/*
 * Swing panel that holds graph groups and exposes its margins, legend visibility and layout as
 * editable properties. Adding a GraphGroup through add or addGraphGroup also adds the group's axes
 * and legend panel under layout-name constraints, records it in groups, and notifies the
 * registered EditableListener objects. Removal reverses the same steps. The static initializer
 * registers editor widget factories and a look-and-feel addon whose defaults let updateUI find
 * GraphPanelUI. The property setters invalidate the panel and repaint only when it is showing.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.editor.EditableListener;
import edu.renmefen.jlib.jgraph2.core.editor.EditorWidgetFactoryRegistry;
import edu.renmefen.jlib.jgraph2.core.editor.GraphMarginEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.editor.LayoutEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.editor.LegendEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.editor.LegendMarginEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.editor.StringEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.layout.GraphLayout;
import edu.renmefen.jlib.jgraph2.core.view.layout.HorizontalGraphLayout;
import edu.renmefen.jlib.jgraph2.core.view.plaf.GraphPanelUI;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class GraphPanel extends JPanel implements Editable {
	private static final long serialVersionUID = -3923478093144772472L;
	/**
	 * UIManager key: the addon maps it to GraphPanelUI, and updateUI looks it up.
	 */
	private static final String uiClassID = "GraphPanelUI";
	private static final int DEFAULT_LEGEND_MARGIN = 5;
	private static final int DEFAULT_GRAPH_MARGIN = 5;
	
	static {
		// Runs once when the class loads, so these factories are in the registry before any panel
		// is constructed.
		EditorWidgetFactoryRegistry.getInstance().registerFactory(new StringEditorWidgetFactory());
		EditorWidgetFactoryRegistry.getInstance().registerFactory(new GraphMarginEditorWidgetFactory());
		EditorWidgetFactoryRegistry.getInstance().registerFactory(new LegendMarginEditorWidgetFactory());
		EditorWidgetFactoryRegistry.getInstance().registerFactory(new LayoutEditorWidgetFactory());
		EditorWidgetFactoryRegistry.getInstance().registerFactory(new LegendEditorWidgetFactory());
			
		// Adds this panel's defaults (delegate class, colours, border) so that UIManager can
		// resolve uiClassID.
		LookAndFeelAddons.contribute(new GraphPanelAddon());
	}
	
	private boolean legendsDisplayed;
	/**
	 * Graph groups in insertion order. getChildren copies this list, so the index passed to
	 * childRemoved is a position in it.
	 */
	private List<GraphGroup> groups = new ArrayList<>();
	private int legendMargin;
	private int graphMargin;
	
	/**
	 * Loaded per instance from the classpath. It is null if the resource is absent, and getIcon
	 * then returns null.
	 */
	private final Icon ICON = createImageIcon("/edu/renmefen/jlib/jgraph2/core/editor/GraphPanel.GIF");

	/**
	 * Kept free of duplicates by addEditableListener.
	 */
	private List<EditableListener> listeners = new ArrayList<>();
	
	public static final String GRAPH_MARGIN_PROPERTY = "Graph Margin";
	public static final String LEGEND_MARGIN_PROPERTY = "Legend Margin";
	public static final String LAYOUT_MANAGER_PROPERTY = "Layout";
	public static final String LEGENDS_DISPLAYED_PROPERTY = "Legends Displayed";

	public static final String AXIS_LAYOUT_NAME = "Axis";
	public static final String LEGEND_LAYOUT_NAME = "Legend";
	public static final String GRAPH_LAYOUT_NAME = "GraphGroup";
	
	/**
	 * Defaults: both margins 5, legends shown, horizontal layout.
	 */
	public GraphPanel()
	{
		legendMargin = DEFAULT_LEGEND_MARGIN;
		graphMargin = DEFAULT_GRAPH_MARGIN;
		legendsDisplayed = true;
		
		setName("Graph Panel");
		
		setLayout(new HorizontalGraphLayout());
	}
	
	/**
	 * Installs the given layout as is; no default layout is set, unlike the no-argument
	 * constructor.
	 */
	public GraphPanel (int legendMargin, int graphMargin, boolean legendsDisplayed, GraphLayout layoutManager)
	{
		this.legendMargin = legendMargin;
		this.graphMargin = graphMargin;
		this.legendsDisplayed = legendsDisplayed;
		setName("Graph Panel");
		
		
		setLayout(layoutManager);
	}
	
	/**
	 * Public way to set the delegate, typed to GraphPanelUI to match the cast in getUI.
	 */
	public void setUI(GraphPanelUI ui) {
		super.setUI(ui);
	}
	
	@Override
	public Component add(Component c)
	{
		// Routes graph groups through addGraphGroup so their axes and legend panel come with them
		// and listeners are told. Any other component is added plainly.
		if (c instanceof GraphGroup)
		{
			addGraphGroup((GraphGroup)c);
			return c;
		}
		else
		{
			return super.add(c);
		}
	}
	
	@Override
	public void remove(Component c)
	{
		if (c instanceof GraphGroup)
		{
			removeGraphGroup((GraphGroup)c);
		}
		else
		{
			super.remove(c);
		}
	}
	
	@Override
	public void removeAll()
	{
		// Walks backward because each remove drops that group from groups. Only groups, with their
		// axes and legend panels, are removed here.
		for (int i = groups.size() - 1; i >= 0; -- i)
		{
			remove(groups.get(i));
		}
	}
	
	public void addGraphGroup(GraphGroup group)
	{
		// Each child is added with a layout-name constraint (group, axis or legend), which
		// Container.add hands to the layout manager.
		super.add(group, GRAPH_LAYOUT_NAME);
		
		addAxisList(group.getNorthAxes());
		addAxisList(group.getSouthAxes());
		addAxisList(group.getEastAxes());
		addAxisList(group.getWestAxes());
		
		add(group.getLegendPanel(), LEGEND_LAYOUT_NAME);
		
		// Recorded after the components so that listeners notified below already see the group in
		// getChildren.
		groups.add(group);
		
		fireChildAdded(this, group);
	}
	
	private void addAxisList(List<Axis> axes) {
		Iterator<Axis> axesIterator = axes.iterator();
		while (axesIterator.hasNext())
		{
			Axis axis = axesIterator.next();
			// The two-argument add is not overridden here, so axes go straight into the container
			// with the axis constraint.
			add(axis, AXIS_LAYOUT_NAME);
		}		
	}

	public void removeGraphGroup (GraphGroup group)
	{
		// Taken before anything is removed, as the position among groups that childRemoved
		// reports. It is -1 when the group is not in this panel, and listeners are still notified.
		int childIndex = getChildren().indexOf(group);
		// super.remove bypasses the overridden remove, which would send a GraphGroup back into
		// this method.
		super.remove(group);
		removeAxisList(group.getNorthAxes());
		removeAxisList(group.getSouthAxes());
		removeAxisList(group.getEastAxes());
		removeAxisList(group.getWestAxes());
		
		// The legend panel and axes are not GraphGroups, so the overridden remove passes them
		// straight to the container.
		remove(group.getLegendPanel());
		
		groups.remove(group);		
		
		fireChildRemoved(this, group, childIndex);
	}

	private void removeAxisList(List<Axis> axes) {
		Iterator<Axis> axesIterator = axes.iterator();
		while (axesIterator.hasNext())
		{
			Axis axis = axesIterator.next();
			remove(axis);
		}
	}
	
	public List<GraphGroup> getGraphGroups()
	{
		// Returns the internal list itself, so changes made through it skip component add/remove
		// and listener notification.
		return groups;
	}

	@Override
	public GraphPanelUI getUI() {
		return (GraphPanelUI)ui;
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		// Uses the registered delegate when the addon defaults are loaded, otherwise builds a
		// GraphPanelUI directly.
		if (UIManager.get(getUIClassID()) != null)
		{
			setUI((GraphPanelUI)UIManager.getUI(this));
		}
		else
		{
			setUI(new GraphPanelUI());
		}
	}

	/**
	 * Supplies UIManager defaults for this panel: the delegate class name under uiClassID, a light
	 * grey background, a black foreground and a 5-pixel empty border.
	 */
	private static class GraphPanelAddon implements ComponentAddon {

		@Override
		public String getName() {
			return "GraphPanel";
		}

		@Override
		public void initialize(LookAndFeelAddons addon) {
		      addon.loadDefaults(new Object[] {uiClassID, GraphPanelUI.class.getName(),
			          "GraphPanel.background", new Color(240,240,240),
			          "GraphPanel.foreground", Color.black,
			          "GraphPanel.border", BorderFactory.createEmptyBorder(5,5,5,5),
			       });
		}

		@Override
		public void uninitialize(LookAndFeelAddons addon) {
		      // Lists the same key-value pairs as initialize, so exactly those entries are
		      // unloaded.
		      addon.unloadDefaults(new Object[] {uiClassID, GraphPanelUI.class.getName(),
		    	          "GraphPanel.background", new Color(240,240,240),
		    	          "GraphPanel.foreground", Color.black,
		    	          "GraphPanel.border", BorderFactory.createEmptyBorder(5,5,5,5),
		    	       });			
		}
		
	}

	public int getLegendMargin() {
		return legendMargin;
	}

	public void setLegendMargin(int legendMargin) {
		this.legendMargin = legendMargin;
		// Marks the layout invalid so the next validation lays children out with the new margin. A
		// repaint is requested only while the panel is showing.
		invalidate();
		if (isShowing())
		{
			repaint();
		}
	}

	public int getGraphMargin() {
		return graphMargin;
	}

	public void setGraphMargin(int graphMargin) {
		this.graphMargin = graphMargin;
		// Same invalidate-then-repaint pattern as setLegendMargin.
		invalidate();
		if (isShowing())
		{
			repaint();
		}
	}

	public boolean isLegendsDisplayed() {
		return legendsDisplayed;
	}

	public void setLegendsDisplayed(boolean legendsDisplayed) {
		this.legendsDisplayed = legendsDisplayed;
		// Same invalidate-then-repaint pattern, so the layout can react to the new flag.
		invalidate();
		if (isShowing())
		{
			repaint();
		}
	}

	@Override
	public List<Editable> getChildren() {
		// Returns a fresh copy widened to Editable; changing it does not touch the panel.
		ArrayList<Editable> editableGroups = new ArrayList<Editable>(0);
		editableGroups.addAll(groups);
		
		return editableGroups;
	}

	@Override
	public Icon getIcon() {
		return ICON;
	}

	@Override
	public Map<String, Object> getProperties() {
		// Keys match those read back by setProperties; the flag and margins are stored boxed.
		Map<String, Object> map = new HashMap<String, Object>(0);
		map.put("Name", getName());
		map.put(LEGENDS_DISPLAYED_PROPERTY, legendsDisplayed);
		map.put(LAYOUT_MANAGER_PROPERTY, getLayout());
		map.put(LEGEND_MARGIN_PROPERTY, legendMargin);
		map.put(GRAPH_MARGIN_PROPERTY, graphMargin);
		
		return map;
	}

	@Override
	public void setProperties(Map<String, Object> properties) {
		// Each known key goes through its setter, so the margins and flag also invalidate and
		// repaint. Unknown keys are ignored. A value of the wrong type throws ClassCastException,
		// and a null Boolean or Integer throws NullPointerException on unboxing.
		for (String key : properties.keySet())
		{
			if ("Name".equals(key))
			{
				setName((String)properties.get("Name"));
			}
			else if (LEGENDS_DISPLAYED_PROPERTY.equals(key))
			{
				setLegendsDisplayed((Boolean)properties.get(LEGENDS_DISPLAYED_PROPERTY));
			}
			else if (LAYOUT_MANAGER_PROPERTY.equals(key))
			{
				setLayout((GraphLayout)properties.get(LAYOUT_MANAGER_PROPERTY));
			}
			else if (LEGEND_MARGIN_PROPERTY.equals(key))
			{
				setLegendMargin((Integer)properties.get(LEGEND_MARGIN_PROPERTY));
			}
			else if (GRAPH_MARGIN_PROPERTY.equals(key))
			{
				setGraphMargin((Integer)properties.get(GRAPH_MARGIN_PROPERTY));
			}
		}
	}
	
	/** Returns an ImageIcon, or null if the path was invalid. */
	protected static ImageIcon createImageIcon(String path) {
	    // A leading slash makes the path absolute from the classpath root rather than relative to
	    // this class's package.
	    URL imgURL = GraphPanel.class.getResource(path);
	    if (imgURL != null) {
	        return new ImageIcon(imgURL);
	    } else {
	        System.err.println("Couldn't find file: " + path);
	        return null;
	    }
	}

	private void fireChildAdded(Editable parent, Editable child) {
		// Listeners are called in registration order on the calling thread.
		for (EditableListener listener : listeners)
		{
			listener.childAdded(parent, child);
		}
	}
	
	private void fireChildRemoved(Editable parent, Editable child, int childIndex) {
		for (EditableListener listener : listeners)
		{
			listener.childRemoved(parent, child, childIndex);
		}
	}	
	
	public void addEditableListener(EditableListener listener) {
		// Duplicates are detected with equals, so a listener is notified once per event.
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}

	public void removeEditableListener(EditableListener listener) {
		// A listener that is not registered is ignored.
		listeners.remove(listener);
	}	
}
