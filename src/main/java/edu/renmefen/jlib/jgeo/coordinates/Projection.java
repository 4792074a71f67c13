package edu.renmefen.jlib.jgeo.coordinates;

import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.position.AbsolutePosition;

import java.awt.Rectangle;

/**
 * Project AbsolutePosition through a projection to get coordinates in display
 * units (orthographic units).
 * <p>
 * This class may or may not make the dirty, convenient assumption that the
 * space being projected onto is a pixel scale.
 */
public interface Projection
{
	public abstract boolean surfacePositionOccludedByEarth (
			AbsolutePosition position);


	/**
	 * Transforms and scales position to window units.
	 * 
	 * @param position - absolute to project onto the viewer's space
	 * @param ortho - the object receiving the result
	 * @return the projected point
	 */
	public abstract OrthoPoint project (AbsolutePosition position, OrthoPoint ortho);


	/**
	 * Converts a projected position back to an absolute position.
	 * 
	 * @param uvw scaled position
	 * @return AbsolutePosition or null
	 */
	public abstract AbsolutePosition unproject (OrthoPoint uvw);

	public abstract AbsolutePosition getCenter ();

	/**
	 * @return in orthographic units
	 */
	public abstract Rectangle getOcean (ViewTransform view);
}
