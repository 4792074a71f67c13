package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.Color;

/** This interface provides the appropriate color given an input number.  For
 *  example, given a value of 0.7, a particular ColorScaleModel may provide a blue
 *  color, a red color for a value of 3.18, etc.  There is no particular order that
 *  values have to map.  For example, some models may provide red for small values
 *  and blue for larger, others may do the opposite.
 *
 *  This interface remains agnostic to whether or how colors are actually displayed.
 */
public interface ColorScaleModel
{
	public static final int NO_MATCH_UP = 1;
	public static final int NO_MATCH_DOWN = 2;
	public static final int NO_MATCH_UP_AND_DOWN = 3;
	public static final int NO_MATCH_EXCEPTION = 4;
	public static final int NO_MATCH_DEFAULT_COLOR = 5;

	/** Obtains the color at the specified NumericalObject.  If there is no normal match
	 *  to the value, the behavior is determined by the NoMatchBehavior.
	 *  @see #setNoMatchBehavior(int)
	 */
	public Color getColor(NumericalObject value) throws IncompatibleUnitsException,
	NoSuchColorMappedException;

	/** Obtains the values used for display purposes.  These are color-coupled to the
	 *  colors provided via getColor().  Note that while other tickTypes unless
	 *  replicating those used a getColor() may produce similar colors, there is no
	 *  guarantee.
	 */
	public NumericalObject[] getKeyValues();

	/** Determines the behavior when there is no color match for a given value.
	 *  Possible value determinations are:
	 *  NO_MATCH_UP -- By default, the color of the nearest value that is greater
	 *                 than the specified value is used.
	 *  NO_MATCH_DOWN -- By default, the color of the nearest value that is lesser
	 *                 than the specified value is used.
	 *  NO_MATCH_UP_AND_DOWN -- By default, the color of the nearest value that is
	 *                 numerically closer is used.
	 *  NO_MATCH_EXCEPTION -- By default, an exception is used.  A
	 *                 NoSuchColorMappedException can result if values are beyond
	 *                 the model's minimum or maximum values.
	 *  NO_MATCH_DEFAULT_COLOR -- By default the default color is used.
	 */
	public void setNoMatchBehavior(int behavior);

	/** Obtains the behavior when there is no color match for a given value.
	 *  @see #setNoMatchBehavior(int)
	 */
	public int getNoMatchBehavior();

	/** Sets the color to use by default.
	 */
	public void setDefaultColor(Color c);

	/** Obtains the color to use by default.
	 */
	public Color getDefaultColor();
}
