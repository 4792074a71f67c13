/*
 * Rectangle shape for the overlay, kept in a Rectangle2D.Double that starts at the origin with
 * zero size until setFrameFromCenter sets it. It gives DrawableShape hit-testing, bounds, a center
 * point, and fill and outline drawing.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

public class RectangleDrawable extends DrawableShape {
	protected Rectangle2D.Double rectangleShape = new Rectangle2D.Double();
	
	public RectangleDrawable(Color lineColor_, Color fillColor_, 
			 Stroke stroke_) {
		super(lineColor_, fillColor_, stroke_);
	}
	
	/**
	 * start is the center and end is one corner, so the frame spans evenly on both sides; center
	 * (10,10) and corner (14,13) give x 6..14 and y 7..13.
	 */
	public void setFrameFromCenter(Point start, Point end){
		rectangleShape.setFrameFromCenter(start, end);
	}
	
	public boolean doIntersects(int x, int y, int width, int height) {
		return rectangleShape.intersects(x,y,width,height);
	}
	
	public Rectangle doGetBounds() {
		return rectangleShape.getBounds();
	}
	
	/**
	 * Integer division rounds the center down; bounds of x 0, width 5 give center x 2.
	 */
	public Point getCenterPoint() {
		Rectangle r = rectangleShape.getBounds();
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	protected void doFillDraw(Graphics2D g2d){
		g2d.fill(rectangleShape);
	}
	
	protected void doLineDraw(Graphics2D g2d){
		g2d.draw(rectangleShape);	
	}
}
