package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.TrigAngle;

import java.awt.Color;

/** This class describe the various ways to display the gridlines and axis info of a Axis object
  * in a Cartesian graph. It should only be used with Cartesian graphs. For other (ex. polar) graphs,
  * AxisDisplays should be used.
  */
public class CartesianAxisDisplay extends AxisDisplay
{
  /** Padding in pixels. This will be deducted from the total available space on this axis
    * for gridlines/axis labels.
    */
  private int axisPadding = 0;

  /** The orientation of the gridline labels for this axis. Defaults to <tt>TrigAngle.ZERO</tt>.
    */
  protected TrigAngle gridlineLabelOrientation = TrigAngle.ZERO;

  /** If labels overlap the edge, then the entire label should be contained within
    * the graph instead of overlapping the edge.
    */
  protected boolean areLabelsWithinGraph = false;

  /** Create a new CartesianAxisDisplay instance using the default display settings
    * of <tt>AxisDisplay</tt>.
    */
  public CartesianAxisDisplay(Axis a)
  {
    super(a);
  }

  /** Create a new CartesianAxisDisplay instance.
    */
  public CartesianAxisDisplay(Axis a, Color gridlineLabelColor,
                              boolean gridlineLabelsVisible,
                              Color gridlineColor, boolean gridlinesVisible,
                              GridlineLabel[] additionalGridlineLabels,
                              GridlineGenerator gridlineLocations,
                              boolean areLabelsWithinGraph)
  {
    super(a, gridlineLabelColor, gridlineLabelsVisible,
          gridlineColor, gridlinesVisible,
          additionalGridlineLabels, gridlineLocations);

    this.areLabelsWithinGraph = areLabelsWithinGraph;
  }

  /** Set the orientation of the gridline labels.
    * @param gridlineLabelOrientation The new orientation.
    */
  public void setGridlineLabelOrientation(TrigAngle gridlineLabelOrientation)
  {
    if (gridlineLabelOrientation != this.gridlineLabelOrientation)
    {
      this.gridlineLabelOrientation = gridlineLabelOrientation;

      fireAxisDisplayEvent(MODIFIED_EVENT);
    }
  }

  /** Get the orientation of the gridline labels.
    */
  public TrigAngle getGridlineLabelOrientation()
  {
    return this.gridlineLabelOrientation;
  }

  /** Set whether the labels should overlap the edge of the graph or be contained within
    * the edge of the graph. <tt>false</tt> (default) means labels can overlap graph edges.
    * <tt>true</tt> means the entire label must fit within the graph.
    */
  public void setLabelsWithinGraph(boolean areLabelsWithinGraph)
  {
    if (this.areLabelsWithinGraph != areLabelsWithinGraph)
    {
      this.areLabelsWithinGraph = areLabelsWithinGraph;

      fireAxisDisplayEvent(MODIFIED_EVENT);
    }
  }

  /** Determines whether labels overlap the edge of the graph (<tt>false</tt> - default)
    * or are contained within the edge of the graph (<tt>true</tt>).
    * @return <tt>true</tt> iff labels are to be contained within the edge of the graph.
    */
  public boolean areLabelsWithinGraph()
  {
    return this.areLabelsWithinGraph;
  }

  /** Sets the padding along this axis. Set to zero for no padding.
    * Negative values are allowed for inward padding. Valid values depend on
    * current size, font size, etc.<br>
    * Note that this is a specialized setting for use with Cartesian graphs.
    * It is generally used externally by a CartesianAxisDisplayAligner object.
    * @see edu.renmefen.jlib.graph.CartesianAxisDisplayAligner
    * @param newPadding The new padding in pixels.
    */
  public void setAxisPadding(int newPadding)
  {
    this.axisPadding = newPadding;

    fireAxisDisplayEvent(MODIFIED_EVENT);
  }

  /** Returns the padding along this axis. Zero indicates no padding.
    * @return The padding in pixels.
    */
  public int getAxisPadding()
  {
    return this.axisPadding;
  }

  /** Reset to default values.
    */
  public void reset()
  {
    super.reset();

    setAxisPadding(0);
  }
}
