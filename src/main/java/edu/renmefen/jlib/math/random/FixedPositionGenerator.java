/*
 * Satisfies InitialPositionGenerator by ignoring the hash name and seedbase and returning the same
 * AbsolutePosition every time, so every run starts from the same place.
 */
package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.position.AbsolutePosition;

/**
 *  A position generator that returns a fixed position.
 *  
 */

public class FixedPositionGenerator extends InitialPositionGenerator
{
	protected AbsolutePosition fixedPosition;
	
	
	/**
	 * Constructs a FixedPositionGenerator.
	 */
	public FixedPositionGenerator(AbsolutePosition fixedPosition)
	{
		super();
		this.fixedPosition = fixedPosition;
	}
	
	/**
	 * @see edu.renmefen.jlib.math.random.InitialPositionGenerator#getPosition(java.lang.String, long)
	 */
	public AbsolutePosition getPosition(String hashName, long seedbase) {
		// Returns the stored reference itself, so every caller shares one position object.
		return fixedPosition;
	}
	
	/**
	 * Does nothing; the position is fixed.
	 */
	public void reinitialize()
	{
		// nothing to do
	}
	
	/**
	 * @return a new generator with the same fixed position.
	 */
	public Object clone()
	{
		// The clone holds the same position object as this generator, not a copy of it.
		return new FixedPositionGenerator(fixedPosition);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder newString = new StringBuilder();
		newString.append(super.toString());
		newString.append("FixedPositionGenerator:").append(fixedPosition);
		return newString.toString();
	}
}
