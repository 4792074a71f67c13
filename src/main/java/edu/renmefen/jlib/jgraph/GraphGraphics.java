package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.jgraph.transform.WrapTransform;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredGraphics;
import edu.renmefen.jlib.ui.image.ImageUtil;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * An instance of {@link AbstractGraphics} for rendering to
 * a {@link Graph}.
 */
public class GraphGraphics
	extends AbstractGraphics
{
	private static final double EPSILON = 1E-12;

	public GraphGraphics(LayeredGraphics parent,
		Graph g, int width, int height)
	{
		super(parent, g, width, height);
	}

	protected GraphGraphics(GraphGraphics copy)
	{
		super(copy);
	}

	public Graphics create()
	{
		return new GraphGraphics(this);
	}


	public void drawLine(double x1, double y1,
		double x2, double y2,
		Unit xu, Unit yu)
	{
		int sx1 = toScreenX(x1, xu);
		int sy1 = toScreenY(y1, yu);
		int sx2 = toScreenX(x2, xu);
		int sy2 = toScreenY(y2, yu);

		drawLine(sx1, sy1, sx2, sy2);
	}

	/**
	 * Draws a 'bar' from <code>(x1, y1)</code> to <code>(x2, y2)</code>.
	 * This point pair <i>must</i> define an axis-parallel line;
	 * this method does not attempt to disambiguate a more detailed
	 * relative positioning (left, right, top, bottom) of bars.
	 *
	 * @param x1
	 *   x-coordinate of the first bar point
	 * @param y1
	 *   y-coordinate of the first bar point
	 * @param x2
	 *   x-coordinate of the second bar point
	 * @param y2
	 *   y-coordinate of the second bar point
	 * @param width
	 *   desired bar width in current units
	 * @param xu
	 *   units for the X coordinates
	 * @param yu
	 *   units for the Y coordinates
	 *
	 * @exception IllegalArgumentException
	 *   the two points do not define an axis-parallel line
	 */
	public void drawBar(double x1, double y1, double x2, double y2, double width,
		Unit xu, Unit yu)
	{
		int sx1 = toScreenX(x1, xu);
		int sy1 = toScreenY(y1, yu);
		int sx2 = toScreenX(x2, xu);
		int sy2 = toScreenY(y2, yu);

		if (sx1 == sx2) {
			int sw = toScreenUnitsX(width, xu);
			if (sy1 < sy2) {
				fillRect(sx1 - sw/2, sy1, sw, sy2 - sy1);
			} else {
				fillRect(sx1 - sw/2, sy2, sw, sy1 - sy2);
			}
		} else if (sy1 == sy2) {
			int sw = toScreenUnitsY(width, yu);
			if (sx1 < sx2) {
				fillRect(sx1, sy1 - sw/2, sx2 - sx1, sw);
			} else {
				fillRect(sx2, sy1 - sw/2, sx1 - sx2, sw);
			}
		} else {
			throw new IllegalArgumentException(
				"Cannot draw a bar between off-axis points (" +
				x1 + ", " + y1 + "), " + "(" + x2 + ", " + y2 + ").");
		}
	}

	public void fillArc(double x, double y, Unit xu, Unit yu, int w, int h,
		int startang, int arcAngle)
	{
		int sx = toScreenX(x, xu);
		int sy = toScreenY(y, yu);

		int halfX = w/2;
		int halfY = h/2;

		fillArc(sx - halfX, sy - halfY, w, h, startang, arcAngle);
	}

	/**
	 * Draws an image within the given bounds. This is a fully-transformable
	 * drawImage method.
	 */
	public void drawImage(Image img,
		double left, double bottom, double right, double top,
		Unit xu, Unit yu, ImageObserver observer)
	{
		int sx1 = toScreenX(left, xu);
		int sy1 = toScreenY(bottom, yu);
		int sx2 = toScreenX(right, xu);
		int sy2 = toScreenY(top, yu);

		int w = sx2 - sx1;
		int h = sy1 - sy2; // screen Y grows downward, so the bottom edge has the larger value
		drawImage(img, sx1, sy2, w, h, observer);
	}
	
	/**
	 * Renders the specified background image, splitting it at the first
	 * wrap transform found on the X axis, or else on the Y axis.
	 */
	public void drawBackground(BackgroundImage image, ImageObserver observer)
	{
		AxisTransform[] transforms = graph.getXTransforms();
		for (int i=0; i < transforms.length; i++) {
			if (transforms[i] instanceof WrapTransform) {
				wrapX(image, (WrapTransform) transforms[i], observer); 
				return;
			}
		}
		transforms = graph.getYTransforms();
		for (int i=0; i < transforms.length; i++) {
			if (transforms[i] instanceof WrapTransform) {
				wrapY(image, (WrapTransform) transforms[i], observer);
				return;
			}
		}
		drawImage(image.getImage(), image.getMinimumX(), image.getMinimumY(), 
				  image.getMaximumX(), image.getMaximumY(), image.getXUnit(), 
				  image.getYUnit(), observer);
	}
	
	protected void wrapX(BackgroundImage bgimg, WrapTransform transform, ImageObserver observer)
	{
		double wrapVal = transform.getWrapValue();
		Unit wrapUnit = transform.getWrapUnit();		
	
		Image image = bgimg.getImage();
		double minX = bgimg.getMinimumX();
		double minY = bgimg.getMinimumY();
		double maxX = bgimg.getMaximumX();
		double maxY = bgimg.getMaximumY();
		Unit xUnit = bgimg.getXUnit();
		Unit yUnit = bgimg.getYUnit();
		
		wrapVal = xUnit.convertFrom(wrapVal, wrapUnit);
		
		// see if the image needs to be wrapped or not
		if (!(wrapVal >= minX && wrapVal <= maxX)) {
			// no wrap required, just draw as normal
			drawImage(image, minX, minY, maxX, maxY, xUnit, yUnit, observer);
			return;
		}
		
		// determine split point
		double imgRange = maxX-minX;
		double splitFraction = (wrapVal-minX) / imgRange;
		int imgWidth = image.getWidth(null);
		int splitAt = (int) (splitFraction * imgWidth);
		
		// split the image at the wrap value
		Image[] images = ImageUtil.splitVertical(image, (splitAt));
		
		// draw left half, from minX to wrapVal
		drawImage(images[0], minX, minY, wrapVal-EPSILON, maxY, xUnit, yUnit, observer);

		// draw right half, from wrapVal to maxX 
		drawImage(images[1], wrapVal, minY, maxX, maxY, xUnit, yUnit, observer);
	}
	
	protected void wrapY(BackgroundImage bgimg, WrapTransform transform, ImageObserver observer)
	{
		double wrapVal = transform.getWrapValue();
		Unit wrapUnit = transform.getWrapUnit();
		System.err.println("WRAP Y: "+wrapVal); 
		Image image = bgimg.getImage();
		double minX = bgimg.getMinimumX();
		double minY = bgimg.getMinimumY();
		double maxX = bgimg.getMaximumX();
		double maxY = bgimg.getMaximumY();
		Unit xUnit = bgimg.getXUnit();
		Unit yUnit = bgimg.getYUnit();
		
		wrapVal = yUnit.convertFrom(wrapVal, wrapUnit);
		
		// see if the image needs to be wrapped or not
		if (!(wrapVal >= minY && wrapVal <= maxY)) {
			// no wrap required, just draw as normal
			drawImage(image, minX, minY, maxX, maxY, xUnit, yUnit, observer);
			return;
		}
		
		// determine split point
		double imgRange = maxY-minY;
		double splitFraction = (maxY-wrapVal) / imgRange;
		int imgHeight = image.getHeight(null);
		int splitAt = (int) (splitFraction * imgHeight);
		
		// split the image at the wrap value
		Image[] images = ImageUtil.splitHorizontal(image, (splitAt));
		
		// y-axis mapped to images is reversed
		
		// draw the second piece, from minY to wrapVal
		drawImage(images[1], minX, minY, maxX, wrapVal-EPSILON, xUnit, yUnit, observer);

		// draw the first piece, from wrapVal to maxY
		drawImage(images[0], minX, wrapVal, maxX, maxY, xUnit, yUnit, observer);
	}
}
