/*
 * Rounded-rectangle shape for the overlay, stored in a RoundRectangle2D.Double. It gives
 * DrawableShape hit-testing, bounds, a center point, and fill and outline drawing.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.RoundRectangle2D;

public class RoundRectangleDrawable extends DrawableShape {
	protected RoundRectangle2D.Double roundRectangleShape = new RoundRectangle2D.Double();
	
	public RoundRectangleDrawable(Color lineColor_, Color fillColor_, 
			 Stroke stroke_) {
		super(lineColor_, fillColor_, stroke_);
	}
	
	/**
	 * Orders the two corners, so a drag in any direction gives a positive size, and sets each
	 * corner arc to 35% of the width and height. From start (50,40) to end (10,20): x 10, y 20,
	 * width 40, height 20, arcs 14 and 7.
	 */
	public void setRoundRect(Point start, Point end){
		int width = Math.abs(end.x - start.x);
		int height = Math.abs(end.y - start.y);
		roundRectangleShape.setRoundRect(Math.min(start.x, end.x), Math.min(start.y, end.y), width, height, width*.35d, height*.35d);
	}

	public boolean doIntersects(int x, int y, int width, int height) {
		return roundRectangleShape.intersects(x,y,width,height);
	}
	
	public Rectangle doGetBounds() {
		return roundRectangleShape.getBounds();
	}
	
	/**
	 * Integer division rounds the center of the integer bounds down.
	 */
	public Point getCenterPoint() {
		Rectangle r = roundRectangleShape.getBounds();
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	protected void doFillDraw(Graphics2D g2d){
		g2d.fill(roundRectangleShape);
	}
	
	protected void doLineDraw(Graphics2D g2d){
		g2d.draw(roundRectangleShape);	
	}
}
