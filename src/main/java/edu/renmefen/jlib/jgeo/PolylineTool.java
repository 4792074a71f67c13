/*
 * Right-button clicks that land on the globe append a vertex under the list's lock and force a
 * repaint. Mouse moves recompute the hover state and repaint only when it flips. Both the hover
 * test and painting work on an array snapshot from getVertices, so a click that arrives mid-paint
 * does not change what is being drawn.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.event.JGeoMouseAdapter;
import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.event.JGeoMouseMotionAdapter;
import edu.renmefen.jlib.math.position.AbsolutePosition;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * A polyline the user draws on the canvas: each right-button click on the globe adds a vertex.
 * The line is drawn in the graphics' current color, or in the highlight color while the mouse is
 * over it.
 */
public class PolylineTool extends JGeoAbstractTool {

	private final List<AbsolutePosition> vertices = new ArrayList<AbsolutePosition>();
	private final JGeoMouseOverUtility mouseUtil = new JGeoMouseOverUtility();
	private Color highlightColor = Color.YELLOW;
	private boolean highlighted = false;

	public PolylineTool(JGeoCanvas canvas) {
		super(canvas);
		mouseUtil.setSensitivity(6);
		canvas.addJGeoMouseListener(new JGeoMouseAdapter() {
			public void mouseClicked(JGeoMouseEvent e) {
				// Clicks off the globe carry a null position and are ignored.
				if (e.getButton() == MouseEvent.BUTTON3 && e.getLatLonAltPosition() != null) {
					synchronized (vertices) {
						vertices.add(e.getLatLonAltPosition());
					}
					forceRepaint();
				}
			}
		});
		canvas.addJGeoMouseMotionListener(new JGeoMouseMotionAdapter() {
			public void mouseMoved(JGeoMouseEvent e) {
				// A repaint happens only when the hover state changes, not on every move.
				if (isOver(e) != highlighted) {
					highlighted = !highlighted;
					forceRepaint();
				}
			}
		});
	}

	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
	}

	public Action getAction() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("no action for PolylineTool.");
	}

	private AbsolutePosition[] getVertices() {
		synchronized (vertices) {
			return vertices.toArray(new AbsolutePosition[vertices.size()]);
		}
	}

	public boolean isOver(JGeoMouseEvent event) {
		return mouseUtil.mouseOverPolyline(event, getVertices()) >= 0;
	}

	public void jgeoPaintTool(JGeoGraphics jg) {
		AbsolutePosition[] points = getVertices();
		// Otherwise the color already set on jg is used; this setColor stays on jg after painting.
		if (highlighted)
			jg.setColor(highlightColor);
		// Each vertex gets a 5-pixel dot, which fillOval skips when the earth hides it.
		for (AbsolutePosition p : points)
			jg.fillOval(p, 5, 5);
		jg.drawPolyline(points);
	}
}
