package edu.renmefen.jlib.jgeo.coordinates;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Length;

import java.awt.Point;

/**
 * Stateful mapping from the Ortho to pixel (window) space.
 */
public class Viewport
{
	// Lengths in Data Miles.
	protected double pixelsPerDataMile = 0;

	protected double windowOriginOrthoU = 0, windowOriginOrthoV = 0;


	public void set (Length fullHorizontalRange, int windowWidth, int windowHeight)
	{
		double windowRangeDataMiles = Accessor.getDoubleValue (fullHorizontalRange, Length.MILES);

		// Only part of the full horizontal range is mapped onto the window width.
		windowRangeDataMiles *= .88;

		double halfWindowRangeDataMiles = windowRangeDataMiles / 2;
		pixelsPerDataMile = (windowWidth / windowRangeDataMiles);

		windowOriginOrthoU = -halfWindowRangeDataMiles;
		windowOriginOrthoV = halfWindowRangeDataMiles * ((double)windowHeight / (double)windowWidth);
	}


	public void orthographicToWindow (OrthoPoint ortho, Point pixel)
	{
		pixel.setLocation (
				(int)(pixelsPerDataMile * (ortho.getUDataMiles () - windowOriginOrthoU) + 0.5),
				(int)(-pixelsPerDataMile * (ortho.getVDataMiles () - windowOriginOrthoV) + 0.5)
		);
	}


	public void windowToOrthographic (Point pixel, OrthoPoint ortho)
	{
		ortho.set (
				(pixel.x / pixelsPerDataMile + windowOriginOrthoU),
				(pixel.y / -pixelsPerDataMile + windowOriginOrthoV),
				0
		);
	}
}
