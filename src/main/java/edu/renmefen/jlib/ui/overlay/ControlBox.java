package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

///////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////
// ControlBox class
///////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////
/**
 * The {@code ControlBox} class has a DrawableShape set as a controlled shape
 * and puts control points at the top, bottom, left and right sides as well as at the
 * corners.
 */
public class ControlBox extends DrawableShape {
	protected ControlPoint north;
	protected ControlPoint south;
	protected ControlPoint east;
	protected ControlPoint west;
	protected ControlPoint northWest;
	protected ControlPoint southWest;
	protected ControlPoint northEast;
	protected ControlPoint southEast;

	// Bounds of controlled shape
	protected Rectangle bounds;
	
	// Shape being controlled
	protected DrawableShape controlledShape;
	
	public ControlBox(DrawableShape controlledShape) {
		super(Color.black, NO_COLOR, null);
		this.controlledShape = controlledShape;
		bounds = controlledShape.getBounds();
		int halfX = bounds.width/2;
		int halfY = bounds.height/2;		
		// Create a control point at each corner.
		northWest = new ControlPoint(new Point(bounds.x,bounds.y));
		southWest = new ControlPoint(new Point(bounds.x,bounds.y+bounds.height));
		northEast = new ControlPoint(new Point(bounds.x+bounds.width,bounds.y));
		southEast = new ControlPoint(new Point(bounds.x+bounds.width,bounds.y+bounds.height));
		// Create a control point in the center of each edge.
		north = new ControlPoint(new Point(bounds.x+halfX,bounds.y),ControlPoint.Y_ONLY);
		south = new ControlPoint(new Point(bounds.x+halfX,bounds.y+bounds.height),ControlPoint.Y_ONLY);
		west = new ControlPoint(new Point(bounds.x,bounds.y+halfY),ControlPoint.X_ONLY);
		east = new ControlPoint(new Point(bounds.x+bounds.width,bounds.y+halfY),ControlPoint.X_ONLY);
	}
	
	/**
	 * Call this method to orient the controlled shape back at its original location.
	 */
	public void releaseControlledShape() {
		controlledShape.translate(-(controlledShape.getTranslationInX()+translationInX),-(controlledShape.getTranslationInY()+translationInY));
		translationInX = 0.0;
		translationInY = 0.0;		
	}
	
	// Set the line color of the control shape
	public void setLineColor(Color c) { controlledShape.setLineColor(c); }
	
	// Set the fill color of the control shape
	public void setFillColor(Color c) { controlledShape.setFillColor(c); }
	
	// Set the stroke of the control shape		
	public void setStroke(Stroke s) { controlledShape.setStroke(s); }
	
	// Set the font of the control shape.
	public void setFont(Font f) { controlledShape.setFont(f); }
	
	// Register each control point as a mouse and mouse motion listener on the specified component.
	public void registerMouseListeners(Component c) {
		c.addMouseListener(north);
		c.addMouseMotionListener(north);
		c.addMouseListener(south);
		c.addMouseMotionListener(south);
		c.addMouseListener(east);
		c.addMouseMotionListener(east);
		c.addMouseListener(west);
		c.addMouseMotionListener(west);
		c.addMouseListener(northEast);
		c.addMouseMotionListener(northEast);
		c.addMouseListener(southEast);
		c.addMouseMotionListener(southEast);
		c.addMouseListener(northWest);
		c.addMouseMotionListener(northWest);
		c.addMouseListener(southWest);
		c.addMouseMotionListener(southWest);
	}

	// Get the DrawableShape controlled by the ControlBox
	public DrawableShape getControlledShape() { return controlledShape; }
	
	// Return the bounds of the shape being controlled.
	public Rectangle doGetBounds() { return controlledShape.doGetBounds(); }
	
	// Return the center of the shape being controlled.
	public Point getCenterPoint() { Rectangle r = controlledShape.getBounds(); return new Point((int)r.getCenterX(), (int)r.getCenterY()); }
	
	// Nothing to fill.
	protected void doFillDraw(Graphics2D g2d) { 
	}
	
	// Draw the control points, the bounds of the controlled shape and the controlled shape itself.
	protected void doLineDraw(Graphics2D g2d) { 
		north.draw(g2d);
		south.draw(g2d);
		east.draw(g2d);
		west.draw(g2d);
		northWest.draw(g2d);
		southWest.draw(g2d);
		northEast.draw(g2d);
		southEast.draw(g2d);
		g2d.draw(controlledShape.getBounds());
		controlledShape.draw(g2d);
	}
	
	// Return true if the shape being controlled intersects the specified rectangle.
	public boolean doIntersects(int x, int y, int width, int height) { return controlledShape.intersects(x,y,width,height); }
}
