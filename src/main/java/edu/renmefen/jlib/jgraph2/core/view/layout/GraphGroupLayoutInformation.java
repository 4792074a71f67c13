/*
 * Holds the layout record of one graph group and collects the records of its axes, by side, and of
 * its legend. init fills the four side lists and a one-element legend list from the shared
 * component-to-record map, and gives each record the list it now sits in. The side totals feed the
 * outer layout's maximum searches. setAllBounds applies the group's bounds, then those of every
 * axis, then the legend's. init must run before any getter, total or setAllBounds, since the lists
 * stay null until then.
 */
package edu.renmefen.jlib.jgraph2.core.view.layout;

import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class GraphGroupLayoutInformation extends LayoutInformation
{

    private List<AxisLayoutInformation> eastAxisLayoutInformations;
    private List<AxisLayoutInformation> westAxisLayoutInformations;
    private List<AxisLayoutInformation> northAxisLayoutInformations;
    private List<AxisLayoutInformation> southAxisLayoutInformations;
    /**
     * Kept as a list of at most one entry so the legend record can receive a parent list the same
     * way the axis records do; getLegendLayoutInformation reads index 0.
     */
    private List<LegendLayoutInformation> legendLayoutInformation;
    
    /**
     * Constructor for the GraphGroupLayoutInformation object
     */
    public GraphGroupLayoutInformation(GraphGroup gg)
    {
        super(gg);
    }


    /**
     * Initialize this group.
     */
    public void init(HashMap<Component,LayoutInformation> m)
    {
      // init relies on the map holding a record for every axis and for the legend of this group,
      // keyed by the component object itself.
      GraphGroup graphGroup = (GraphGroup) myComponent;
      // Fresh lists on every call, so a repeated init drops axes the group no longer has and
      // follows the group's current order.
      eastAxisLayoutInformations = new ArrayList<AxisLayoutInformation>();
      westAxisLayoutInformations = new ArrayList<AxisLayoutInformation>();
      northAxisLayoutInformations = new ArrayList<AxisLayoutInformation>();
      southAxisLayoutInformations = new ArrayList<AxisLayoutInformation>();
      legendLayoutInformation = new ArrayList<LegendLayoutInformation>(1);

      // GET LAYOUT INFORMATION FOR AXES
      List<Axis> axes = graphGroup.getEastAxes();
      eastAxisLayoutInformations = new ArrayList<AxisLayoutInformation>();

      // Records are added in the order the group returns its axes, and the side totals and the
      // bounds loop later walk them in that same order.
      for (Axis currentAxis : axes) {
          AxisLayoutInformation ali = (AxisLayoutInformation)m.get(currentAxis);

          eastAxisLayoutInformations.add(ali);
          // The record receives the list it was just added to; the west, north, south and legend
          // steps below follow the same pattern.
          ali.setParentList(eastAxisLayoutInformations);
      }

      // GET LAYOUT INFORMATION FOR AXES
      axes = graphGroup.getWestAxes();

      for (Axis currentAxis : axes) {
          AxisLayoutInformation ali = (AxisLayoutInformation)m.get(currentAxis);

          westAxisLayoutInformations.add(ali);
          ali.setParentList(westAxisLayoutInformations);
      }

      // GET LAYOUT INFORMATION FOR AXES
      axes = graphGroup.getNorthAxes();

      for (Axis currentAxis : axes) {
          AxisLayoutInformation ali = (AxisLayoutInformation)m.get(currentAxis);

          northAxisLayoutInformations.add(ali);
          ali.setParentList(northAxisLayoutInformations);
      }

      // GET LAYOUT INFORMATION FOR AXES
      axes = graphGroup.getSouthAxes();

      for (Axis currentAxis : axes) {
          AxisLayoutInformation ali = (AxisLayoutInformation)m.get(currentAxis);

          southAxisLayoutInformations.add(ali);
          ali.setParentList(southAxisLayoutInformations);
      }

      // The legend is looked up by the component returned from getLegendPanel, which is the same
      // key GraphLayout stores the legend record under.
      LegendLayoutInformation lLayout = (LegendLayoutInformation)m.get(graphGroup.getLegendPanel());

      legendLayoutInformation.add(lLayout);
      lLayout.setParentList(legendLayoutInformation);

    }


    public List<AxisLayoutInformation> getEastAxisLayoutInformations() {
        return eastAxisLayoutInformations;
    }

    public LegendLayoutInformation getLegendLayoutInformation() {
        // Relies on init having added exactly one entry; before init the list is null.
        return legendLayoutInformation.get(0);
    }
    
    public List<AxisLayoutInformation> getNorthAxisLayoutInformations() {
        return northAxisLayoutInformations;
    }

    public List<AxisLayoutInformation> getSouthAxisLayoutInformations() {
        return southAxisLayoutInformations;
    }

    public List<AxisLayoutInformation> getWestAxisLayoutInformations() {
        return westAxisLayoutInformations;
    }


    /**
     * Gets the northAxesHeight attribute of the GraphGroupLayoutInformation
     * object
     *
     * @return The northAxesHeight value
     */
    public int getNorthAxesHeight()
    {
        // Sums the minimum heights of the north axes, then takes one off a positive total: axes of
        // 20 and 15 give 34, while no axes, or only axes of height 0, give 0.
        int height = 0;

        for (AxisLayoutInformation layout : northAxisLayoutInformations) {
            height += layout.getComponent().getMinimumSize().height;
        }

        if (height > 0) {
            height--;
        }

        return height;
    }


    /**
     * Gets the southAxesHeight attribute of the GraphGroupLayoutInformation
     * object
     *
     * @return The southAxesHeight value
     */
    public int getSouthAxesHeight()
    {
        // Same rule for the south side: minimum heights 12, 12 and 6 sum to 30 and return 29.
        int height = 0;

        for (AxisLayoutInformation layout : southAxisLayoutInformations) {
            height += layout.getComponent().getMinimumSize().height;
        }

        if (height > 0) {
            height--;
        }

        return height;
    }


    /**
     * Gets the eastAxesWidth attribute of the GraphGroupLayoutInformation
     * object
     *
     * @return The eastAxesWidth value
     */
    public int getEastAxesWidth()
    {
        // Sums the minimum widths of the east axes and takes one off a positive sum, so a single
        // axis of width 40 reports 39.
        int width = 0;

        for (AxisLayoutInformation layout : eastAxisLayoutInformations) {
            width += layout.getComponent().getMinimumSize().width;
        }

        if (width > 0) {
            width--;
        }

        return width;
    }


    /**
     * Gets the westAxesWidth attribute of the GraphGroupLayoutInformation
     * object
     *
     * @return The westAxesWidth value
     */
    public int getWestAxesWidth()
    {
        // Same rule for the west side; an empty side reports 0.
        int width = 0;

        for (AxisLayoutInformation layout : westAxisLayoutInformations) {
            width += layout.getComponent().getMinimumSize().width;
        }

        if (width > 0) {
            width--;
        }

        return width;
    }


    public void setAllBounds()
    {
        // The group's own bounds go first, then the axes side by side in east, west, north, south
        // order, and the legend last; every record must already hold its final size and location.
        setBounds();

        for (AxisLayoutInformation axisLayoutInformation : eastAxisLayoutInformations) {
            axisLayoutInformation.setBounds();
        }

        for (AxisLayoutInformation axisLayoutInformation : westAxisLayoutInformations) {
            axisLayoutInformation.setBounds();
        }

        for (AxisLayoutInformation axisLayoutInformation : northAxisLayoutInformations) {
            axisLayoutInformation.setBounds();
        }

        for (AxisLayoutInformation axisLayoutInformation : southAxisLayoutInformations) {
            axisLayoutInformation.setBounds();
        }

        legendLayoutInformation.get(0).setBounds();
    }

}
