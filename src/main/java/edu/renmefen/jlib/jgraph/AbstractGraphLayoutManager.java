package edu.renmefen.jlib.jgraph;

import java.awt.Rectangle;
import java.util.Collection;

/**
 *  AbstractGraphLayoutManager.java is the base class for layouts that handles reserving
 * room for the legends and allows the caller to choose to have a percentage of the
 * horizontal/vertical space reserved for the legend(s).
 *
 *
 */
public abstract class AbstractGraphLayoutManager implements GraphLayoutManager
{
	protected int graphX;

	protected int graphY;

	protected int graphWidth;

	protected int graphHeight;

	private int pixelsToLegend = -1;

	private double percentToLegend = .10;

	protected int legendX;

	protected int legendY;

	protected int legendWidth;

	protected int legendHeight;

	protected AbstractGraphLayoutManager()
	{

	}

	protected int findAndTagUniqueX(Collection found, Graph[] graphs)
	{
		int count = 0;
		for (int i = 0; i < graphs.length; i++) {
			AxisModel am = graphs[i].getXAxis();
			if (!found.contains(am)) {
				count++;

				graphs[i].setDisplayX(true);
				found.add(am);
			}
			else {
				graphs[i].setDisplayX(false);
			}
		}
		return count;
	}

	protected void setAxisVisible(boolean display, Graph graph, AxisEnum axis)
	{
		if (axis == AxisEnum.AXIS_X) {
			graph.setDisplayX(display);
		}
		else {
			graph.setDisplayY(display);
		}
	}

	protected int findAndTagUniqueY(Collection found, Graph[] graphs)
	{
		int count = 0;
		for (int i = 0; i < graphs.length; i++) {
			AxisModel am = graphs[i].getYAxis();
			if (!found.contains(am)) {
				count++;
				graphs[i].setDisplayY(true);
				found.add(am);
			}
			else {
				graphs[i].setDisplayY(false);
			}
		}
		return count;
	}

	private void layoutLegendTop(Rectangle rect)
	{
		legendX = 0;
		legendY = 0;
		legendWidth = rect.width;
		if (percentToLegend >= 0.0) {
			legendHeight = (int) Math.ceil((rect.height * percentToLegend));
		}
		else {
			legendHeight = pixelsToLegend;
		}

		rect.setBounds(0, legendHeight, rect.width, rect.height - legendHeight);
	}

	private void layoutLegendBottom(Rectangle rect)
	{
		legendX = 0;
		if (percentToLegend >= 0.0) {
			legendHeight = (int) Math.ceil((rect.height * percentToLegend));
		}
		else {
			legendHeight = pixelsToLegend;
		}

		legendY = rect.height - legendHeight;
		legendWidth = rect.width;

		rect.setBounds(0, 0, rect.width, rect.height - legendHeight);
	}

	private void layoutLegendRight(Rectangle rect)
	{
		if (percentToLegend >= 0.0) {
			legendWidth = (int) Math.ceil(rect.width * percentToLegend);
		}
		else {
			legendWidth = pixelsToLegend;
		}

		legendHeight = rect.height;

		legendX = rect.width - legendWidth;
		legendY = 0;

		rect.setBounds(0, 0, rect.width - legendWidth, rect.height);
	}

	private void layoutLegendLeft(Rectangle rect)
	{
		if (percentToLegend >= 0.0) {
			legendWidth = (int) Math.ceil(rect.width * percentToLegend);
		}
		else {
			legendWidth = pixelsToLegend;
		}
		legendHeight = rect.height;

		legendX = 0;
		legendY = 0;
		rect.setBounds(legendWidth, 0, rect.width - legendWidth, rect.height);
	}

	public void layoutGraph(GraphPanel gp)
	{
		Rectangle rect = new Rectangle();

		int legendPosition;

		rect.setBounds(0, 0, gp.getWidth(), gp.getHeight());

		/*
		 * If we don't have a legend, then we can skip all of this at an efficiency gain.
		 */
		if (gp.getLegendRenderer() != null) {
			legendPosition = gp.getLegendPosition();

			/* each corner takes the side clockwise of it: NW = top, NE = right, SE = bottom, SW = left */
			switch (legendPosition) {
				case GraphPanel.AXIS_NORTH_WEST: {
					layoutLegendTop(rect);
					break;
				}
				case GraphPanel.AXIS_SOUTH_EAST: {
					layoutLegendBottom(rect);
					break;
				}
				case GraphPanel.AXIS_NORTH_EAST: {
					layoutLegendRight(rect);
					break;
				}
				case GraphPanel.AXIS_SOUTH_WEST: {
					layoutLegendLeft(rect);
					break;
				}
				default: {
					throw new RuntimeException("Unexpected layoutPosition: " + gp.getLegendPosition());
				}
			}
		}

		computeLayout(gp, rect);

		gp.updateGraphRectangle(graphX, graphY, graphWidth, graphHeight);
		/* This is used to tell the painter what sub-rectangles it can draw within. */
		gp.updateLegendRectangle(legendX, legendY, legendWidth, legendHeight);

		/* Give each graph the computed graph rectangle. */
		Graph[] graphs = gp.getAllGraphs();
		for (int i = 0; i < graphs.length; i++) {
			graphs[i].setGraphRectangle(graphX, graphY, graphWidth, graphHeight);
		}
	}

	protected abstract void computeLayout(GraphPanel gp, Rectangle rect);

	/**
	 * @return the pixelsToLegend
	 */
	public int getPixelsToLegend()
	{
		return pixelsToLegend;
	}

	/**
	 * @param pixelsToLegend
	 *            the pixelsToLegend to set
	 */
	public void setPixelsToLegend(int pixelsToLegend)
	{
		if (pixelsToLegend < 0) {
			throw new IllegalArgumentException("Must be greather than or equal to 0: " + pixelsToLegend);
		}
		this.pixelsToLegend = pixelsToLegend;
		/* We can't have both who's to say which value we'd choose for the display. */
		percentToLegend = -1;
	}

	/**
	 * @return the percentToLegend
	 */
	public double getPercentToLegend()
	{
		return percentToLegend;
	}

	/**
	 * @param percentToLegend
	 *            the percentToLegend to set
	 */
	public void setPercentToLegend(double percentToLegend)
	{
		if ((percentToLegend < 0.0) || (percentToLegend >= 1.0)) {
			throw new IllegalArgumentException("Must be greather than or equal to 0 and less than 1.0: "
					+ percentToLegend);
		}
		this.percentToLegend = percentToLegend;
		/* We can't have both who's to say which value we'd choose for the display. */
		pixelsToLegend = -1;
	}
}
