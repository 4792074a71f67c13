package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.math.Unitless;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/** This class represents a collection of points referenced
  * to 2 different axis. Each point within the series is a pair of
  * <tt>NumericalObject</tt> values with optional properties. Do
  * be careful to link the DataSeries with matching Axes and Graphs.
  */
public class DataSeries implements PropertyListener
{
  protected DataSeriesListener[] dataSeriesListeners = new DataSeriesListener[0];

  protected final Object listenersLock = new Object();

  /** Event used to notify listeners that this object has been modified.
    */
  protected final DataSeriesEvent MODIFIED_EVENT = new DataSeriesEvent(this);

  /** Name of this DataSeries. No restrictions on name.
    */
  protected String name;

  /** The x value of all the points. */
  protected ArrayList xValues = new ArrayList();

  /** The y value of all the points. */
  protected ArrayList yValues = new ArrayList();

  /** The properties of all the points. */
  protected ArrayList properties = new ArrayList();

  public DataSeries(String name)
  {
    this.name = name;
  }

  /** Get the name of this DataSeries. This will be useful for graphical
    * representation of multiple DataSeries.
    */
  public String getName()
  {
    return name;
  }

  /** Get an object containing a complete snapshot of the points and
    * properties of this series.
    * @return The current PointsPropertiesAssociation.
    */
  public PointsPropertiesAssociation getPointsAndProperties()
  {
    // Synchronize local vars first. The new instance of PointsPropertiesAssociation will take
    // care of returning safe copies of them.
    synchronized (this.xValues)
    {
      return new PointsPropertiesAssociation(this.xValues, this.yValues, this.properties);
    }
  }

  public void addPoint(double x, double y)
  {
    addPoint(new Unitless(x), new Unitless(y), (Property[]) null);
  }

  public void addPoint(double x, double y, Property property)
  {
    Property[] pArray = null;

    if (property != null)
    {
      pArray = new Property[1];
      pArray[0] = property;
    }

    addPoint(new Unitless(x), new Unitless(y), pArray);
  }

  public void addPoint(double x, double y, Property[] properties)
  {
    addPoint(new Unitless(x), new Unitless(y), properties);
  }

  public void addPoint(Point2D point)
  {
    addPoint(new Unitless(point.getX()), new Unitless(point.getY()), (Property[]) null);
  }

  public void addPoint(Point2D point, Property property)
  {
    Property[] pArray = null;

    if (property != null)
    {
      pArray = new Property[1];
      pArray[0] = property;
    }

    addPoint(new Unitless(point.getX()), new Unitless(point.getY()), pArray);
  }

  public void addPoint(Point2D point, Property[] properties)
  {
    addPoint(new Unitless(point.getX()), new Unitless(point.getY()), properties);
  }

  public void addPoint(NumericalObjectPoint point)
  {
    addPoint(point.x, point.y, (Property[]) null);
  }

  public void addPoint(NumericalObjectPoint point, Property property)
  {
    Property[] pArray = null;

    if (property != null)
    {
      pArray = new Property[1];
      pArray[0] = property;
    }

    addPoint(point.x, point.y, pArray);
  }

  public void addPoint(NumericalObjectPoint point, Property[] propertyArray)
  {
    addPoint(point.x, point.y, propertyArray);
  }

  public void addPoint(NumericalObject x, NumericalObject y)
  {
    addPoint(x, y, (Property[]) null);
  }

  public void addPoint(NumericalObject x, NumericalObject y, Property property)
  {
    Property[] pArray = null;

    if (property != null)
    {
      pArray = new Property[1];
      pArray[0] = property;
    }

    addPoint(x, y, pArray);
  }

  /** Add a new point to this series. This copies the provided <tt>propertyArray</tt> so that
    * it cannot be later changed externally.
    * @param x
    * @param y
    * @param propertyArray
    */
  public void addPoint(NumericalObject x, NumericalObject y, Property[] propertyArray)
  {
    synchronized (this.xValues)
    {
      this.xValues.add(x);
      this.yValues.add(y);

      if (propertyArray == null)
      {
        this.properties.add(null);
      }
      else
      {
        // Safely copy the array reference.
        Property[] copiedPropertyArray = new Property[propertyArray.length];

        System.arraycopy(propertyArray, 0, copiedPropertyArray, 0, propertyArray.length);

        this.properties.add(copiedPropertyArray);

        // Add ourselves as a listener to the properties. This way if the properties change,
        // our listeners are notified too.
        for (int i = copiedPropertyArray.length - 1; i >= 0; i--)
        {
          copiedPropertyArray[i].addPropertyListener(this);
        }
      }
    }

    fireDataSeriesEvent(MODIFIED_EVENT);
  }

  /** Remove a point from the series. Does nothing if it doesn't exist. Removes the first
    * occurrence of the point if mulitple copies exist.
    * @param x
    * @param y
    */
  public void removePoint(NumericalObject x, NumericalObject y)
  {
    int indexOfPoint = -1;

    synchronized (this.xValues)
    {
      // Search for a match to the point.
      int size = this.xValues.size();
      for (int i = 0; i < size; i++)
      {
        if (x.equals((NumericalObject) this.xValues.get(i)) && y.equals((NumericalObject) this.yValues.get(i)))
        {
          indexOfPoint = i;

          break;
        }
      }

      // Remove the point.
      if (indexOfPoint != -1)
      {
        this.xValues.remove(indexOfPoint);
        this.yValues.remove(indexOfPoint);
        Property[] removedPropertyArray = (Property[]) this.properties.remove(indexOfPoint);

        // Stop listening to the properties of the removed point.
        if (removedPropertyArray != null)
        {
          for (int i = removedPropertyArray.length - 1; i >= 0; i--)
          {
            removedPropertyArray[i].removePropertyListener(this);
          }
        }
      }
    }

    // Only fire if we actually modified the dataseries.
    if (indexOfPoint != -1)
    {
      fireDataSeriesEvent(MODIFIED_EVENT);
    }
  }

  public void addDataSeriesListener(DataSeriesListener dsl)
  {
    synchronized (this.listenersLock)
    {
      int origLength = this.dataSeriesListeners.length;

      DataSeriesListener[] tmp = new DataSeriesListener[origLength + 1];

      System.arraycopy(this.dataSeriesListeners, 0, tmp, 0, origLength);

      tmp[origLength] = dsl;

      this.dataSeriesListeners = tmp;
    }
  }

  public void removeDataSeriesListener(DataSeriesListener dsl)
  {
    synchronized (this.listenersLock)
    {
      int origLength = this.dataSeriesListeners.length;

      // Make sure that the listener does exist and set the counter to
      // the location of it.
      int i;
      for (i = origLength - 1; i >= 0; i--)
      {
        if (this.dataSeriesListeners[i].equals(dsl))
        {
          break;
        }
      }

      if (i < 0)
      {
        // No match. No listener will be removed from the list.
        return;
      }

      DataSeriesListener[] tmp = new DataSeriesListener[origLength - 1];

      System.arraycopy(this.dataSeriesListeners, 0, tmp, 0, i);
      System.arraycopy(this.dataSeriesListeners, i + 1, tmp, i, origLength - i - 1);

      this.dataSeriesListeners = tmp;
    }
  }

  protected void fireDataSeriesEvent(DataSeriesEvent dse)
  {
    synchronized (this.listenersLock)
    {
      for (int i = this.dataSeriesListeners.length - 1; i >= 0; i--)
      {
        this.dataSeriesListeners[i].dataSeriesModified(dse);
      }
    }
  }

  /** Get a textual representation of this instance. This is to help developers
    * in troubleshooting.
    */
  public String toString()
  {
    return this.name;
  }

  /** This class represents a snapshot of the points and properties
    * in a DataSeries. It should be used when a snapshot of the data
    * is needed across a period of time. This way the state is guaranteed
    * to remain the same and in a consistent state.
    */
  public static class PointsPropertiesAssociation
  {
    /** The x values of the points. */
    protected NumericalObject[] xValues;

    /** The yValues of the points. */
    protected NumericalObject[] yValues;

    /** Array of properties. Notice that the fact that the array is full of another array means that
      * pointsProperites[0][0] is a Property. The first element corresponds to the first point. There it is a Property[].
      * The null Property[] is allowed.
      * @see DataSeries#getPointsAndProperties()
      */
    protected Property[][] properties;

    private PointsPropertiesAssociation(ArrayList xValues, ArrayList yValues, ArrayList properties)
    {
      this.xValues = (NumericalObject[]) xValues.toArray(new NumericalObject[xValues.size()]);

      this.yValues = (NumericalObject[]) yValues.toArray(new NumericalObject[yValues.size()]);

      this.properties = new Property[properties.size()][];

      // properties is a list of Property[]. Each Property[] corresponds to a point.
      // We do one copy operation per Property[] such that this list element is safe. Each Property associated
      // with the point is shared, not copied.
      for (int i = properties.size() - 1; i >= 0; i--)
      {
        Property[] listElement = (Property[]) properties.get(i);

        if (listElement == null)
        {
          this.properties[i] = null;
        }
        else
        {
          Property[] copiedListElement = new Property[listElement.length];
          System.arraycopy(listElement, 0, copiedListElement, 0, listElement.length);
          this.properties[i] = copiedListElement;
        }
      }
    }

    public NumericalObject[] getXValues()
    {
      synchronized (this.xValues)
      {
        return this.xValues;
      }
    }

    public NumericalObject[] getYValues()
    {
      synchronized (this.xValues)
      {
        return this.yValues;
      }
    }

    public Property[][] getProperties()
    {
      return this.properties;
    }

    public NumericalObjectPoint[] getPoints()
    {
      synchronized (this.xValues)
      {
        NumericalObjectPoint[] points = new NumericalObjectPoint[this.xValues.length];

        for (int i = this.xValues.length - 1; i >= 0; i--)
        {
          points[i] = new NumericalObjectPoint(this.xValues[i], this.yValues[i]);
        }

        return points;
      }
    }
  }

  public void propertyModified(PropertyEvent pe)
  {
    fireDataSeriesEvent(MODIFIED_EVENT);
  }
}
