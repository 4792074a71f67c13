package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;

////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
// FreehandDrawable class
////////////////////////////////////////////////////////
////////////////////////////////////////////////////////
public class FreehandDrawable extends DrawableShape {

	// Points that represent freehand drawing with mouse.
	protected ArrayList points = new ArrayList();		
	
	// Since the user may draw in any direction, the start holds the smallest
	// x,y of the added points and the end the largest x,y.
	int startX = 9999;
	int startY = 9999;
	int endX = -1;
	int endY = -1;
	int width = 0;
	int height = 0;
	
	// Bounding rectangle for optimization of bounds intersection.
	Rectangle bounds;
	
	Polygon fillPolygon = null;
	
	public FreehandDrawable(Color lineColor,Color fillColor, Stroke s) {
		super(lineColor,fillColor,s);
	}
	
	public void addPoint(Point p) {
		int x = p.x;
		int y = p.y;
		// Extend the extents to include the point.
		if (x < startX) startX = x;
		if (x > endX) endX = x;
		if (y < startY) startY = y;
		if (y > endY) endY = y;
		width = endX - startX;
		height = endY - startY;
		points.add(p);
		
		// Mark bounds as not yet computed.
		bounds = null;
		fillPolygon = null;
	}

	public boolean doIntersects(int x, int y, int width, int height) {
		if (bounds == null) {
			bounds = new Rectangle(startX,startY,this.width,this.height);
		}
		return bounds.intersects(x,y,width,height);
	}
	
	public Rectangle doGetBounds() {
		if (bounds == null) {
			bounds = new Rectangle(startX,startY,width,height);
		}
		return bounds;
	}
	
	public Point getCenterPoint() {
		return new Point(startX + width/2,startY + height/2);
	}
	
	protected void doFillDraw(Graphics2D g2d) {
		// Build the polygon once; it is rebuilt after points are added.
		if (fillPolygon == null) {
			int xs[] = new int[points.size()];
			int ys[] = new int[points.size()];									
			// Create a polygon from points.
			int count = 0;
			Iterator i = points.iterator();
			while (i.hasNext()) {
			    Point point = (Point)i.next();
			    xs[count] = point.x;
				ys[count++] = point.y;
			}
			fillPolygon = new Polygon(xs,ys,xs.length);
		}
	    // Fill the polygon
	    g2d.fill(fillPolygon);
	}

	protected void doLineDraw(Graphics2D g2d) {
		// Draw all the lines that were made.
		Point lastPoint = null;			
		Iterator i = points.iterator();
		if (i.hasNext()) {
			lastPoint = (Point)i.next();
			while (i.hasNext()) {
			    Point point = (Point)i.next();
			    g2d.drawLine(lastPoint.x,lastPoint.y,point.x,point.y);
			    lastPoint = point;				
			}
		}	
	}
}
