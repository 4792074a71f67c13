/*
 * Flips fractions with 1-f, which is its own inverse, so transform and untransform share the same
 * formula.
 */
package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

/**
 * The InvertTransform uses a simple percentage <-> (1-percentage) transform for inverting the axis.
 * 
 *
 */
public class InvertTransform extends AbstractAxisTransform
{

	private static int ORDER_VALUE = 30;


	public double transform(AxisModel de, double datum)
	{
		return 1.0 - datum;
	}


	public double untransform(AxisModel de, double datum)
	{
		return 1.0 - datum;
	}


	public int getOrder()
	{
		return ORDER_VALUE;
	}

	@Override
	public double[] getMinMaxPercentIn(AxisModel de, double startPercent,
			double endPercent)
	{
		double[] tmpMinMax = new double[] { untransform(de, startPercent),
				untransform(de, endPercent) };
		// Flipping swaps the ends, so they are reordered: [0.2, 0.7] untransforms to [0.8, 0.3]
		// and is returned as [0.3, 0.8].
		return new double[] { Math.min(tmpMinMax[0], tmpMinMax[1]),
				Math.max(tmpMinMax[0], tmpMinMax[1]) };
	}
}
