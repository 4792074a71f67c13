package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObjectPoint;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

public abstract class Property implements GraphConstants
{
	protected PropertyListener[] propertyListeners = new PropertyListener[0];
	protected final Object listenersLock = new Object();
	protected final PropertyEvent MODIFIED_EVENT = new PropertyEvent(this);

	protected int yPixelOffset = 0;
	protected int xPixelOffset = 0;

	protected Color color;
	protected Stroke stroke;

	protected Property(Color color, Stroke stroke)
	{
		if(color == null)
			throw new IllegalArgumentException(
				"null Color. Use GraphConstants.NO_COLOR.");
		this.color = color;
		if(stroke == null)
			throw new IllegalArgumentException(
				"null Stroke. Use GraphConstants.NO_STROKE.");
		this.stroke = stroke;
	}

	/**
	 * This method performs the actual drawing of the property. It will be
	 * called by {@link #drawProperty(Graphics2D, int, int, Graph,
	 * NumericalObjectPoint, Axis, Axis)} with the correct color and stroke
	 * settings.
	 */
	protected abstract void doDraw(Graphics2D g2d, int x, int y, Graph graph,
		NumericalObjectPoint point, Axis firstAxis, Axis secondAxis);

	void drawProperty(Graphics2D g2d, int x, int y, Graph graph,
		NumericalObjectPoint point, Axis firstAxis, Axis secondAxis)
	{
		Color originalColor = null;
		Stroke originalStroke = null;
		if(color != NO_COLOR)
		{
			originalColor = g2d.getColor();
			g2d.setColor(color);
		}
		if(stroke != NO_STROKE)
		{
			originalStroke = g2d.getStroke();
			g2d.setStroke(stroke);
		}
		doDraw(g2d, x, y, graph, point, firstAxis, secondAxis);
		if(originalStroke != null)
			g2d.setStroke(originalStroke);
		if(originalColor != null)
			g2d.setColor(originalColor);
	}

	public Color getColor()
	{
		if(color == NO_COLOR)
			return null;
		return color;
	}

	public Stroke getStroke()
	{
		if(stroke == NO_STROKE)
			return null;
		return stroke;
	}

	public void addPropertyListener(PropertyListener listener)
	{
		synchronized(listenersLock)
		{
			int origLength = propertyListeners.length;
			PropertyListener[] tmp = new PropertyListener[origLength + 1];
			System.arraycopy(propertyListeners, 0, tmp, 0, origLength);
			tmp[origLength] = listener;
			propertyListeners = tmp;
		}
	}

	public void removePropertyListener(PropertyListener listener)
	{
		synchronized(listenersLock)
		{
			int i;
			for(i = propertyListeners.length - 1; i >= 0; i--)
			{
				if(propertyListeners[i] == listener)
					break;
			}
			if(i < 0)
				return;
			PropertyListener[] tmp = new PropertyListener[propertyListeners.length - 1];
			System.arraycopy(propertyListeners, 0, tmp, 0, i);
			System.arraycopy(propertyListeners, i + 1, tmp, i, tmp.length - i);
			propertyListeners = tmp;
		}
	}

	/**
	 * Sets the pixel offset of the property and notifies the registered
	 * listeners.
	 * @param x The horizontal offset in pixels.
	 * @param y The vertical offset in pixels.
	 */
	public void setPixelOffset(int x, int y)
	{
		xPixelOffset = x;
		yPixelOffset = y;
		firePropertyEvent(MODIFIED_EVENT);
	}

	/**
	 * Returns the pixel offset of the property.
	 * @return A non-null Point instance.
	 */
	public Point getPixelOffset()
	{
		return new Point(xPixelOffset, yPixelOffset);
	}

	protected void firePropertyEvent(PropertyEvent event)
	{
		synchronized(listenersLock)
		{
			for(int i = propertyListeners.length - 1; i >= 0; i--)
			{
				propertyListeners[i].propertyModified(event);
			}
		}
	}
}
