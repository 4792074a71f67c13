/*
 * Chooses and draws axis ticks, labels and gridlines, with spacing derived from the displayed
 * value range. The render call fills the shared fields (axis, pixel length, displayed min, max and
 * span, first tick, major and minor intervals), and renderGridlines only reads them, so gridlines
 * appear only after render has run once. The spacing is rebuilt only when the axis, its pixel
 * length or its span changes; a shift with the same span only slides the first tick along the
 * existing grid.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.AxisRenderer;
import edu.renmefen.jlib.jgraph.AxisTransform;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GridlineRenderer;
import edu.renmefen.jlib.jgraph.transform.WrapTransform;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.DeclutterManager;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.text.DecimalFormat;
import java.text.Format;

public class AutoCalcAxisRenderer extends AbstractRenderer implements AxisRenderer,GridlineRenderer
{
  protected int pixels = 0;
  protected double disp_min = 0.0;
  protected double disp_max = 0.0;
  protected double disp_diff = 0.0;
  protected double initial_value = 0.0;
  protected double interval = 0.0;
  protected double min_interval = 0.0;
  private boolean renderTitle = true;
  private boolean renderMinorGridlines = false;
  private Paint majorGridlinePaint = Color.lightGray;
  private Stroke majorGridlineStroke = null;
  private Paint minorGridlinePaint = null;
  private Stroke minorGridlineStroke = null;
  protected AxisModel myAxis = null;
  private static Format stringFormater = new DecimalFormat("##0.##");
  protected DeclutterManager declutterer = new DeclutterManager();
  protected int hLabelSpacing = 5;
  protected int vLabelSpacing = 2;

  public AutoCalcAxisRenderer()
  {
  }

  public AxisModel getMyAxis() { return myAxis; }

  private AxisTransform[] getTransforms(AxisGraphics g, AxisModel axis)
  {
    if (axis == g.getGraph().getXAxis())
      return g.getGraph().getXTransforms();
    return g.getGraph().getYTransforms();
  }

  /**
   * Uses the first WrapTransform among the axis's transforms, converted into the axis unit; with
   * none, it falls back to the lower of the axis values at its two ends.
   */
  private double getWrapValue(AxisGraphics g, AxisModel axis)
  {
    AxisTransform[] ts = getTransforms(g, axis);
    for (AxisTransform t : ts)
      if (t instanceof WrapTransform)
	return axis.getUnit().convertFrom(((WrapTransform)t).getWrapValue(),
	    ((WrapTransform)t).getWrapUnit());
    return Math.min(axis.getValue(0.0), axis.getValue(1.0));
  }

  /**
   * Reads the graph values at the two screen ends of the axis. When they straddle the wrap value,
   * the axis's own end values are used instead, and the span becomes the sum of each screen end's
   * distance from its axis end. Sets disp_diff as a side effect, which recompute relies on.
   */
  private double[] getMinMax(AxisGraphics g, AxisModel axis)
  {
    double min = g.toGraph(0.0, axis.getUnit(), axis);
    double max = g.toGraph(1.0, axis.getUnit(), axis);
    double wrapValue = getWrapValue(g, axis);
    boolean wrap = false;
    if ((min >= wrapValue) && (max <= wrapValue))
    {
      wrap = true;
      min = axis.getValue(0.0);
      max = axis.getValue(1.0);
    }
    if (min > max)
    {
      double tmp = min;
      min = max;
      max = tmp;
    }
    if (wrap)
    {
      disp_diff = Math.abs(g.toGraph(0.0, axis.getUnit(), axis)-min);
      disp_diff += Math.abs(g.toGraph(1.0, axis.getUnit(), axis)-max);
    }
    else
      disp_diff = max-min;
    return new double[] { min, max };
  }

  private boolean needsRecompute(AxisGraphics g, AxisModel axis)
  {
    boolean recompute = false;

    if (myAxis == null)
    {
      recompute = true;
      myAxis = axis;
    }
    else if (myAxis != axis)
    {
      recompute = true;
      myAxis = axis;
    }

    if (pixels != g.getPixelsForAxis())
    {
      pixels = g.getPixelsForAxis();
      recompute = true;
    }

    double[] minMax = getMinMax(g, axis);
    double new_min = minMax[0];
    double new_max = minMax[1];

    // A span change beyond the tolerance forces new spacing, while a same-span shift only updates
    // disp_min and disp_max for minorRecompute.
    if (Math.abs(disp_max-disp_min - (new_max-new_min)) > 0.00001)
      recompute = true;
    if (new_min != disp_min)
      disp_min = new_min;
    if (new_max != disp_max)
      disp_max = new_max;
    return recompute;
  }

  protected void recompute()
  {
    // Major ticks are spaced at half the power of ten of the displayed range,
    // minor ticks at a fifth of the major interval.
    int exp = (int)Math.log10(Math.abs(disp_diff));
    // Example: a span of 37 gives exp 1 and multiplier 10, so interval 5 and min_interval 1; with
    // disp_min 123, 123/50 rounds to 2, minus 5 is -3, times 50 is -150. The int cast truncates
    // toward zero, so a span of 0.37 also gives exp 0.
    double multiplier = Math.pow(10, exp);
    interval = multiplier/2;
    initial_value = Math.round(disp_min/(multiplier*5)) - 5;
    initial_value *= 5*multiplier;
    min_interval = interval/5;
    minorRecompute();
  }

  /**
   * Moves initial_value by whole intervals to at or below disp_min and at most one interval below
   * it; in the example, 123 exceeds -145, so it steps up 54 times by 5 to 120.
   */
  protected void minorRecompute()
  {
    if (disp_min > initial_value+interval)
      initial_value += interval*Math.floor((disp_min-initial_value)/interval);
    if (disp_min < initial_value)
      initial_value -= interval*Math.ceil((initial_value-disp_min)/interval);
  }

  /**
   * A major tick is labeled with up to two decimals and drawn only if the declutter manager
   * accepts its label area padded by the spacing fields; otherwise neither label nor tick appears.
   */
  protected void renderTick(AxisGraphics g, double tick, Unit unit, boolean min)
  {
    if (min)
      g.drawMinorTick(tick, unit);
    else
    {
      String label = stringFormater.format(tick);
      Rectangle labelArea = g.getTickLabelArea(tick, unit, label, true);
      if (declutterer.checkAndSet(labelArea.x, labelArea.y, labelArea.width+hLabelSpacing, labelArea.height+vLabelSpacing))
	g.drawMajorTick(tick, unit, label);
    }
  }

  public void render(AxisGraphics g, AxisModel axis)
  {
    g = (AxisGraphics)prepare(g);
    g.setAutoFitLabels(true);
    declutterer.setSize(g.getWidth(), g.getHeight());
    if (needsRecompute(g, axis))
      recompute();
    else
      minorRecompute();
    if (renderTitle)
    {
      String label = axis.getName()+" ("+axis.getUnit().getAbbreviatedName()+")";
      g.drawTitle(label, 2);
    }
    Unit unit = axis.getUnit();
    // Stepping runs up to 0.1 past disp_max, and the range checks keep only ticks inside the
    // displayed range. Each minor run starts at its own major tick.
    for (double tick = initial_value; tick <= disp_max+0.1; tick += interval)
    {
      if ((tick >= disp_min) && (tick <= disp_max))
	renderTick(g, tick, unit, false);
      for (double minTick = tick; minTick < tick+interval; minTick+=min_interval)
	if ((minTick >= disp_min) && (minTick <= disp_max))
	  renderTick(g, minTick, unit, true);
    }
    g.drawBorder();
    g.dispose();
  }

  /**
   * Built from the major-gridline copy, so the major paint or stroke stays wherever the minor one
   * is null.
   */
  private GraphGraphics getMinorTickGraphics(GraphGraphics gg)
  {
    GraphGraphics toReturn = (GraphGraphics) gg.create();
    if (minorGridlinePaint != null)
      toReturn.setPaint(minorGridlinePaint);
    if (minorGridlineStroke != null)
      toReturn.setStroke(minorGridlineStroke);
    return toReturn;
  }

  private GraphGraphics prepareMajorGridlineGraphics(GraphGraphics gg)
  {
    GraphGraphics toReturn = (GraphGraphics)gg.create();
    if (majorGridlinePaint != null)
      toReturn.setPaint(majorGridlinePaint);
    if (majorGridlineStroke != null)
      toReturn.setStroke(majorGridlineStroke);
    return toReturn;
  }

  /**
   * The line spans the other axis's whole visible extent, found by converting its screen ends 0.0
   * and 1.0 into graph values.
   */
  private void drawGridline(GraphGraphics gg, double value, boolean isXaxis)
  {
    if (isXaxis)
    {
      Unit yUnit = gg.getGraph().getYAxis().getUnit();
      double miny = gg.toGraphY(0.0, yUnit);
      double maxy = gg.toGraphY(1.0, yUnit);
      gg.drawLine(value, miny, value, maxy, myAxis.getUnit(), yUnit);
    }
    else
    {
      Unit xUnit = gg.getGraph().getXAxis().getUnit();
      double minx = gg.toGraphX(0.0, xUnit);
      double maxx = gg.toGraphX(1.0, xUnit);
      gg.drawLine(minx, value, maxx, value, xUnit, myAxis.getUnit());
    }
  }

  public void renderGridlines(GraphGraphics gg)
  {
    // The prepared copy only seeds the major-gridline copy, so it is disposed at once; each exit
    // below disposes gg.
    gg = (GraphGraphics)prepare(gg);
    GraphGraphics prepared = gg;
    gg = prepareMajorGridlineGraphics(gg);
    prepared.dispose();
    boolean isXaxis = false;
    if (myAxis == null)
    {
      gg.dispose();
      return;             // We have not yet been attached to an axis; don't render yet
    }
    if (myAxis == gg.getGraph().getXAxis())
      isXaxis = true;
    GraphGraphics minTickGraphics = null;
    if (renderMinorGridlines)
      minTickGraphics = getMinorTickGraphics(gg);
    for (double tick = initial_value; tick <= disp_max+0.1; tick += interval)
    {
      if ((tick >= disp_min) && (tick <= disp_max))
      {
	drawGridline(gg, tick, isXaxis);
	if (renderMinorGridlines)
	  for (double minTick = tick; minTick < tick+interval; minTick+=min_interval)
	    if ((minTick >= disp_min) && (minTick <= disp_max))
	      drawGridline(minTickGraphics, minTick, isXaxis);
      }
    }
    if (minTickGraphics != null)
      minTickGraphics.dispose();
    gg.dispose();
  }

  public boolean isRenderTitle()
  {
    return renderTitle;
  }
  public void setRenderTitle(boolean renderTitle)
  {
    this.renderTitle = renderTitle;
  }
}
