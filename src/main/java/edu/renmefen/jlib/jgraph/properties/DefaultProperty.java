package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.Property;
import edu.renmefen.jlib.math.Unit;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the properties drawn at a data point: its size, whether it is filled, a pixel offset
 * from the point, and the listeners told of changes.
 */
public abstract class DefaultProperty implements Property
{
	protected int width = 4;
	protected int height = 4;
	protected int halfWidth = 2;
	protected int halfHeight = 2;
	/** Shift from the data point to where the property is drawn, or null for none. */
	protected Point pixelOffset = null;
	private boolean filled = false;
	private final List<PropertyListener> listeners = new ArrayList<PropertyListener>();

	public boolean isFilled() { return filled; }

	public void setFilled(boolean filled)
	{
		this.filled = filled;
		firePropertyEvent();
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public void setSize(int width, int height)
	{
		this.width = width;
		halfWidth = width / 2;
		this.height = height;
		halfHeight = height / 2;
		firePropertyEvent();
	}

	public Point getPixelOffset() { return pixelOffset; }

	public void setPixelOffset(Point offset)
	{
		pixelOffset = offset;
		firePropertyEvent();
	}

	public void addPropertyListener(PropertyListener l)
	{
		synchronized (listeners) { listeners.add(l); }
	}

	public void removePropertyListener(PropertyListener l)
	{
		synchronized (listeners) { listeners.remove(l); }
	}

	protected void firePropertyEvent()
	{
		PropertyEvent e = new PropertyEvent(this);
		PropertyListener[] ls;
		synchronized (listeners) { ls = listeners.toArray(new PropertyListener[0]); }
		for (PropertyListener l : ls)
			l.propertyModified(e);
	}

	/** Draws the property on a copy of gg, at (col, row) shifted by the pixel offset. */
	public void draw(GraphGraphics gg, int col, int row, double x, Unit xUnit, double y, Unit yUnit)
	{
		GraphGraphics g = (GraphGraphics) gg.create();
		if (pixelOffset != null)
		{
			col += pixelOffset.x;
			row += pixelOffset.y;
		}
		propertyDraw(g, col, row, x, xUnit, y, yUnit);
		g.dispose();
	}

	protected abstract void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits,
			double graphY, Unit yUnits);
}
