package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Iterator;

public class ControlPoint implements MouseListener, MouseMotionListener {

	// The various restrictions on motion.
	public final static int X_ONLY = 0;
	public final static int Y_ONLY = 1;
	public final static int BOTH_X_AND_Y = 2;
	
	// Allow changes to X or Y coordinates if true.
	public boolean allowXChange = true;
	public boolean allowYChange = true;
	
	// Location of control point.
	protected Point point;
	
	// Size.
	protected int size;
	protected int halfSize;
	
	// Upper left corner start point
	protected int startX;
	protected int startY;
	
	// Color
	protected Color color;
	
	// Clicked while inside rectangle.
	protected boolean mousePressedOnControlPoint;
	
	// Control point listeners
	protected ArrayList listeners = new ArrayList();
	
	public ControlPoint(Point p) {
		this(p,5,Color.black,BOTH_X_AND_Y);
	}
	
	public ControlPoint(Point p, int restrictions) {
		this(p,5,Color.black,restrictions);
	}
	
	public ControlPoint(Point p,int size, Color c) {
		this(p,size,c,BOTH_X_AND_Y);
	}
	
	public ControlPoint(Point p,int size,Color c, int restrictions) {
		this.point = p;
		this.size = size;
		halfSize = size/2;
		startX = point.x-halfSize;
		startY = point.y-halfSize;
		this.color = c;
		switch (restrictions) {
			case X_ONLY: // The ControlPoint x coordinate is not locked and y coordinate is locked.
				allowYChange = false;
				break;
			case Y_ONLY: // The ControlPoint y coordinate is not locked and x coordinate is locked.
				allowXChange = false;
				break;
			default:
		}
	}
	
	// Get the point.
	public Point getPoint() { return point; }
	
	// Add a listener for this control point.
	public void addControlPointListener(ControlPointListener cpl) {
		listeners.add(cpl);
	}
	
	// Remove a listener for this control point.
	public void removeControlPointListener(ControlPointListener cpl) {
		listeners.remove(cpl);
	}
	
	// Fire a control point event to all listeners.
	protected void fireControlPointEvent(ControlPointEvent cpe) {
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			((ControlPointListener)i.next()).controlPointModified(cpe);
		}
	}
	
	// Draw the control point
	public void draw(Graphics2D g2d) {
		g2d.setColor(color);
		g2d.fillRect(startX,startY,size,size);
	}
	
	// See if the mouse was pressed on the control point.
	public void mousePressed(MouseEvent e) {
		// Is point pressed in the control point?
		Point mousePoint = e.getPoint();
		if (mousePoint.x <= (startX+size) && mousePoint.x >= startX && mousePoint.y <= (startY+size) && mousePoint.y >= startY) {
			mousePressedOnControlPoint = true;
		}
	}
	
	public void mouseReleased(MouseEvent e) { mousePressedOnControlPoint = false; }
	
	// Unique instance of a ControlPointEvent pointing at this control point.
	protected ControlPointEvent CONTROL_POINT_MODIFIED = new ControlPointEvent(this);
	
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) {}
	
	public void mouseDragged(MouseEvent e) {
		// If the mouse was pressed on the control point, move the control point
		// and notify any listeners that the control point was modified.
		if (mousePressedOnControlPoint) {
			// Update point location.
			Point mousePoint = e.getPoint();
			point = new Point(allowXChange ? mousePoint.x : point.x, allowYChange ? mousePoint.y : point.y);
			if (allowXChange) startX = point.x-halfSize;
			if (allowYChange) startY = point.y-halfSize;
			// Broadcast change.
			fireControlPointEvent(CONTROL_POINT_MODIFIED);					
		}
	}
}
