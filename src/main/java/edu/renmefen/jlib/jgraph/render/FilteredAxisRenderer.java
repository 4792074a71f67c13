package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.GridValueGenerator;
import edu.renmefen.jlib.jgraph.ValueFilter;
import edu.renmefen.jlib.math.Unit;

/**
 * This class allows filters on the labels for the major tick marks.
 * It builds on DefaultAxisRenderer.
 */

public class FilteredAxisRenderer extends DefaultAxisRenderer
{
  /** Filtering done on the major tick marks. */
  protected ValueFilter filter;

  /**
   * Create a renderer with the specified filter.
   * @param gvg create new tick marks at this resolution.
   * @param filter filter major tick marks as specified.
   */
  public FilteredAxisRenderer(GridValueGenerator gvg, ValueFilter filter)
  {
    this(gvg, filter, 0);
  }

  /**
   * Create a render with the specified alignment and filter.
   * @param gvg create new tick marks at this resolution.
   * @param filter filter major tick marks as specified.
   * @param alignment alignment of the labels on major tick marks.
   */
  public FilteredAxisRenderer(GridValueGenerator gvg, ValueFilter filter,
    int alignment)
  {
    super(gvg);
    setAlignment(alignment);
    this.filter = filter;
  }

  protected void renderMajorTick(AxisGraphics g, double value, Unit unit)
  {
    g.drawMajorTick(value, unit, filter.filter(value, unit), alignment);
  }
}
