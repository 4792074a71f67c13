package edu.renmefen.jlib.math.random;

/**
 * A class which is able to generate random "things"
 * based on the current state of the generator.
 * 
 * @see NumberGenerator
 * 
 */
public abstract class Generator
{
	/**
	 * Reinitializes the generator to start from its initial state.
	 */
	public abstract void reinitialize();
}
