/*
 * Arranges graph groups in one row across a GraphPanel. Each group has its west and east axes
 * beside it, its north axes above, and its south axes and legend below. setSizes first gives each
 * group a width, sharing leftover panel width between groups, and one common height kept in
 * graphHeight. setLocations then moves a cursor left to right and places axes, group and legend
 * from those sizes. checkLegends caps legend widths. minimumLayoutSize and preferredLayoutSize
 * rebuild the group list with buildHierarchy and add up the same width and height terms in local
 * variables, leaving stored sizes untouched.
 */
package edu.renmefen.jlib.jgraph2.core.view.layout;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * HorizontalGraphLayout lays graph groups out side by side.
 * 
 */
public class HorizontalGraphLayout extends GraphLayout {

   /**
    * Common height of every graph group, written by setSizes and read by setLocations to find
    * where south axes start, so setSizes must run before setLocations.
    */
   private int graphHeight;

   @Override
   protected void checkLegends() {
      // A legend may span its group plus both side axis columns but no wider; e.g. a 200-wide
      // group with 40 west and 30 east gives a cap of 270.
      for (GraphGroupLayoutInformation ggLayoutInformation : graphGroupLayoutInformations) {
         LegendLayoutInformation lLayout = ggLayoutInformation.getLegendLayoutInformation();
         int fullWidth = ggLayoutInformation.getWidth() + ggLayoutInformation.getEastAxesWidth() + ggLayoutInformation.getWestAxesWidth();
         if (lLayout.getWidth() > fullWidth) {
            lLayout.setWidth(fullWidth);
         }
      }

   }

   @Override
   protected void setLocations(GraphPanel graphPanel) {
      // Every group and every west and east axis shares this top edge, so groups line up even when
      // their north axes differ in height.
      int topYAlignment = graphPanel.getInsets().top + findMaxNorthAxesHeight();
      int widthCursor = graphPanel.getInsets().left;
      for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
         int topHeightCursor = topYAlignment;
         int bottomHeightCursor = topYAlignment + graphHeight;
         // The cursor jumps past the whole west axis column, then each west axis is stacked
         // leftward from there, the first listed ending nearest the graph.
         widthCursor += groupLayoutInformation.getWestAxesWidth();
         List<AxisLayoutInformation> westAxisLayoutInformations = groupLayoutInformation.getWestAxisLayoutInformations();
         if (westAxisLayoutInformations.size() > 0) {
            // One-pixel step right before stacking, taken only when the group has a west axis.
            widthCursor++;
         }
         for (AxisLayoutInformation axisLayoutInformation : westAxisLayoutInformations) {
            widthCursor -= axisLayoutInformation.getWidth();
            axisLayoutInformation.setX(widthCursor);
            axisLayoutInformation.setY(topYAlignment);
         }
         // Adding the column width again undoes the leftward stacking: when the west axes' widths
         // sum to getWestAxesWidth(), the cursor lands on the group's left edge.
         widthCursor += groupLayoutInformation.getWestAxesWidth();
         groupLayoutInformation.setX(widthCursor);
         groupLayoutInformation.setY(topYAlignment);
         List<AxisLayoutInformation> northAxisLayoutInformations = groupLayoutInformation.getNorthAxisLayoutInformations();
         if (northAxisLayoutInformations.size() > 0) {
            // Starting one pixel below the group's top makes the innermost north axis end on the
            // group's first row; further north axes stack upward.
            topHeightCursor++;
         }
         for (AxisLayoutInformation axisLayoutInformation : northAxisLayoutInformations) {
            axisLayoutInformation.setX(widthCursor);
            topHeightCursor -= axisLayoutInformation.getHeight();
            axisLayoutInformation.setY(topHeightCursor);
         }
         List<AxisLayoutInformation> southAxisLayoutInformations = groupLayoutInformation.getSouthAxisLayoutInformations();
         if (southAxisLayoutInformations.size() > 0) {
            // Likewise the first south axis starts on the group's last row, and later ones stack
            // downward.
            bottomHeightCursor--;
         }
         for (AxisLayoutInformation axisLayoutInformation : southAxisLayoutInformations) {
            axisLayoutInformation.setX(widthCursor);
            axisLayoutInformation.setY(bottomHeightCursor);
            bottomHeightCursor += axisLayoutInformation.getHeight();
         }
         // The legend sits one legend margin below the last south axis and is centred on the
         // group; e.g. group x 50, width 200, legend width 80 gives legend x 50 + 100 - 40 = 110.
         bottomHeightCursor += graphPanel.getLegendMargin();
         LegendLayoutInformation legendLayoutInformation = groupLayoutInformation.getLegendLayoutInformation();
         legendLayoutInformation.setX(widthCursor + (groupLayoutInformation.getWidth() / 2) - (legendLayoutInformation.getWidth() / 2));
         legendLayoutInformation.setY(bottomHeightCursor);
         widthCursor += groupLayoutInformation.getWidth();
         List<AxisLayoutInformation> eastAxisLayoutInformations = groupLayoutInformation.getEastAxisLayoutInformations();
         if (eastAxisLayoutInformations.size() > 0) {
            // Stepping back one pixel puts the first east axis on the group's last column; east
            // axes then stack rightward and the cursor ends past the last one.
            widthCursor--;
         }
         for (AxisLayoutInformation axisLayoutInformation : eastAxisLayoutInformations) {
            axisLayoutInformation.setX(widthCursor);
            axisLayoutInformation.setY(topYAlignment);
            widthCursor += axisLayoutInformation.getWidth();
         }
         // The graph margin is added after every group, but nothing is placed after the last one,
         // so only the gaps between groups show.
         widthCursor += graphPanel.getGraphMargin();
      }
   }

   @Override
   protected void setSizes(GraphPanel graphPanel) {
      Dimension size = graphPanel.getSize();
      // Set the widths.
      int minGraphWidth = 0;
      int numGraphsWithMaxWidthSet = 0;
      // Fixed horizontal space: panel insets, one graph margin between each neighbouring pair, and
      // each group's west and east axis columns, added in the loop.
      int nonGraphWidth = graphPanel.getInsets().left + graphPanel.getInsets().right;
      nonGraphWidth = nonGraphWidth + ((graphGroupLayoutInformations.size() - 1) * graphPanel.getGraphMargin());
      for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
         // Legend visibility is applied first, so legend sizes follow isLegendsDisplayed() before
         // any height is computed below.
         groupLayoutInformation.getLegendLayoutInformation().setVisible(
               graphPanel.isLegendsDisplayed());
         nonGraphWidth += groupLayoutInformation.getEastAxesWidth() + groupLayoutInformation.getWestAxesWidth();
         GraphGroup gg = (GraphGroup) groupLayoutInformation.getComponent();
         if (gg.getMinimumSize() != null) {
            groupLayoutInformation.setWidth(gg.getMinimumSize().width);
         } else {
            groupLayoutInformation.setWidth(0);
         }
         // A group is never narrower than getMaxMinAxisWidth reports for it, even when its own
         // minimum width is smaller or unset.
         int maxMinAxisWidth = getMaxMinAxisWidth(gg);
         if (maxMinAxisWidth > groupLayoutInformation.width) {
            groupLayoutInformation.setWidth(maxMinAxisWidth);
         }

         // Counted so the extra-room pass below knows how many capped groups share it.
         if (gg.getMaximumSize() != null) {
            numGraphsWithMaxWidthSet++;
         }
         minGraphWidth = minGraphWidth + groupLayoutInformation.getWidth();
      }

      // There may be extra room left over; give it first to the graph groups with a maximum
      // size set, without growing them past that maximum.
      int extraRoom = size.width - nonGraphWidth - minGraphWidth;
      // When the panel is too narrow, extraRoom is zero or negative and every group keeps its
      // minimum width, so the row can run past the panel's right edge.
      if (extraRoom > 0) {
         if (numGraphsWithMaxWidthSet > 0) {
            int graphCounter = numGraphsWithMaxWidthSet;
            // Even shares, with the remainder handed out one pixel each to the earliest capped
            // groups; e.g. extraRoom 10 over 3 groups gives 4, 3, 3.
            int widthToAdd = extraRoom / graphCounter;
            int widthToAddRemainder = extraRoom % graphCounter;
            for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
               if (groupLayoutInformation.getComponent().getMaximumSize() != null) {
                  int actualWidthToAdd;
                  if (widthToAddRemainder > 0) {
                     actualWidthToAdd = widthToAdd + 1;
                     widthToAddRemainder--;
                  } else {
                     actualWidthToAdd = widthToAdd;
                  }
                  // A group that would pass its maximum is clamped, and what is left of extraRoom
                  // is split again among the capped groups still to come; e.g. extraRoom 10, two
                  // groups at width 100 with maxima 102 and 200: the first gets 2, leaving 8 for
                  // the second.
                  if (groupLayoutInformation.getWidth() + actualWidthToAdd > groupLayoutInformation.getComponent()
                        .getMaximumSize().width) {
                     int diff = groupLayoutInformation.getComponent().getMaximumSize().width - groupLayoutInformation.getWidth();
                     groupLayoutInformation.setWidth(groupLayoutInformation.getComponent().getMaximumSize().width);
                     extraRoom = extraRoom - diff;
                     graphCounter--;
                     if (graphCounter > 0) {
                        widthToAdd = extraRoom / graphCounter;
                        widthToAddRemainder = extraRoom % graphCounter;
                     }
                  } else {
                     groupLayoutInformation.setWidth(groupLayoutInformation.getWidth() + actualWidthToAdd);
                     extraRoom -= actualWidthToAdd;
                     graphCounter--;
                  }
               }
            }
         }

         // Now take whatever is left over and divide remaining graph groups up.
         int numRemainingGraphs = graphGroupLayoutInformations.size()
               - numGraphsWithMaxWidthSet;
         // Groups without a maximum share whatever the capped groups did not absorb, using the
         // same quotient-plus-remainder split; if every group has a maximum, leftover width stays
         // unused.
         if (numRemainingGraphs > 0) {
            int widthToAdd = extraRoom / numRemainingGraphs;
            int widthToAddRemainder = extraRoom % numRemainingGraphs;
            for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
               if (groupLayoutInformation.getComponent().getMaximumSize() == null) {
                  int actualWidthToAdd;
                  if (widthToAddRemainder > 0) {
                     actualWidthToAdd = widthToAdd + 1;
                     widthToAddRemainder--;
                  } else {
                     actualWidthToAdd = widthToAdd;
                  }
                  groupLayoutInformation.setWidth(groupLayoutInformation.getWidth() + actualWidthToAdd);
               }
            }
         }
      }

      // Set heights.
      int nonGraphHeight = graphPanel.getInsets().top + graphPanel.getInsets().bottom;
      // Fixed vertical space uses the tallest north column and the tallest south-plus-legend
      // column across all groups, since every group shares one height.
      nonGraphHeight = nonGraphHeight + findMaxNorthAxesHeight() + findMaxSouthAxesAndLegendHeight();
      if (graphPanel.isLegendsDisplayed()) {
         nonGraphHeight += graphPanel.getLegendMargin();
      }
      graphHeight = size.height - nonGraphHeight;
      int minAllowedGraphHeight = getMinGraphGroupHeight();
      // A value of -1 means no group has a minimum size, so no floor applies.
      if ((minAllowedGraphHeight >= 0) && (minAllowedGraphHeight > graphHeight)) {
         graphHeight = minAllowedGraphHeight;
      }

      // Clamped so a panel shorter than its fixed space never yields a negative height.
      if (graphHeight < 0) {
         graphHeight = 0;
      }
      for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
         groupLayoutInformation.setHeight(graphHeight);
      }

      // Called only after every group's width and height are final.
      setAxisSizes();
   }

   /**
    * Tallest of the minimum heights and getMaxMinAxisHeight values of groups that have a minimum
    * size; groups without one are skipped, and -1 is returned when none has one.
    */
   private int getMinGraphGroupHeight() {
      int maxHeight = -1;
      for (GraphGroupLayoutInformation ggLayoutInfo : graphGroupLayoutInformations) {
         GraphGroup gg = ((GraphGroup) ggLayoutInfo.getComponent());
         if (gg.getMinimumSize() != null) {
            maxHeight = Math.max(gg.getMinimumSize().height, maxHeight);
            maxHeight = Math.max(getMaxMinAxisHeight(gg), maxHeight);
         }
      }
      return maxHeight;
   }

   /**
    * Calculates the minimum size from the graph groups' minimum sizes, their axes and legends.
    */
   @Override
   public Dimension minimumLayoutSize(Container parent) {
      GraphPanel graphPanel = (GraphPanel) parent;
      // Refreshes the group list from the panel first; totals go into local variables, so no
      // group's stored width or height changes here.
      buildHierarchy(graphPanel);

      int minGraphWidth = 0;
      int nonGraphWidth = graphPanel.getInsets().left + graphPanel.getInsets().right;
      nonGraphWidth = nonGraphWidth + ((graphGroupLayoutInformations.size() - 1) * graphPanel.getGraphMargin());

      for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
         int tempWidth = 0;
         nonGraphWidth += groupLayoutInformation.getEastAxesWidth() + groupLayoutInformation.getWestAxesWidth();
         GraphGroup gg = (GraphGroup) groupLayoutInformation.getComponent();
         if (gg.getMinimumSize() != null) {
            tempWidth = gg.getMinimumSize().width;
         } else {
            tempWidth = 0;
         }
         int maxMinAxisWidth = getMaxMinAxisWidth(gg);
         if (maxMinAxisWidth > tempWidth) {
            tempWidth = maxMinAxisWidth;
         }
         minGraphWidth = minGraphWidth + tempWidth;
      }
      // Same width terms as setSizes but with no extra room spread, giving the narrowest the row
      // can be laid out.
      int minWidth = minGraphWidth + nonGraphWidth;
      int nonGraphHeight = graphPanel.getInsets().top + graphPanel.getInsets().bottom;
      nonGraphHeight = nonGraphHeight + findMaxNorthAxesHeight() + findMaxSouthAxesAndLegendHeight();
      if (graphPanel.isLegendsDisplayed()) {
         nonGraphHeight += graphPanel.getLegendMargin();
      }

      int minGraphHeight = getMinGraphGroupHeight();

      // A result of -1 from getMinGraphGroupHeight means no minimum and counts as zero.
      if (minGraphHeight < 0) {
         minGraphHeight = 0;
      }
      int minHeight = minGraphHeight + nonGraphHeight;

      return new Dimension(minWidth, minHeight);
   }

   /**
    * Uses each graph group's maximum width where set, else its minimum width. Note that this
    * needs to have the maximum size set to behave.
    */
   @Override
   public Dimension preferredLayoutSize(Container parent) {
      GraphPanel graphPanel = (GraphPanel) parent;
      buildHierarchy(graphPanel);

      int preferredGraphWidth = 0;
      int nonGraphWidth = graphPanel.getInsets().left + graphPanel.getInsets().right;
      nonGraphWidth = nonGraphWidth + ((graphGroupLayoutInformations.size() - 1) * graphPanel.getGraphMargin());

      for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
         int tempWidth = 0;
         nonGraphWidth += groupLayoutInformation.getEastAxesWidth() + groupLayoutInformation.getWestAxesWidth();
         GraphGroup gg = (GraphGroup) groupLayoutInformation.getComponent();
         // Per group, the maximum width is preferred, then the minimum width, then zero.
         if (gg.getMaximumSize() != null) {
            tempWidth = gg.getMaximumSize().width;
         } else if (gg.getMinimumSize() != null) {
            tempWidth = gg.getMinimumSize().width;
         } else {
            tempWidth = 0;
         }
         int maxMinAxisWidth = getMaxMinAxisWidth(gg);
         if (maxMinAxisWidth > tempWidth) {
            tempWidth = maxMinAxisWidth;
         }
         preferredGraphWidth = preferredGraphWidth + tempWidth;
      }
      int preferredWidth = preferredGraphWidth + nonGraphWidth;

      int nonGraphHeight = graphPanel.getInsets().top + graphPanel.getInsets().bottom;
      nonGraphHeight = nonGraphHeight + findMaxNorthAxesHeight() + findMaxSouthAxesAndLegendHeight();
      if (graphPanel.isLegendsDisplayed()) {
         nonGraphHeight += graphPanel.getLegendMargin();
      }

      // Height uses the same minimum as minimumLayoutSize, so preferred and minimum heights are
      // always equal.
      int preferredGraphHeight = getMinGraphGroupHeight();

      if (preferredGraphHeight < 0) {
         preferredGraphHeight = 0;
      }
      int preferredHeight = preferredGraphHeight + nonGraphHeight;

      return new Dimension(preferredWidth, preferredHeight);
   }

   @Override
   public int hashCode() {
      // equals treats every instance of this exact class as equal, so one constant hash keeps the
      // two consistent.
      return 1;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null) {
         return false;
      }
      if (getClass() != obj.getClass()) {
         return false;
      }
      return true;
   }

}
