package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.view.Graphics2DAdapter;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisRenderUtil;
import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.SwingConstants;

/**
 * Graphics wrapper that converts graph coordinates of an XYGraphView into
 * screen coordinates.
 * 
 */
public class XYGraphGraphics extends Graphics2DAdapter
{
	private static final double EPSILON = 1E-12;

	protected XYGraphView graph;

	protected AxisModel xAxis, yAxis;
	protected final int width, height;

	/**
	 * Construct a new XYGraphGraphics with the given wrapped Graphics, taking
	 * the axes from the given view.
	 * 
	 * @param wrapped The Graphics2D to wrap.
	 * @param g The XYGraphView from which the axes will be taken.
	 * @param width The viewable width.
	 * @param height The viewable height.
	 */
	public XYGraphGraphics(Graphics2D wrapped, XYGraphView g, int width, int height)
	{
		super(wrapped);

		graph = g;
		this.width = width;
		this.height = height;

		xAxis = graph.getXAxis();
		yAxis = graph.getYAxis();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Graphics#create()
	 */
	public Graphics create()
	{
		return new XYGraphGraphics(createImpl(), graph, width, height);
	}

	/**
	 * Converts a value in graph space into the screen space translated x value.
	 * 
	 * @param value The value in graph coordinates.
	 * @return The x value in screen coordinates.
	 */
	public int toScreenX(double value, Unit unit)
	{
		return AxisRenderUtil.toScreen(value, unit, xAxis, SwingConstants.NORTH, graph.getBounds().width, graph.getBounds().height);
	}

	/**
	 * Converts a value in graph space into the screen space translated y value.
	 * 
	 * @param value The value in graph coordinates.
	 * @return The y value in screen coordinates.
	 */
	public int toScreenY(double value, Unit unit)
	{
		return AxisRenderUtil.toScreen(value, unit, yAxis, SwingConstants.EAST, graph.getBounds().width, graph.getBounds().height);
	}	

	/**
	 * Converts a length in graph space into a length in screen space along the y axis.
	 * 
	 * @param value The length in graph coordinates.
	 * @return The homologous y axis length in screen coordinates.
	 */
	public int toScreenUnitsY(double value, Unit unit)
	{
		// We can convert from graph to screen units by taking advantage of the fact that we
		// know how to do a conversion from graph space to screen space.  So therefore,
		// if we start a known point in graph space, advance forward by the units given, and
		// again convert into the destination-space, we can convert unit lengths by subtracting.
		double min_value = yAxis.getValue(0.0);
		double max_value = min_value + yAxis.getUnit().convertFrom(value, unit);
		int min_screen = toScreenY(min_value, yAxis.getUnit());
		int max_screen = toScreenY(max_value, yAxis.getUnit());
		
		return Math.abs(max_screen - min_screen);
	}
	
	/**
	 * Converts a length in graph space into a length in screen space along the x axis.
	 * 
	 * @param value The length in graph coordinates.
	 * @return The homologous x axis length in screen coordinates.
	 */
	public int toScreenUnitsX(double value, Unit unit)
	{
		// See toScreenUnitsY(double,Unit) for notes on this calculation.
		double min_value = xAxis.getValue(0.0);
		double max_value = min_value + xAxis.getUnit().convertFrom(value, unit);
		int min_screen = toScreenX(min_value, xAxis.getUnit());
		int max_screen = toScreenX(max_value, xAxis.getUnit());
		
		return Math.abs(max_screen - min_screen);
	}
	
	/**
	 * Converts a value in graph space into the screen space value along the
	 * given axis.
	 * 
	 * @param value The value in graph coordinates.
	 * @return The value in screen coordinates.
	 */
	public int toScreen(double value, Unit unit, AxisModel axis)
	{
		if( axis.equals(xAxis) )
			return toScreenX(value, unit);
		else if (axis.equals(yAxis) )
			return toScreenY(value, unit);

		throw new IllegalArgumentException("Bad axis for conversion by this graphics: " + axis);
	}
	
	/**
	 * Converts a value in graph space into the axis space translate x value.
	 * 
	 * @param value The value in graph coordinates.
	 * @return The x value in axis aligned coordinates.
	 */
	public double toGraphX(double value, Unit unit)
	{
		value = xAxis.getValue(value);
		
		// Convert from the x-axis unit into the requested unit:
		value = unit.convertFrom(value, xAxis.getUnit());

		return value;
	}

	/**
	 * Converts a value in graph space into the axis space translated y value.
	 * 
	 * @param value The value in graph coordinates.
	 * @return The y value in axis aligned coordinates.
	 */
	public double toGraphY(double value, Unit unit)
	{
		value = yAxis.getValue(value);
		
		// Convert from the y-axis unit into the requested unit:
		value = unit.convertFrom(value, yAxis.getUnit());

		return value;
	}
	
	/**
	 * Converts a value in graph space into the graph space value along the
	 * given axis.
	 * 
	 * @param value The value in graph coordinates.
	 * @return The value in axis aligned coordinates.
	 */
	public double toGraph(double value, Unit unit, AxisModel axis)
	{
		if( axis.equals(xAxis) )
			return toGraphX(value, unit);
		else if( axis.equals(yAxis) )
			return toGraphY(value, unit);

		throw new IllegalArgumentException("Bad axis for conversion by this graphics: " + axis);
	}	
	
	/**
	 * @return the view associated with this graphics.
	 */
	public XYGraphView getGraph()
	{
		return graph;
	}

	/**
	 * Draws a rectangle just inside the current clip bounds.
	 */
	public void drawBorder()
	{
		Rectangle rect = getClipBounds();

		drawRect(rect.x, rect.y, rect.width-1, rect.height-1);

		// Clear the rectangle to aid in gc:
		rect = null;
	}

	/**
	 * @return the graph view width that we are drawing to
	 */
	public int getViewableWidth() { return width; }
	
	/**
	 * @return the graph view height that we are drawing to
	 */
	public int getViewableHeight() { return height; }

	public void drawLine(double x1, double y1, double x2, double y2, Unit xu, Unit yu)
	{
		// Convert both end points to screen coordinates, then draw the line.
		int	sx1 = toScreenX(x1, xu),
			sy1 = toScreenY(y1, yu),
			sx2 = toScreenX(x2, xu),
			sy2 = toScreenY(y2, yu);
		
		drawLine(sx1, sy1, sx2, sy2);		
	}
	
	public void drawBar(double x1, double y1, double x2, double y2, double width, Unit xu, Unit yu)
	{
		int	sx1 = toScreenX(x1, xu),
			sy1 = toScreenY(y1, yu),
			sx2 = toScreenX(x2, xu),
			sy2 = toScreenY(y2, yu);
		
		if( sx1 == sx2 )
		{
			int sw = toScreenUnitsX(width, xu);
			if( sy1 < sy2 )
				fillRect(sx1 - sw / 2, sy1, sw, sy2 - sy1);
			else
				fillRect(sx1 - sw / 2, sy2, sw, sy1 - sy2);
		}
		else if( sy1 == sy2 )
		{
			int sw = toScreenUnitsY(width, yu);
			if( sx1 < sx2 )
				fillRect(sx1, sy1 - sw / 2, sx2 - sx1, sw);
			else
				fillRect(sx2, sy1 - sw / 2, sx1 - sx2, sw);										
		}
		else
			throw new IllegalArgumentException("Cannot draw a bar between off-axis points ("+x1+", "+y1+"), ("+x2+", "+y2+").");
	}
	
	public void fillArc(double x, double y, Unit xu, Unit yu, int w, int h, int startang, int arcAngle)
	{
		// Center the arc's bounds on the converted screen point
		int sx = toScreenX(x, xu);
		int sy = toScreenY(y, yu);
		
		final int halfX = w/2;
		final int halfY = h/2;
		
		fillArc(sx - halfX, sy - halfY, w, h, startang, arcAngle);
	}
	
	public void drawImage(Image img, double left, double bottom, double right, double top, Unit xu, Unit yu, ImageObserver observer)
	{
		final int sx1 = toScreenX(left, xu);
		final int sy1 = toScreenY(bottom, yu);
		final int sx2 = toScreenX(right, xu);
		final int sy2 = toScreenY(top, yu);
		
		int w = sx2 - sx1;
		int h = sy1 - sy2; // The image is drawn with screen (0,0) located in the upper left, so for a positive height we take the 
		drawImage(img, sx1, sy2, w, h, observer); // bottom, subtract what is below, and get a positive height.
	}	
}
