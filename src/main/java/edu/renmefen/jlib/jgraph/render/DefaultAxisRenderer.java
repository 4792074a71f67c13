/*
 * Renders a numeric axis. It asks the value generator for major and minor tick values over the
 * visible range of the axis, draws the majors with formatted labels, then the minors, then the
 * axis title, and finally either a full border or just the closing line. render calls the
 * protected renderMajorTick, renderMinorTick, renderAxisLabel and renderBorder steps in that fixed
 * order, so subclasses can override each step on its own. Label text depends on maxDecimals and
 * alignment, both held on the renderer.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.AxisRenderer;
import edu.renmefen.jlib.jgraph.GridValueGenerator;
import edu.renmefen.jlib.math.Unit;

/**
 * The default renderer used to render axes in a graph. It uses a
 * {@link GridValueGenerator} to place the major and minor tick marks.
 */
public class DefaultAxisRenderer extends AbstractRenderer implements AxisRenderer {
	/**
	 * Never null: the constructor goes through the setter, which rejects null.
	 */
	protected GridValueGenerator valueGenerator;
	/**
	 * Whether or not to draw the name of the axis.
	 */
	protected boolean drawLabel = true;
	
	/**
	 * Whether or not to draw the unit of the axis.
	 */
	protected boolean drawUnit = true;
	
	/**
	 * Whether or not to draw the border of the axis.
	 */
	protected boolean drawBorder = true;
	
	/**
	 * The alignment used when drawing the labels of the major tick marks.
	 */
	protected int alignment = 0;
	
	/**
	 * The maximum number of decimals shown in the labels on tick marks on the
	 * axis. If this value is negative, all decimal places are shown. 
	 */
	protected int maxDecimals = -1;
	
	/**
	 * Constructor.
	 * 
	 * @param valueGenerator the {@link GridValueGenerator} to use when rendering
	 *	axis tick marks and labels.
	 */
	public DefaultAxisRenderer(GridValueGenerator valueGenerator) {
		setGridValueGenerator( valueGenerator );
		
	}
	
	/** Returns the <code>GridValueGenerator</code> associated with this
	 * <code>DefaultAxisRenderer</code>.
	 * 
	 * @return the value generator
	 */
	public GridValueGenerator getGridValueGenerator() {
		return valueGenerator;
	}
	
	/** Sets the <code>GridValueGenerator</code> associated with this
	 * <code>DefaultAxisRenderer</code>.
	 * 
	 * @param valueGenerator the value generator of this renderer
	 */
	public void setGridValueGenerator(GridValueGenerator valueGenerator) {
		if (valueGenerator == null)
			throw new NullPointerException("GridValueGenerator cannot be null.");
		
		this.valueGenerator = valueGenerator;
	}
	
	/**
	 * Returns the alignment used when drawing the labels of the major tick marks.
	 * 
	 * @return the alignment, a value from 0 to 4
	 */
	public int getAlignment() {
		return alignment;
	}
	
	/**
	 * Sets the alignment used when drawing the labels of the major tick marks.
	 * 
	 * @param alignment the alignment, a value from 0 to 4
	 */
	public void setAlignment(int alignment) {
		// Only 0 through 4 are accepted; any other value throws and leaves the previous alignment
		// in place.
		switch (alignment) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				this.alignment = alignment;
				break;
			default:
				throw new IllegalArgumentException("Unexpected alignment value: "
						+ alignment);
		}
	}
	
	/**
	 * Draws a major tick on the specified axis according to this renderer's value
	 * generator.
	 * 
	 * @param g the graphics to use in rendering the axis
	 * @param value the coordinate at which the major tick is located
	 * @param unit the unit in which the axis is represented
	 */
	protected void renderMajorTick(AxisGraphics g, double value, Unit unit) {
		String stringValue = null;
		
		// maxDecimals picks the label format. A negative value uses Double.toString, so 3.0
		// becomes "3.0". Zero rounds to the nearest whole number, so 2.75 becomes "3" and
		// -2.75 becomes "-3". A positive value rounds with String.format, so 2.75 with 1 decimal
		// becomes "2.8" in the default locale.
		if (maxDecimals < 0) {
			stringValue = Double.toString(value);
		}
		else if (maxDecimals == 0) {
			stringValue = Long.toString(Math.round(value));
		}
		else {
			stringValue = String.format("%." + maxDecimals + "f", value);
		}
		
		g.drawMajorTick(value, unit, stringValue, alignment);
	}
	
	/**
	 * Draws a minor tick at <code>value</code>, in units <code>unit</code>.
	 * 
	 * @param g the graphics in which to render the tick
	 * @param value the value at which to render the tick
	 * @param unit the unit of the number system to use
	 */
	protected void renderMinorTick(AxisGraphics g, double value, Unit unit) {
		g.drawMinorTick(value, unit);
	}
	
	protected void renderAxisLabel(AxisGraphics g, AxisModel axis) {
		// Builds the title from the axis name and abbreviated unit. Name "Range" with unit "km"
		// gives "Range (km)"; with drawLabel off it gives "(km)"; with drawUnit off it gives
		// "Range". With both flags on and an empty abbreviation, the result keeps a trailing
		// space: "Range ".
		StringBuilder sb = new StringBuilder();
		
		if (drawLabel)
		{
			sb.append(axis.getName());
			if (drawUnit)
				sb.append(" ");
		}
		
		if (drawUnit) {
			String unitname = axis.getUnit().getAbbreviatedName();
			if (!unitname.equals(""))
				sb.append("(").append(unitname).append(")");
		}
		
		String label = sb.toString();
		// An empty result, for example when both flags are off, draws no title at all.
		if (!label.equals(""))
			g.drawTitle(label, 2);
	}
	
	protected void renderBorder(AxisGraphics g) {
		// Exactly one of the two is drawn: the full border or only the closing line, never both.
		if (drawBorder) {
			g.drawBorder();
		}//end drawBorder
		else {
			g.drawGraphClosingLine();
		}
	}
	
	/** Renders the numeric axis defined by <code>axis</code> under the
	 * model space scaling information provided by <code>g</code>.
	 * 
	 * @param g the graphics in which to render the axis
	 * @param axis the definition of the axis to render
	 */
	public void render(AxisGraphics g, AxisModel axis) {
		g = (AxisGraphics) prepare(g);
		
		Unit unit = axis.getUnit();
		
		// The axis range is the pair of graph values at positions 0 and 1 along the axis, and this
		// range bounds both tick requests.
		double min = g.toGraph(0, axis.getUnit(), axis);
		double max = g.toGraph(1, axis.getUnit(), axis);
		
		double[] values = valueGenerator.getMajorValues(min, max, unit);
		// Majors are drawn before minors, so a minor tick at the same value is drawn after the
		// major one.
		for (int i = 0; i < values.length; i++)
			renderMajorTick(g, values[i], unit);
		
		values = valueGenerator.getMinorValues(min, max, unit);
		for (int i = 0; i < values.length; i++)
			renderMinorTick(g, values[i], unit);
		
		renderAxisLabel(g, axis);
		
		renderBorder(g);
		g.dispose();
		
	}
	
	public boolean getDrawBorder() { return drawBorder; }
	public void setDrawBorder(boolean drawBorder) { this.drawBorder = drawBorder; }
	
	public boolean getDrawLabel() { return drawLabel; }
	public void setDrawLabel(boolean drawLabel) { this.drawLabel = drawLabel; }
	
	public boolean getDrawUnit() { return drawUnit; }
	public void setDrawUnit(boolean drawUnit) { this.drawUnit = drawUnit; }
	
	public void setMaximumDecimals(int maxDecimals) { this.maxDecimals = maxDecimals; }
	public int getMaximumDecimals() { return maxDecimals; }
}
