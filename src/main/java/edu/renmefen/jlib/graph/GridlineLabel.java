package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;

/** A gridline at a value along an axis, with the text drawn for it. */
public class GridlineLabel
{
	protected NumericalObject value;
	protected String label;

	public GridlineLabel(NumericalObject value, String label)
	{
		this.value = value;
		this.label = label;
	}

	public NumericalObject getValue()
	{
		return value;
	}

	public String getLabel()
	{
		return label;
	}
}
