package edu.renmefen.jlib.ui;

import java.awt.Color;

/** This class provides simple utilities for rendering useful color scales into
 *  arrays of colors.
 */
public class ColorScaleUtility
{
	protected ColorScaleUtility() { }

	/**
	 * <p>
	 * Generate colors for three values, with specific colors at those values
	 * and blending at values between. Colors will work from min to mid to max.
	 *
	 * @param minColor
	 *            the Color at the minimum value.
	 * @param midColor
	 *            the Color at the mid point value.
	 * @param maxColor
	 *            the Color at the maximum value.
	 * @param numColors
	 *            the number of colors to be generated; the midColor is placed
	 *            at index numColors / 2.
	 * @return an array of colors that linearly step between the three colors.
	 */
	public static Color[] blend(Color minColor, Color midColor, Color maxColor,
			int numColors)
	{
		if (numColors < 3) return new Color[] { minColor, maxColor };
		if (numColors == 3) return new Color[] { minColor, midColor, maxColor };

		// indexToMidpoint is the array index at which midColor is placed
		int indexToMidpoint = numColors / 2;

		double redStepMinToMid = ((double)(midColor.getRed() - minColor.getRed()))
										/ indexToMidpoint;
		double greenStepMinToMid = ((double)(midColor.getGreen() - minColor.getGreen()))
										/ indexToMidpoint;
		double blueStepMinToMid = ((double)(midColor.getBlue() - minColor.getBlue()))
										/ indexToMidpoint;

		double redStepMidToMax = (double)(maxColor.getRed() - midColor.getRed())
										/ (numColors - indexToMidpoint - 1);
		double greenStepMidToMax = (double)(maxColor.getGreen() - midColor.getGreen())
										/ (numColors - indexToMidpoint - 1);
		double blueStepMidToMax = (double)(maxColor.getBlue() - midColor.getBlue())
										/ (numColors - indexToMidpoint - 1);

		Color[] retval = new Color[numColors];

		retval[0] = minColor;
		double red = minColor.getRed();
		double green = minColor.getGreen();
		double blue = minColor.getBlue();

		for (int i = 1; i < indexToMidpoint; i++)
		{
			red += redStepMinToMid;
			green += greenStepMinToMid;
			blue += blueStepMinToMid;
			retval[i] = new Color((int)red, (int)green, (int)blue);
		} //end for

		retval[indexToMidpoint] = midColor;

		red = midColor.getRed();
		green = midColor.getGreen();
		blue = midColor.getBlue();

		for (int i = indexToMidpoint + 1; i < numColors; i++)
		{
			red += redStepMidToMax;
			green += greenStepMidToMax;
			blue += blueStepMidToMax;
			retval[i] = new Color((int)red, (int)green, (int)blue);
		} //end for

		return retval;
	} //end blend (3 colors specified)

	/**
	 * <p>
	 * Generate colors for two values, a min color and a max color. Colors will
	 * work from min to max.
	 *
	 * @param minColor
	 *            the Color at the minimum value.
	 * @param maxColor
	 *            the Color at the maximum value.
	 * @param numColors
	 *            the number of colors to be generated.
	 * @return an array of colors that linearly step between the two colors.
	 */
	public static Color[] blend(Color minColor, Color maxColor, int numColors)
	{
		if (numColors < 3) return new Color[] { minColor, maxColor };

		double redStep = ((double)(maxColor.getRed() - minColor.getRed()))
								/ (numColors - 1);
		double greenStep = ((double)(maxColor.getGreen() - minColor.getGreen()))
								/ (numColors - 1);
		double blueStep = ((double)(maxColor.getBlue() - minColor.getBlue()))
								/ (numColors - 1);

		Color[] retval = new Color[numColors];

		retval[0] = minColor;
		double red = minColor.getRed();
		double green = minColor.getGreen();
		double blue = minColor.getBlue();

		for (int i = 1; i < numColors; i++)
		{
			red += redStep;
			green += greenStep;
			blue += blueStep;
			retval[i] = new Color((int)red, (int)green, (int)blue);
		} //end for

		return retval;
	} //end blend (2 colors specified)

	/** Creates a shaded set of colors that range as black to white for the
	 * specified number of colors.
	 */
	public static Color[] getBlackWhiteShading(int numColors)
	{ return blend(Color.black, Color.white, numColors); }

	/** Creates a shaded set of colors that range as blue to red for the
	 * specified number of colors.
	 */
	public static Color[] getRedBlueShading(int numColors)
	{ return blend(Color.blue, Color.red, numColors); }

	/** Creates a shaded set of colors that range as black to (4 blends) red
	 *  for the specified number of colors.
	 */
	public static Color[] getRedBlueShadingWithGreen(int numColors)
	{
		// Partition the colors nearly equally.
		int numColorsLeft = numColors;
		int numStep1 = numColors / 7; numColorsLeft -= numStep1;
		int numStep2 = numColorsLeft / 3; numColorsLeft -= numStep2;
		int numStep3 = numStep2; numColorsLeft -= numStep3;
		int numStep4 = numColorsLeft; // Gets the remaining colors to not lose rounding error.

		Color[] step1 = ColorScaleUtility.blend(Color.black, Color.blue, numStep1);
		Color[] step2 = ColorScaleUtility.blend(Color.blue, new Color(0, 255, 255), numStep2);
		Color[] step3 = ColorScaleUtility.blend(new Color(0, 255, 255), new Color(255, 255, 0), numStep3);
		Color[] step4 = ColorScaleUtility.blend(new Color(255, 255, 0), new Color(255, 0, 0), numStep4);

		// Merge the results.
		Color[] retval = new Color[numColors];
		int i = 0;
		for(int j = 0; j < numStep1; j++) retval[i++] = step1[j];
		for(int j = 0; j < numStep2; j++) retval[i++] = step2[j];
		for(int j = 0; j < numStep3; j++) retval[i++] = step3[j];
		for(int j = 0; j < numStep4; j++) retval[i++] = step4[j];

		return retval;
	}
}
