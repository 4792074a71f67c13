package edu.renmefen.jlib.jgraph2.core.view.axis;

import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.Graphics2DAdapter;
import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class AxisGraphics extends Graphics2DAdapter {
	private int majorHeight = 10;// pixel height of a major tick mark
	private int minorHeight = 5;// pixel height of a minor tick mark
	protected boolean autoFitLabels = false;
	protected Axis axis;
	/**These are the whole graphics width/height*/
	protected int width, height;

	protected AxisGraphics(Graphics2D graphics, Axis axis, int width, int height) {
		super(graphics);
		this.axis = axis;
		this.width = width;
		this.height = height;
	}

	public void drawMajorTick(double value, Unit unit) {
		drawMajorTick(value, unit, null, 0);
	}

	public int toScreen(double value, Unit unit) {
		return AxisRenderUtil.toScreen(value, unit, axis.getModel(), axis
				.getOrientation(), axis.getWidth(), axis.getHeight());
	}

	public int toScreenUnits(double value, Unit unit) {
		double min_value = axis.getModel().getValue(0.0);
		double max_value = min_value
				+ axis.getModel().getUnit().convertFrom(value, unit);

		int min_screen = toScreen(min_value, axis.getModel().getUnit());
		int max_screen = toScreen(max_value, axis.getModel().getUnit());
		return Math.abs(max_screen - min_screen);
	}

	public double toGraph(double value, Unit unit) {
		value = this.axis.getModel().getValue(value);
		value = unit.convertFrom(value, axis.getModel().getUnit());
		return value;
	}

	/**
	 * Draws a major tick mark on the axis at the specified value in the
	 * specified unit, with the given label and alignment.
	 * 
	 * @param value
	 *            Numerical value of the tick
	 * @param unit
	 *            Units that value is in
	 */
	public void drawMajorTick(double value, Unit unit, String label, int xAlignment) {
		drawTick(value, unit, label, xAlignment, majorHeight);
	}
	public void drawMajorTick(double value, Unit unit, String label) {
		drawTick(value, unit, label, 0, majorHeight);
	}
	public Rectangle getTickLabelArea(double value, Unit unit, String label, boolean major){
		if(major){
			return getTickLabelArea(value, unit, label, 0, majorHeight);
		}else{
			return getTickLabelArea(value, unit, label, 0, minorHeight);
		}
	}
	public abstract Rectangle getTickLabelArea(double value, Unit unit, String label, int xAlignment, int tickHeight);

	/**
	 * Draws a minor tick mark on the axis at the specified value in the
	 * specified unit. The default implementation draws the minor tick mark with
	 * no label.
	 * 
	 * @param value
	 *            Numerical value of the tick
	 * @param unit
	 *            Units that value is in
	 */
	public void drawMinorTick(double value, Unit unit) {
		drawMinorTick(value, unit, null, 0);
	}

	public void drawMinorTick(double value, Unit unit, String label, int xAlignment) {
		drawTick(value, unit, label, xAlignment, minorHeight);
	}

	public void drawMinorTick(double value, Unit unit, String label) {
		drawTick(value, unit, label, 0, minorHeight);
	}

	public abstract void drawGraphClosingLine();

	/**
	 * Draws a tick mark with a specified height
	 * 
	 * @param tickHeight
	 *            in pixels
	 */
	public abstract void drawTick(double value, Unit unit, String label,
			int xAlignment, int tickHeight);

	/**
	 * Draws the axis title.
	 * 
	 * @param title
	 *            Title to do the actual drawing with
	 * @param padding
	 *            Additional padding recommended from the axis
	 */
	public abstract void drawTitle(String title, int padding);

	/**
	 * Returns axis title bounding box
	 * 
	 * @return axis title bounding box
	 */
	public abstract Rectangle getTitleRectangle(String title, int padding);

	/**
	 * Returns the number of pixels in the major direction of the axis
	 * 
	 * @return Number of pixels in the major direction
	 */
	public abstract int getPixelsForAxis();

	/**
	 * Returns the pixel thickness of a tick label that will be drawn with
	 * drawTick
	 */
	public abstract int getThicknessOfTickLabel(String label);

	public boolean isAutoFitLabels() {
		return autoFitLabels;
	}

	public void setAutoFitLabels(boolean fitLabels) {
		this.autoFitLabels = fitLabels;
	}
	
	/**
	 * This is the view width of this graphics
	 */
	public int getViewableWidth(){
		return width;
	}
	
	/**
	 * This is the view height of this graphics
	 */
	public int getViewableHeight(){
		return height;
	}

	public int getMajorHeight() {
		return majorHeight;
	}

	public void setMajorHeight(int majorHeight) {
		this.majorHeight = majorHeight;
	}

	public int getMinorHeight() {
		return minorHeight;
	}

	public void setMinorHeight(int minorHeight) {
		this.minorHeight = minorHeight;
	}

}
