package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

import java.util.NoSuchElementException;

/**
 * An iterator over a graph's data points.
 * <p>
 * 
 * The semantics of this iterator are similar to an event-based
 * {@link java.io.StreamTokenizer} object. Like
 * <code>StreamTokenizer</code>, it is illegal to extract token
 * information without a successful <code>next()</code>. A set
 * of examples follows:
 *
 * <pre>
 * GraphIterator gi = ...;
 *
 * // OK
 * while (gi.next()) {
 *   double y = gi.getY();
 *   ...
 * }
 *
 * // OK
 * if (gi.next())
 *   double x = gi.getX();
 *
 * // NOT OK
 * double x = gi.getX();
 *
 * // OK
 * for (int i = 0; gi.next(); ) {
 *   if (gi.getX() == 3)
 *     ...
 * }
 * </pre>
 *
 * So, be very cognizant of when to call the accessors!
 */
public interface GraphIterator
{
	/**
	 * Proceeds to the next data item.
	 * 
	 * @return
	 *   <code>False</code> when there are no more data points.
	 *   Subsequent calls will return <code>false</code> as well.
	 */
	public boolean next();

	/**
	 * Returns the x coordinate of the current data point, in the
	 * units of {@link #getXUnit()}.
	 * 
	 * @exception NoSuchElementException
	 *   there is no current element, either
	 *   <code>next()</code> hasn't been called, or
	 *   <code>false</code> was returned
	 */
	public double getX()
		throws NoSuchElementException;

	/**
	 * Returns the y coordinate of the current data point, in the
	 * units of {@link #getYUnit()}.
	 * 
	 * @exception NoSuchElementException
	 *   there is no current element, either
	 *   <code>next()</code> hasn't been called, or
	 *   <code>false</code> was returned
	 */
	public double getY()
		throws NoSuchElementException;

	/**
	 * Returns the units for the x coordinate of this stream. This
	 * value may change between any two calls to <code>next()</code>.
	 * <p>
	 * 
	 * This method may be called at any time.
	 */
	public Unit getXUnit();

	/**
	 * Returns the units for the y coordinate of this stream. This
	 * value may change between any two calls to <code>next()</code>.
	 * <p>
	 * 
	 * This method may be called at any time.
	 */
	public Unit getYUnit();
}
