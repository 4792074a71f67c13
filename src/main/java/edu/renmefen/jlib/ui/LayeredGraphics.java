package edu.renmefen.jlib.ui;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Arrays;
import java.util.Map;

/**
 * LayeredGraphics provides similar functionality as java.awt.Graphics, but with a three-dimensional model.<p>
 * 
 * <h3> Layers</h3>
 * 
 * This model adds an arbitrarily sized stack of drawing layers. A Graphics2D object is maintained for each layer and the
 * target layer is selected via the <code>setLayer(int)</code> method.<p>
 * 
 * <h3>Backgrounds</h3>
 * 
 * By default, the bottom layer (basement level) will be filled with the "background" color. In order for this background color
 * to show through, all layers above (included) are clear.<p>
 * 
 * <h3>Layer Operations</h3>
 * 
 * In addition to the basic three-dimensional functions, there are also some common operations that use the current layer as
 * a "pivot". For example, <code>scaleLevel(double,double)</code> only scales the current level.  Likewise, translateLayer(int, int)
 * only translates the current level.<p>
 * 
 * <h3>Layer visibility</h3>
 * 
 * You can turn layers on/off using the <code>setLayerVisible(int,boolean)</code> method.
 */
public class LayeredGraphics extends Graphics2D {
	
	// layer management
	protected BufferedImage[] layerImages; // cached depth image
	protected Graphics2D[] cachedGraphics; // cached depth graphics
	protected boolean[] visible; // depth visibility
	protected BufferedImage cumulativeImage; // image representing all layers "stacked"
	protected int currentLayer = 0; // the current depth
	private int minimumLayer = -1; //minimum layer flag
	
	// state
	protected Dimension dimension = null; // canvas size
	private Color background = null; // canvas background
	
	/**
	 * Constructor
	 * 
	 * @param numLayers # of layers to track (1+); layer 0 is the basement layer.
	 * @throws IllegalArgumentException if <code>numLayers is less than 1</code>.
	 */
	public LayeredGraphics(int numLayers) {
		if (numLayers <= 0) {
			throw new IllegalArgumentException("You must define at least one layer; was "+numLayers);
		}
		
		this.layerImages = new BufferedImage[numLayers];
		
		this.cachedGraphics = new Graphics2D[numLayers];
		
		this.visible = new boolean[numLayers];
		Arrays.fill(this.visible, true); // all levels on by default
		
		// set some initial dimensions and setup the rest of the images
		setDimension(new Dimension(1, 1));
		
		// go to the bottom level
		setLayer(0);
	}
	
	/**
	 * Internal constructor to handle create().
	 * This constructor does not crush/recreate images.
	 * 
	 * @param parent graphics whose images and state are shared
	 */
	protected LayeredGraphics(LayeredGraphics parent) {
		
		this.layerImages = parent.layerImages;
		
		this.visible = parent.visible;
		
		this.dimension = parent.dimension;
		
		this.currentLayer = parent.currentLayer;
		
		this.background = parent.background;
		
		this.cumulativeImage = parent.cumulativeImage;
		
		int size = this.layerImages.length;
		
		this.cachedGraphics = new Graphics2D[size];
		
		// cache a graphics of each layer to save time		
		for (int i = 0; i < size; i++) {
			// create a copy of each graphics object (this is the basis of LayeredGraphics)
			this.cachedGraphics[i] = (Graphics2D) parent.cachedGraphics[i].create();
		} // for
	}
	
	/**
	 * Returns the number of drawing layers this object is holding.
	 * 
	 * @return number of drawing layers this object is holding
	 */
	public int getNumberOfLayers() {
		return layerImages.length;
	}
	
	/**
	 * Returns the cumulative image of all layers.
	 * 
	 * @return cumulative image of all layers
	 */
	protected Image getCumulativeImage() {
		stackImages(0);
		return cumulativeImage;
	}
	
	/**
	 * Sets the size of the visual canvas
	 * 
	 * @param dimension new size of the visual canvas
	 */
	protected void setDimension(Dimension dimension) {
		if (dimension == null) {
			return;
		}
		
		// resize images as necessary
		if (this.dimension == null || (!dimension.equals(this.dimension))) {
			this.dimension = dimension;
			
			createImages();
		}
	}
	
	/**
	 * Rebuild all images and destroy old references
	 * 
	 * @throws OutOfMemoryError if images cannot be created of the desired <code>dimension</code>.
	 */
	private void createImages() {
		// create the canvas cumulative image
		cumulativeImage = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);
		
		// create the basement level
		layerImages[0] = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);
		
		// clear and fill the basement with the background color
		clearImageToColor(layerImages[0], getBackground());
		
		// cache a graphics of each layer to save time
		// NOTE: we start at 0 for the basement graphics, but all else will be cleared to transparent		
		cachedGraphics[0] = (Graphics2D) layerImages[0].getGraphics();
		
		// starting with the highest layer each layer will be cleared to transparent (since the basement is the bottom
		// most layer).
		for (int i = layerImages.length - 1; i > 0; i--) {
			layerImages[i] = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);
			
			// clear each layer to transparent
			clearImageToTransparent(layerImages[i]);
			
			cachedGraphics[i] = (Graphics2D) layerImages[i].getGraphics();
		} // for
	}
	
	/**
	 * Stacks images from depth to the topmost level (size-1).
	 * 
	 * @param start lowest layer to stack
	 */
	private void stackImages(int start) {
		// clear the canvas
		clearImageToColor(cumulativeImage, getBackground());		
		
		// cache the graphics for performance		
		Graphics2D g2D = (Graphics2D)cumulativeImage.getGraphics();
		
		// copy layers as necessary, starting at the appropriate depth
		for (int i = start; i < layerImages.length; i++) {
			if (visible[i]) {
				g2D.drawImage(layerImages[i], 0, 0, null);
			}
		} 
		g2D.dispose();
	}	
	
	/**
	 * Set current level to the given <code>layer</code> .
	 * This is an important step as this method determines the "pivot" layer for many of the operations performed via
	 * this object.
	 * 
	 * @param layer the desired target layer for all subsequent operations
	 * @see #getCurrentGraphics()
	 */
	public void setLayer(int layer) {
		// check the level
		checkLayer(layer);
		// set the new level
		currentLayer = layer;
	}	
	
	/**
	 * Clear all layers to their respective state (background color on basement, transparent on all others).
	 */
	public void clearAll() {
		int layer = currentLayer;
		// go from high to low, clearing as we go (this ensures we wipe the basement level last)
		for (int i = layerImages.length - 1; i >= 0; i--) {
			setLayer(i);
			clear();
		}
		setLayer(layer);
	}
	
	/**
	 * Clear the current layer to the background color (for the basement layer) or transparent
	 * (for all other layers). 
	 */
	public void clear() {
		// only fill the "basement" with background color, all other layers are erased fully!
		if (currentLayer == 0) {
			clearImageToColor(layerImages[0], getBackground());
		} else {
			clearImageToTransparent(layerImages[currentLayer]);
		}
	}
	
	/**
	 * Clears the image to transparent
	 * 
	 * @param image image to clear with full transparency
	 */
	private void clearImageToTransparent(BufferedImage image) {
		WritableRaster raster = image.getRaster();
		int[] pixels = ((DataBufferInt) raster.getDataBuffer()).getData();
		Arrays.fill(pixels, 0);
	}
	
	/**
	 * Clear and fill the image using the given color.
	 * 
	 * @param image the image to fill
	 * @param color the color to fill the image with
	 */
	private void clearImageToColor(Image image, Color color) {
		Graphics2D g2D = (Graphics2D)image.getGraphics();
		g2D.setColor(color);
		g2D.fillRect(0, 0, dimension.width, dimension.height);
		g2D.dispose();
	}
	
	/**
	 * Validates the layer, blows up if bad layer. 
	 * 
	 * @param layer layer number to validate
	 * @throws IllegalArgumentException if <code>layer</code> is less than zero (0) or greater than or equal to the # of layers
	 */
	private void checkLayer(int layer) {
		if ((layer < 0) || (layer >= layerImages.length)) {
			throw new IllegalArgumentException("Invalid layer: " + layer + "; must be greater than or equal to zero (0) and less than " + layerImages.length + ".");
		}
	}
		
	/**
	 * Turns a specified layer's visibility on or off
	 * @param level level to turn on/off
	 * @param isVisible whether level is visible
	 * @throws IllegalArgumentException if the <code>level</code> is outside the acceptable range of levels.
	 * @see #isLayerVisible(int)
	 */
	public void setLayerVisible(int level, boolean isVisible) {
		// check the level
		checkLayer(level);
		// set it
		visible[level] = isVisible;		
	}
	
	/**
	 * Returns the visibility of the requested <code>level</code> .
	 * 
	 * @param level layer requested for visibility
	 * @return true if the level is visible, false otherwise
	 * @throws IllegalArgumentException if the <code>level</code> is outside the acceptable range of levels.
	 * @see #setLayerVisible(int,boolean)
	 */
	public boolean isLayerVisible(int level) {
		// check the level
		checkLayer(level);
		// return it
		return visible[level];
	}
	
	/**
	 * Internal utility method to set the common property. 
	 * 
	 * @param foreground color used for foreground
	 * @param background color used for background
	 * @param font new font
	 */
	protected void prepareGraphics(Color foreground, Color background, Font font) {
		// set the common background
		this.setBackground(background);
		
		// set the same values for all layers
		for (int i = layerImages.length - 1; i >= 0; i--) {
			// we need to keep these around so we can dispose them 
			Graphics2D g2d = (Graphics2D)layerImages[i].getGraphics();
			
			g2d.setFont(font);
			g2d.setColor(foreground);
			g2d.setBackground(background);
			
			// cache the graphics
			cachedGraphics[i].dispose();
			cachedGraphics[i] = g2d;
		} 
		
		// set to basement
		setLayer(0);
	}	
		
	/* PROPERTIES (Graphics Related) */
	
	/**
	 * Returns the width of the drawing canvas.
	 * 
	 * @return width of the drawing canvas
	 */
	public int getWidth() {
		return dimension.width;
	}
	
	/**
	 * Returns the height of the drawing canvas.
	 * 
	 * @return height of the drawing canvas
	 */
	public int getHeight() {
		return dimension.height;
	}
	
	/* OVERRIDDEN METHODS(Graphics Related) */ 
	
	/**
	 * Adds rendering hints (in LayeredModel#currentLayer)
	 * @param hints rendering hints to add (for current layer)
	 */
	@Override
	public void addRenderingHints(Map hints) {		
		getCurrentGraphics().addRenderingHints(hints);		
	}
	
	/**
	 * Sets the clipping bounds (in all layer).
	 * @param s new clipping boundary
	 */
	@Override
	public void clip(Shape s) {
		// clip at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].clip(s);			
		}
	}
	
	/**
	 * Sets the clipping bounds (in LayeredModel#currentLayer).
	 * @param s new clipping boundary
	 */
	public void clipLayer(Shape s) {		
		getCurrentGraphics().clip(s);		
	}
	
	/**
	 * Draws the outline of a shape (in LayeredModel#currentLayer)
	 * @param s shape to outline
	 */	
	@Override
	public void draw(Shape s) {		
		getCurrentGraphics().draw(s);		
	}
	
	/**
	 * Draws a 3D rectangle (in LayeredModel#currentLayer)
	 * @param x drawing x start position
	 * @param y drawing y start position
	 * @param width rectangle width
	 * @param height rectangle height
	 * @param raised flag if raised
	 */
	@Override
	public void draw3DRect(int x, int y, int width, int height, boolean raised) {		
		getCurrentGraphics().draw3DRect(x, y, width, height, raised);		
	}
	
	/**
	 * Draws the glyph vector (in LayeredModel#currentLayer)
	 * @param g new glyph vector
	 * @param x draw x start position
	 * @param y draw y start position
	 */
	@Override
	public void drawGlyphVector(GlyphVector g, float x, float y) {		
		getCurrentGraphics().drawGlyphVector(g, x, y);
	}
	
	/**
	 * Draws the given image (in  LayeredModel#currentLayer)
	 * @param img drawing image
	 * @param op drawing operation
	 * @param x draw x start position 
	 * @param y draw y start position
	 */
	@Override
	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {		
		getCurrentGraphics().drawImage(img, op, x, y);		
	}
	
	/**
	 * Draws the specified transformed Image. 
	 * 
	 * @param img drawing image
	 * @param xform xform image
	 * @param obs ImageObserver to containing draw target
	 * @return true, if image is complete, false otherwise
	 */
	@Override
	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {		
		return getCurrentGraphics().drawImage(img, xform, obs);		
	}

	/**
	 * Draws the specified Renderable image (in LayeredModel#currentLayer)
	 * @param img drawing image
	 * @param xform drawing transform
	 */
	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {		
		getCurrentGraphics().drawRenderableImage(img, xform);		
	}
	
	/**
	 * Draws the specified rendered image (in LayeredModel#currentLayer)
	 * @param img drawing image
	 * @param xform drawing transform
	 */	
	@Override
	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {		
		getCurrentGraphics().drawRenderedImage(img, xform);		
	}
	
	/**
	 * Renders the text of the specified iterator (in LayeredModel#currentLayer )
	 * @param iterator AttributedCharacterIterator containing text to draw
	 * @param x draw start x position
	 * @param y draw start y position
	 */	
	@Override
	public void drawString(AttributedCharacterIterator iterator, float x, float y) {		
		getCurrentGraphics().drawString(iterator, x, y);		
	}
	
	/**
	 * Renders the text of the specified iterator (in LayeredModel#currentLayer )
	 * @param iterator AttributedCharacterIterator containing text to draw
	 * @param x draw start x position
	 * @param y draw start y position
	 */	
	@Override
	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		getCurrentGraphics().drawString(iterator, x, y);
	}
	
	/**
	 * Renders the specified text (in LayeredModel#currentLayer )
	 * @param s text to draw
	 * @param x draw start x position
	 * @param y draw start y position
	 */	
	@Override
	public void drawString(String s, float x, float y) {		
		getCurrentGraphics().drawString(s, x, y);		
	}
	
	/**
	 * Renders the specified text (in LayeredModel#currentLayer )
	 * @param str text to draw
	 * @param x draw start x position
	 * @param y draw start y position
	 */	
	@Override
	public void drawString(String str, int x, int y) {		
		getCurrentGraphics().drawString(str, x, y);		
	}
	
	/**
	 * Fills the interior of a Shape (in LayeredModel#currentLayer).
	 * @param s shape to fill
	 */	
	@Override
	public void fill(Shape s) {		
		getCurrentGraphics().fill(s);		
	}
	
	/**
	 * Paints a 3D rectangle with the current color (in LayeredModel#currentLayer)
	 * @param x draw x start position
	 * @param y draw y start position
	 * @param width width of rectangle
	 * @param height height of rectangle
	 * @param raised true, if raised, false otherwise
	 */	
	@Override
	public void fill3DRect(int x, int y, int width, int height, boolean raised) {		
		getCurrentGraphics().fill3DRect(x, y, width, height, raised);		
	}
	
	/**
	 * Returns the background used to clear the view.
	 * @return background used to clear the view
	 */	
	@Override
	public Color getBackground() {
		return background;	
	}
	
	/**
	 * Returns the current composite, a reference to the object that determines a composting style.
	 * @return current composite
	 */	
	@Override
	public Composite getComposite() {
		return getCurrentGraphics().getComposite();		
	}
	
	/**
	 * Returns a reference to the GraphicsConfiguration attached to the current "drawable".
	 * @return a reference to the GraphicsConfiguration attached to the current "drawable"
	 */	
	@Override
	public GraphicsConfiguration getDeviceConfiguration() {		
		return getCurrentGraphics().getDeviceConfiguration();
	}
	
	/**
	 * Returns the render context for the current context.
	 * @return the render context for the current context
	 */
	@Override
	public FontRenderContext getFontRenderContext() {		
		return getCurrentGraphics().getFontRenderContext();
	}

	/**
	 * Returns the current painter.
	 * @return the current painter
	 */
	@Override
	public Paint getPaint() {
		return getCurrentGraphics().getPaint();
	}	
	
	/**
	 * Returns the current value for the rendering hint specified by the given key.
	 * @param hintKey rendering hint key
	 * @return the current value for the rendering hint specified by the given key
	 */
	@Override
	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return getCurrentGraphics().getRenderingHint(hintKey);		
	}
	
	/**
	 * Returns the current rendering hints.
	 * @return the current rendering hints
	 */
	@Override
	public RenderingHints getRenderingHints() {
		return getCurrentGraphics().getRenderingHints();
	}
	
	/**
	 * Returns the stroke used to stroke the boundaries of shapes.
	 * @return the stroke used to stroke the boundaries of shapes.
	 */
	@Override
	public Stroke getStroke() {		
		return getCurrentGraphics().getStroke();
	}
	
	/**
	 * Returns the affine transform.
	 * @return the affine transform.
	 */
	@Override
	public AffineTransform getTransform() {		
		return getCurrentGraphics().getTransform();
	}
	
	/**
	 * Determines if a rectangle intersects the boundaries of a shape.
	 * @param rect rectangle to test intersection
	 * @param s shape to text
	 * @param onStroke flag indicating if rectangle should be intersects stroke also
	 * @see Graphics2D#hit(Rectangle, Shape, boolean)
	 */
	@SuppressWarnings("deprecation")
	public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
		return getCurrentGraphics().hit(rect, s, onStroke);
	}
	
	/**
	 * Concatenates the current transform with a rotation transform.
	 * @param theta rotation transform
	 * @see Graphics2D#rotate(double)
	 */
	@Override
	public void rotate(double theta) {
		// rotate at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].rotate(theta);			
		}
	}
	
	/**
	 * Rotates the current layer's content.
	 * @param theta angle of rotation in radians
	 * @see #rotate(double)
	 */
	public void rotateLayer(double theta) {		
		getCurrentGraphics().rotate(theta);		
	}
	
	/**
	 * Concatenates the current transform with a rotation transform.
	 * @param theta rotation transform
	 * @param x x position of rotation pivot
	 * @param y y position of rotation pivot 
	 * @see Graphics2D#rotate(double, double, double)
	 */
	@Override
	public void rotate(double theta, double x, double y) {
		// rotate at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].rotate(theta, x, y);			
		}
	}
	
	/**
	 * Rotates the current layer's content around the given pivot.
	 * @param theta angle of rotation in radians
	 * @param x x position of rotation pivot
	 * @param y y position of rotation pivot
	 * @see #rotate(double,double,double)
	 */
	public void rotateLayer(double theta, double x, double y) {		
		getCurrentGraphics().rotate(theta, x, y);		
	}
	
	/**
	 * Concatenates the current transform with a scaling transform.
	 * @param sx x scale factor
	 * @param sy y scale factor
	 * @see Graphics2D#scale(double, double)
	 */
	@Override
	public void scale(double sx, double sy) {
		// scale at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].scale(sx, sy);			
		}
	}
	
	/**
	 * Scales the contents of the current layer.
	 * @param sx X axis scaling factor
	 * @param sy Y axis scaling factor
	 * @see #scale(double,double)
	 */
	public void scaleLevel(double sx, double sy) {		
		getCurrentGraphics().scale(sx, sy);		
	}
	
	/**
	 * Sets the background color used to fill the basement layer and the cumulative image.
	 * @param color new background color
	 * @see Graphics2D#setBackground(Color)
	 */
	@Override
	public void setBackground(Color color) {		
		background = color;		
	}
	
	/**
	 * Sets the composite used in subsequent drawing operations.
	 * @param comp new composite
	 */	
	@Override
	public void setComposite(Composite comp) {
		getCurrentGraphics().setComposite(comp);
	}
	
	/**
	 * Sets the painter.
	 */	
	@Override
	public void setPaint(Paint paint) {
		getCurrentGraphics().setPaint(paint);
	}
	
	/**
	 * Sets the value of a single preference for the rendering algorithms.
	 */	
	@Override
	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		getCurrentGraphics().setRenderingHint(hintKey, hintValue);
	}
	
	/**
	 * Replaces the values of all preferences for the rendering algorithms with the specified hints.
	 */	
	@Override
	public void setRenderingHints(Map hints) {
		getCurrentGraphics().setRenderingHints(hints);
	}
	
	/**
	 * Sets the Stroke for the Graphics2D context.
	 * @param s stroke for the Graphics2D context
	 */	
	@Override
	public void setStroke(Stroke s) {
		getCurrentGraphics().setStroke(s);
	}
	
	/**
	 * Overwrites the Transform in the Graphics2D context.
	 */	
	@Override
	public void setTransform(AffineTransform Tx) {
		// set the xform at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].setTransform(Tx);			
		}
	}
	
	/**
	 * Sets the transform used in subsequent drawing operations.
	 * <p>
	 * NOTE: this only affects the current layer!
	 * </p>
	 * @param Tx new transform for current layer
	 * @see #setTransform(AffineTransform)
	 */
	public void setTransformLayer(AffineTransform Tx) {		
		getCurrentGraphics().setTransform(Tx);		
	}


	/**
	 * Concatenates the current transform with a shearing transform.
	 * @param shx X component of the shear factor
	 * @param shy Y component of the shear factor
	 * @see Graphics2D#shear(double,double)
	 */
	@Override
	public void shear(double shx, double shy) {
		// shear at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].shear(shx, shy);			
		}
	}
	
	/**
	 * Applies a shearing transform.
	 * <p>
	 * NOTE: this only affects the current layer!
	 * </p>
	 * @param shx x shearing factor
	 * @param shy y shearing factor 
	 * @see Graphics2D#shear(double,double)
	 */
	public void shearLayer(double shx, double shy) {		
		getCurrentGraphics().shear(shx, shy);		
	}
	
	/**
	 * Composes an AffineTransform object with the current Transform in the Graphics2D according to the rule last-specified-first-applied.
	 * @param Tx affine transform to compose with current transform
	 * @see Graphics2D#transform(AffineTransform)
	 */
	@Override
	public void transform(AffineTransform Tx) {
		// transform at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].transform(Tx);			
		}
	}

	/**
	 * Applies a transformation to the content of the current layer.
	 * @param Tx affine transformation to apply to the contents of the current layer
	 */
	public void transformLayer(AffineTransform Tx) {		
		getCurrentGraphics().transform(Tx);		
	}
	
	/**
	 * Translates the origin of the Graphics2D context to the point (x, y) in the current coordinate system.
	 * @param tx translation x position
	 * @param ty translation y position
	 * @see Graphics2D#translate(double,double)
	 */
	@Override
	public void translate(double tx, double ty) {
		// translate at all levels
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].translate(tx, ty);			
		}
	}
	
	/**
	 * Translates the contents of the current layer.
	 * @param tx x for translation (in pixels)
	 * @param ty y for translation (in pixels)
	 * @see #translate(double,double)
	 */
	public void translateLayer(double tx, double ty) {		
		getCurrentGraphics().translate(tx, ty);		
	}
	
	
	/**
	 * Translates the origin of the Graphics2D context to the point (x, y) in the current coordinate system.
	 * @param x x position
	 * @param y y position
	 * @see Graphics2D#translate(int,int)
	 */	
	@Override
	public void translate(int x, int y) {
		// translate at ALL LEVELS!
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].translate(x, y);			
		}
	}
	
	/**
	 * Translates the content of the current layer.
	 * @param x x for translation (in pixels)
	 * @param y y for translation (in pixels)
	 * @see #translate(int,int)
	 */	
	public void translateLayer(int x, int y) {		
		getCurrentGraphics().translate(x, y);		
	}	
	
	
	/**
	 * Clears the specified rectangle (in LayeredModel#currentLayer)
	 * @param x clear rectangle x
	 * @param y clear rectangle y
	 * @param width clear rectangle width
	 * @param height clear rectangle height
	 */
	@Override
	public void clearRect(int x, int y, int width, int height) {		
		getCurrentGraphics().clearRect(x, y, width, height);		
	}
	
	/**
	 * Intersects the current clip with a rectangle with the given coordinates (in all layers).
	 * @param x x clip
	 * @param y y clip
	 * @param width clip width
	 * @param height clip height
	 */
	@Override
	public void clipRect(int x, int y, int width, int height) {
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].clipRect(x, y, width, height);			
		}		
	}
	
	/**
	 * Intersects the current clip with a rectangle with the given coordinates (in LayeredModel#currentLayer)
	 * @param x x clip
	 * @param y y clip
	 * @param width clip width
	 * @param height clip height
	 */	
	public void clipRectLayer(int x, int y, int width, int height) {
		getCurrentGraphics().clipRect(x, y, width, height);
	}
	
	
	/**
	 * Copies an area of the component by a distance specified by dx and dy.
	 * @param x source rectangle of the copy x position
	 * @param y source rectangle of the copy y position
	 * @param width source rectangle of the copy width
	 * @param height source rectangle of the copy height
	 * @param dx destination position x
	 * @param dy destination position y
	 */	
	@Override
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
		getCurrentGraphics().copyArea(x, y, width, height, dx, dy);		
	}
	
	/**
	 * Creates a new Graphics object that is a copy of this Graphics object.
	 * @return a new Graphics object that is a copy of this Graphics object
	 */	
	@Override
	public Graphics create() {
		return new LayeredGraphics(this);
	}
	
	/**
	 * Disposes of this graphics context and releases any system resources that it is using (for all layers).
	 */	
	@Override
	public void dispose() {
		
		for (int i = 0; i < cachedGraphics.length; i++) {			
			cachedGraphics[i].dispose();			
		}
		// mark as dead
		cachedGraphics = null;
	}
	
	/**
	 * Draws the outline of the specified arc (in LayeredModel#currentLayer )
	 * @param x x of bounding rectangle for arc
	 * @param y y of bounding rectangle for arc
	 * @param width width of bounding rectangle for arc
	 * @param height height of bounding rectangle for arc
	 * @param startAngle starting angle of arc
	 * @param arcAngle arc angle
	 */
	@Override
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		getCurrentGraphics().drawArc(x, y, width, height, startAngle, arcAngle);		
	}
	
	/**
	 * Draws as much of the specified array of bytes as can be drawn. The y specifies a baseline. 
	 * @param data The array of bytes to be drawn.
	 * @param offset The start offset of the data.
	 * @param length The number of bytes that are drawn.
	 * @param x The x coordinate of the baseline of the text.
	 * @param y The y coordinate of the baseline of the text.
	 * @see Graphics#drawBytes(byte[], int, int, int, int)
	 */
	@Override
	public void drawBytes(byte[] data, int offset, int length, int x, int y) {
		getCurrentGraphics().drawBytes(data, offset, length, x, y);		
	}
	
	/**
	 * Draws as much of the specified char array as can be drawn. The y specifies a baseline.
	 * @param data The array of chars to be drawn.
	 * @param offset The start offset of the data.
	 * @param length The number of chars that are drawn.
	 * @param x The x coordinate of the baseline of the text.
	 * @param y The y coordinate of the baseline of the text.
	 * @see Graphics#drawChars(char[], int, int, int, int)
	 */
	@Override
	public void drawChars(char[] data, int offset, int length, int x, int y) {
		getCurrentGraphics().drawChars(data, offset, length, x, y);		
	}
	
	
	/**
	 * Draws as much of the specified image as is currently available.
	 * @param img the specified image to be drawn
	 * @param x x coordinate of the upper-left corner of the rectangle within which the image is to be drawn. 
	 * @param y y coordinate of the upper-left corner of the rectangle within which the image is to be drawn.
	 * @param bgcolor the background color to fill before painting the image
	 * @param observer object to be notified as more of the image is scaled and drawn.
	 * @see Graphics#drawImage(Image, int, int, Color, ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {		
		return getCurrentGraphics().drawImage(img, x, y, bgcolor, observer);		
	}
	
	
	/**
	 * Draws as much of the specified image as is currently available.
	 * @param img the specified image to be drawn
	 * @param x x coordinate of the upper-left corner of the rectangle within which the image is to be drawn. 
	 * @param y y coordinate of the upper-left corner of the rectangle within which the image is to be drawn.
	 * @param observer object to be notified as more of the image is scaled and drawn.
	 * @see Graphics#drawImage(Image, int, int, ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		return getCurrentGraphics().drawImage(img, x, y, observer);
	}
	
	
	/**
	 * Draws as much of the specified image as is currently available.
	 * @param img the specified image to be drawn
	 * @param x x coordinate of the upper-left corner of the rectangle within which the image is to be drawn. 
	 * @param y y coordinate of the upper-left corner of the rectangle within which the image is to be drawn.
	 * @param width the width of the rectangle. The image is scaled if necessary to fit within this rectangle.
	 * @param height the height of the rectangle. The image is scaled if necessary to fit within this rectangle.
	 * @param bgcolor the background color to fill before painting the image
	 * @param observer object to be notified as more of the image is scaled and drawn.
	 * @see Graphics#drawImage(Image, int, int, int, int, Color, ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {		
		return getCurrentGraphics().drawImage(img, x, y, width, height, bgcolor, observer);		
	}
	
	/**
	 * Draws as much of the specified image as is currently available.
	 * @param img the specified image to be drawn
	 * @param x x coordinate of the upper-left corner of the rectangle within which the image is to be drawn. 
	 * @param y y coordinate of the upper-left corner of the rectangle within which the image is to be drawn.
	 * @param width the width of the rectangle. The image is scaled if necessary to fit within this rectangle.
	 * @param height the height of the rectangle. The image is scaled if necessary to fit within this rectangle.
	 * @param observer object to be notified as more of the image is scaled and drawn.
	 * @see Graphics#drawImage(Image, int, int, int, int, ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {		
		return getCurrentGraphics().drawImage(img, x, y, width, height, observer);		
	}
	
	
	/**
	 * Draws as much of the specified image as is currently available.
	 * @param img the specified image to be drawn
	 * @param dx1 x coordinate of the first corner of the destination rectangle
	 * @param dy1 y coordinate of the first corner of the desintation rectangle.
	 * @param dx2 x coordinate of the second corner of the destination rectangle
	 * @param dy2 y coordinate of the second corner of the destination rectangle
	 * @param sx1 x coordinate of the first corner of the source rectangle
	 * @param sy1 y coordinate of the first corner of the source rectangle
	 * @param sx2 x coordinate of the second corner of the source rectangle
	 * @param sy2 y coordinate of the second corner of the source rectangle
	 * @param bgcolor the background color to fill before painting the image
	 * @param observer object to be notified as more of the image is scaled and drawn.
	 * @see Graphics#drawImage(Image, int, int, int, int, int, int, int, int, Color, ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
		return getCurrentGraphics().drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
	}
	
	
	/**
	 * Draws as much of the specified image as is currently available.
	 * @param img the specified image to be drawn
	 * @param dx1 x coordinate of the first corner of the destination rectangle
	 * @param dy1 y coordinate of the first corner of the desintation rectangle.
	 * @param dx2 x coordinate of the second corner of the destination rectangle
	 * @param dy2 y coordinate of the second corner of the destination rectangle
	 * @param sx1 x coordinate of the first corner of the source rectangle
	 * @param sy1 y coordinate of the first corner of the source rectangle
	 * @param sx2 x coordinate of the second corner of the source rectangle
	 * @param sy2 y coordinate of the second corner of the source rectangle
	 * @param observer object to be notified as more of the image is scaled and drawn.
	 * @see Graphics#drawImage(Image, int, int, int, int, int, int, int, int, ImageObserver)
	 */
	@Override
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
		return getCurrentGraphics().drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}

	/**
	 * Draws a line, using the current color, between the points (x1, y1) and (x2, y2) in this graphics 
	 * context's coordinate system. 
	 * @param x1 first point's x coordinate
	 * @param y1 first point's y coordinate
	 * @param x2 second point's x coordinate
	 * @param y2 second point's y coordinate
	 * @see Graphics#drawLine(int, int, int, int)
	 */
	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		getCurrentGraphics().drawLine(x1, y1, x2, y2);
	}

	/**
	 * Draws the outline of an oval.
	 * @param x x for the upper left corner of the oval bounding box
	 * @param y y for the upper left corner of the oval bounding box
	 * @param width width of the oval bounding box
	 * @param height height of the oval bounding box
	 * @see Graphics#drawOval(int, int, int, int)
	 */
	@Override
	public void drawOval(int x, int y, int width, int height) {
		getCurrentGraphics().drawOval(x, y, width, height);
	}

	/**
	 * Draws the outline of a polygon defined by the specified coordinate arrays.
	 * @param xPoints points x positions
	 * @param yPoints points y positions 
	 * @param nPoints points count
	 * @see Graphics#drawPolygon(int[], int[], int)
	 */
	@Override
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		getCurrentGraphics().drawPolygon(xPoints, yPoints, nPoints);		
	}

	/**
	 * Draws the outline of the specified polygon.
	 * @param p Polygon to draw
	 * @see Graphics#drawPolygon(Polygon)
	 */
	@Override
	public void drawPolygon(Polygon p) {
		getCurrentGraphics().drawPolygon(p);
	}

	/**
	 * Draws a sequence of connected lines defined by arrays of x and y coordinates.
	 * @param xPoints points x positions
	 * @param yPoints points y positions
	 * @param nPoints points count
	 * @see Graphics#drawPolyline(int[], int[], int)
	 */
	@Override
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		getCurrentGraphics().drawPolyline(xPoints, yPoints, nPoints);		
	}

	/**
	 * Draws the outline of the specified rectangle.
	 * @param x x 
	 * @param y y 
	 * @param width rectangle width
	 * @param height rectangle height
	 * @see Graphics#drawRect(int, int, int, int)
	 */
	@Override
	public void drawRect(int x, int y, int width, int height) {
		getCurrentGraphics().drawRect(x, y, width, height);
	}

	/**
	 * Draws an outlined round-cornered rectangle using this graphics context's current color.
	 * @see Graphics#drawRoundRect(int, int, int, int, int, int)
	 */
	@Override
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		getCurrentGraphics().drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	/**
	 * Fills the specified arc.
	 * @param x x for the upper left corner of the arc bounding box
	 * @param y y for the upper left corner of the arc bounding box
	 * @param width width of the arc bounding box
	 * @param height height of the arc bounding box
	 * @param startAngle start angle of the arc
	 * @param arcAngle arcAngle of the arc
	 * @see Graphics#fillArc(int, int, int, int, int, int)
	 */
	@Override
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		getCurrentGraphics().fillArc(x, y, width, height, startAngle, arcAngle);	
	}

	/**
	 * Fills an oval bounded by the specified rectangle with the current color.
	 * @param x x for the upper left corner of the oval bounding box
	 * @param y y for the upper left corner of the oval bounding box
	 * @param width width of the oval bounding box
	 * @param height height of the oval bounding box
	 * @see Graphics#fillOval(int, int, int, int)
	 */
	@Override
	public void fillOval(int x, int y, int width, int height) {
		getCurrentGraphics().fillOval(x, y, width, height);		
	}

	/**
	 * Fills a closed polygon defined by arrays of x and y coordinates.
	 * @param xPoints points x
	 * @param yPoints points y
	 * @param nPoints points count
	 * @see Graphics#fillPolygon(int[], int[], int)
	 */
	@Override
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		getCurrentGraphics().fillPolygon(xPoints, yPoints, nPoints);		
	}

	/**
	 * Fills the specified polygon.
	 * @param p specified polygon to fill 
	 * @see Graphics#fillPolygon(Polygon)
	 */
	@Override
	public void fillPolygon(Polygon p) {
		getCurrentGraphics().fillPolygon(p);		
	}

	/**
	 * Fills the specified rectangle.
	 * @param x x 
	 * @param y y 
	 * @param width rectangle width to fill
	 * @param height rectangle height to fill
	 * @see Graphics#fillRect(int, int, int, int)
	 */
	@Override
	public void fillRect(int x, int y, int width, int height) {
		getCurrentGraphics().fillRect(x, y, width, height);		
	}

	/**
	 * Fills the specified rounded corner rectangle with the current color.
	 * @param x x 
	 * @param y y 
	 * @param width rectangle width
	 * @param height rectangle height
	 * @param arcWidth arc width
	 * @param arcHeight arc height
	 * @see Graphics#fillRoundRect(int, int, int, int, int, int)
	 */
	@Override
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		getCurrentGraphics().fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	/**
	 * Finalizes the graphics of every layer.
	 * @see Graphics#finalize()
	 */
	@Override
	public void finalize() {
		for (int i = 0; i < cachedGraphics.length; i++) {
			cachedGraphics[i].finalize();
		}
	}

	/**
	 * Gets the current clipping area.
	 * @see Graphics#getClip()
	 */
	@Override
	public Shape getClip() {
		return getCurrentGraphics().getClip();
	}
	
	/**
	 * Returns the bounding rectangle of the current clipping area.
	 */
	@Override
	public Rectangle getClipBounds() {
		return getCurrentGraphics().getClipBounds();
	}

	/**
	 * Returns the bounding rectangle of the current clipping area.
	 * @see Graphics#getClipBounds(Rectangle) 
	 */
	@Override
	public Rectangle getClipBounds(Rectangle r) {
		return getCurrentGraphics().getClipBounds(r);
	}

	/**
	 * Returns the current clipping area.
	 * @see Graphics#getClipRect()
	 */
	@Override
	public Rectangle getClipRect() {
		return getCurrentGraphics().getClipRect();
	}
	
	/**
	 * Returns this graphics context's current color.
	 * @see Graphics#getColor()
	 */
	@Override
	public Color getColor() {
		return getCurrentGraphics().getColor();
	}
	
	/**
	 * Gets the current font.
	 * @see Graphics#getFont()
	 */
	@Override
	public Font getFont() {
		return getCurrentGraphics().getFont();
	}
	
	/**
	 * Gets the font metrics of the current font.
	 * @see Graphics#getFontMetrics()
	 */
	@Override
	public FontMetrics getFontMetrics() {
		return getCurrentGraphics().getFontMetrics();
	}

	/**
	 * Gets the font metrics for the specified font.
	 * @see Graphics#getFontMetrics(Font)
	 */
	@Override
	public FontMetrics getFontMetrics(Font f) {
		return getCurrentGraphics().getFontMetrics(f);
	}
	
	/**
	 * Determines if the specified rectangle intersects the current clipping area.
	 * @see Graphics#hitClip(int, int, int, int)
	 */
	@Override
	@SuppressWarnings("deprecation")
	public boolean hitClip(int x, int y, int width, int height) {
		return getCurrentGraphics().hitClip(x, y, width, height);
	}
	
	/**
	 * Sets the clipping area to a rectangle.
	 * @see Graphics#setClip(int, int, int, int)
	 */
	@Override
	public void setClip(int x, int y, int width, int height) {
		for (int i = 0; i < cachedGraphics.length; i++) {
			cachedGraphics[i].setClip(x, y, width, height);
		}
		
	}
	
	/**
	 * Sets the current clip to a rectangle with the given coordinates (in LayeredModel#currentLayer)
	 * @param x clipping x 
	 * @param y clipping y
	 * @param width clipping width
	 * @param height clipping height
	 */
	public void setClipLayer(int x, int y, int width, int height) {
		getCurrentGraphics().setClip(x, y, width, height);
	}
	
	/**
	 * Sets the clipping area.
	 * @see Graphics#setClip(Shape)
	 */
	@Override
	public void setClip(Shape clip) {
		for (int i = 0; i < cachedGraphics.length; i++) {
			cachedGraphics[i].setClip(clip);
		}		
	}
	
	
	/**
	 * Sets the clipping area in LayeredModel#currentLayer ( <code>null</code> resets the clip)
	 * @param clip new clipping area
	 */
	public void setClipLayer(Shape clip) {
		getCurrentGraphics().setClip(clip);
	}
	
	/**
	 * Sets this graphics context's current color to the specified color.
	 * @see Graphics#setColor(Color)
	 */
	@Override
	public void setColor(Color c) {
		getCurrentGraphics().setColor(c);		
	}

	/**
	 * Sets this graphics context's font to the specified font.
	 * @see Graphics#setFont(Font)
	 */
	@Override
	public void setFont(Font font) {
		getCurrentGraphics().setFont(font);		
	}
	
	/**
	 * Sets the paint mode of this graphics context to overwrite the destination with this graphics context's current color.
	 * @see Graphics#setPaintMode()
	 */
	@Override
	public void setPaintMode() {
		getCurrentGraphics().setPaintMode();		
	}
	
	/**
	 * Sets the paint mode of this graphics context to alternate between this graphics context's current color 
	 * and the new specified color.
	 * @see Graphics#setXORMode(Color)
	 */
	@Override
	public void setXORMode(Color c1) {
		getCurrentGraphics().setXORMode(c1);		
	}
	
	/**
	 * Convenience method for getting the current layer's grpahics object.  This is the key access point for perform operations on the
	 * current layer.
	 * <p>
	 * You should always use this method to get a reference to the current layer!
	 * </p>
	 * @return the current level's Graphics2D object
	 * @see #setLayer(int)
	 */
	protected final Graphics2D getCurrentGraphics() {
		return cachedGraphics[currentLayer];
	}
	
	
	/**
	 * Sets the minimum layer for the model (zero based).
	 * @param minLayer minimum layer for model (zero based)
	 */
	public void setMinimumLayer(int minLayer){		
		minimumLayer = minLayer;
	}
	
	
	/**
	 * Returns the minimum layer defined for the model
	 * @return minimum layer defined for the model
	 */
	public int getMinimumLayer(){
		//return minimum layer, if it's less than 0 then return the basement layer (0)
		return minimumLayer < 0 ? 0 : minimumLayer;
	}
	
	/**
	 * String representation of the LayeredGraphics object
	 */
	@Override
	public String toString() {		
		return "LayeredGraphics(" + this.layerImages.length + ")@" + this.hashCode();		
	} 
}
