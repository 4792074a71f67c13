/*
 * Lets the user drag a rectangle with the left button to zoom a graph group, and double-click to
 * reset it. A press records the start, each drag records the current point and repaints so render
 * can outline the rectangle, and a release after a drag adds zoom transforms to every axis. The
 * first and last fields carry that state between the handlers.
 */
package edu.renmefen.jlib.jgraph2.core.view.tool;

import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.ZoomTransform;
import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.event.GraphMouseEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Tool for enabling zooming of a graph.
 */
public class ZoomTool implements GraphGroupTool
{
	/**
	 * Press that started the current drag; null when no zoom is in progress.
	 */
	private MouseEvent first = null;
	/**
	 * Latest drag or release point; it stays null until the mouse is dragged, which makes a plain
	 * click do nothing.
	 */
	private MouseEvent last = null;
	private GraphGroup group = null;
	
	
	/**
	 * Registers itself with the group as mouse listener, motion listener and overlay, so creating
	 * it is enough to enable zooming.
	 */
	public ZoomTool(GraphGroup group) {
		this.group = group;
		group.addMouseListener(this);
		group.addMouseMotionListener(this);
		group.addOverlayRenderer(this);
	}

	/**
	 * Takes off every zoom transform and leaves any other transforms in place.
	 */
	private void removeZoom(List<Axis> axes) {
		for (Axis a : axes) {
			for (AxisTransform transform : a.getModel().getAxisTransforms()) {
				if (transform instanceof ZoomTransform) {
					a.getModel().removeAxisTransform(transform);
				}
			}
		}
	}
	
	
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// A double left click clears the zoom on all four sides and cancels any rectangle being
		// drawn.
		if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() > 1) {
			//remove all zoom transforms.
			
			removeZoom(group.getEastAxes());
			removeZoom(group.getNorthAxes());
			removeZoom(group.getSouthAxes());
			removeZoom(group.getWestAxes());
			first = null;
			last = null;
			group.repaint();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Other buttons leave the start point as it is.
		if (e.getButton() == MouseEvent.BUTTON1)
			first= e;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Zooms only when a drag has happened since the press.
		if (e.getButton() == MouseEvent.BUTTON1 && last != null) {
			last = e;
			doZoom();
		}
	}

	/**
	 * Needs first and last to be GraphMouseEvent instances, since the start percentages are read
	 * from them.
	 */
	private void doZoom() {
		//zoom to at least 10% of the width and height.
		int width = group.getWidth();
		int zoomWidth = Math.abs(first.getX() - last.getX());
		int height = group.getHeight();
		int zoomHeight = Math.abs(first.getY() - last.getY());
		//TODO figure out best way to zoom and use these values-- both the location and the width.
		double startXPercent = Math.min(  ((GraphMouseEvent)first).getGraphXPercentage(),  ((GraphMouseEvent)last).getGraphXPercentage());
		double startYPercent = Math.min( ((GraphMouseEvent)first).getGraphYPercentage(),  ((GraphMouseEvent)last).getGraphYPercentage());
		// Size of the rectangle as a share of the group; e.g. a 20-pixel drag across a 400-pixel
		// group gives 0.05, which is then raised to 0.1.
		double widthXPercent = zoomWidth / (double)width;
		double widthYPercent = zoomHeight / (double)height;
		if (widthXPercent < .1) widthXPercent = .1;
		if (widthYPercent < .1) widthYPercent = .1;
		
		// The zoom window runs from the lower percentage to that start plus the width share.
		ZoomTransform xTransform = new ZoomTransform(startXPercent, startXPercent + widthXPercent);
		ZoomTransform yTransform = new ZoomTransform(startYPercent, startYPercent + widthYPercent);
		
		// North and south axes all share one x transform, and east and west share one y transform.
		for (Axis a : group.getNorthAxes()) {
			a.getModel().addAxisTransform(xTransform);
		}
		for (Axis a : group.getSouthAxes()) {
			a.getModel().addAxisTransform(xTransform);
		}
		for (Axis a : group.getEastAxes()) {
			a.getModel().addAxisTransform(yTransform);
		}
		for (Axis a : group.getWestAxes()) {
			a.getModel().addAxisTransform(yTransform);
		}
		
		// Clears the drag state so the outline disappears on the repaint.
		first = null;
		last = null;
		group.repaint();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Dragging without a recorded left press is ignored.
		if (first != null) {
			last = e;
			group.repaint();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	@Override
	public void render(Graphics2D gg, GraphGroup graphGroup) {
		// Draws the outline of the rectangle whose opposite corners are the press point and the
		// latest drag point.
		if (last != null && first != null) {
			gg.setPaint(Color.BLUE);
			gg.drawLine(last.getX(), last.getY(), first.getX(), last.getY());
			gg.drawLine(first.getX(), first.getY(), first.getX(), last.getY());
			gg.drawLine(first.getX(), first.getY(), last.getX(), first.getY());
			gg.drawLine(last.getX(), last.getY(), last.getX(), first.getY());
			
		}
		
	}
	
}
