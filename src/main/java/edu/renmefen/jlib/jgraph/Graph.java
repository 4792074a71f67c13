/*
 * Graph binds one GraphModel to a set of replaceable renderers, sorted per-axis transform lists,
 * layout rectangles and per-point property arrays. Most setters and mutators notify registered
 * GraphListeners, and the graph registers itself with its model so model changes are passed on as
 * graph-changed events. displayGraph walks the model's points once, handing consecutive point
 * pairs to the line renderer, each point with its properties to the point renderer, and matching
 * indexes to the attribute renderer. Each renderer is skipped when null or when its layer is below
 * the requested minimum layer.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.collections.ArraysUtil;
import edu.renmefen.jlib.jgraph.event.AxisTransformEvent;
import edu.renmefen.jlib.jgraph.event.AxisTransformListener;
import edu.renmefen.jlib.jgraph.event.GraphEvent;
import edu.renmefen.jlib.jgraph.event.GraphListener;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.jgraph.event.GraphModelListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.render.DefaultAttributeRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultAxisRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultGridlineRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultLineRenderer;
import edu.renmefen.jlib.jgraph.render.DefaultPointRenderer;
import edu.renmefen.jlib.math.Unit;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A <code>Graph</code> object represents a logical view of graphable
 * data. A graph consists of a data source (the {@link GraphModel}), and
 * renders this data source to produce the actual graph.
 * <p>
 *
 * Each graph has several associated renderers, among them an {@link AxisRenderer}, a
 * {@link GridlineRenderer}, and a {@link GraphLineRenderer}. These renderers
 * handle rendering the axis, axis gridlines, and the actual data respectively.
 * <p>
 * 
 * The graph also keeps track of axis transforms that have been applied to it.
 *
 * Note that it can occasionally be useful to subclass <code>Graph</code>. This
 * will be required only when a custom renderer needs to maintain state that
 * needs to be preserved between repaints. Attaching state to a <code>Graph</code>
 * subclass can often produce a cleaner infrastructure than can be provided by an
 * auxiliary structure with references to the graph.
 * <p>
 * 
 * <code>Graph</code> is <b>NOT</b> thread safe.
 */
public class Graph
	implements GraphModelListener
{
	private String name;

	protected GraphModel model;

	/**
	 * Maps a boxed point index to that index's Property array; add and remove store the array
	 * returned by ArraysUtil under the key again.
	 */
	private HashMap properties;

	protected GraphLineRenderer lineRenderer;
	protected GraphPointRenderer pointRenderer;
	protected CursorRenderer cursorRenderer;
	protected AxisRenderer xAxisRenderer;
	protected AxisRenderer yAxisRenderer;
	protected GridlineRenderer gridlineRenderer;
	protected AttributeRenderer attributeRenderer;
	protected ApplicationRenderer applicationRenderer;

	/**
	 * The display flags are changed only through the protected setters below, which fire an event
	 * only on an actual change.
	 */
	private boolean displayX = false;
	private Rectangle xAxisRectangle;
	private boolean displayY = false;
	private Rectangle yAxisRectangle;
	private Rectangle graphRectangle;

	/**
	 * Both transform arrays start empty, so the apply methods return their input unchanged until a
	 * transform is added; they are kept sorted with Arrays.sort, so transforms must be mutually
	 * Comparable.
	 */
	private AxisTransform xTransforms[] = new AxisTransform[0];
	private AxisTransform yTransforms[] = new AxisTransform[0];

	/**
	 * Both listener lists ignore duplicate registrations and are iterated under their own lock
	 * when events fire.
	 */
	private LinkedList listeners;
	private LinkedList axisTransformListeners;
	protected GraphPanel graphPanel = null;
	protected BackgroundImage background; // background image for graph
	private boolean visible = true;

	public Graph(String name, GraphModel model)
	{
		listeners = new LinkedList();
		axisTransformListeners = new LinkedList();

		this.name = name;
		this.model = model;

		properties = new HashMap();
		// One generator instance is shared by both axis renderers and the gridline renderer, so
		// axis labels and gridlines are computed the same way.
		GridValueGenerator gvg = new DefaultGridValueGenerator();
		xAxisRenderer = new DefaultAxisRenderer(gvg);
		yAxisRenderer = new DefaultAxisRenderer(gvg);
		gridlineRenderer = new DefaultGridlineRenderer(gvg);
		lineRenderer = new DefaultLineRenderer();
		pointRenderer = new DefaultPointRenderer();
		attributeRenderer = new DefaultAttributeRenderer();
		// Null renderers are allowed; displayGraph checks each for null before use.
		cursorRenderer = null; // No cursor renderer by default
		applicationRenderer = null; // Nothing to render elsewhere by default

		xAxisRectangle = new Rectangle();
		yAxisRectangle = new Rectangle();
		graphRectangle = new Rectangle();

		// The model must be non-null here; from now on every model change reaches
		// graphModelChanged and is re-fired to this graph's listeners.
		model.addGraphModelListener(this);
	}

	public void setBackgroundImage(BackgroundImage img)
	{
		background = img;
		fireGraphChangedEvent();
	}

	public BackgroundImage getBackgroundImage()
	{
		return background;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
		fireGraphChangedEvent();
	}

	public GraphModel getModel()
	{
		return model;
	}

	public GraphLineRenderer getLineRenderer()
	{
		return lineRenderer;
	}

	public void setLineRenderer(GraphLineRenderer renderer)
	{
		lineRenderer = renderer;
		fireGraphChangedEvent();
	}

	public GraphPointRenderer getPointRenderer()
	{
		return pointRenderer;
	}

	public void setPointRenderer(GraphPointRenderer renderer)
	{
		pointRenderer = renderer;
		fireGraphChangedEvent();
	}
	
	public CursorRenderer getCursorRenderer()
	{
		return cursorRenderer;
	}
	
	public void setCursorRenderer(CursorRenderer renderer)
	{
		cursorRenderer = renderer;
		fireGraphChangedEvent();
	}
	
	public ApplicationRenderer getApplicationRenderer() 
	{
		return applicationRenderer;		
	}
	
	public void setApplicationRenderer(ApplicationRenderer renderer) 
	{
		applicationRenderer = renderer;
		fireGraphChangedEvent();
	}

	public AxisRenderer getXAxisRenderer()
	{
		return xAxisRenderer;
	}

	public void setXAxisRenderer(AxisRenderer renderer)
	{
		xAxisRenderer = renderer;
		fireGraphChangedEvent();
	}

	public AxisRenderer getYAxisRenderer()
	{
		return yAxisRenderer;
	}

	public void setYAxisRenderer(AxisRenderer renderer)
	{
		yAxisRenderer = renderer;
		fireGraphChangedEvent();
	}

	public GridlineRenderer getGridlineRenderer()
	{
		return gridlineRenderer;
	}

	public void setGridlineRenderer(GridlineRenderer renderer)
	{
		gridlineRenderer = renderer;
		fireGraphChangedEvent();
	}

	public AttributeRenderer getAttributeRenderer()
	{
		return attributeRenderer;
	}

	public void setAttributeRenderer(AttributeRenderer renderer)
	{
		attributeRenderer = renderer;
		fireGraphChangedEvent();
	}

	public AxisModel getXAxis()
	{
		return model.getXAxis();
	}

	public AxisModel getYAxis()
	{
		return model.getYAxis();
	}

	/**
	 * Returns the live rectangle, which setGraphRectangle updates in place, so held references see
	 * new bounds; the rectangle setters fire no event.
	 */
	public Rectangle getGraphRectangle()
	{
		return graphRectangle;
	}

	public void addXTransform(AxisTransform transform)
	{
		// Null and already-present transforms are ignored, so events fire only when the array
		// really grows; the transform event fires before the general graph-changed event.
		if (transform != null && !ArraysUtil.contains(xTransforms, transform)) {

			xTransforms = (AxisTransform[])ArraysUtil.append(xTransforms,
				transform);
			Arrays.sort(xTransforms);

			fireAxisTransformEvent(transform, true, AxisEnum.AXIS_X);
			fireGraphChangedEvent();
		}
	}

	public void removeXTransform(AxisTransform transform)
	{
		// Unlike the add method there is no membership check, so both events fire even if the
		// transform was never added.
		if (transform != null) {
			xTransforms = (AxisTransform[])ArraysUtil.remove(xTransforms,
				transform);

			fireAxisTransformEvent(transform, false, AxisEnum.AXIS_X);
			fireGraphChangedEvent();
		}
	}

	public AxisTransform[] getXTransforms()
	{
		// Returns the stored array itself, not a copy.
		return xTransforms;
	}

	public void addYTransform(AxisTransform transform)
	{
		if (transform != null && !ArraysUtil.contains(yTransforms, transform)) {

			yTransforms = (AxisTransform[])ArraysUtil.append(yTransforms,
				transform);
			Arrays.sort(yTransforms);

			fireAxisTransformEvent(transform, true, AxisEnum.AXIS_Y);
			fireGraphChangedEvent();
		}
	}

	public void removeYTransform(AxisTransform transform)
	{
		if (transform != null) {
			yTransforms = (AxisTransform[])ArraysUtil.remove(yTransforms,
				transform);

			fireAxisTransformEvent(transform, false, AxisEnum.AXIS_Y);
			fireGraphChangedEvent();
		}
	}

	public AxisTransform[] getYTransforms()
	{
		return yTransforms;
	}

	public boolean isDisplayX()
	{
		return displayX;
	}

	/**
	 * Protected, so only subclasses and package code can toggle axis display.
	 */
	protected void setDisplayX(boolean displayX)
	{
		if (displayX != this.displayX) {
			this.displayX = displayX;
			fireGraphChangedEvent();
		}
	}

	public boolean isDisplayY()
	{
		return displayY;
	}

	protected void setDisplayY(boolean displayY)
	{
		if (displayY != this.displayY) {
			this.displayY = displayY;
			fireGraphChangedEvent();
		}
	}

	public void setGraphRectangle(int x, int y, int width, int height)
	{
		graphRectangle.setBounds(x, y, width, height);
	}

	public Rectangle getXAxisRectangle()
	{
		return xAxisRectangle;
	}

	public void setXAxisRectangle(int x, int y, int width, int height)
	{
		xAxisRectangle.setBounds(x, y, width, height);
	}

	public Rectangle getYAxisRectangle()
	{
		return yAxisRectangle;
	}

	public void setYAxisRectangle(int x, int y, int width, int height)
	{
		yAxisRectangle.setBounds(x, y, width, height);
	}

	/**
	 * Transforms run in sorted array order, each taking the previous result; with sorted
	 * transforms A then B the result is B(A(p)).
	 */
	public double applyXTransforms(double percentage)
	{
		for (int i = 0; i < xTransforms.length; i++) {
			percentage = xTransforms[i].transform(getXAxis(),
				percentage);
		}

		return percentage;
	}

	public double applyYTransforms(double percentage)
	{
		for (int i = 0; i < yTransforms.length; i++) {
			percentage = yTransforms[i].transform(getYAxis(),
				percentage);
		}

		return percentage;
	}

	/**
	 * Runs in reverse order so that, if each untransform inverts its transform, untransforming
	 * B(A(p)) first undoes B and then A, giving back p.
	 */
	public double applyXUntransforms(double transformed)
	{
		for (int i = xTransforms.length - 1; i >= 0; i--) {
			transformed = xTransforms[i].untransform(getXAxis(),
				transformed);
		}

		return transformed;
	}

	public double applyYUntransforms(double transformed)
	{
		for (int i = yTransforms.length - 1; i >= 0; i--) {
			transformed = yTransforms[i].untransform(getYAxis(),
				transformed);
		}

		return transformed;
	}

	/**
	 * Indexing in order to support properties for multiple elements
	 * in a graph.
	 */
	public void addProperty(int index, Property prop)
	{
		// Integer keys compare by value, so a new box per call still finds the existing entry.
		Integer key = new Integer(index);

		synchronized (properties) {
			Property props[] = (Property[])properties.get(key);
			if (props == null) {
				props = new Property[0];
			}
			props = (Property[])ArraysUtil.append(props, prop);
			properties.put(key, props);
		}
		
		fireGraphChangedEvent();
	}

	/**
	 * Indexing in order to support properties for multiple elements
	 * in a graph.
	 */
	public void removeProperty(int index, Property prop)
	{
		Integer key = new Integer(index);

		synchronized (properties) {
			Property props[] = (Property[])properties.get(key);
			if (props == null) {
				// An index with no properties returns early, without firing an event.
				return;
			}

			props = (Property[])ArraysUtil.remove(props, prop);
			if (props.length > 0) {
				properties.put(key, props);
			} else {
				// When the last property is removed the key is dropped via clearProperties, which
				// fires its own event, so listeners receive two events in that case.
				clearProperties(index);
			}
		}
		
		fireGraphChangedEvent();
	}

	/**
	 * Indexing in order to support properties for multiple elements
	 * in a graph.
	 */
	public void clearProperties(int index)
	{
		Integer key = new Integer(index);

		synchronized (properties) {
			properties.remove(key);
		}
		
		fireGraphChangedEvent();
	}

	public void clearAllProperties()
	{
		// Unlike the other property mutators, this fires no graph-changed event.
		synchronized (properties) {
			properties.clear();
		}
	}

	/**
	 * Indexing in order to support properties for multiple elements
	 * in a graph.
	 */
	public Property[] getProperties(int index)
	{
		Integer key = new Integer(index);

		synchronized (properties) {
			// Returns null for an index with no properties; displayGraph passes that null straight
			// to the point renderer.
			return(Property[])properties.get(key);
		}
	}

	public void addGraphListener(GraphListener listener)
	{
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeGraphListener(GraphListener listener)
	{
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Listeners are called while the list is locked and being iterated, so a graphChanged handler
	 * must not add or remove graph listeners.
	 */
	protected void fireGraphChangedEvent()
	{
		GraphEvent event = new GraphEvent(this);
		synchronized (listeners) {
			for (Iterator it = listeners.iterator(); it.hasNext();) {
				GraphListener listener = (GraphListener)it.next();
				listener.graphChanged(event);
			}
		}
	}

	/**
	 * The field is nulled before removeGraph so that a re-entrant setGraphPanel call during
	 * removal finds no old panel and does not call removeGraph again.
	 */
	protected synchronized void setGraphPanel(GraphPanel newPanel)
	{
		if (graphPanel != null) {
			GraphPanel tmp = graphPanel;
			graphPanel = null;
			tmp.removeGraph(this);
		}

		graphPanel = newPanel;
	}

	public synchronized GraphPanel getGraphPanel()
	{
		return graphPanel;
	}

	public void addAxisTransformListener(AxisTransformListener listener)
	{
		synchronized (axisTransformListeners) {
			if (!axisTransformListeners.contains(listener)) {
				axisTransformListeners.add(listener);
			}
		}
	}

	public void removeAxisTransformListener(AxisTransformListener listener)
	{
		synchronized (axisTransformListeners) {
			axisTransformListeners.remove(listener);
		}
	}

	public void graphModelChanged(GraphModelEvent event)
	{
		fireGraphChangedEvent();
	}

	/**
	 * A single event object is shared by all listeners; the added flag picks transformAdded or
	 * transformRemoved.
	 */
	private void fireAxisTransformEvent(AxisTransform transform,
		boolean added, AxisEnum axis)
	{
		AxisTransformEvent event = new AxisTransformEvent(this,
			transform, axis);
		synchronized (axisTransformListeners) {
			for (Iterator it = axisTransformListeners.iterator();
				it.hasNext();) {
				AxisTransformListener apl = (AxisTransformListener)it.next();
				if (added) {
					apl.transformAdded(event);
				} else {
					apl.transformRemoved(event);
				}
			}
		}
	}

	/**
	 * Draws in a fixed order: background, gridlines, data lines, points and attributes, cursor,
	 * then the application renderer, each only if its layer is at least minLayer.
	 */
	protected void displayGraph(GraphGraphics gg, int minLayer, GraphMouseEvent cursorLocation)
	{
		// Do not render if this graph should be invisible
		if (!visible) {
			return;
		}
		
		BackgroundImage bgimg = getBackgroundImage();
		if (bgimg != null) {
			int bglayer = bgimg.getLayer();
			if (bglayer >= minLayer) {
				gg.setLayer(bglayer);
				gg.drawBackground(bgimg, getGraphPanel());
			}
		}

		if (gridlineRenderer != null && gridlineRenderer.getLayer() >= minLayer) {
			gridlineRenderer.renderGridlines(gg);
		}

		// The model is iterated only when the line or point renderer is active, so attributes are
		// never drawn on their own.
		if ((lineRenderer != null && lineRenderer.getLayer() >= minLayer) ||
			(pointRenderer != null && pointRenderer.getLayer() >= minLayer)) {
			GraphIterator gi = model.iterator();
			AttributeIterator attrs = model.getAttributes();

			// Attribute indexes must be ascending and each must equal some point's index; an index
			// that is skipped is never matched again, and no later attributes are drawn.
			int attrsIndex = -1;
			// Index of the first point that has attributes, or -1 if none
			if (attrs.next()) {
				attrsIndex = attrs.getIndex();
			}

			// Starting at -1 means the first point draws no line. For points P0, P1, P2: P0 draws
			// no line and count becomes 0; P1 draws P0 to P1 with index 0; P2 draws P1 to P2 with
			// index 1, so the line index is that of its first point.
			int count = -1;
			double lastX = 0.0;
			double lastY = 0.0;
			double x = 0;
			double y = 0;
			Unit xu = gi.getXUnit();
			Unit yu = gi.getYUnit();
			Property props[] = null;
			while (gi.next()) {
				x = gi.getX();
				y = gi.getY();
				if (count >= 0 && lineRenderer != null && lineRenderer.getLayer() >= minLayer) {
					try {
						lineRenderer.render(gg, lastX, lastY, x, y, xu, yu, count);
					} catch (Exception e) {
						System.err.println("Graph " + name +
							" encountered a rendering error: " +
							e.getMessage());
						throw new Error(e);
					}
				}
				count++;
				if (pointRenderer != null && pointRenderer.getLayer() >= minLayer) {
					// count now equals this point's zero-based index, matching the keys used by
					// addProperty.
					pointRenderer.render(gg, x, y, xu, yu, getProperties(count), count);
				}

				if (attributeRenderer != null && attributeRenderer.getLayer() >= minLayer && (attrsIndex == count)) {
					Object attributes[] = attrs.getAttributes();
					attributeRenderer.render(gg, x, y, xu, yu, attributes, count);
					
					// The attribute iterator advances only after a match, keeping attrsIndex at
					// the next point index to look for, or -1 once exhausted.
					if (attrs.next()) {
						attrsIndex = attrs.getIndex();
					} else {
						attrsIndex = -1;
					}
				}

				lastX = x;
				lastY = y;
			}
		}

		if(cursorRenderer != null && cursorLocation != null && cursorRenderer.getLayer() >= minLayer)
		{
			cursorRenderer.render(gg, cursorLocation);
		}		
		cursorLocation = null;
		
		if(applicationRenderer != null && applicationRenderer.getLayer() >= minLayer)
		{
			applicationRenderer.renderer(gg, this);
		}
	}

	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * Fires no graph-changed event, unlike the other setters, so a repaint is not triggered by
	 * this call.
	 */
	public void setVisible(boolean isVisible)
	{
		this.visible = isVisible;
	}

}
