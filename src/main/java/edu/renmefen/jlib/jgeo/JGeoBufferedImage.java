package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

/**
 * An image that shows a view of its own (range, size, projection and center) and is painted
 * through a JGeoGraphics.
 */
public class JGeoBufferedImage extends BufferedImage {

	private final ViewTransform view;

	/**
	 * @param projectionType 1 orthographic, 2 Mercator
	 */
	public JGeoBufferedImage(Length horizontalRange, int width, int height, int projectionType,
			LatLonAltPosition center) {
		super(width, height, TYPE_INT_ARGB);
		view = new ViewTransform(horizontalRange, new Dimension(width, height),
				JGeoCanvas.createProjection(projectionType, center));
	}

	public ViewTransform getViewTransform() {
		return view;
	}

	/**
	 * @return a one-level graphics that draws into this image through its view
	 */
	public JGeoGraphics createGraphics() {
		return new JGeoGraphics(this, super.createGraphics(), view);
	}
}
