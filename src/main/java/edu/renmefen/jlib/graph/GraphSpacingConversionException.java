package edu.renmefen.jlib.graph;

/** Thrown when a value has no place in a graph spacing's linear space. */
public class GraphSpacingConversionException extends RuntimeException
{
	public GraphSpacingConversionException(String message)
	{
		super(message);
	}
}
