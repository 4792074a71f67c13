package edu.renmefen.jlib.jgraph;

import java.util.NoSuchElementException;

public interface AttributeIterator {
	/**
	 * Advance to the next attribute.  This method should return false if there are
	 * no more vertex points and it should return true if the next point can be
	 * retrieved.
	 * @return true if attributes are available, false if not
	 */

	public boolean next();

	/**
	 * Returns the current index, useful for GUIs, etc. so that U know which point
	 * on the graph these attributes attach.
	 *
	 * @return the index into the Graph of the current set of attributes
	 * @throws NoSuchElementException
	 */

	public int getIndex()
	throws NoSuchElementException;

	/**
	 * Returns the attributes at the current index.
	 *
	 * @return the current set of attributes
	 * @throws NoSuchElementException
	 */

	public Object[] getAttributes()
	throws NoSuchElementException;
}
