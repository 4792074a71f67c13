/*
 * Lays out a GraphPanel's graph groups in a single column, each with axes on its four sides and a
 * legend to its right. setSizes gives every group a height and one shared width, which it stores
 * in graphWidth. Heights start at each group's minimum, and any spare height goes first to groups
 * that report a maximum size, then to the rest. setLocations then moves a cursor down the panel,
 * placing each group's north axes, the group, its west and east axes, legend and south axes, so
 * setSizes must run first. minimumLayoutSize and preferredLayoutSize call buildHierarchy and total
 * the same parts without writing any sizes or positions.
 */
package edu.renmefen.jlib.jgraph2.core.view.layout;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * The Class VerticalGraphLayout. Implements the graph layout for vertically
 * stacking the graph groups.
 */
public class VerticalGraphLayout extends GraphLayout {

    /**
     * Limits each legend's height to the full height of its graph group,
     * including the north and south axes.
     */
    @Override
    protected void checkLegends() {
        for (GraphGroupLayoutInformation ggLayout : graphGroupLayoutInformations) {
            LegendLayoutInformation lLayout = ggLayout.getLegendLayoutInformation();
            // The cap covers the group plus its north and south axis bands. For example, a group
            // 200 high with 30 north and 20 south allows a legend at most 250 high.
            int fullHeight = ggLayout.getHeight() + ggLayout.getNorthAxesHeight() + ggLayout.getSouthAxesHeight();
            if (lLayout.getHeight() > fullHeight) {
                lLayout.setHeight(fullHeight);
            }
        }
    }

    /**
     * Written by setSizes and read by setLocations to find where each group's east axes begin.
     * Every group gets this same width, so all groups and their shared left edge line up in one
     * column.
     */
    private int graphWidth;

    /**
     * Sets the positions of the axes, graph groups and legends.
     *
     * @param graphPanel
     *          the graph panel being laid out
     */
    @Override
    protected void setLocations(final GraphPanel graphPanel) {
        // Every group starts at the same x, just right of the widest west axis band found across
        // all groups, so columns align even when groups have different west axes.
        int leftXAlignment = graphPanel.getInsets().left + findMaxWestAxesWidth();
        int heightCursor = graphPanel.getInsets().top;
        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
            int leftWidthCursor = leftXAlignment;
            // The right cursor starts at the group's right edge and moves right through the east
            // axes and then to the legend.
            int rightWidthCursor = leftXAlignment + graphWidth;

            // Set the north axes
            heightCursor += groupLayoutInformation.getNorthAxesHeight();
            List<AxisLayoutInformation> northAxisLayoutInformations = groupLayoutInformation
                    .getNorthAxisLayoutInformations();
            if (northAxisLayoutInformations.size() > 0)
                heightCursor++; // Add a pixel below the axes

            // Each north axis moves the cursor up by its own height, so the first axis in the list
            // sits next to the group. Example: start 10 with axes 20 and 10 high and a north band
            // of 30: the cursor goes to 41, the axes land at y=21 and y=11, and it ends at 11.
            for (AxisLayoutInformation axisLayoutInformation : northAxisLayoutInformations) {
                heightCursor -= axisLayoutInformation.getHeight();
                axisLayoutInformation.setX(leftXAlignment);
                axisLayoutInformation.setY(heightCursor);
            }
            // Adding the band height again brings the cursor back to the group's top edge when the
            // band equals the sum of the axis heights. In the example that is 11+30=41, one pixel
            // below the band.
            heightCursor += groupLayoutInformation.getNorthAxesHeight();

            // Set the GG position
            groupLayoutInformation.setX(leftXAlignment);
            groupLayoutInformation.setY(heightCursor);

            // Set the west axes
            List<AxisLayoutInformation> westAxisLayoutInformations = groupLayoutInformation
                    .getWestAxisLayoutInformations();
            if (westAxisLayoutInformations.size() > 0)
                leftWidthCursor++; // Add a pixel to the right

            // West axes stack leftward from the group's left edge: the cursor is lowered by each
            // width before use, so the first axis is nearest the group. All take the group's top
            // y.
            for (AxisLayoutInformation axisLayoutInformation : westAxisLayoutInformations) {
                leftWidthCursor -= axisLayoutInformation.getWidth();
                axisLayoutInformation.setX(leftWidthCursor);
                axisLayoutInformation.setY(heightCursor);
            }

            // Set the east axes
            List<AxisLayoutInformation> eastAxisLayoutInformations = groupLayoutInformation
                    .getEastAxisLayoutInformations();
            if (eastAxisLayoutInformations.size() > 0)
                rightWidthCursor--; // Add a pixel to the left

            // East axes are placed before the cursor advances, so they stack rightward starting
            // one pixel inside the group's right edge.
            for (AxisLayoutInformation axisLayoutInformation : eastAxisLayoutInformations) {
                axisLayoutInformation.setX(rightWidthCursor);
                axisLayoutInformation.setY(heightCursor);
                rightWidthCursor += axisLayoutInformation.getWidth();
            }

            // Set the legend
            rightWidthCursor += graphPanel.getLegendMargin();
            // The legend sits one legend margin beyond the last east axis. It is centred on the
            // group's height, not on the axes.
            LegendLayoutInformation legendLayoutInformation = groupLayoutInformation.getLegendLayoutInformation();
            legendLayoutInformation.setX(rightWidthCursor);
            // Integer halves: a group 200 high with a legend 50 high puts the legend at top+100-25
            // = top+75.
            legendLayoutInformation.setY(heightCursor + (groupLayoutInformation.getHeight() / 2)
                    - (legendLayoutInformation.getHeight() / 2));

            // Set the south axes
            heightCursor += groupLayoutInformation.getHeight();
            List<AxisLayoutInformation> southAxisLayoutInformations = groupLayoutInformation
                    .getSouthAxisLayoutInformations();
            // The cursor now sits at the group's bottom edge. Stepping back one pixel makes the
            // first south axis start on the group's last row, and later south axes stack downward
            // beneath it.
            if (southAxisLayoutInformations.size() > 0)
                heightCursor--; // Add pixel above

            for (AxisLayoutInformation axisLayoutInformation : southAxisLayoutInformations) {
                axisLayoutInformation.setX(leftXAlignment);
                axisLayoutInformation.setY(heightCursor);
                heightCursor += axisLayoutInformation.getHeight();
            }

            // The margin is added after every group, the last included. It only moves the cursor,
            // which is not used after the loop.
            heightCursor += graphPanel.getGraphMargin();

        }
    }

    /**
     * Sets the sizes of the graph groups and legends.
     *
     * @param graphPanel
     *          the graph panel being laid out
     */
    @Override
    protected void setSizes(final GraphPanel graphPanel) {
        Dimension size = graphPanel.getSize();
        int minGraphHeight = 0;
        int numGraphsWithMaxHeightSet = 0;
        int nonGraphHeight = graphPanel.getInsets().top + graphPanel.getInsets().bottom;
        // Margins fall only between groups, so n groups add n-1 margins. Each group's north and
        // south axis bands are added below.
        nonGraphHeight += (graphGroupLayoutInformations.size() - 1) * graphPanel.getGraphMargin();
        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
            groupLayoutInformation.getLegendLayoutInformation().setVisible(graphPanel.isLegendsDisplayed());
            nonGraphHeight += groupLayoutInformation.getNorthAxesHeight() + groupLayoutInformation.getSouthAxesHeight();
            // A group's starting height is its minimum size's height, or 0 without one. It is
            // raised to getMaxMinAxisHeight when that is larger, so its side axes fit.
            GraphGroup gg = (GraphGroup) groupLayoutInformation.getComponent();
            if (gg.getMinimumSize() != null)
                groupLayoutInformation.setHeight(gg.getMinimumSize().height);
            else
                groupLayoutInformation.setHeight(0);
            int maxMinAxisHeight = getMaxMinAxisHeight(gg);

            if (maxMinAxisHeight > groupLayoutInformation.height)
                groupLayoutInformation.setHeight(maxMinAxisHeight);
            // Only groups with a non-null maximum size take part in the first, capped round of
            // sharing out spare height.
            if (groupLayoutInformation.getComponent().getMaximumSize() != null) {
                ++numGraphsWithMaxHeightSet;
            }
            minGraphHeight += groupLayoutInformation.getHeight();
        }

        // Assign out any left-over room vertically
        int extraRoom = size.height - nonGraphHeight - minGraphHeight;
        // Spare height is handed out only when positive. If the panel is too short, groups keep
        // their minimum heights and the column runs past the panel.
        if (extraRoom > 0) {
            if (numGraphsWithMaxHeightSet > 0) {
                int graphCounter = numGraphsWithMaxHeightSet;
                int heightToAdd = extraRoom / graphCounter;
                // The remainder adds one extra pixel to each of the first capped groups. Example:
                // 100 pixels over 3 groups gives shares of 34, 33 and 33.
                int heightToAddRemainder = extraRoom % graphCounter;
                for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
                    if (groupLayoutInformation.getComponent().getMaximumSize() != null) {
                        int actualHeightToAdd;
                        if (heightToAddRemainder > 0) {
                            actualHeightToAdd = heightToAdd + 1;
                            --heightToAddRemainder;
                        } else {
                            actualHeightToAdd = heightToAdd;
                        }

                        // A group whose share would pass its maximum is set to exactly its
                        // maximum. What it did not take stays in extraRoom and the share is
                        // recomputed for the capped groups still to come. Example: 100 over 3
                        // groups; the first takes 34; the second is at 50 with a max of 60 and
                        // takes only 10; the third then gets 56.
                        if (groupLayoutInformation.getHeight() + actualHeightToAdd > groupLayoutInformation
                                .getComponent().getMaximumSize().height) {
                            int diff = groupLayoutInformation.getComponent().getMaximumSize().height
                                    - groupLayoutInformation.getHeight();
                            groupLayoutInformation.setHeight(groupLayoutInformation.getComponent().getMaximumSize().height);
                            extraRoom = extraRoom - diff;
                            graphCounter--;
                            if (graphCounter > 0) {
                                heightToAdd = extraRoom / graphCounter;
                                heightToAddRemainder = extraRoom % graphCounter;
                            }
                            continue;
                        }
                        groupLayoutInformation.setHeight(groupLayoutInformation.getHeight() + actualHeightToAdd);
                        extraRoom -= actualHeightToAdd;
                        graphCounter--;
                    }
                }
            }
            // Whatever the capped groups left goes evenly to the groups without a maximum size. If
            // every group has a maximum, any leftover height is not used.
            int numRemainingGraphs = graphGroupLayoutInformations.size() - numGraphsWithMaxHeightSet;
            if (numRemainingGraphs > 0) {
                // Same even split with the remainder spread one pixel each: 10 pixels over 3
                // groups gives 4, 3 and 3.
                int heightToAdd = extraRoom / numRemainingGraphs;
                int heightToAddRemainder = extraRoom % numRemainingGraphs;
                for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
                    if (groupLayoutInformation.getComponent().getMaximumSize() == null) {
                        int actualHeightToAdd;
                        if (heightToAddRemainder > 0) {
                            actualHeightToAdd = heightToAdd + 1;
                            --heightToAddRemainder;
                        } else {
                            actualHeightToAdd = heightToAdd;
                        }
                        groupLayoutInformation.setHeight(groupLayoutInformation.getHeight() + actualHeightToAdd);
                    }
                }

            }
        }

        // Now do the widths
        int nonGraphWidth = graphPanel.getInsets().left + graphPanel.getInsets().right;
        // Width outside the groups is the widest west band, the widest east band with legend, and
        // the legend margin when legends show. It matches what setLocations uses for x positions.
        nonGraphWidth += findMaxWestAxesWidth() + findMaxEastAxesAndLegendWidth();
        if (graphPanel.isLegendsDisplayed())
            nonGraphWidth += graphPanel.getLegendMargin();
        graphWidth = size.width - nonGraphWidth;
        int minAllowedGraphWidth = this.getMinGraphGroupWidth();

        // getMinGraphGroupWidth returns -1 when no group has a minimum size, and that case is
        // skipped. Otherwise the width is raised to that minimum even if the panel is too narrow.
        // A negative width is then clamped to 0.
        if (minAllowedGraphWidth >= 0)
            if (minAllowedGraphWidth > graphWidth)
                graphWidth = minAllowedGraphWidth;
        if (graphWidth < 0)
            graphWidth = 0;
        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
            groupLayoutInformation.setWidth(graphWidth);
        }

        // Runs last, after every group's final width and height have been written.
        setAxisSizes();
    }

    /**
     * Gets the minimum graph group width, in px.
     *
     * @return the min graph group width, or -1 if no graph group has a
     *         minimum size
     */
    private int getMinGraphGroupWidth() {
        // Starts at -1 so callers can tell that no group has a minimum size. A group with no
        // minimum size is skipped entirely, including its axes' minimum width.
        int maxWidth = -1;
        for (GraphGroupLayoutInformation ggLayoutInfo : graphGroupLayoutInformations) {
            GraphGroup gg = (GraphGroup) ggLayoutInfo.getComponent();
            if (gg.getMinimumSize() != null) {
                maxWidth = Math.max(gg.getMinimumSize().width, maxWidth);
                maxWidth = Math.max(this.getMaxMinAxisWidth(gg), maxWidth);
            }
        }
        return maxWidth;
    }

    /**
     * Gets the minimum layout size for the parent container.
     *
     * @param parent
     *          the parent container
     * @return the minimum layout size
     */
    @Override
    public Dimension minimumLayoutSize(final Container parent) {
        GraphPanel graphPanel = (GraphPanel) parent;
        // buildHierarchy comes first because the loop reads graphGroupLayoutInformations, which it
        // fills for this panel.
        buildHierarchy(graphPanel);
        int minGraphHeight = 0;
        int nonGraphHeight = graphPanel.getInsets().top + graphPanel.getInsets().bottom;
        nonGraphHeight += (graphGroupLayoutInformations.size() - 1) * graphPanel.getGraphMargin();
        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
            int tempHeight = 0;
            nonGraphHeight += groupLayoutInformation.getNorthAxesHeight() + groupLayoutInformation.getSouthAxesHeight();
            GraphGroup gg = (GraphGroup) groupLayoutInformation.getComponent();
            if (gg.getMinimumSize() != null)
                tempHeight = gg.getMinimumSize().height;
            else
                tempHeight = 0;
            int maxMinAxisHeight = getMaxMinAxisHeight(gg);

            if (maxMinAxisHeight > tempHeight)
                tempHeight = maxMinAxisHeight;
            minGraphHeight += tempHeight;
        }
        int minHeight = minGraphHeight + nonGraphHeight;

        // The width is built exactly as in setSizes, with the largest group minimum width (or 0)
        // as the graph part.
        int nonGraphWidth = graphPanel.getInsets().left + graphPanel.getInsets().right;
        nonGraphWidth += findMaxWestAxesWidth() + findMaxEastAxesAndLegendWidth();
        if (graphPanel.isLegendsDisplayed())
            nonGraphWidth += graphPanel.getLegendMargin();

        int minGraphWidth = getMinGraphGroupWidth();
        if (minGraphWidth < 0)
            minGraphWidth = 0;
        int minWidth = minGraphWidth + nonGraphWidth;

        return new Dimension(minWidth, minHeight);
    }

    /**
     * Gets the preferred size for the given container.
     *
     * @param parent
     *          the parent container
     * @return the preferred layout size
     */
    @Override
    public Dimension preferredLayoutSize(final Container parent) {
        GraphPanel graphPanel = (GraphPanel) parent;

        buildHierarchy(graphPanel);
        int preferredGraphHeight = 0;
        int nonGraphHeight = graphPanel.getInsets().top + graphPanel.getInsets().bottom;
        nonGraphHeight += (graphGroupLayoutInformations.size() - 1) * graphPanel.getGraphMargin();
        for (GraphGroupLayoutInformation groupLayoutInformation : graphGroupLayoutInformations) {
            int tempHeight = 0;
            nonGraphHeight += groupLayoutInformation.getNorthAxesHeight() + groupLayoutInformation.getSouthAxesHeight();
            GraphGroup gg = (GraphGroup) groupLayoutInformation.getComponent();
            // The preferred height uses a group's maximum height where one is set, otherwise its
            // minimum height, otherwise 0.
            if (gg.getMaximumSize() != null)
                tempHeight = gg.getMaximumSize().height;
            else if (gg.getMinimumSize() != null)
                tempHeight = gg.getMinimumSize().height;
            else
                tempHeight = 0;
            int maxMinAxisHeight = getMaxMinAxisHeight(gg);
            if (maxMinAxisHeight > tempHeight)
                tempHeight = maxMinAxisHeight;
            preferredGraphHeight += tempHeight;
        }
        int preferredHeight = preferredGraphHeight + nonGraphHeight;

        int nonGraphWidth = graphPanel.getInsets().left + graphPanel.getInsets().right;
        nonGraphWidth += findMaxWestAxesWidth() + findMaxEastAxesAndLegendWidth();
        if (graphPanel.isLegendsDisplayed())
            nonGraphWidth += graphPanel.getLegendMargin();
        // The preferred width is built the same way as the minimum width, from the largest minimum
        // group width.
        int preferredGraphWidth = getMinGraphGroupWidth();
        if (preferredGraphWidth < 0)
            preferredGraphWidth = 0;
        int preferredWidth = preferredGraphWidth + nonGraphWidth;

        return new Dimension(preferredWidth, preferredHeight);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats every instance of the same
        // class as equal.
        return 1;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // graphWidth is not compared, so two layouts of the exact same class are equal whatever
        // their last computed width.
        if (getClass() != obj.getClass())
            return false;
        return true;
    }

}
