package edu.renmefen.jlib.jgraph.model;

import edu.renmefen.jlib.jgraph.AttributeIterator;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.GraphIterator;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.math.Unit;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * <p>The DefaultBarGraphModel is an example graph model which holds
 * vertical and horizontal bars, each stored as the pair of its
 * end points in the axes' units.</p>
 *
 * @see edu.renmefen.jlib.jgraph.GraphModel
 * @see edu.renmefen.jlib.jgraph.GraphIterator
 * @see edu.renmefen.jlib.jgraph.AxisModel
 * @see edu.renmefen.jlib.jgraph.Graph
 * @see edu.renmefen.jlib.jgraph.GraphRenderer
 * @see edu.renmefen.jlib.jgraph.GraphPanel
 */
public class DefaultBarGraphModel extends AbstractGraphModel
{
	protected AxisModel xAxis;
	protected AxisModel yAxis;
	private ArrayList data;
	private GraphModelEvent event;
	private HashMap attributes = new HashMap();

	/**
	 * <p>Return a model to a new graph with these axes and no data.</p>
	 *
	 * <p>The units of the values shall be determined by their
	 * respective axes.</p>
	 *
	 * @param xAxis the axis model for the horizontal axis.
	 * @param yAxis the axis model for the vertical axis.
	 */
	public DefaultBarGraphModel(AxisModel xAxis, AxisModel yAxis)
	{
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		this.event = new GraphModelEvent(this);
		this.data = new ArrayList();
	}

	/**
	 * <p>Return the horizontal axis model.</p>
	 *
	 * @return the horizontal axis model.
	 */
	public final AxisModel getXAxis()
	{
		return xAxis;
	}

	/**
	 * <p>Return the vertical axis model.</p>
	 *
	 * @return the vertical axis model.
	 */
	public final AxisModel getYAxis()
	{
		return yAxis;
	}

	////////////////////////////////////////////////////////////
	// New Method Implementations
	////////////////////////////////////////////////////////////

	/**
	 * <p>Return a new instance of GraphIterator, owned by us,
	 * which can be used to step through our data points.</p>
	 *
	 * @return a new iterator for our graph.
	 */
	public GraphIterator iterator()
	{
		return new DefaultBarGraphIterator();
	}

	/**
	 * <p>Return a new instance of AttributeIterator, owned by us,
	 * which can be used to step through our graph's points as
	 * controlled by the attributes assigned to them.</p>
	 *
	 * @return a new iterator for our graph's attributes.
	 */
	public AttributeIterator getAttributes()
	{
		return new DefaultBarGraphAttributeIterator();
	}

	/**
	 * <p>Add a vertical bar, from a top point to a bottom point.</p>
	 *
	 * @param x bar position along x-axis.
	 * @param ytop top of bar.
	 * @param ybottom bottom of bar.
	 * @param xUnit unit of x.
	 * @param yUnit unit of y values.
	 */
	public final void addVerticalBar(double x, double ytop, double ybottom, Unit xUnit, Unit yUnit)
	{
		Unit xAxisUnit = xAxis.getUnit();
		Unit yAxisUnit = yAxis.getUnit();
		data.add(new Point2D.Double(xAxisUnit.convertFrom(x, xUnit), yAxisUnit.convertFrom(ytop, yUnit)));
		data.add(new Point2D.Double(xAxisUnit.convertFrom(x, xUnit), yAxisUnit.convertFrom(ybottom, yUnit)));
		fireGraphModelChangedEvent(event);
	}

	/**
	 * <p>Add a horizontal bar, from a left point to a right point.</p>
	 *
	 * @param xleft left end of bar.
	 * @param xright right end of bar.
	 * @param y position on y-axis.
	 * @param xUnit unit of x values.
	 * @param yUnit unit of y.
	 */
	public final void addHorizontalBar(double xleft, double xright, double y, Unit xUnit, Unit yUnit)
	{
		Unit xAxisUnit = xAxis.getUnit();
		Unit yAxisUnit = yAxis.getUnit();
		data.add(new Point2D.Double(xAxisUnit.convertFrom(xleft, xUnit), yAxisUnit.convertFrom(y, yUnit)));
		data.add(new Point2D.Double(xAxisUnit.convertFrom(xright, xUnit), yAxisUnit.convertFrom(y, yUnit)));
		fireGraphModelChangedEvent(event);
	}

	/**
	 * <p>Add an attribute to a given point.</p>
	 *
	 * @param index the index of the point (0 is the first point added, etc...)
	 * @param attribute the attribute to add (such as a Color)
	 */
	public void addAttribute(int index, Object attribute)
	{
		Integer key = new Integer(index);
		synchronized(attributes)
		{
			LinkedList list = (LinkedList)attributes.get(key);
			if (list == null)
			{
				list = new LinkedList();
				attributes.put(key, list);
			}

			list.addLast(attribute);
		}
		fireGraphModelChangedEvent(event);
	}

	/**
	 * <p>Remove an attribute from a given point.</p>
	 *
	 * @param index the index of the point (0 is the first point added, etc...)
	 * @param attribute the attribute to remove (such as the Color)
	 */
	public void removeAttribute(int index, Object attribute)
	{
		Integer key = new Integer(index);
		synchronized(attributes)
		{
			LinkedList list = (LinkedList)attributes.get(key);
			if (list == null) return;

			list.remove(attribute);

			if (list.isEmpty()) attributes.remove(key);
		}
		fireGraphModelChangedEvent(event);
	}

	////////////////////////////////////////////////////////////
	// Semi Abstract Method Implementations
	////////////////////////////////////////////////////////////

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else if (obj == this)
		{
			return true;
		}
		else if (obj instanceof DefaultBarGraphModel)
		{
			DefaultBarGraphModel dgm = (DefaultBarGraphModel)obj;

			return this.xAxis.equals(dgm.xAxis) &&
					this.yAxis.equals(dgm.yAxis) &&
					this.data.equals(dgm.data);
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		int hash = xAxis.hashCode();
		hash ^= yAxis.hashCode();
		hash ^= data.hashCode();
		return hash;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[IntervalBarGraphModel:");
		sb.append("x=").append(xAxis);
		sb.append(",y=").append(yAxis);
		sb.append(",data=").append(data);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * <p>Set the horizontal axis model.</p>
	 *
	 * @param xAxis the axis model to source from.
	 */
	public void setXAxis(AxisModel xAxis)
	{
		this.xAxis = xAxis;
	}

	/**
	 * <p>Set the vertical axis model.</p>
	 *
	 * @param yAxis the axis model to source from.
	 */
	public void setYAxis(AxisModel yAxis)
	{
		this.yAxis = yAxis;
	}

    protected class DefaultBarGraphIterator implements GraphIterator
    {
        private int count;
        private Iterator iterator;
        private Iterator colorIterator;
        private Point2D.Double point = null;

        private DefaultBarGraphIterator()
        {
            iterator = data.iterator();
            count = -1;
        }

        /**
         * <p>Advance to the next point.</p>
         *
         * @return boolean true for each point until end.
         */
        public boolean next()
        {
            if (iterator.hasNext())
            {
                point = (Point2D.Double)iterator.next();
                count++;
                return true;
            }
            else
            {
                point = null;
                return false;
            }
        }

        /**
         * <p>Return the X coordinate.</p>
         *
         * @return double the X coordinate in getModelXUnit() units.
         */
        public double getX() throws NoSuchElementException
        {
            if (point == null) throw new NoSuchElementException();
            return point.x;
        }

        /**
         * <p>Return the Y coordinate.</p>
         *
         * @return double the Y coordinate in getModelYUnit() units.
         */
        public double getY() throws NoSuchElementException
        {
            if (point == null) throw new NoSuchElementException();
            return point.y;
        }

        /**
         * <p>Return the unit of X values.</p>
         *
         * @return the unit of X values.
         */
        public Unit getXUnit()
        {
            return DefaultBarGraphModel.this.getXAxis().getUnit();
        }

        /**
         * <p>Return the unit of Y values.</p>
         *
         * @return the unit of Y values.
         */
        public Unit getYUnit()
        {
            return DefaultBarGraphModel.this.getYAxis().getUnit();
        }

    }

    private class DefaultBarGraphAttributeIterator implements AttributeIterator
    {
        private Iterator iterator;
        private Integer index;
        private Collection list;

        public DefaultBarGraphAttributeIterator()
        {
            LinkedList keys;
            synchronized(attributes)
            {
                keys = new LinkedList(attributes.keySet());
            }
            Collections.sort(keys);
            iterator = keys.iterator();
            index = null;
            list = null;
        }

        public boolean next()
        {
            if (iterator.hasNext())
            {
                index = (Integer)iterator.next();
                synchronized(attributes)
                {
                    list = (Collection)attributes.get(index);
                }
                return true;
            }
            else
            {
                index = null;
                list = null;
                return false;
            }
        }

        public int getIndex() throws NoSuchElementException
        {
            if (index == null) throw new NoSuchElementException();
            return index.intValue();
        }

        public Object[] getAttributes() throws NoSuchElementException
        {
            if (list == null) throw new NoSuchElementException();
            synchronized(attributes)
            {
                return list.toArray();
            }
        }
    }
}
