package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.position.AbsolutePosition;

import java.io.Serializable;

/**
 * Provides a mechanism to generate "initial" positions from a hash name
 * and a seedbase.
 *
 * @see edu.renmefen.jlib.math.position.AbsolutePosition
 * 
 */
public abstract class InitialPositionGenerator implements Serializable
{
	/**
	 * @param hashName the name used for being able to fix the generators to specific seeds.
	 * @param seedBase number to use as a seed.
	 * @return Returns an "initial" position which was based upon the seed.
	 */
	public abstract AbsolutePosition getPosition(String hashName, long seedBase);

}
