/*
 * Each method below passes its call straight to one Graphics2D held for the adapter's life. Color,
 * paint, stroke, font, transform, clip and hints all live in that object, and the adapter keeps no
 * drawing state of its own. create() stays abstract; a subclass builds its copy around
 * createImpl(), which duplicates the wrapped graphics so the copy's settings can change without
 * touching this one. Methods that Graphics already implements, such as drawRect or the no-argument
 * getFontMetrics, are not forwarded here and reach the wrapped graphics through the abstract ones
 * they call.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A Graphics2D that forwards every call to a wrapped Graphics2D. Subclasses add
 * drawing in graph coordinates and implement create() with createImpl().
 */
public abstract class Graphics2DAdapter extends Graphics2D
{
	/**
	 * The constructor stores this reference without copying, and it never changes afterwards.
	 * Drawing and settings made through the adapter therefore land on the caller's graphics too.
	 */
	private final Graphics2D wrapped;

	/**
	 * Every forwarded call dereferences wrapped, so a null argument fails only at first use, with
	 * a NullPointerException.
	 */
	protected Graphics2DAdapter(Graphics2D wrapped)
	{
		this.wrapped = wrapped;
	}

	/**
	 * @return a copy of the wrapped graphics, for a subclass's create() to wrap
	 */
	protected Graphics2D createImpl()
	{
		// The copy starts with the wrapped graphics' current state; later changes on either one do
		// not affect the other, as the Graphics.create contract requires.
		return (Graphics2D) wrapped.create();
	}

	/**
	 * Shapes are drawn and filled with the wrapped graphics' current paint, stroke, transform and
	 * clip.
	 */
	public void draw(Shape s) { wrapped.draw(s); }
	/**
	 * Each drawImage returns the wrapped graphics' result unchanged, which is false while the
	 * image is still loading.
	 */
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return wrapped.drawImage(img, xform, obs); }
	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { wrapped.drawImage(img, op, x, y); }
	public void drawRenderedImage(RenderedImage img, AffineTransform xform) { wrapped.drawRenderedImage(img, xform); }
	public void drawRenderableImage(RenderableImage img, AffineTransform xform) { wrapped.drawRenderableImage(img, xform); }
	public void drawString(String str, int x, int y) { wrapped.drawString(str, x, y); }
	public void drawString(String str, float x, float y) { wrapped.drawString(str, x, y); }
	public void drawString(AttributedCharacterIterator it, int x, int y) { wrapped.drawString(it, x, y); }
	public void drawString(AttributedCharacterIterator it, float x, float y) { wrapped.drawString(it, x, y); }
	public void drawGlyphVector(GlyphVector gv, float x, float y) { wrapped.drawGlyphVector(gv, x, y); }
	public void fill(Shape s) { wrapped.fill(s); }
	/**
	 * hit tests against the wrapped graphics' transform, clip and stroke, so it answers for what
	 * that graphics would draw.
	 */
	public boolean hit(Rectangle rect, Shape s, boolean onStroke) { return wrapped.hit(rect, s, onStroke); }
	public GraphicsConfiguration getDeviceConfiguration() { return wrapped.getDeviceConfiguration(); }
	public void setComposite(Composite comp) { wrapped.setComposite(comp); }
	/**
	 * setPaint and setColor change the same state inside the wrapped graphics; after setColor,
	 * getPaint returns that color.
	 */
	public void setPaint(Paint paint) { wrapped.setPaint(paint); }
	public void setStroke(Stroke s) { wrapped.setStroke(s); }
	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) { wrapped.setRenderingHint(hintKey, hintValue); }
	public Object getRenderingHint(RenderingHints.Key hintKey) { return wrapped.getRenderingHint(hintKey); }
	public void setRenderingHints(Map<?, ?> hints) { wrapped.setRenderingHints(hints); }
	public void addRenderingHints(Map<?, ?> hints) { wrapped.addRenderingHints(hints); }
	public RenderingHints getRenderingHints() { return wrapped.getRenderingHints(); }
	/**
	 * Transform calls compose onto the wrapped graphics' transform and apply to every later draw
	 * made through it, including draws by any other holder of the same object.
	 */
	public void translate(int x, int y) { wrapped.translate(x, y); }
	public void translate(double tx, double ty) { wrapped.translate(tx, ty); }
	public void rotate(double theta) { wrapped.rotate(theta); }
	public void rotate(double theta, double x, double y) { wrapped.rotate(theta, x, y); }
	public void scale(double sx, double sy) { wrapped.scale(sx, sy); }
	public void shear(double shx, double shy) { wrapped.shear(shx, shy); }
	public void transform(AffineTransform tx) { wrapped.transform(tx); }
	public void setTransform(AffineTransform tx) { wrapped.setTransform(tx); }
	public AffineTransform getTransform() { return wrapped.getTransform(); }
	public Paint getPaint() { return wrapped.getPaint(); }
	public Composite getComposite() { return wrapped.getComposite(); }
	public void setBackground(Color color) { wrapped.setBackground(color); }
	public Color getBackground() { return wrapped.getBackground(); }
	public Stroke getStroke() { return wrapped.getStroke(); }
	/**
	 * Clip changes also narrow or replace the clip that the caller's graphics sees, since the two
	 * share one object.
	 */
	public void clip(Shape s) { wrapped.clip(s); }
	public FontRenderContext getFontRenderContext() { return wrapped.getFontRenderContext(); }
	public Color getColor() { return wrapped.getColor(); }
	public void setColor(Color c) { wrapped.setColor(c); }
	public void setPaintMode() { wrapped.setPaintMode(); }
	public void setXORMode(Color c1) { wrapped.setXORMode(c1); }
	public Font getFont() { return wrapped.getFont(); }
	public void setFont(Font font) { wrapped.setFont(font); }
	/**
	 * Metrics come from the wrapped graphics, so text measured here matches the text it draws.
	 */
	public FontMetrics getFontMetrics(Font f) { return wrapped.getFontMetrics(f); }
	public Rectangle getClipBounds() { return wrapped.getClipBounds(); }
	public void clipRect(int x, int y, int width, int height) { wrapped.clipRect(x, y, width, height); }
	public void setClip(int x, int y, int width, int height) { wrapped.setClip(x, y, width, height); }
	public Shape getClip() { return wrapped.getClip(); }
	public void setClip(Shape clip) { wrapped.setClip(clip); }
	/**
	 * copyArea moves pixels already on the wrapped graphics' surface.
	 */
	public void copyArea(int x, int y, int width, int height, int dx, int dy) { wrapped.copyArea(x, y, width, height, dx, dy); }
	public void drawLine(int x1, int y1, int x2, int y2) { wrapped.drawLine(x1, y1, x2, y2); }
	public void fillRect(int x, int y, int width, int height) { wrapped.fillRect(x, y, width, height); }
	public void clearRect(int x, int y, int width, int height) { wrapped.clearRect(x, y, width, height); }
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) { wrapped.drawRoundRect(x, y, width, height, arcWidth, arcHeight); }
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) { wrapped.fillRoundRect(x, y, width, height, arcWidth, arcHeight); }
	public void drawOval(int x, int y, int width, int height) { wrapped.drawOval(x, y, width, height); }
	public void fillOval(int x, int y, int width, int height) { wrapped.fillOval(x, y, width, height); }
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) { wrapped.drawArc(x, y, width, height, startAngle, arcAngle); }
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) { wrapped.fillArc(x, y, width, height, startAngle, arcAngle); }
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) { wrapped.drawPolyline(xPoints, yPoints, nPoints); }
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) { wrapped.drawPolygon(xPoints, yPoints, nPoints); }
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) { wrapped.fillPolygon(xPoints, yPoints, nPoints); }
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) { return wrapped.drawImage(img, x, y, observer); }
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) { return wrapped.drawImage(img, x, y, width, height, observer); }
	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) { return wrapped.drawImage(img, x, y, bgcolor, observer); }
	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) { return wrapped.drawImage(img, x, y, width, height, bgcolor, observer); }
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) { return wrapped.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer); }
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) { return wrapped.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer); }
	/**
	 * Disposing releases the wrapped graphics itself, so neither the adapter nor the caller's
	 * reference can draw after it. Copies made through createImpl must be disposed on their own.
	 */
	public void dispose() { wrapped.dispose(); }
}
