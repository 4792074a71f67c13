package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;

/** Spaces values linearly: both conversions leave the value as it is. */
public class LinearSpacing implements GraphSpacingInterface
{
	public NumericalObject convert(NumericalObject graphValue)
	{
		return graphValue;
	}

	public NumericalObject unconvert(NumericalObject value)
	{
		return value;
	}
}
