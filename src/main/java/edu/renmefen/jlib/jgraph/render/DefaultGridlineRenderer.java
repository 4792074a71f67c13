/*
 * Draws the background grid. Minor gridlines for both axes come first, with the minor paint and
 * stroke; major gridlines follow with the renderer's own paint and stroke, and every line spans
 * the full graph component. Positions come from separate x and y value generators queried over the
 * visible axis ranges. The major getters and setters simply alias the inherited paint and stroke,
 * so the two kinds of line differ only through minorPaint and minorStroke. BarGridlineRenderer
 * extends this class and reuses these fields.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GridValueGenerator;
import edu.renmefen.jlib.jgraph.GridlineRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * This is the default implementation for the graph paper shown behind the
 * graph. Minor gridlines are drawn with their own paint and stroke, major
 * gridlines with the paint and stroke of this renderer.
 */
public class DefaultGridlineRenderer extends
		AbstractRenderer implements GridlineRenderer {
	/**
	 * A null minor paint or stroke leaves whatever setting prepare gave the graphics, so minor
	 * lines then look like major ones.
	 */
	protected Paint minorPaint = Color.LIGHT_GRAY;
	protected Stroke minorStroke = null;

	protected GridValueGenerator xValueGenerator;
	protected GridValueGenerator yValueGenerator;

	/**
	 * Creates a {@link DefaultGridlineRenderer} that uses the specified value generator for both axes.
	 * @param gridValueGenerator
	 */
	public DefaultGridlineRenderer(GridValueGenerator gridValueGenerator) {
		// Both axes share one generator instance.
		this( gridValueGenerator, gridValueGenerator );
	}
	
	/**
	 * Both generators must be non-null before renderGridlines runs, because it calls them without
	 * checks.
	 */
	public DefaultGridlineRenderer(GridValueGenerator xValueGenerator, GridValueGenerator yValueGenerator) {
		this.xValueGenerator = xValueGenerator;
		this.yValueGenerator = yValueGenerator;
	}

	/**
	 * Default render method used to draw the base grid.
	 */
	public void renderGridlines(GraphGraphics gg) {
		GraphGraphics copy = (GraphGraphics) prepare(gg);

		AxisModel xAxis = gg.getGraph().getXAxis();
		Unit xUnit = xAxis.getUnit();
		// Axis ranges are the graph values at screen positions 0 and 1, in each axis's own unit.
		double minX = gg.toGraphX(0, gg.getGraph().getXAxis().getUnit());
		double maxX = gg.toGraphX(1, gg.getGraph().getXAxis().getUnit());
		
		double minY = gg.toGraphY(0, gg.getGraph().getYAxis().getUnit());
		double maxY = gg.toGraphY(1, gg.getGraph().getYAxis().getUnit());
		AxisModel yAxis = gg.getGraph().getYAxis();
		Unit yUnit = yAxis.getUnit();
		
		// First draw the minor gridlines.
		if (minorPaint != null) {
			copy.setPaint(minorPaint);
		}//end if minor paint

		if (minorStroke != null) {
			copy.setStroke(minorStroke);
		}
		
		// Each minor x value becomes a full-height vertical line. Screen conversion uses gg, while
		// drawing uses the restyled copy.
		double[] values = xValueGenerator.getMinorValues(minX, maxX, xUnit);
		
		for (int i = 0; i < values.length; i++) {
			int x = gg.toScreenX(values[i], xUnit);
			copy.drawLine(x, 0, x, gg.getHeight());
		}

		values = yValueGenerator.getMinorValues(minY, maxY, yUnit);
		
		for (int i = 0; i < values.length; i++) {
			int y = gg.toScreenY(values[i], yUnit);
			copy.drawLine(0, y, gg.getWidth(), y);
		}
		
		// Now draw the major gridlines.
		copy.dispose();
		copy = (GraphGraphics) prepare(gg);

		// Majors come second so that they sit on top of any minor line at the same screen
		// position. copy was prepared again so that majors use the renderer's paint and stroke,
		// not the minor ones.
		values = xValueGenerator.getMajorValues(minX, maxX, xUnit);
		
		for (int i = 0; i < values.length; i++) {
			int x = gg.toScreenX(values[i], xUnit);
			copy.drawLine(x, 0, x, gg.getHeight());
		}

		values = yValueGenerator.getMajorValues(minY, maxY, yUnit);
		
		for (int i = 0; i < values.length; i++) {
			int y = gg.toScreenY(values[i], yUnit);
			copy.drawLine(0, y, gg.getWidth(), y);
		}
		copy.dispose();
	}
	
	/**
	 * Returns the paint used to draw the major tick marks. Same value
	 * as returned by {@link #getPaint()}.
	 * @return the paint used to draw the major tick marks, same as the value
	 * 		returned by {@link #getPaint()}
	 */
	public Paint getMajorPaint() {
		return getPaint();
	}
	
	/**
	 * Sets the paint used to draw the major tick marks to the specified paint.
	 * @param majorPaint the new paint used to draw the major tick marks;
	 * 		same as {@link #setPaint(Paint)}
	 */
	public void setMajorPaint(Paint majorPaint) {
		setPaint(majorPaint);
	}
	
	/**
	 * Returns the stroke used when drawing major tick marks; same as
	 * calling {@link #getStroke()}.
	 * @return the stroke used when drawing major tick marks.
	 */
	public Stroke getMajorStroke() {
		return getStroke();
	}
	
	/**
	 * Sets the stroke used when drawing major tick marks to the specified
	 * stroke.
	 * @param majorStroke the new stroke used when drawing major tick marks;
	 * 		same as {@link #setStroke(Stroke)}
	 */
	public void setMajorStroke(Stroke majorStroke) {
		setStroke(majorStroke);
	}
	
	/**
	 * Returns the Paint used when drawing the minor tick marks.
	 * @return the paint used when drawing the minor tick marks.
	 */
	public Paint getMinorPaint() {
		return minorPaint;
	}

	/**
	 * Sets the Paint used when drawing the minor tick marks.
	 * @param minorPaint the new paint used when drawing the minor tick marks
	 */
	public void setMinorPaint(Paint minorPaint) {
		this.minorPaint = minorPaint;
	}

	/**
	 * Returns the Stroke used when drawing the minor tick marks.
	 * @return the stroke used when drawing the minor tick marks
	 */
	public Stroke getMinorStroke() {
		return minorStroke;
	}
	
	/**
	 * Sets the Stroke used when drawing the minor tick marks.
	 * @param minorStroke the new stroke used when drawing the minor tick marks
	 */
	public void setMinorStroke(Stroke minorStroke) {
		this.minorStroke = minorStroke;
	}
	
	public GridValueGenerator getXValueGenerator() { return xValueGenerator; }
	/**
	 * A replacement generator takes effect on the next renderGridlines call.
	 */
	public void setXValueGenerator(GridValueGenerator valueGenerator) { xValueGenerator = valueGenerator; }
	
	public GridValueGenerator getYValueGenerator() { return yValueGenerator; }
	public void setYValueGenerator(GridValueGenerator valueGenerator) { yValueGenerator = valueGenerator; }
}
