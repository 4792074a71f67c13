/*
 * Maps between geographic positions, orthographic data-mile offsets, a unit-window square and
 * window pixels for one fixed view made of a horizontal range, a window size and a projection.
 * Positions reach pixels through the projection, a range-based scale into unit-window coordinates
 * and a pixel conversion. Pixels go back through the viewport and the projection's unproject.
 * Several synchronized methods reuse per-instance scratch objects and hold this object's lock
 * while filling them. The visibility tests and the view-region bound sample points along window or
 * extent edges through these conversions.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.coordinates.LatLonExtent;
import edu.renmefen.jlib.jgeo.coordinates.OrthoPoint;
import edu.renmefen.jlib.jgeo.coordinates.Projection;
import edu.renmefen.jlib.jgeo.coordinates.UnitWindowCoordinates;
import edu.renmefen.jlib.jgeo.coordinates.Viewport;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.Region;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Objects;

public class ViewTransform {
	// poles, checked separately when computing the view region
	private static final LatLonAltPosition NORTH_POLE = new LatLonAltPosition(Latitude.MAX_VALUE, Longitude.ZERO, Depth.ZERO);
	private static final LatLonAltPosition SOUTH_POLE = new LatLonAltPosition(Latitude.MIN_VALUE, Longitude.ZERO, Depth.ZERO);
	
	/** Model of the projection of Earth onto the viewport */
	protected Projection projection;
	
	/** The viewport */
	protected Viewport viewport = new Viewport();
	
	/** The current horizontal range */
	protected Length horizontalRange;
	
	/** The current window size (in pixels) */
	protected Dimension windowSize;	
		
	/** Scale from data miles to unit window coordinates */
	protected double twoOverHorizontalRangeDataMiles;
	
	/** Aspect ratio of the current view (width/height) */
	protected double aspectRatio;
	


	/**
	 * Fields are set only here, so a different range or window size needs a new instance. Because
	 * the division is in doubles, a zero window height gives an infinite or NaN aspect ratio
	 * rather than an exception.
	 */
	ViewTransform(Length horizontalRange, Dimension windowSize, Projection projection)
	{
		// Make sure we have a usable range
		if (horizontalRange.isLessThanOrEqualTo(Length.ZERO))
		{
			this.horizontalRange = Length.ZERO;
			twoOverHorizontalRangeDataMiles = 0.0;
		}
			
		this.windowSize = windowSize;
		if (!horizontalRange.isLessThanOrEqualTo(Length.ZERO))
			this.horizontalRange = horizontalRange;
		this.projection = projection;
		
		// Example: a 100-mile range gives 2 / (100 * 0.88) = 2/88, about 0.0227, so a projected
		// offset of 44 data miles scales to 1.0.
		if (!horizontalRange.isLessThanOrEqualTo(Length.ZERO))
			twoOverHorizontalRangeDataMiles = 2.0 / (Accessor.getDoubleValue(horizontalRange, Length.MILES) * 0.88);
		aspectRatio = (double)windowSize.width / (double)windowSize.height;
		// mouseToEarth and the orthographic conversions go through the viewport rather than
		// through the scale above.
		viewport.set(this.horizontalRange, windowSize.width, windowSize.height);
	}

	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("View: range = ").append(horizontalRange).append("DM, width = ");
		sb.append(windowSize.width).append(", height = ").append(windowSize.height);
		sb.append(", center = ").append(getCenter());
		return sb.toString();
	}
	
	public Dimension getWindowSize() {
		return windowSize;
	}

	public Length getHorizontalRange() {
		return horizontalRange;
	}

	public AbsolutePosition getCenter() {
		return projection.getCenter();
	}
	
	Projection getProjection() {
		return projection;
	}
	
	/**
	 * Tells whether this view has the same range, window size and projection as the input view.
	 * @param o
	 */	
	@Override public boolean equals(Object o) {
		// instanceof is false for null, so a null argument returns false.
		if (!(o instanceof ViewTransform)) {
			return false;
		}	
		
		ViewTransform vt = (ViewTransform)o;
		return horizontalRange.equals(vt.horizontalRange) && 
		       windowSize.equals(vt.windowSize) && 
		       projection.equals(vt.projection);
	}		

	@Override public int hashCode() {
		return Objects.hash(horizontalRange, windowSize, projection.getCenter());
	}
		
	public boolean surfacePositionOccludedByEarth(AbsolutePosition position)
	{
		return projection.surfacePositionOccludedByEarth(position);
	}

	/**
	 * Scratch point shared by every call of worldToUnitWindow; the method is synchronized so
	 * concurrent calls cannot overwrite it mid-use.
	 */
	private OrthoPoint tempworldToUnitWindow = new OrthoPoint();
	/**
	 * converts earth coordinates to unit window
	 * @param p
	 * @param unit - the unit coordinates representing the give earth coordinates
	 * @return a reference to unit - the unit coordinates representing the given earth coordinates
	 */
	private synchronized UnitWindowCoordinates worldToUnitWindow(AbsolutePosition p, UnitWindowCoordinates unit)
	{		
		// The projection fills the scratch point with u and v offsets in data miles. Both are
		// multiplied by the range scale, and v also by the aspect ratio. Example: range 100 miles,
		// window 800x600, u = v = 22 gives x = 0.5 and y about 0.667.
		tempworldToUnitWindow = projection.project(p, tempworldToUnitWindow);
		unit.set(tempworldToUnitWindow.getUDataMiles() * twoOverHorizontalRangeDataMiles,
			     (tempworldToUnitWindow.getVDataMiles() * twoOverHorizontalRangeDataMiles) * aspectRatio);

		return unit;
	}

	private UnitWindowCoordinates worldToUnitWindow(AbsolutePosition p)
	{
		// Allocates a new result on each call, unlike the two-argument form, which writes into the
		// caller's object and returns it.
		return worldToUnitWindow(p, new UnitWindowCoordinates());
	}

	private UnitWindowCoordinates tempEarthToMouse = new UnitWindowCoordinates();
	/**
	 * Converts the earth coordinates to mouse coordinates
	 * @param position
	 * @param point
	 * @return true if the earth coordinates are in view, else false
	 */
	public synchronized boolean earthToMouse(AbsolutePosition position, Point point)
	{
		// The result sits in a shared scratch field, so the lock is held until inWindow has been
		// read. No occlusion test is made here; positionInView and getViewRegion add that
		// themselves.
		tempEarthToMouse = worldToUnitWindow(position, tempEarthToMouse);
		// unitWindowToMouse fills the caller's Point in place, which is how the pixel reaches the
		// caller; the assignment only rebinds the local name.
		point = unitWindowToMouse(tempEarthToMouse, point);
		
		return tempEarthToMouse.inWindow();
	}

	public Point earthToMouse(AbsolutePosition position) {
		// Drops the in-window flag; the pixel is filled even when the position lies outside the
		// window.
		Point p = new Point();
		earthToMouse(position, p);
		return p;
	}

	private final OrthoPoint tempmouseToEarth = new OrthoPoint();
	/**
	 * converts mouse coordinates to earth coordinates
	 * @param point
	 * @return earth coordinates representing the given mouse coordinates
	 */
	public synchronized AbsolutePosition mouseToEarth(Point point)
	{
		// Pixels go through the viewport to orthographic coordinates and then through the
		// projection's inverse; callers of unitWindowToEarth check this result for null.
		viewport.windowToOrthographic(point, tempmouseToEarth);
		return projection.unproject(tempmouseToEarth);
			
	}
	
	private final Point tempunitWindowToEarth = new Point();
	/**
	 * converts unit window into mouse coordinates, then converts mouse coordinates into earth coordinates.
	 * @param uw
	 * @return the earth coordinates, or null if no coordinates could be found
	 */
	synchronized AbsolutePosition unitWindowToEarth(UnitWindowCoordinates uw)
	{
		// The unit-window point is first rounded to a whole pixel, so the earth position returned
		// is that of the pixel, not the exact point.
		unitWindowToMouse(uw, tempunitWindowToEarth);
		return mouseToEarth(tempunitWindowToEarth);
	}

	
	boolean orthoToMouse(OrthoPoint uvw, Point mouse) 
	{
		viewport.orthographicToWindow(uvw, mouse);
		// Always returns true; the viewport call gives no in-window result.
		return true;
	}

	public Point unitWindowToMouse(UnitWindowCoordinates uwCoords, Point pixel) {
		// Maps x in [-1,1] onto [0,width], and adding 0.5 before the int cast rounds. With width
		// 800, x = -1 gives 0, x = 0 gives 400 and x = 1 gives 800.
		int mouseX = (int)((double)windowSize.width  *  0.5 * (uwCoords.getX() + 1.0) + 0.5);
		// y is flipped because pixel rows grow downward: with height 600, y = 1 gives row 0 and y
		// = -1 gives row 600.
		int mouseY = (int)((double)windowSize.height - (double)windowSize.height * 0.5 * (uwCoords.getY() + 1.0) + 0.5);
		
		pixel.setLocation(mouseX, mouseY);	
		return pixel;
	}
	
	private final UnitWindowCoordinates tmpPositionInView = new UnitWindowCoordinates();
	/**
	 * Samples per edge in extentInView; with 3 the step is 2/3, so each edge is tried at -1, -1/3
	 * and 1/3 along it from its starting corner.
	 */
	protected static final int NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW = 3;
	private static final int VIEW_REGION_POINTS_PER_SIDE = 5;
	/**
	 * Tells whether the given position is not occluded by the earth and maps to a point on the screen
	 * @param p
	 */
	public synchronized boolean positionInView(AbsolutePosition p)
	{
		// Hidden positions are rejected before any projection; the shared scratch field is why
		// this method is synchronized.
		if (surfacePositionOccludedByEarth(p))
			return false;
		worldToUnitWindow(p, tmpPositionInView);
		return tmpPositionInView.inWindow();
	}

	/** Gets whether the point is in range of the view */
	public boolean pointInView(Point p) {
		// Valid pixels run from 0 to width-1 and 0 to height-1; in an 800x600 window, (800, 10) is
		// out.
		if (p.x < 0 || p.y < 0)
			return false;
		return p.x < windowSize.width && p.y < windowSize.height;
	}

	/** Gets whether this extent is in view */
	public boolean extentInView(LatLonExtent extent) {
		// If the center is in view, no edge sampling is done.
		LatLonAltPosition	center = extent.getCenter().asLatLonAltPosition();
	    if (positionInView(center))
		  return true;
	    // First phase walks the extent's own unit-window square from (-1,-1): up the left edge,
	    // right along the top, down the right edge, left along the bottom. That gives 12 points,
	    // each corner once, and each is mapped to a position and tested for visibility.
	    UnitWindowCoordinates uw = new UnitWindowCoordinates(-1.0, -1.0);
	    double delta = 2.0 / NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW;
	    for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		  if (positionInView(extent.getPositionByUnitWindow(uw)))
			return true;
		  uw.y += delta;
	    }
	  	uw.y = 1.0;
	  	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		  if (positionInView(extent.getPositionByUnitWindow(uw)))
			return true;
		  uw.x += delta;
	}
	uw.x = 1.0;
	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		if (positionInView(extent.getPositionByUnitWindow(uw)))
			return true;
		uw.y -= delta;
	}
	uw.y = -1.0;
	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		if (positionInView(extent.getPositionByUnitWindow(uw)))
			return true;
		uw.x -= delta;
	}
	// ok, maybe the polygon is hiding the view
	// Instead of getting a point on the polygon, 
	// take positions along the edges of the view and
	// see if any of them lie in the extent
	uw.x = -1.0;
	uw.y = -1.0;
	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		AbsolutePosition testPoint = unitWindowToEarth(uw);
		if (testPoint != null && extent.positionInExtent(testPoint))
			return true;
		uw.y += delta;
	}
	uw.y = 1.0;
	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		AbsolutePosition testPoint = unitWindowToEarth(uw);
		if (testPoint != null && extent.positionInExtent(testPoint))
			return true;
		uw.x += delta;
	}
	uw.x = 1.0;
	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		AbsolutePosition testPoint = unitWindowToEarth(uw);
		if (testPoint != null && extent.positionInExtent(testPoint))
			return true;
		uw.y -= delta;
	}
	uw.y = -1.0;
	for (int i = 0; i < NUMBER_OF_POINTS_PER_EDGE_FOR_IN_VIEW; i++) {
		AbsolutePosition testPoint = unitWindowToEarth(uw);
		if (testPoint != null && extent.positionInExtent(testPoint))
			return true;
		uw.x -= delta;
	}
	return false;
	}
	/**
	 * Converts orthographic coordinates to window pixels
	 * @param ortho
	 * @param pixel
	 */
	void orthographicToWindow(OrthoPoint ortho, Point pixel) {
		viewport.orthographicToWindow(ortho, pixel);
	}
	
	/**
	 * Converts window pixels to orthographic coordinates
	 * @param pixel
	 * @param ortho
	 */
	void windowToOrthographic(Point pixel, OrthoPoint ortho) {
		viewport.windowToOrthographic(pixel, ortho);
	}
	
	
    /**
     * Gets the number of pixels in a given length at the current horizontal range.
     * 
     * @param length
     *            The length to get the number of pixels for.
     * @return The number of pixels the length will take up.
     */
    public int getLengthInPixels(Length length) {
	// Example: range 100 miles, length 25 miles, width 800 gives ratio 0.25 and 200 pixels. The
	// cast truncates, so 25.9 becomes 25, and height plays no part.
	double ratio = length.dividedBy(horizontalRange).getDoubleValue();
	return (int) (windowSize.width * ratio);
    }

    /**
	 * Return a region that completely encloses the current view.
	 */
	public Region getViewRegion() {
		// Bounds start inverted so the first edge sample sets both ends. If no sample reaches the
		// earth and no pole is seen, they stay inverted.
		Latitude minimumLatitude = Latitude.MAX_VALUE;
		Latitude maximumLatitude = Latitude.MIN_VALUE;
		Longitude minimumLongitude = Longitude.MAX_VALUE;
		Longitude maximumLongitude = Longitude.MIN_VALUE;

		// determine if north or south pole are in view
		Point tmpPt = new Point();
		// A pole counts only if it lands in the window and is not on the hidden side.
		boolean north = earthToMouse(NORTH_POLE, tmpPt) && ! surfacePositionOccludedByEarth(NORTH_POLE);
		boolean south = earthToMouse(SOUTH_POLE, tmpPt) && ! surfacePositionOccludedByEarth(SOUTH_POLE);
		
		// if the north or south pole is in view, we can operate somewhat higher level
		// and skip the longitudes
		boolean checkLongitude = !(north || south);
		
		// If we can see a pole, the full longitude range is covered
		if (north) {
			maximumLatitude = Latitude.MAX_VALUE;
		}
		if (south) {
			minimumLatitude = Latitude.MIN_VALUE;
		}
		if (!checkLongitude) {
			minimumLongitude = Longitude.MIN_VALUE;
			maximumLongitude = Longitude.MAX_VALUE;
		}

		// check edges of view
		
		UnitWindowCoordinates uw = new UnitWindowCoordinates(0.0, 0.0);
		LatLonAltPosition llaPos = null;
		AbsolutePosition abPos = null;
		Latitude latitude = null;
		Longitude longitude = null;
		
		// val steps by 0.1 from -1, so each edge is sampled about 21 times. Each pass maps one
		// point on the bottom, top, left and right edges through pixels to earth, and every
		// non-null result widens the bounds.
		for (double val = -1.0; val <= 1.0; val += 0.1) {
			
			// check bottom of view
			uw.x = val;
			uw.y = -1.0;
			abPos = unitWindowToEarth(uw);
			if (abPos != null) {
				llaPos = abPos.asLatLonAltPosition();
				
				latitude = llaPos.getLatitude();
				
				minimumLatitude = NumericalObjectMath.min(minimumLatitude, latitude);
				maximumLatitude = NumericalObjectMath.max(maximumLatitude, latitude);
				
				if (checkLongitude) {
					longitude = llaPos.getLongitude();
					
					minimumLongitude = NumericalObjectMath.min(minimumLongitude, longitude);
					maximumLongitude = NumericalObjectMath.max(maximumLongitude, longitude);					
				}
			}
			
			// check top of view
			uw.y = 1.0;
			abPos = unitWindowToEarth(uw);
			if (abPos != null) {
				llaPos = abPos.asLatLonAltPosition();
				
				latitude = llaPos.getLatitude();
				
				minimumLatitude = NumericalObjectMath.min(minimumLatitude, latitude);
				maximumLatitude = NumericalObjectMath.max(maximumLatitude, latitude);
				
				if (checkLongitude) {
					longitude = llaPos.getLongitude();
					
					minimumLongitude = NumericalObjectMath.min(minimumLongitude, longitude);
					maximumLongitude = NumericalObjectMath.max(maximumLongitude, longitude);					
				}
			}
			
			// check left of view
			uw.x = -1.0;
			uw.y = val;
			abPos = unitWindowToEarth(uw);
			if (abPos != null) {
				llaPos = abPos.asLatLonAltPosition();
				
				latitude = llaPos.getLatitude();
				
				minimumLatitude = NumericalObjectMath.min(minimumLatitude, latitude);
				maximumLatitude = NumericalObjectMath.max(maximumLatitude, latitude);
				
				if (checkLongitude) {
					longitude = llaPos.getLongitude();
					
					minimumLongitude = NumericalObjectMath.min(minimumLongitude, longitude);
					maximumLongitude = NumericalObjectMath.max(maximumLongitude, longitude);					
				}
			}
			
			// check right of view
			uw.x = 1.0;
			abPos = unitWindowToEarth(uw);
			if (abPos != null) {
				llaPos = abPos.asLatLonAltPosition();
				
				latitude = llaPos.getLatitude();
				
				minimumLatitude = NumericalObjectMath.min(minimumLatitude, latitude);
				maximumLatitude = NumericalObjectMath.max(maximumLatitude, latitude);
				
				if (checkLongitude) {
					longitude = llaPos.getLongitude();
					
					minimumLongitude = NumericalObjectMath.min(minimumLongitude, longitude);
					maximumLongitude = NumericalObjectMath.max(maximumLongitude, longitude);					
				}
			}			
		}
				
		// A visible pole with no edge sample on the earth leaves the other latitude bound unset
		if (north && minimumLatitude.equals(Latitude.MAX_VALUE)) {
			minimumLatitude = Latitude.MIN_VALUE;
		}
		if (south && maximumLatitude.equals(Latitude.MIN_VALUE)) {
			maximumLatitude = Latitude.MAX_VALUE;
		}

		// Corners in order south-west, south-east, north-east, north-west, all at zero depth.
		LatLonAltPosition[] positions = LatLonAltPosition.createArray(
			new Latitude[] { minimumLatitude, minimumLatitude, maximumLatitude, maximumLatitude },
			new Longitude[] { minimumLongitude, maximumLongitude, maximumLongitude, minimumLongitude },
			new Depth[] { Depth.ZERO, Depth.ZERO, Depth.ZERO, Depth.ZERO });
		
		return new Region("view region", positions);
	}

}
