package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Rectangle;

public abstract class AxisGraphics extends AbstractGraphics
{
	private double majorHeight = 0.25;
	private double minorHeight = 0.125;
	protected boolean autoFitLabels = false;

    protected AxisGraphics(LayeredGraphics layered, Graph g, int width, int height)
    {
    	super(layered, g, width, height);
    }

    protected AxisGraphics(AxisGraphics copy) {
		super(copy);
	}

	/**
	 * Draws a major tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
	 */
	public void drawMajorTick(double value, Unit unit)
	{
		drawMajorTick(value, unit, null, 0);
	}

	/**
	 * Draws a major tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the tick
	 */
	public void drawMajorTick(double value, Unit unit, String label, int rightAlign)
	{
		drawTick(value, unit, label, rightAlign, majorHeight);
	}

	/**
	 * Draws a major tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the tick
	 */
	public void drawMajorTick(double value, Unit unit, String label)
	{
		drawTick(value, unit, label, 0, majorHeight);
	}

	/**
	 * Returns the rectangle of space needed for a tick label and nothing else
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the tick
	 * @param major true for major tick, false for minor tick
		 */
	public Rectangle getTickLabelArea(double value, Unit unit, String label, boolean major)
	{
		if(major){
			return getTickLabelArea(value, unit, label, 0, majorHeight);
		}
		else{
			return getTickLabelArea(value, unit, label, 0, minorHeight);
		}
	}

	/**
	 * Returns the rectangle of space needed for a tick label and nothing else
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the tick
     * @param rightAlign if the label should be displayed with right alignment
		 * @param relativeHeight the height of the tick line as a portion of the size the font
	 */
	public abstract Rectangle getTickLabelArea(double value, Unit unit, String label, int rightAlign, double relativeHeight);


	/**
	 * Draws a minor tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
	 */
	public void drawMinorTick(double value, Unit unit)
	{
		drawMinorTick(value, unit, null, 0);
	}

	/**
	 * Draws a minor tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the tick
	 */
	public void drawMinorTick(double value, Unit unit, String label, int rightAlign)
	{
		drawTick(value, unit, label, rightAlign, minorHeight);
	}

	/**
	 * Draws a minor tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the tick
	 */
	public void drawMinorTick(double value, Unit unit, String label)
	{
		drawTick(value, unit, label, 0, minorHeight);
	}


	public abstract void drawGraphClosingLine();


	/**
	 * Draws a tick on this Graphics object
	 *
	 * @param value the value of the tick
	 * @param unit the unit for value
     * @param label the label for the graph
     * @param rightAlign if the label should be displayed with right alignment
	 * @param relativeHeight the height of the tick line as a portion of the size the font
	 */
	public abstract void drawTick(double value, Unit unit, String label, int rightAlign, double relativeHeight);

	/**
	 * Draws the axis label for this graph
	 *
	 * @param label the title for the axis
	 * @param rightAlign if the label should be displayed with right alignment
	 */
	public abstract void drawTitle(String label, int rightAlign);

	/**
	 * Identifies the rectangle needed by this object for its title
	 * @param label the label
	 * @param rightAlign if the rectangle should be for right alignment
	 * @return the Rectangle needed to lay out the title
	 */
	public abstract Rectangle getTitleRectangle(String label, int rightAlign);

	/**
	 * Identifies the number of pixels needed to display the axis in its natural form.
	 * @return the number of pixels
	 */
	public abstract int getPixelsForAxis();

	/**
	 * @return the autoFitLabels
	 */
	public boolean isAutoFitLabels() {
		return autoFitLabels;
	}

	/**
	 * @param autoFitLabels the autoFitLabels to set
	 */
	public void setAutoFitLabels(boolean autoFitLabels) {
		this.autoFitLabels = autoFitLabels;
	}
}
