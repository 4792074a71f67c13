package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.coordinates.MercatorProjection;
import edu.renmefen.jlib.jgeo.coordinates.OrthographicProjection;
import edu.renmefen.jlib.jgeo.coordinates.Projection;
import edu.renmefen.jlib.jgeo.event.JGeoMouseEvent;
import edu.renmefen.jlib.jgeo.event.JGeoMouseListener;
import edu.renmefen.jlib.jgeo.event.JGeoMouseMotionListener;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.ui.LayeredComponent;
import edu.renmefen.jlib.ui.LayeredGraphics;
import edu.renmefen.jlib.ui.LayeredMouseHelper;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * A map canvas: a LayeredComponent whose levels are painted through a JGeoGraphics that maps
 * positions to pixels for the current view. The view is a horizontal range across the window, a
 * center and a projection type (1 orthographic, 2 Mercator). Subclasses paint in
 * {@link #jgeoPaintComponent(JGeoGraphics)}; mouse events reach JGeo listeners with the position
 * under the mouse.
 */
public abstract class JGeoCanvas extends LayeredComponent {

	/** The center a canvas starts on when the caller has no other: 15N 45E. */
	public static final LatLonAltPosition DEFAULT_CENTER = new LatLonAltPosition(
			new Latitude(15, Angle.DEGREES), new Longitude(45, Angle.DEGREES), Depth.ZERO);

	private Length horizontalRange;
	private LatLonAltPosition center;
	private int projectionType;
	private final Dimension defaultSize;
	private Projection projection;
	private ViewTransform view;
	private final Object viewLock = new Object();

	private final List<JGeoMouseListener> mouseListeners = new ArrayList<JGeoMouseListener>();
	private final List<JGeoMouseMotionListener> motionListeners = new ArrayList<JGeoMouseMotionListener>();
	private LayeredMouseHelper mouseHelper;

	/**
	 * @param numLevels number of drawing levels
	 * @param horizontalRange the distance shown across the window
	 * @param width window width used until the canvas is laid out
	 * @param height window height used until the canvas is laid out
	 * @param projectionType 1 orthographic, 2 Mercator
	 * @param center the position at the middle of the window
	 */
	protected JGeoCanvas(int numLevels, Length horizontalRange, int width, int height,
			int projectionType, LatLonAltPosition center) {
		super(numLevels);
		this.horizontalRange = horizontalRange;
		this.defaultSize = new Dimension(width, height);
		this.center = center;
		setProjectionType(projectionType);
		mouseHelper = new LayeredMouseHelper(this);
		mouseHelper.setMouseListener(true);
		mouseHelper.setMouseMotionListener(true);
	}

	static Projection createProjection(int projectionType, AbsolutePosition center) {
		switch (projectionType) {
			case 2:
				return new MercatorProjection(center);
			default:
				return new OrthographicProjection(center);
		}
	}

	/**
	 * Returns the view as it is now: range, window size and projection.
	 */
	public ViewTransform getCurrentView() {
		Dimension size = getSize();
		if (size.width <= 0 || size.height <= 0)
			size = defaultSize;
		synchronized (viewLock) {
			if (projection == null)
				projection = createProjection(projectionType, center);
			if (view == null || !view.getWindowSize().equals(size))
				view = new ViewTransform(horizontalRange, size, projection);
			return view;
		}
	}

	public Length getHorizontalRange() {
		synchronized (viewLock) {
			return horizontalRange;
		}
	}

	public void setHorizontalRange(Length horizontalRange) {
		synchronized (viewLock) {
			this.horizontalRange = horizontalRange;
			view = null;
		}
	}

	public int getProjectionType() {
		synchronized (viewLock) {
			return projectionType;
		}
	}

	public void setProjectionType(int projectionType) {
		if (projectionType != 1 && projectionType != 2)
			throw new IllegalArgumentException("Unknown projection type: " + projectionType);
		synchronized (viewLock) {
			this.projectionType = projectionType;
			projection = null;
			view = null;
		}
	}

	public LatLonAltPosition getViewCenter() {
		synchronized (viewLock) {
			return center;
		}
	}

	public void setViewCenter(AbsolutePosition center) {
		synchronized (viewLock) {
			this.center = center.asLatLonAltPosition();
			projection = null;
			view = null;
		}
	}

	/**
	 * Repaints every level on the next update.
	 */
	public void jgeoRepaint() {
		layeredRepaint();
	}

	/**
	 * Paints the canvas; the graphics holds the current view and whether it changed since the last
	 * paint.
	 */
	public abstract void jgeoPaintComponent(JGeoGraphics graphics);

	/**
	 * Clears all levels and paints them again.
	 */
	public void jgeoUpdateComponent(JGeoGraphics graphics) {
		graphics.clearAll();
		jgeoPaintComponent(graphics);
	}

	public final void layeredPaintComponent(LayeredGraphics graphics) {
		jgeoPaintComponent(prepare(graphics));
	}

	public final void layeredUpdateComponent(LayeredGraphics graphics) {
		jgeoUpdateComponent(prepare(graphics));
	}

	private JGeoGraphics prepare(LayeredGraphics graphics) {
		JGeoGraphics jg = (JGeoGraphics) graphics;
		jg.setViewTransform(getCurrentView());
		return jg;
	}

	protected LayeredGraphics createLayeredGraphics(int numLayers) {
		return new JGeoGraphics(numLayers);
	}

	public void addJGeoMouseListener(JGeoMouseListener listener) {
		synchronized (mouseListeners) {
			mouseListeners.add(listener);
		}
	}

	public void removeJGeoMouseListener(JGeoMouseListener listener) {
		synchronized (mouseListeners) {
			mouseListeners.remove(listener);
		}
	}

	public void addJGeoMouseMotionListener(JGeoMouseMotionListener listener) {
		synchronized (motionListeners) {
			motionListeners.add(listener);
		}
	}

	public void removeJGeoMouseMotionListener(JGeoMouseMotionListener listener) {
		synchronized (motionListeners) {
			motionListeners.remove(listener);
		}
	}

	protected EventObject prepareLayeredEvent(EventObject event) {
		if (event instanceof MouseEvent)
			return new JGeoMouseEvent((MouseEvent) event, getCurrentView());
		return event;
	}

	protected void dispatchLayeredEvent(EventObject event) {
		if (!(event instanceof JGeoMouseEvent))
			return;
		JGeoMouseEvent mouse = (JGeoMouseEvent) event;
		int id = mouse.getID();
		if (id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) {
			List<JGeoMouseMotionListener> list;
			synchronized (motionListeners) {
				list = new ArrayList<JGeoMouseMotionListener>(motionListeners);
			}
			for (JGeoMouseMotionListener listener : list) {
				if (id == MouseEvent.MOUSE_MOVED)
					listener.mouseMoved(mouse);
				else
					listener.mouseDragged(mouse);
			}
			return;
		}
		List<JGeoMouseListener> list;
		synchronized (mouseListeners) {
			list = new ArrayList<JGeoMouseListener>(mouseListeners);
		}
		for (JGeoMouseListener listener : list) {
			switch (id) {
				case MouseEvent.MOUSE_CLICKED:
					listener.mouseClicked(mouse);
					break;
				case MouseEvent.MOUSE_PRESSED:
					listener.mousePressed(mouse);
					break;
				case MouseEvent.MOUSE_RELEASED:
					listener.mouseReleased(mouse);
					break;
				case MouseEvent.MOUSE_ENTERED:
					listener.mouseEntered(mouse);
					break;
				case MouseEvent.MOUSE_EXITED:
					listener.mouseExited(mouse);
					break;
				default:
					break;
			}
		}
	}
}
