package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;

////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
// ArrowDrawable class
////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
public class ArrowDrawable extends DrawableShape {
	protected Line2D.Double lineShape;
	protected double directionInRadians = 0.0;
	protected double oppositeDirectionInRadians = 0.0;
	protected double extentPercentage = 0.2;
	protected double extentDistanceInPixels = 0.0;
	protected double arrowHeadAngleInRadians = Math.toRadians(60.0);
	protected double halfArrowHeadAngleInRadians = (arrowHeadAngleInRadians)/2.0;
	
	public ArrowDrawable(Color lineColor,Color fillColor, Stroke s) {
		super(lineColor,fillColor,s);
		lineShape = new Line2D.Double();
	}
	
	public void setLine(Point start, Point end) {
		lineShape.setLine(start,end);
	    int yDiff = end.y - start.y;
	    int xDiff = end.x - start.x;
		// Angle of line is direction line is pointing in.
    	directionInRadians = Math.atan2(yDiff, xDiff);
		// Determine opposite angle, i.e. angle pointing opposite direction arc for the arrow is constructed from.
		oppositeDirectionInRadians = directionInRadians - Math.PI;
		// Determine extent of arrow, must be at least two pixels.  Length of the arrow end will equal the
		// percentage of the overall length of the line containing it.
		extentDistanceInPixels = Math.max(2.0,Math.sqrt(xDiff*xDiff+yDiff*yDiff)*extentPercentage);
	}

	public boolean doIntersects(int x, int y, int width, int height) {
		return lineShape.intersects(x,y,width,height);
	}
	
	public Rectangle doGetBounds() {
		return lineShape.getBounds();
	}
	
	public Point getCenterPoint() {
		Rectangle r = lineShape.getBounds();
		return new Point(r.x + r.width/2,r.y + r.height/2);
	}
	
	protected void doFillDraw(Graphics2D g2d) {		
	}

	protected void doLineDraw(Graphics2D g2d) {	
		g2d.draw(lineShape);	
		// Determine one end of the arrow head.
		double leftArrowAngleInRadians = oppositeDirectionInRadians-halfArrowHeadAngleInRadians;
		int xHead = (int)(Math.cos(leftArrowAngleInRadians)*extentDistanceInPixels);
		int yHead = (int)(Math.sin(leftArrowAngleInRadians)*extentDistanceInPixels);			
		g2d.drawLine((int)lineShape.x2,(int)lineShape.y2,(int)lineShape.x2+xHead,(int)lineShape.y2+yHead);
		// Determine the other end of the arrow head.
		double rightArrowAngleInRadians = oppositeDirectionInRadians+halfArrowHeadAngleInRadians;
		xHead = (int)(Math.cos(rightArrowAngleInRadians)*extentDistanceInPixels);
		yHead = (int)(Math.sin(rightArrowAngleInRadians)*extentDistanceInPixels);
		g2d.drawLine((int)lineShape.x2,(int)lineShape.y2,(int)lineShape.x2+xHead,(int)lineShape.y2+yHead);
	}
}
