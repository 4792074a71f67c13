/*
 * Base layout manager for a GraphPanel. It keeps a map from each graph group, axis and legend
 * component to its layout record; the map is built once from the panel on the first layout, and
 * addLayoutComponent can add to it by name. Every layoutContainer call rebuilds the list of group
 * records in the panel's current order, runs the subclass steps setSizes, checkLegends and
 * setLocations, and then pushes every record's bounds to its component. The protected helpers give
 * subclasses the largest side totals across groups and size each axis from its group and its own
 * minimum size.
 */
package edu.renmefen.jlib.jgraph2.core.view.layout;

import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * GraphLayout is an abstract base class from which to derive layout managers
 * for the jgraph2 graphing library.
 */

public abstract class GraphLayout implements LayoutManager {
    static final int MINIMUM_GRAPH_WIDTH = 0;
    static final int MINIMUM_GRAPH_HEIGHT = 0;

    /**
     * Group records in the panel's order, cleared and refilled on each layout; each record is also
     * handed this list as its parent list.
     */
    protected List<GraphGroupLayoutInformation> graphGroupLayoutInformations;

    /**
     * Keyed by the component object itself; filled by buildHashMap on the first layout and by
     * addLayoutComponent, and pruned by removeLayoutComponent.
     */
    private HashMap<Component,LayoutInformation> componentMappings;

    /**
     * Set after the first layout so the panel is walked only once; components added afterwards are
     * mapped only if they come through addLayoutComponent.
     */
    private boolean mapIsCached;

    public GraphLayout() {
        componentMappings = new HashMap<Component,LayoutInformation>();

        graphGroupLayoutInformations = new ArrayList<GraphGroupLayoutInformation>();

        mapIsCached = false;
    }

    public void addLayoutComponent(String name, Component comp) {
        // Only the names GraphGroup, Axis and Legend create a record; any other name, or null,
        // leaves the component unmapped, and a repeated call for the same component replaces its
        // record.
        if ("GraphGroup".equals(name)) {
           componentMappings.put(comp, new GraphGroupLayoutInformation((GraphGroup)comp));
        }
        else if ("Axis".equals(name)) {
           componentMappings.put(comp, new AxisLayoutInformation((Axis)comp));
        }
        else if ("Legend".equals(name)) {
           componentMappings.put(comp, new LegendLayoutInformation(comp));
        }
    }

    public void layoutContainer(Container parent) {
        // The first layout maps every group, axis and legend of the panel, replacing any record
        // made earlier by addLayoutComponent for those same components.
        if (!mapIsCached) {
            buildHashMap((GraphPanel)parent);
            mapIsCached = true;
        }

        GraphPanel graphPanel = (GraphPanel) parent;

        // Runs on every call, so groups added to or removed from the panel since the last layout
        // are picked up.
        buildHierarchy(graphPanel);

        // With no groups nothing is sized or placed. Otherwise the order matters: sizes first,
        // then the legend checks, then locations, and bounds last, once every record holds its
        // final values.
        if (graphGroupLayoutInformations.size() > 0) {

          setSizes(graphPanel);

          checkLegends();

          setLocations(graphPanel);

          setAllBounds();
        }


    }
  
  protected void buildHierarchy(GraphPanel graphPanel) {
    List<GraphGroup> graphGroups = graphPanel.getGraphGroups();

    // Re-build graphGroupLayoutInformations
    graphGroupLayoutInformations.clear();

    for (GraphGroup group : graphGroups) {

      // Each group must already be mapped, either by buildHashMap or by addLayoutComponent with
      // the name GraphGroup.
      GraphGroupLayoutInformation ggLayoutInformation =
              (GraphGroupLayoutInformation) componentMappings.get(group);

      graphGroupLayoutInformations.add(ggLayoutInformation);
      ggLayoutInformation.setParentList(graphGroupLayoutInformations);

      // init rebuilds the group's side lists from the same map, so the group's axis and legend
      // records must be mapped before this point.
      ggLayoutInformation.init(componentMappings);


    }
  }

    private void buildHashMap(GraphPanel parent)
    {
        // Step through each GraphGroup in GraphPanel
        for (GraphGroup gg : parent.getGraphGroups())
        {
           buildHashMapForGraph(gg);
        }

    }

    private void buildHashMapForGraph(GraphGroup group)
    {
        // Creates a new record for the group, for each of its axes and for its legend; earlier
        // records for these components are overwritten.
        componentMappings.put(group, new GraphGroupLayoutInformation(group));

        buildHashMapForAxes(group.getNorthAxes());
        buildHashMapForAxes(group.getSouthAxes());
        buildHashMapForAxes(group.getEastAxes());
        buildHashMapForAxes(group.getWestAxes());
        componentMappings.put(group.getLegendPanel(), new LegendLayoutInformation(group.getLegendPanel()));
    }

    private void buildHashMapForAxes(List<Axis> axes)
    {
        for (Axis axis : axes) {
           componentMappings.put(axis, new AxisLayoutInformation(axis));
        }
    }

    public abstract Dimension minimumLayoutSize(Container parent);

    public abstract Dimension preferredLayoutSize(Container parent);

    public void removeLayoutComponent(Component comp)
    {
        // remove returns the record that was mapped for the component, or null.
        LayoutInformation li = componentMappings.remove(comp);

        // Components added without a known name have no layout information
        if (li != null) {
            li.removeMyself();
        }

    }

    /**
     * Largest north total across groups; totals of 34 and 19 give 34, and no groups give 0.
     */
    protected int findMaxNorthAxesHeight()
    {
        int max = 0;

        for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
            int height = ggLayoutInformation.getNorthAxesHeight();

            if (height > max) {
                max = height;
            }
        }

        return max;
    }


    /**
     * Same search over the south totals, with the same 0 result when there are no groups.
     */
    protected int findMaxSouthAxesHeight()
    {
        int max = 0;

        for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
            int height = ggLayoutInformation.getSouthAxesHeight();

            if (height > max) {
                max = height;
            }
        }

        return max;
    }

    /**
     * Adds each group's current legend height to its south total before comparing: south 29 plus
     * legend 40 in one group and 50 plus 10 in another give 69.
     */
    protected int findMaxSouthAxesAndLegendHeight()
    {
        int max = 0;

        for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
            int height = ggLayoutInformation.getSouthAxesHeight() +
            				ggLayoutInformation.getLegendLayoutInformation().getHeight();

            if (height > max) {
                max = height;
            }
        }

        return max;
    }


    /**
     * Largest east total across groups, 0 when there are none.
     */
    protected int findMaxEastAxesWidth()
    {
        int max = 0;

        for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
            int width = ggLayoutInformation.getEastAxesWidth();

            if (width > max) {
                max = width;
            }
        }

        return max;
    }

    /**
     * Adds each group's current legend width to its east total before comparing: 39 plus 100
     * against 60 plus 50 gives 139.
     */
    protected int findMaxEastAxesAndLegendWidth()
    {
        int max = 0;

        for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
            int width = ggLayoutInformation.getEastAxesWidth() +
            				ggLayoutInformation.getLegendLayoutInformation().getWidth();

            if (width > max) {
                max = width;
            }
        }

        return max;
    }

    /**
     * Largest west total across groups, 0 when there are none.
     */
    protected int findMaxWestAxesWidth()
    {
        int max = 0;

        for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
            int width = ggLayoutInformation.getWestAxesWidth();

            if (width > max) {
                max = width;
            }
        }

        return max;
    }

    /**
     * Reads the height each legend record holds at the time of the call, so the result depends on
     * what has been set on those records before it.
     */
    protected int findMaxLegendHeight() {
      int max = 0;

      for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
        int height = ggLayoutInformation.getLegendLayoutInformation().getHeight();

        if (height > max) {
          max = height;
        }
      }
      return max;
    }


    private void setAllBounds()
    {
        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
            groupLayoutInformation.setAllBounds();
        }

    }

    /**
     * Reads each group record's width and height, so it gives useful sizes only once those are
     * set. East and west axes take their own minimum width and the full group height; north and
     * south axes take the full group width and their own minimum height.
     */
    protected void setAxisSizes()
    {

        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {

            List<AxisLayoutInformation> eastAxisLayoutInformations =
                    groupLayoutInformation.getEastAxisLayoutInformations();

            for (AxisLayoutInformation axisLayoutInformation : eastAxisLayoutInformations) {
                axisLayoutInformation.setWidth(axisLayoutInformation.getComponent().getMinimumSize().width);
                axisLayoutInformation.setHeight(groupLayoutInformation.getHeight());
            }

            List<AxisLayoutInformation> westAxisLayoutInformations =
                    groupLayoutInformation.getWestAxisLayoutInformations();

            for (AxisLayoutInformation axisLayoutInformation : westAxisLayoutInformations) {
                axisLayoutInformation.setWidth(axisLayoutInformation.getComponent().getMinimumSize().width);
                axisLayoutInformation.setHeight(groupLayoutInformation.getHeight());
            }

            List<AxisLayoutInformation> northAxisLayoutInformations =
                    groupLayoutInformation.getNorthAxisLayoutInformations();

            for (AxisLayoutInformation axisLayoutInformation : northAxisLayoutInformations) {
                axisLayoutInformation.setWidth(groupLayoutInformation.getWidth());
                axisLayoutInformation.setHeight(axisLayoutInformation.getComponent().getMinimumSize().height);
            }

            List<AxisLayoutInformation> southAxisLayoutInformations =
                    groupLayoutInformation.getSouthAxisLayoutInformations();

            for (AxisLayoutInformation axisLayoutInformation : southAxisLayoutInformations) {
                axisLayoutInformation.setWidth(groupLayoutInformation.getWidth());
                axisLayoutInformation.setHeight(axisLayoutInformation.getComponent().getMinimumSize().height);
            }
        }
    }

    /**
     * Widest minimum width among the group's north and south axes, skipping axes with no minimum
     * size; widths 80 and 120 give 120, and no such axes give -1.
     */
    protected int getMaxMinAxisWidth(GraphGroup gg) {
      List<Axis> northAxes = gg.getNorthAxes();
      List<Axis> southAxes = gg.getSouthAxes();

      int maxWidth = -1;
      for (Axis axis : northAxes) {
        if (axis.getMinimumSize() != null) {	
        	maxWidth = Math.max(maxWidth, axis.getMinimumSize().width);
        }
      }
      for (Axis axis : southAxes) {
        if (axis.getMinimumSize() != null) {	
        	maxWidth = Math.max(maxWidth, axis.getMinimumSize().width);
        }
      }
      return maxWidth;
    }

    /**
     * Tallest minimum height among the group's west and east axes, skipping axes with no minimum
     * size; -1 when there are none.
     */
    protected int getMaxMinAxisHeight(GraphGroup gg) {
      List<Axis> westAxes = gg.getWestAxes();
      List<Axis> eastAxes = gg.getEastAxes();

      int maxHeight = -1;
      for (Axis axis : westAxes) {
        if (axis.getMinimumSize() != null) {
        	maxHeight = Math.max(maxHeight, axis.getMinimumSize().height);
        }
      }
      for (Axis axis : eastAxes) {
        if (axis.getMinimumSize() != null) {
        	maxHeight = Math.max(maxHeight, axis.getMinimumSize().height);
        }
      }
      
      return maxHeight;
    }

    /**
     * Subclass hooks, called by layoutContainer in the order setSizes, checkLegends, setLocations,
     * and only when the panel has at least one group.
     */
    protected abstract void checkLegends();

    protected abstract void setLocations(GraphPanel panel);

    protected abstract void setSizes(GraphPanel panel);

}
