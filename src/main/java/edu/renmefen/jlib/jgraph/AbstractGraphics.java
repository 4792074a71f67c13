package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Rectangle;

abstract class AbstractGraphics extends LayeredGraphics {

    protected Graph graph;
    protected AxisModel xAxis;
    protected AxisModel yAxis;
    protected final int width;
    protected final int height;

	protected AbstractGraphics(LayeredGraphics parent, Graph g, int width, int height)
    {
    	super(parent);
    	this.graph = g;
    	this.xAxis = g.getXAxis();
    	this.yAxis = g.getYAxis();
    	this.width = width;
    	this.height = height;
    }

    protected AbstractGraphics(AbstractGraphics copy) {
		super(copy);
		this.graph = copy.graph;
		this.width = copy.width;
		this.height = copy.height;
		this.xAxis = copy.xAxis;
		this.yAxis = copy.yAxis;
	}

	public int toScreenX(double value, Unit unit)
    {
    	double frac;

    	/* Validate and convert to a fraction */
        frac = xAxis.getFraction(value, unit);

        /* Apply the transformation from the "orignal graph space" to "graph space" */
        frac = graph.applyXTransforms(frac);

        /* Return an integer value in screen space that we can display (return 0..width inclusive) */
        return (int)((width * frac) + 0.5);
    }

    public int toScreenY(double value, Unit unit)
    {
    	double frac;

    	/* Validate and convert to a fraction */
        frac = yAxis.getFraction(value, unit);

        /* Apply the transformation from the "orignal graph space" to "graph space" */
        frac = graph.applyYTransforms(frac);

        /* Return an integer value (x), with y=0 at the top that we can display (return 0..height inclusive) */
        return height - ((int)((height * frac) + 0.5));
    }

	public int toScreenUnitsY(double value, Unit unit)
	{
		/* Get the minimum (0) value for Y. */
		double min_value = yAxis.getValue(graph.applyYUntransforms(0.0));

		/* Get the maximum value for the axis given the caller's units.  (E.g., distance from 0 to max reported in KM). */
		double max_value = min_value + yAxis.getUnit().convertFrom(value, unit);

		/* Convert to fractions (just different ways of saying the pixel level desired) */
		int min_screen = toScreenY(min_value, yAxis.getUnit());
		int max_screen = toScreenY(max_value, yAxis.getUnit());

		/* Assuming the value moves upwards within Java we need to reverse the
		 * value.  This is because 0,0 normally shows in the upper left.
		 */
		return Math.abs(max_screen - min_screen);
	}

	public int toScreenUnitsX(double value, Unit unit)
	{
		/* Get the minimum (0) value for X. */
		double min_value = xAxis.getValue(graph.applyXUntransforms(0.0));

		/* Get the maximum value for the axis given the caller's units.  (E.g., distance from 0 to max reported in KM). */
		double max_value = min_value + xAxis.getUnit().convertFrom(value, unit);

		/* Convert to fractions (just different ways of saying the pixel level desired) */
		int min_screen = toScreenX(min_value, xAxis.getUnit());
		int max_screen = toScreenX(max_value, xAxis.getUnit());

		return Math.abs(max_screen - min_screen);
	}

	public int toScreen(double value, Unit unit, AxisModel axis)
    {
        if (axis.equals(xAxis)) {
            return toScreenX(value, unit);
        }
        if (axis.equals(yAxis)) {
            return toScreenY(value, unit);
        }

        throw new IllegalArgumentException("Bad axis for conversion by this graphics: " + axis);
    }

    /**
     * Returns the value in the graph axis units (NOT the axis model's units)
     */
    public double toGraphX(double value, Unit unit)
    {
        value = graph.applyXUntransforms(value);

        value = xAxis.getValue(value);

        return unit.convertFrom(value, xAxis.getUnit());
    }

    public double toGraphY(double value, Unit unit)
    {
        value = graph.applyYUntransforms(value);

        value = yAxis.getValue(value);

        return unit.convertFrom(value, yAxis.getUnit());
    }

    public double toGraph(double value, Unit unit, AxisModel axis)
    {
        if (axis.equals(xAxis)) {
            return toGraphX(value, unit);
        }
        if (axis.equals(yAxis)) {
            return toGraphY(value, unit);
        }

        throw new IllegalArgumentException("Bad axis for conversion by this graphics: " + axis);
    }


    public Graph getGraph() {
    	return graph;
    }


	public void drawBorder()
	{
		Rectangle rect = getClipBounds();
		drawRect(rect.x, rect.y, rect.width-1, rect.height-1); // -1 since drawRect doesn't do right/lower lines, which we want for the border.
		rect = null;
	}

	public int getViewableWidth()
	{
		return width;
	}

	public int getViewableHeight()
	{
		return height;
	}
}
