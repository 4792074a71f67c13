package edu.renmefen.jlib.jgeo.coordinates;

import edu.renmefen.jlib.jgeo.ViewTransform;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.EarthModel;
import edu.renmefen.jlib.math.position.GeocentricPosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Orthographic end of the Orthographic Projection Onto Globe (OPOG) algorithm
 * to perform flat to round mapping.
 * <p>
 * This class is immutable
 *
 */
public class OrthographicProjection extends AbstractProjection implements
		Projection
{
	/////
	// instance variables 
	/////
	protected GeocentricPosition referenceXYZ;

	protected LatLonAltPosition referenceLLA;

	/** HPR of orthographic projection. */
	protected double heading, pitch, roll;

	/** Basic uvw->geocentric suitable for translating and rotating. */
	protected TransformMatrix matrix, justRotations;

	/** Direction of projection, in geocentrics. */
	protected Vector3 projectionDirection;

	/** projectionDirection scaled for the ray/earth intersection */
	protected Vector3 projectionDirectionForRayIntersectEarth;

	/** Reference location for UV coordinate space. */
	protected static final OrthoPoint reference = new OrthoPoint (0, 0, 1);

	/** Horizontal range beyond which the ocean is drawn as an ellipse. */
	public static final Length ELLIPSE_OCEAN_START = new Length (4772.727272727273, Length.MILES);

	// /////
	// // constructors
	// /////
	public OrthographicProjection (AbsolutePosition center)
	{
		matrix = new TransformMatrix ();
		justRotations = new TransformMatrix ();

		set (center, 0, 0, 0);
	}


	private void set (AbsolutePosition center, double h, double p, double r)
	{
		referenceXYZ = center.asGeocentricPosition ();
		referenceLLA = center.asLatLonAltPosition ();

		attitude (h, p, r);
	}


	private void attitude (double heading, double pitch, double roll)
	{
		this.heading = heading;
		this.pitch = pitch;
		this.roll = roll;

		setTangentPlane ();
	}

	// /////
	// Object methods
	// /////
	@Override
	public boolean equals (Object o)
	{
		if (o instanceof OrthographicProjection)
		{
			OrthographicProjection op = (OrthographicProjection) o;
			return referenceLLA.equals (op.referenceLLA);
		}
		else
		{
			return false;
		}
	}

	// /////
	// Projection interface
	// /////
	public AbsolutePosition getCenter ()
	{
		return referenceLLA;
	}


	public boolean surfacePositionOccludedByEarth (AbsolutePosition position)
	{
		GeocentricPosition geo = position.asGeocentricPosition ();

		// quick check via projection vector; meters to data miles
		final double HACK = 0.0005468066491683334;
		double xdm = Accessor.getDoubleValue (geo.getU (), Length.METERS) * HACK;
		double ydm = Accessor.getDoubleValue (geo.getV (), Length.METERS) * HACK;
		double zdm = Accessor.getDoubleValue (geo.getW (), Length.METERS) * HACK;
		double dotProd = xdm * projectionDirection.x + ydm * projectionDirection.y + zdm * projectionDirection.z;

		return dotProd < 1e-06;
	}


	public OrthoPoint project (AbsolutePosition position, OrthoPoint ortho)
	{
		GeocentricPosition geo = position.asGeocentricPosition ();
		// meters to data miles
		final double HACK = 0.0005468066491683334;
		double xdm = Accessor.getDoubleValue (geo.getU (), Length.METERS) * HACK;
		double ydm = Accessor.getDoubleValue (geo.getV (), Length.METERS) * HACK;
		double zdm = Accessor.getDoubleValue (geo.getW (), Length.METERS) * HACK;
		ortho = matrix.transform (xdm, ydm, zdm, ortho);
		ortho.setWDataMiles (0);
		return ortho;
	}



	private final double[] tempGeoCoords = new double[3];

	public synchronized AbsolutePosition unproject (OrthoPoint uvw)
	{
		matrix.inverseTransform (uvw.getUDataMiles (), uvw.getVDataMiles (), uvw.getWDataMiles (),
				tempGeoCoords);

		return rayEarthIntersect (tempGeoCoords,
				projectionDirectionForRayIntersectEarth);
	}


	private AbsolutePosition rayEarthIntersect (double[] geo, Vector3 v)
	{
		double a = (v.x * v.x + v.y * v.y) * ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED + v.z
				* v.z * ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES_SQUARED;
		double b = 2 * (((v.x * geo[0]) + (v.y * geo[1]))
				* ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED + v.z * geo[2]
				* ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES_SQUARED);
		double c = ((geo[0] * geo[0]) + (geo[1] * geo[1]))
				* ONE_OVER_EARTH_RADIUS_MAJOR_DATA_MILES_SQUARED + geo[2] * geo[2]
				* ONE_OVER_EARTH_RADIUS_MINOR_DATA_MILES_SQUARED - 1;
		double discriminant;

		discriminant = (b * b) - 4 * a * c;
		if (discriminant < 0) {
			// The ray did not hit the globe.
			return null;
		}
		double sd = Math.sqrt (discriminant);
		double denomFactor = 1.0 / (2 * a);

		// okay, the choice of (-b minus) in here is subtle but important
		// it gives the near intersection.  The (-b plus) version yields
		// the far intersection, which would correspond with the view INTO the
		// curvature of the earth
		double t = (-b - sd) * denomFactor;

		// Scale the intersection point from data miles back to meters.
		GeocentricPosition intersection = new GeocentricPosition (
				new Length ((geo[0] + v.x * t) * 1828.800000001741, Length.METERS), new Length (
						(geo[1] + v.y * t) * 1828.800000001741, Length.METERS), new Length (
						(geo[2] + v.z * t) * 1828.800000001741, Length.METERS));
		return intersection;
	}

	// /////
	// private methods
	// /////
	private void setTangentPlane ()
	{
		justRotations.setIdentity ();

		double refLat = Accessor.getDoubleValue (referenceLLA.getLatitude (), Angle.DEGREES);
		double refLon = Accessor.getDoubleValue (referenceLLA.getLongitude (), Angle.DEGREES);
		
		justRotations.rotateX (-90 + refLat);
		justRotations.rotateZ (-90 -  refLon);

		matrix.setTransformMatrix (justRotations);

		// meters to data miles
		final double HACK = 0.0005468066491683334;
		
		double xdm = Accessor.getDoubleValue (referenceXYZ.getU (), Length.METERS) * HACK;
		double ydm = Accessor.getDoubleValue (referenceXYZ.getV (), Length.METERS) * HACK;
		double zdm = Accessor.getDoubleValue (referenceXYZ.getW (), Length.METERS) * HACK;
		
		matrix.translate (-xdm, -ydm, -zdm);

		matrix.invert ();
		justRotations.invert ();

		double[] projectionDirectionValues = new double[3];

		justRotations.inverseTransform (reference.getUDataMiles (), reference.getVDataMiles (),
				reference.getWDataMiles (),	projectionDirectionValues);

		projectionDirection = new Vector3 (projectionDirectionValues[0],
				projectionDirectionValues[1], projectionDirectionValues[2]);

		// Step back along the projection direction so the ray starts outside the earth.
		projectionDirectionForRayIntersectEarth = projectionDirection.times (-5000);
	}




	// /////
	// mostly used for screen coordinate Rectangles
	// /////
	public Rectangle getOcean (ViewTransform view)
	{
		Rectangle oceanBounds;
		Dimension dims = view.getWindowSize ();

		if (view.getHorizontalRange ().isGreaterThan (ELLIPSE_OCEAN_START)) {
			EarthModel model = AbsolutePosition.getEarthModel ();
			Length twoTimesRMajor = model.SEMI_MAJOR_AXIS.times (2);
			Length twoTimesRMinorIfIOnlyKnew = model.SEMI_MINOR_AXIS.times (2);
			int oceanWidth, oceanHeight, oceanUpperLeftX, oceanUpperLeftY;

			oceanWidth = view.getLengthInPixels (twoTimesRMajor);

			oceanHeight = view.getLengthInPixels (twoTimesRMajor);

			oceanUpperLeftX = (dims.width - oceanWidth) / 2;
			oceanUpperLeftY = (dims.height - oceanHeight) / 2;

			oceanBounds = new Rectangle (oceanUpperLeftX, oceanUpperLeftY, oceanWidth, oceanHeight);
		} else {
			oceanBounds = new Rectangle (0, 0, dims.width, dims.height);
		}
		return oceanBounds;
	}
}
