package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

/**
 * Generates the set of values for minor and major gridlines.
 * All values generated should be in the units provided, and
 * should be inclusive of minimumValue and maximumValue, and
 * values must be in ascending order:
 * <pre>minimumValue <= x0 <= x1 <= ... <= xn <= maximumValue</pre>
 * <p>
 * Both methods accept three parameters: the minimum value, the maximum value,
 * and the units desired. Both methods will generate values in the desired
 * units inclusive of the minimum and maximum values requested.
 * <p>
 * Gridlines are often used for two items -- the location of labels on the
 * axis, and the location of an axis gridline itself. The minor versus
 * major demarcation should be reflected in these values as well. Note that
 * the <i>location</i> of these values (as well as the axial labels) can be
 * adjusted using {@link AxisTransform} objects.
 * <p>
 * <b>Strongly suggested</b>: all values generated should be "natural"
 * to some iteration. When measured from 0, they should be integral
 * multiples of a factor. This is (currently) not strictly enforced,
 * but must be carefully adhered to. (Rendering errors are nearly
 * impossible to debug when they happen.)
 *
 */
public interface GridValueGenerator
{
	public double[] getMajorValues(double minimumValue, double maximumValue,
		Unit value);

	public double[] getMinorValues(double minimumValue, double maximumValue,
		Unit value);
}
