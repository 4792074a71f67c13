package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.coordinates.OrthographicProjection;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;
import edu.renmefen.jlib.math.position.Region;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * A LayeredGraphics that also draws geographic shapes: positions go through the current
 * ViewTransform to pixels, and what lies behind the globe is left out.
 */
public class JGeoGraphics extends LayeredGraphics {

	private ViewTransform view;
	private boolean viewChanged = true;

	public JGeoGraphics(int numLayers) {
		super(numLayers);
	}

	protected JGeoGraphics(JGeoGraphics copy) {
		super(copy);
		this.view = copy.view;
		this.viewChanged = copy.viewChanged;
	}

	/**
	 * A one-level graphics whose level is the given image.
	 */
	JGeoGraphics(BufferedImage image, Graphics2D imageGraphics, ViewTransform view) {
		super(1);
		dimension = new Dimension(image.getWidth(), image.getHeight());
		layerImages[0] = image;
		cachedGraphics[0] = imageGraphics;
		setViewTransform(view);
	}

	public Graphics create() {
		return new JGeoGraphics(this);
	}

	/**
	 * Sets the view of the next paint and notes whether it differs from the last one.
	 */
	void setViewTransform(ViewTransform view) {
		viewChanged = !view.equals(this.view);
		this.view = view;
	}

	public ViewTransform getViewTransform() {
		return view;
	}

	/**
	 * New images hold nothing yet, so the next paint counts as a view change.
	 */
	protected void setDimension(Dimension dimension) {
		if (!dimension.equals(this.dimension))
			view = null;
		super.setDimension(dimension);
	}

	/**
	 * @return true if the range, window size, projection or image size changed since the last paint
	 */
	public boolean viewChanged() {
		return viewChanged;
	}

	/**
	 * Draws a straight screen line between the two positions, left out if either is hidden.
	 */
	public void drawLine(AbsolutePosition start, AbsolutePosition end) {
		Polygon[] pieces = JGeoPolygonHelper.getScreenPolygons(view, new AbsolutePosition[] {start, end}, 0, 2);
		for (Polygon p : pieces) {
			if (p.npoints == 2)
				drawLine(p.xpoints[0], p.ypoints[0], p.xpoints[1], p.ypoints[1]);
		}
	}

	/**
	 * Draws a line of the given length on the ground from start in the given direction.
	 */
	public void drawLine(AbsolutePosition start, NavyAngle direction, Length length) {
		drawLine(start, start.translatedBy(new RangeBearingHeightOffset(length, direction, Length.ZERO)));
	}

	/**
	 * Draws a line of the given number of pixels from start in the given direction.
	 */
	public void drawLine(AbsolutePosition start, NavyAngle direction, int pixels) {
		JGeoPolygonHelper.drawLine(this, view, start, direction, 0, pixels);
	}

	public void drawPolyline(AbsolutePosition[] positions) {
		drawPolyline(positions, 0, positions.length);
	}

	public void drawPolyline(AbsolutePosition[] positions, int startIndex, int count) {
		JGeoPolygonHelper.drawPolyline(this, view, positions, startIndex, count);
	}

	/**
	 * Draws the string at a position, moved by a ground offset (or null) and by pixels, and
	 * aligned by a SwingConstants direction, or 100 to center it and keep it in the window.
	 */
	public void drawString(String string, AbsolutePosition position, int xOffsetPixels, int yOffsetPixels,
			RangeBearingHeightOffset offset, int alignment) {
		JGeoStringHelper.drawString(this, view, string, position, xOffsetPixels, yOffsetPixels, offset, alignment);
	}

	public void drawRegion(Region region) {
		AbsolutePosition[] vertices = region.getPositions();
		JGeoPolygonHelper.drawPolygon(this, view, vertices, 0, vertices.length);
	}

	public void fillRegion(Region region) {
		AbsolutePosition[] vertices = region.getPositions();
		JGeoPolygonHelper.fillPolygon(this, view, vertices, 0, vertices.length);
	}

	public void drawLatitudeLine(Latitude latitude) {
		JGeoPolygonHelper.drawLatitudeLine(this, latitude);
	}

	public void drawLongitudeLine(Longitude longitude) {
		JGeoPolygonHelper.drawLongitudeLine(this, longitude);
	}

	/**
	 * Fills an oval of the given pixel size centered on the position, unless it is hidden.
	 */
	public void fillOval(AbsolutePosition position, int widthPixels, int heightPixels) {
		if (view.surfacePositionOccludedByEarth(position))
			return;
		Point p = view.earthToMouse(position);
		fillOval(p.x - widthPixels / 2, p.y - heightPixels / 2, widthPixels, heightPixels);
	}

	/**
	 * Draws the image where its center falls, scaled so its range spans the same distance here.
	 */
	public void drawImage(JGeoBufferedImage image) {
		ViewTransform imageView = image.getViewTransform();
		AbsolutePosition center = imageView.getCenter();
		if (view.surfacePositionOccludedByEarth(center))
			return;
		Point p = view.earthToMouse(center);
		int width = view.getLengthInPixels(imageView.getHorizontalRange());
		int height = width * image.getHeight() / image.getWidth();
		drawImage(image, p.x - width / 2, p.y - height / 2, width, height, null);
	}

	/**
	 * Fills the ocean in the current color: the globe's disc when the whole globe is in view,
	 * else the projection's rectangle.
	 */
	public void drawOcean() {
		Rectangle r = view.getProjection().getOcean(view);
		if (view.getProjection() instanceof OrthographicProjection
				&& view.getHorizontalRange().isGreaterThan(OrthographicProjection.ELLIPSE_OCEAN_START))
			fillOval(r.x, r.y, r.width, r.height);
		else
			fillRect(r.x, r.y, r.width, r.height);
	}
}
