/*
 * Draws a bar-chart axis by squeezing and shifting the axis transform so the value grid lines up
 * with bar centers rather than the area's edges. It then draws major ticks labeled through the
 * filter and unlabeled minor ticks, both taken from the value generator.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.GridValueGenerator;
import edu.renmefen.jlib.jgraph.ValueFilter;
import edu.renmefen.jlib.math.Unit;

import java.awt.geom.AffineTransform;

public class BarAxisRenderer extends FilteredAxisRenderer
{
  protected int bars;
  protected int orientation;

  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  public BarAxisRenderer(GridValueGenerator valueGenerator, ValueFilter filter,
      int bars, int orientation)
  {
    super(valueGenerator, filter);
    this.bars = bars;
    this.orientation = orientation;
  }

  protected void renderMajorTick(AxisGraphics g, double value, Unit unit)
  {
    g.drawTick(value, unit, filter.filter(value, unit), alignment, 0.0);
  }

  protected void renderMinorTick(AxisGraphics g, double value, Unit unit)
  {
    g.drawMinorTick(value, unit);
  }

  public void render(AxisGraphics g, AxisModel axis)
  {
    g = (AxisGraphics)prepare(g);
    renderAxisLabel(g, axis);
    renderBorder(g);
    double pixels = 0.0;
    // HORIZONTAL measures along the viewable height and VERTICAL along the width; any other
    // orientation leaves pixels at 0 and skips the adjustment.
    if (orientation == HORIZONTAL)
      pixels = g.getViewableHeight();
    if (orientation == VERTICAL)
      pixels = g.getViewableWidth();
    if (pixels >= 1.0)
    {
      // Example: 400 pixels and 4 bars give an old width of 400/3, a bar width of 100, reduction
      // 0.75 and shift 50, so the span shrinks to three quarters and moves half a bar in. With one
      // bar, the full width is kept, which avoids dividing by zero.
      double oldBarWidth = bars == 1 ? pixels : pixels/(bars-1.0);
      double barWidth = pixels/bars;
      double reduction = barWidth/oldBarWidth;
      double shift = (pixels/bars)/2.0;
      AffineTransform transform = g.getTransform();
      if (orientation == VERTICAL)
      {
	// The translation is pre-concatenated, so it applies in device pixels after the existing
	// transform; the scale is concatenated, so it applies before it.
	transform.preConcatenate(AffineTransform.getTranslateInstance(shift, 0));
	transform.concatenate(AffineTransform.getScaleInstance(reduction, 1));
      }
      else if (orientation == HORIZONTAL)
      {
	transform.preConcatenate(AffineTransform.getTranslateInstance(0, shift));
	transform.concatenate(AffineTransform.getScaleInstance(1, reduction));
      }
      g.setTransform(transform);
    }
    Unit unit = axis.getUnit();
    double min, max;
    min = g.toGraph(0.0, axis.getUnit(), axis);
    max = g.toGraph(1.0, axis.getUnit(), axis);
    double[] values;
    values = valueGenerator.getMajorValues(min, max, unit);
    for (int i = 0; i < values.length; i++)
      renderMajorTick(g, values[i], unit);
    values = valueGenerator.getMinorValues(min, max, unit);
    for (int i = 0; i < values.length; i++)
      renderMinorTick(g, values[i], unit);
    g.dispose();
  }
}
