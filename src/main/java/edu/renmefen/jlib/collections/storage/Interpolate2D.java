/*
 * Looks up a value from a two-level table and interpolates between its entries. The outer map goes
 * from first-dimension NumericalObject keys to a DataStorage, and each DataStorage goes from
 * second-dimension keys to values. putValue creates an inner DataStorageImpl the first time a
 * first-dimension key is used. getValue finds the two outer keys that bracket the query using
 * getClosestValueIn1stDimension. It then resolves one value inside each bracket's inner storage
 * and hands the two bracket points to NumericalObjectMath.linearInterpolateY. main fills a 2x2
 * grid of frequency and speed and prints several lookups.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.Decibel;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.NarrowBandFrequency;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.Speed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class Interpolate2D extends HashMap
{
  
  /**
   * Returns the outer key at or next to no, on the lower side when below is true. Keys must be
   * mutually comparable for the sort, and an empty map makes the first next() throw
   * NoSuchElementException. With keys 100 and 200, a query of 150 gives 100 below and 200 above. A
   * query of 50 gives 100 both ways, and a query of 250 gives 200 both ways.
   */
  protected NumericalObject getClosestValueIn1stDimension(NumericalObject no,
							  boolean below)
  {
    //assumes this is ALL NumericalObjects, and they're uniformly so
    //assume its not empty.  assumes all keys same dimension as first

    ArrayList keys = new ArrayList(keySet());

    // The key set is copied and sorted on every call, so each lookup costs a sort of all outer
    // keys.
    Collections.sort(keys);

    Iterator iterator = keys.iterator();

    // When even the smallest key lies above the query, that key is returned whichever side was
    // asked for.
    NumericalObject last = (NumericalObject)iterator.next();
    if (last.isGreaterThan(no))
    {
      return last;
    }

    // If no adjacent pair brackets the query, the loop ends with last holding the largest key, so
    // queries above the range clamp to it.
    while (iterator.hasNext())
    {
      NumericalObject next = (NumericalObject)iterator.next();
      // Both bounds are inclusive, so an exact hit on 100 with keys 100 and 200 still gives the
      // pair (100, 200). An exact hit on 200 gives the same pair.
      if ((last.isLessThanOrEqualTo(no)) &&
	  (next.isGreaterThanOrEqualTo(no)))
      {
	if (below)
	{
	  return last;
	}
	else
        {
          return next;
        }
      }
      else
      {
	// Slides the window by one key so that each adjacent pair is tested once, in ascending order.
	last = next;
      }
    }

    //fall thru
    return last;
  }

  /**
   * Outside the key range, or with a single outer key, dim1Below and dim1Above are the same key.
   */
  public NumericalObject getValue(NumericalObject firstDimension,
				  NumericalObject secondDimension)
  {
    NumericalObject dim2Above = null;
    NumericalObject dim2Below = null;

    NumericalObject dim1Below = getClosestValueIn1stDimension(firstDimension,
							      true);
    NumericalObject dim1Above = getClosestValueIn1stDimension(firstDimension,
							      false);

    // Both lookups succeed because the keys come from this map's own key set.
    DataStorage dsBelow = (DataStorage)get(dim1Below);

    DataStorage dsAbove = (DataStorage)get(dim1Above);

    // An inner storage with one entry is used as a constant, whatever secondDimension is.
    if (dsBelow.size() == 1)
    {
      dim2Below = (NumericalObject)dsBelow.values().toArray()[0];
    }
    else
    {
      dim2Below = dsBelow.getInterpolated(secondDimension);
    }

    if (dsAbove.size() == 1)
    {
      dim2Above = (NumericalObject)dsAbove.values().toArray()[0];
    }
    else
    {
      dim2Above = dsAbove.getInterpolated(secondDimension);
    }

    // A RuntimeException from the interpolation leads to a single retry, and a second failure
    // propagates to the caller.
    try
    {
      return NumericalObjectMath.linearInterpolateY(dim1Below, dim2Below,
						    dim1Above, dim2Above,
						    firstDimension);
    }
    catch (RuntimeException sre)
    {
      // A query below dim1Below is moved onto it, and a query above dim1Above is moved onto that
      // key. The retry is therefore asked for a point at a bracket edge.
      if (dim1Below.isGreaterThan(firstDimension))
      {
        firstDimension = dim1Below;
      }
      else if (dim1Above.isLessThan(firstDimension))
      {
        firstDimension = dim1Above;
      }
      else if (dim2Below.isGreaterThan(secondDimension))
      {
        secondDimension = dim2Below;
      }
      else
      {
	secondDimension = dim2Above;
      }

      return NumericalObjectMath.linearInterpolateY(dim1Below, dim2Below,
						    dim1Above, dim2Above,
						    firstDimension);
    }
  }

  /**
   * A repeated first-dimension key reuses its existing inner storage.
   */
  public void putValue(NumericalObject firstDimension,
		       NumericalObject secondDimension,
		       NumericalObject value)
  {
    DataStorage ds = (DataStorage)get(firstDimension);

    if (ds == null)
    {
      ds = new DataStorageImpl();
      put(firstDimension, ds);
    }

    ds.put(secondDimension, value);
  }

  /** for testing */
  public static void main(String[] args)
  {
    Interpolate2D i2d = new Interpolate2D();

    //we want to be able to interpolate, so don't give equal values
    i2d.putValue(new NarrowBandFrequency(100.0, Frequency.HERTZ),
		 new Speed(5.0, Speed.KNOTS),
		 new Decibel(100.0, Decibel.DECIBELS));
    i2d.putValue(new NarrowBandFrequency(200.0, Frequency.HERTZ),
		 new Speed(5.0, Speed.KNOTS),
		 new Decibel(200.0, Decibel.DECIBELS));
    i2d.putValue(new NarrowBandFrequency(100.0, Frequency.HERTZ),
		 new Speed(10.0, Speed.KNOTS),
		 new Decibel(300.0, Decibel.DECIBELS));
    i2d.putValue(new NarrowBandFrequency(200.0, Frequency.HERTZ),
		 new Speed(10.0, Speed.KNOTS),
		 new Decibel(400.0, Decibel.DECIBELS));

    System.out.println(" i2d= " + i2d);

    // 100 Hz is bracketed as (100, 200) by the inclusive test, so this result comes from
    // interpolating at the low end of that pair.
    System.out.println(" Get 100Hz, 5Kts: " +
		       i2d.getValue(new NarrowBandFrequency(100.0,
							    Frequency.HERTZ),
				    new Speed(5.0, Speed.KNOTS))
		       );
    System.out.println(" Get 200Hz, 5Kts: " +
		       i2d.getValue(new NarrowBandFrequency(200.0,
							    Frequency.HERTZ),
				    new Speed(5.0, Speed.KNOTS))
		       );
    System.out.println(" Get 100Hz, 10Kts: " +
		       i2d.getValue(new NarrowBandFrequency(100.0,
							    Frequency.HERTZ),
				    new Speed(10.0, Speed.KNOTS))
		       );
    System.out.println(" Get 200Hz, 10Kts: " +
		       i2d.getValue(new NarrowBandFrequency(200.0,
							    Frequency.HERTZ),
				    new Speed(10.0, Speed.KNOTS))
		       );

    // The brackets are 100 Hz and 200 Hz, whose 5 kt entries are 100 dB and 200 dB. 150 Hz lies
    // halfway between the two points.
    System.out.println(" Get 150Hz, 5Kts: " +
		       i2d.getValue(new NarrowBandFrequency(150.0,
							    Frequency.HERTZ),
				    new Speed(5.0, Speed.KNOTS))
		       );
    System.out.println(" Get 150Hz, 10Kts: " +
		       i2d.getValue(new NarrowBandFrequency(150.0,
							    Frequency.HERTZ),
				    new Speed(10.0, Speed.KNOTS))
		       );
    System.out.println(" Get 150Hz, 7.5Kts: " +
		       i2d.getValue(new NarrowBandFrequency(150.0,
							    Frequency.HERTZ),
				    new Speed(7.5, Speed.KNOTS))
		       );

  }//testing main()

}//Interpolate2D
