package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.math.Unit;

import java.util.NoSuchElementException;

/**
 * This describes an Iterator over the XY data points.
 *
 */
public interface XYIterator {
	/**
	 * Returns true only if there are data points to read and the data set hasn't changed, and false otherwise.
	 * After it returns false, it isn't possible to move back to historic points.
	 * @return true if a current point is available
	 */
	public boolean next() ;
	
	/**
	 * Returns the x value of the current point. 
	 * @return X
	 * @throws NoSuchElementException
	 */
	public double getX() throws NoSuchElementException;
	
	/**
	 * Returns the y value of the current point. 
	 * @return Y
	 * @throws NoSuchElementException
	 */
	public double getY()throws NoSuchElementException;
	
	/**
	 * Gets the unit for the current X.
	 * @return xUnit
	 */
	public Unit getXUnit();

	/**
	 * Gets the unit for the current Y.
	 * @return yUnit
	 */
	public Unit getYUnit();
}
