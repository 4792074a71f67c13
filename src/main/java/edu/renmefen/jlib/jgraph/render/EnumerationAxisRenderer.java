/*
 * Draws an enumeration axis and its gridlines. Entries sit at integer positions from 1 to the
 * enumeration size, each labelled with its string, and the minor ticks and gridlines fall at the
 * half-way points between neighbours. render draws the axis itself, and renderGridlines draws
 * light-gray separators across the plot that span the other axis.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.AxisRenderer;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GridlineRenderer;
import edu.renmefen.jlib.jgraph.model.Enumeration;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Renders an {@link edu.renmefen.jlib.jgraph.model.Enumeration} axis
 */
public class EnumerationAxisRenderer extends AbstractRenderer implements AxisRenderer, GridlineRenderer {

	/**
	 * This method draws an enumeration axis.
	 * 
	 * @param g graphics to draw things on
	 * @param axis the axis to be drawn
	 */
	public void render(AxisGraphics g, AxisModel axis) {
		// Axes that are not Enumeration instances are skipped silently.
		if (!(axis instanceof Enumeration))
			return;
		
		Enumeration enumeration = (Enumeration)axis;
		
		g = (AxisGraphics) prepare(g);

		Unit unit = axis.getUnit();
		
		int min = 1;
		int max = enumeration.getSize();
		// With size 3, majors go at 1, 2 and 3, labelled by entries 1 to 3, and minors at 1.5, 2.5
		// and 3.5; entries are indexed from 1.
		for (int i = min; i <= max; i++) {
			g.drawMajorTick(i, unit, enumeration.getEnumString(i));
			g.drawMinorTick(i + 0.5, unit);
		}
		
		g.drawString(axis.getName(), 10, 10);
		// draw a rectangle at the edge of the clip bounds
		Rectangle rect = g.getClipBounds();
		// Width and height are reduced by 1 so that the right and bottom edges fall inside the
		// clip rather than just beyond it.
		g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
		g.dispose();
	}
	
	/**
	 * The gridline runs from screen position 0 to 1 along the other axis, converted to that axis's
	 * units, while the enumeration coordinate is passed as unitless.
	 */
	private void drawGridline(GraphGraphics gg, double value, boolean isXaxis) {
		if (isXaxis) {
			Unit yUnit = gg.getGraph().getYAxis().getUnit();
			double miny = gg.toGraphY(0, yUnit);
			double maxy = gg.toGraphY(1, yUnit);
			gg.drawLine(value, miny, value, maxy, Unitless.UNITLESS, yUnit);
		} else { //assuming y-axis is the enumeration
			Unit xUnit = gg.getGraph().getXAxis().getUnit();
			double minx = gg.toGraphX(0, xUnit);
			double maxx = gg.toGraphX(1, xUnit);
			gg.drawLine(minx, value, maxx, value, xUnit, Unitless.UNITLESS);
		}
	}
	
	public void renderGridlines(GraphGraphics gg) {
		gg = (GraphGraphics) prepare(gg);

		boolean isXaxis = false;
		Enumeration enumeration = null;
		// The x axis is checked first; otherwise the y axis is cast, so one of the two axes must
		// be an Enumeration or the cast throws ClassCastException.
		if (gg.getGraph().getXAxis() instanceof Enumeration) {
			isXaxis = true;
			enumeration = (Enumeration)gg.getGraph().getXAxis();
		} else { //assume Y-axis is a Enumeration
			enumeration = (Enumeration)gg.getGraph().getYAxis();
		}
		
		// Light gray is set on a child graphics so that the prepared graphics keeps its own paint.
		GraphGraphics minTickGraphics = (GraphGraphics) gg.create();
		minTickGraphics.setPaint(Color.LIGHT_GRAY);
		
		int min = 1;
		int max = enumeration.getSize();
		for (int i = min; i <= max; i++) {
			drawGridline(minTickGraphics, i + 0.5, isXaxis);
		}
		minTickGraphics.dispose();
		gg.dispose();
	}

}
