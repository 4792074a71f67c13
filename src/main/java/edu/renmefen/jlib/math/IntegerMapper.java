/*
 * Converts between integer panel pixel coordinates and view values held as NumericalObject bounds,
 * one pair per axis. Every change to a view bound goes through cacheXViewDoubles or
 * cacheYViewDoubles, which refresh the double copies and the range that the conversion methods
 * read. The y axis is flipped, so pixel 0 is the top of the panel and maps to maxViewY. Panel size
 * changes only recompute the aspect ratio, because the pixel conversions read maxPanelX and
 * maxPanelY directly.
 */
package edu.renmefen.jlib.math;

public class IntegerMapper
{
	protected int maxPanelX;
	protected int maxPanelY;
	protected NumericalObject minViewX, minViewY;
	protected NumericalObject maxViewX, maxViewY;
	protected NumericalObject xRange, yRange;
	protected Unitless aspect;
	double minX, minY, maxX, maxY;
	double xPixelRange, yPixelRange;

	public IntegerMapper(int xPanelSize, int yPanelSize, NumericalObject xminView, NumericalObject yminView, NumericalObject xmaxView, NumericalObject ymaxView)
	{
		maxPanelX = xPanelSize;
		maxPanelY = yPanelSize;
		minViewX=xminView;
		minViewY=yminView;
		maxViewX=xmaxView;
		maxViewY=ymaxView;
		// Must run before any conversion or shift, since xRange and yRange stay null until the
		// caches are filled.
		cacheViewDoubles();
		setAspect();
	}
	public synchronized void setPanelSize(int xPanelSize, int yPanelSize)
	{
		maxPanelX = xPanelSize;
		maxPanelY=yPanelSize;
		setAspect();
	}
	public synchronized void shiftXBy(NumericalObject difference)
	{
		minViewX=minViewX.plus(difference);
		maxViewX=maxViewX.plus(difference);
		cacheXViewDoubles();
	}
	public synchronized void shiftYBy(NumericalObject difference)
	{
		minViewY=minViewY.plus(difference);
		maxViewY=maxViewY.plus(difference);
		cacheYViewDoubles();
	}
	public synchronized void shiftX(NumericalObject shiftPercentage)
	{
		// The percentage scales the current range, so a range of 10 with 0.1 shifts both bounds by
		// 1.
		NumericalObject change = xRange.times(shiftPercentage);
		shiftXBy(change);
	}
	public synchronized void shiftY(NumericalObject shiftPercentage)
	{
		NumericalObject change = yRange.times(shiftPercentage);
		shiftYBy(change);
	}
	protected synchronized void cacheViewDoubles()
	{
		//Size up the Views.
		cacheXViewDoubles();
		cacheYViewDoubles();
	}
	protected synchronized void cacheXViewDoubles()
	{
		// Both bounds are read in the unit of the minimum value, so the max is converted into that
		// unit.
		minX=minViewX.getDoubleValue(getXViewUnit());
		maxX=maxViewX.getDoubleValue(getXViewUnit());
		xPixelRange = maxX-minX;
		xRange = maxViewX.minus(minViewX);
	}
	protected synchronized void cacheYViewDoubles()
	{
		minY=minViewY.getDoubleValue(getYViewUnit());
		maxY=maxViewY.getDoubleValue(getYViewUnit());
		yPixelRange = maxY-minY;
		yRange = maxViewY.minus(minViewY);
	}
	protected void setAspect()
	{
		// Uses double division, so a zero panel height gives an infinite or NaN ratio rather than
		// an exception.
		aspect = new Unitless((double)(maxPanelX)/(double)(maxPanelY));
	}
	public synchronized void zoomX(NumericalObject zoom)
	{
		// Each side moves by range times zoom, so the range grows by twice that: 0..10 with 0.1
		// becomes -1..11, and a negative zoom narrows the view.
		NumericalObject diff = xRange.times(zoom);
		minViewX=minViewX.minus(diff);
		maxViewX=maxViewX.plus(diff);
		cacheXViewDoubles();
	}
	public synchronized void zoomY(NumericalObject zoom)
	{
		NumericalObject diff = yRange.times(zoom);
		minViewY=minViewY.minus(diff);
		maxViewY=maxViewY.plus(diff);
		cacheYViewDoubles();
	}
	public synchronized void zoomViewBy(NumericalObject zoom)
	{
		zoomX(zoom);
		zoomY(zoom);
	}

	public synchronized Unitless getAspect()
	{
		return aspect;
	}
	/** the x view unit is taken from the minimum x view value */
	public Unit getXViewUnit()
	{
		return minViewX.getUnit();
	}
	public Unit getYViewUnit()
	{
		return minViewY.getUnit();
	}
	/** maps a panel x coordinate to a view value */
	public synchronized NumericalObject getX(int x)
	{
		// With maxPanelX 100, pixel 25 and view 0..10, the factor is 0.25 and the result is 2.5.
		double factor = (double)(x)/(double)maxPanelX;
		NumericalObject offset = xRange.times(new Unitless(factor));
		return minViewX.plus(offset);
	}
	public synchronized NumericalObject getY(int y)
	{
		// Pixel 0 gives factor 1, which is maxViewY, and pixel maxPanelY gives factor 0, which is
		// minViewY.
		double factor = ((double)(maxPanelY) - (double)(y))/maxPanelY;
		NumericalObject offset = yRange.times(new Unitless(factor));
		return minViewY.plus(offset);
	}
	public synchronized int getXPixels(NumericalObject x)
	{
		//convert the distance to a view position, then call the normal method
		return getX(x.plus(minViewX));
	}
	public synchronized int getYPixels(NumericalObject y)
	{
		//convert the distance to a view position, then call the normal method
		return getY(maxViewY.minus(y));
	}
	public synchronized int getX(NumericalObject xObject)
	{
		double x=xObject.getDoubleValue(getXViewUnit());
		// The int cast truncates toward zero, and values outside the view give pixels outside
		// 0..maxPanelX. A zero xPixelRange yields NaN or infinity, which the cast turns into 0 or
		// Integer.MAX_VALUE.
		return (int)(maxPanelX*((x-minX)/xPixelRange));
	}
	public synchronized int getY(NumericalObject yObject)
	{
		double y=yObject.getDoubleValue(getYViewUnit());
		// This is the inverse of getY(int): maxY maps to 0 and minY maps to maxPanelY.
		return (int)(maxPanelY-(maxPanelY*((y-minY)/yPixelRange)));
	}
	public synchronized void setViewX(NumericalObject minX, NumericalObject maxX)
	{
		minViewX = minX;
		maxViewX = maxX;
		cacheXViewDoubles();
	}
	public synchronized void setViewY(NumericalObject minY, NumericalObject maxY)
	{
		minViewY = minY;
		maxViewY = maxY;
		cacheYViewDoubles();
	}
	public synchronized void setMinViewX(NumericalObject minX)
	{
		// Changing one bound also changes the range, so the whole x cache is recomputed.
		minViewX = minX;
		cacheXViewDoubles();
	}
	public synchronized void setMinViewY(NumericalObject minY)
	{
		minViewY = minY;
		cacheYViewDoubles();
	}
	public synchronized void setMaxViewX(NumericalObject maxX)
	{
		maxViewX = maxX;
		cacheXViewDoubles();
	}
	public synchronized void setMaxViewY(NumericalObject maxY)
	{
		maxViewY = maxY;
		cacheYViewDoubles();
	}
	public NumericalObject getMinViewX()
	{
		return minViewX;
	}
	public NumericalObject getMinViewY()
	{
		return minViewY;
	}
	public NumericalObject getMaxViewX()
	{
		return maxViewX;
	}
	public NumericalObject getXRange()
	{
		return xRange;
	}
	public NumericalObject getYRange()
	{
		return yRange;
	}
	public NumericalObject getMaxViewY()
	{
		return maxViewY;
	}
	public NumericalObjectPoint getMinView()
	{
		return new NumericalObjectPoint(getMinViewX(), getMinViewY());
	}
	public NumericalObjectPoint getMaxView()
	{
		return new NumericalObjectPoint(getMaxViewX(), getMaxViewY());
	}
	public int getMaxPanelX()
	{
		return maxPanelX;
	}
	public int getMaxPanelY()
	{
		return maxPanelY;
	}
	public void setMaxPanelX(int maxPanelX)
	{
		this.maxPanelX = maxPanelX;
		setAspect();
	}
	public void setMaxPanelY(int maxPanelY)
	{
		this.maxPanelY = maxPanelY;
		setAspect();
	}
	@Override
	public Object clone()
	{
		// The new mapper receives the same bound references and rebuilds its own caches.
		return new IntegerMapper(maxPanelX, maxPanelY, minViewX, minViewY, maxViewX, maxViewY);
	}
	@Override
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		if(o == this)
		{
			return true;
		}
		try
		{
			IntegerMapper other = (IntegerMapper)o;
			// A non-mapper argument fails the cast and returns false. Cached doubles are not
			// compared, because they derive from the compared bounds.
			return(other.maxPanelX == maxPanelX) &&
			(other.maxPanelY == maxPanelY) &&
			(other.minViewX.equals(minViewX)) &&
			(other.minViewY.equals(minViewY)) &&
			(other.maxViewX.equals(maxViewX)) &&
			(other.maxViewY.equals(maxViewY));
		}
		catch(ClassCastException cce)
		{
			return false;
		}
	}
	@Override
	public int hashCode()
	{
		// Only the panel sizes are hashed, which stays consistent with equals because equal
		// mappers share those sizes.
		return 31 * maxPanelX + maxPanelY;
	}
	@Override
	public String toString()
	{
		StringBuilder newString=new StringBuilder();
		// Prefixes the default Object form, which is the class name and identity hash.
		newString.append(super.toString());
		newString.append("(").append(maxPanelX).append(",").append(maxPanelY).append("),");
		newString.append("[").append("(").append(minViewX).append(",").append(minViewY).append("),");
		newString.append("(").append(maxViewX).append(",").append(maxViewY).append(")]");
		return newString.toString();
	}
}
