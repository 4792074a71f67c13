package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
// DrawableShape class
////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
public abstract class DrawableShape {	

	// Color of shape as it is outlined.
	protected Color lineColor;
	
	// Color of shape as it is filled.
	protected Color fillColor;
	
	// Line style of shape as it is outlined.
	protected Stroke stroke;
	
	// Font of shape.
	protected Font font;

	// If no color for line or fill is specified, use this color.
	public final static Color NO_COLOR = null;
	
	// If no line style is specifified, use this style.
	public final static Stroke NO_STROKE = null;
	
	// If no font is specified, use this font.
	public final static Font NO_FONT = null;
	
	// Translation in x and y the shape is rendered at.
	protected double translationInX = 0.0;
	protected double translationInY = 0.0;
	
	public DrawableShape(Color lineColor,Color fillColor, Stroke s) {
		this.lineColor = lineColor;
		this.fillColor = fillColor;
		this.stroke = s;
		this.font = NO_FONT;
	}
	
	// Set the rendering translation to x pixels to the left and y pixels up.
	public void translate(double x, double y) {
		translationInX = -x;
		translationInY = -y;
	}
	
	public double getTranslationInX() { return translationInX; }
	public double getTranslationInY() { return translationInY; }
	
	// Get the center point of the object.
	public abstract Point getCenterPoint();
	
	////////////////////////////////////////////////////////////
	// The following method needs to be implemented  
	////////////////////////////////////////////////////////////
	// //
	// /////////////////////////
	// Return the bounds of the object before it is translated.
	// /////////////////////////
	public abstract Rectangle doGetBounds();
	
	// ////////
	// Return the bounds of the object (translated).
	// ////////
	public Rectangle getBounds() { 
		Rectangle absoluteRect = doGetBounds();
		return new Rectangle(new Point((int)(absoluteRect.getX()+translationInX),(int)(absoluteRect.getY()+translationInY)),absoluteRect.getSize());
	}	
	
	protected abstract void doFillDraw(Graphics2D g2d);
	protected abstract void doLineDraw(Graphics2D g2d);
	
	///////////////////////////
	// Line drawing color.
	///////////////////////////
	public void setLineColor(Color c) {
		this.lineColor = c;
	}
	
	///////////////////////////
	// Filling drawing color.
	///////////////////////////
	public void setFillColor(Color c) {
		this.fillColor = c;
	}
	
	///////////////////////////
	// Line stroke.
	///////////////////////////
	public void setStroke(Stroke s) {
		this.stroke = s;
	}
	
	///////////////////////////
	// Font.
	///////////////////////////
	public void setFont(Font f) {
		this.font = f;
	}
	
	// ///////////////////
	// Intersects the specified rectangle / handles
	// translation, then calls doIntersects(...)
	// /////////////////// 
	public abstract boolean doIntersects(int x,int y,int width,int height);	
	public boolean intersects(int x,int y,int width,int height) { 
		return doIntersects((int)(x-translationInX),(int)(y-translationInY),width,height); 
	} 	
	
	// ///////////////////
	// Draw using the specified color and stroke.
	// If specified color is NO_COLOR no line is drawn.
	// /////////////////// 
	public void draw(Graphics2D g2d,Color overrideLineColor,Color overrideFillColor,Stroke overrideStroke) {
		// If there was a translation set translate by the translation.
 		if (translationInX != 0.0 || translationInY != 0.0) {
			g2d.translate(translationInX,translationInY);
		}
 		
 		// ////////////
 		// Set font.
 		// ////////////
 		if (font != NO_FONT) {
 			// Set font if its not already set.
			if (font != g2d.getFont()) {
				g2d.setFont(font);
			}   			
		}	
		
		// Fill shape
		if (overrideFillColor != NO_COLOR) {
			// Set fill color if its not already set.
			if (overrideFillColor != g2d.getColor()) {
				g2d.setColor(overrideFillColor);
			}
    		// Fill the shape
    		doFillDraw(g2d);
		}
		
		// Draw shape
		if (overrideLineColor != NO_COLOR) {
			// Set line color if its not already set.
			if (overrideLineColor != g2d.getColor()) {
				g2d.setColor(overrideLineColor);
			}
			// Set stroke if its not already set.
			if (overrideStroke != NO_STROKE && overrideStroke != g2d.getStroke()) {
				g2d.setStroke(overrideStroke);
			}
    		// Draw the shape
    		doLineDraw(g2d);
		}
		// If there was a translation set translate by the inverse.
		if (translationInX != 0.0 || translationInY != 0.0) {
			g2d.translate(-translationInX,-translationInY);
		}
	}	

	// ///////////////////
	// Draw shape using set color and stroke.
	// /////////////////// 
	public void draw(Graphics2D g2d) {
		// If there was a translation set translate by the translation.
		if (translationInX != 0.0 || translationInY != 0.0) {
			g2d.translate(translationInX,translationInY);
		}
 		
 		// ////////////
 		// Set font.
 		// ////////////
 		if (font != NO_FONT) {
 			// Set font if its not already set.
			if (font != g2d.getFont()) {
				g2d.setFont(font);
			}   			
		}	
		
		// Fill shape
		if (fillColor != NO_COLOR) {
			// Set fill color if its not already set.
			if (fillColor != g2d.getColor()) {
				g2d.setColor(fillColor);
			}
    		// Fill the shape
    		doFillDraw(g2d);
		}
		
		// Draw shape
		if (lineColor != NO_COLOR) {
			// Set line color if its not already set.
			if (lineColor != g2d.getColor()) {
				g2d.setColor(lineColor);
			}
			// Set stroke if its not already set.
			if (stroke != NO_STROKE && stroke != g2d.getStroke()) {
				g2d.setStroke(stroke);
			}
    		// Draw the shape
    		doLineDraw(g2d);
		}
		// If there was a translation set translate by the inverse.
		if (translationInX != 0.0 || translationInY != 0.0) {
			g2d.translate(-translationInX,-translationInY);
		}
	}	
}
