package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;

/**
 * Maps values between value space and the linear space in which an Axis
 * spaces them on a graph (a logarithmic axis, for instance).
 */
public interface GraphSpacingInterface
{
	/** Converts a value in linear graph space to value space. */
	public NumericalObject convert(NumericalObject graphValue);

	/** Converts a value to linear graph space. */
	public NumericalObject unconvert(NumericalObject value) throws GraphSpacingConversionException;
}
