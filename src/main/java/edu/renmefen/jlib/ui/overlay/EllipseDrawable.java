/*
 * Draws an ellipse overlay. DrawableShape.draw applies the translation and colours before it calls
 * the fill and outline hooks here, so bounds and hit tests use the untranslated ellipse.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;

////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
// EllipseDrawable class
////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
public class EllipseDrawable extends DrawableShape {
	protected Ellipse2D.Double ellipseShape;
	
	public EllipseDrawable(Color lineColor,Color fillColor, Stroke s) {
		super(lineColor,fillColor,s);
		ellipseShape = new Ellipse2D.Double();
	}
	
	/**
	 * start is the centre and end is a corner: for centre (10,10) and corner (15,18) the frame
	 * spans x 5..15 and y 2..18.
	 */
	public void setFrameFromCenter(Point start, Point end) {
		ellipseShape.setFrameFromCenter(start,end);
	}

	public boolean doIntersects(int x, int y, int width, int height) {
		return ellipseShape.intersects(x,y,width,height);
	}
	
	public Rectangle doGetBounds() {
		return ellipseShape.getBounds();
	}
	
	public Point getCenterPoint() {
		Rectangle r = ellipseShape.getBounds();
		// Integer division floors: a width of 5 puts the centre at x+2.
		return new Point(r.x + r.width/2,r.y + r.height/2);
	}
	
	protected void doFillDraw(Graphics2D g2d) {
		g2d.fill(ellipseShape);
	}

	protected void doLineDraw(Graphics2D g2d) {
		g2d.draw(ellipseShape);
	}
}
