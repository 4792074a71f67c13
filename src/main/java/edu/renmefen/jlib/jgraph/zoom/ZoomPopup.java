/*
 * Shows a separate window with an unzoomed thumbnail of every graph on a GraphPanel, plus a red
 * rectangle that the user drags or resizes to pick the zoomed region. After a drag, releasing the
 * mouse turns the rectangle into fractions of the component's size, removes the ZoomTransforms
 * last recorded from the panel and adds new ones. ZoomTransforms added to the panel from elsewhere
 * move the rectangle to match. Layer 0 holds the thumbnail and is redrawn only when repaintGraph
 * is set by a resize or a graph or model event. Layer 1 holds the rectangle and is cleared and
 * redrawn on every paint.
 */
package edu.renmefen.jlib.jgraph.zoom;

import edu.renmefen.jlib.jgraph.AxisEnum;
import edu.renmefen.jlib.jgraph.AxisTransform;
import edu.renmefen.jlib.jgraph.BackgroundImage;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphIterator;
import edu.renmefen.jlib.jgraph.GraphLineRenderer;
import edu.renmefen.jlib.jgraph.GraphModel;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.GraphPointRenderer;
import edu.renmefen.jlib.jgraph.event.AxisTransformEvent;
import edu.renmefen.jlib.jgraph.event.AxisTransformListener;
import edu.renmefen.jlib.jgraph.event.GraphEvent;
import edu.renmefen.jlib.jgraph.event.GraphListener;
import edu.renmefen.jlib.jgraph.event.GraphModelEvent;
import edu.renmefen.jlib.jgraph.event.GraphModelListener;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;
import edu.renmefen.jlib.jgraph.event.GraphMouseListener;
import edu.renmefen.jlib.jgraph.event.GraphPanelEvent;
import edu.renmefen.jlib.jgraph.event.GraphPanelListener;
import edu.renmefen.jlib.jgraph.transform.ZoomTransform;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredComponent;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;

public class ZoomPopup extends LayeredComponent implements MouseListener,
		MouseMotionListener, ComponentListener, GraphPanelListener,
		AxisTransformListener, GraphListener,GraphModelListener
{

	/**
	 * Start as the size requested at construction and are replaced by the content pane size when
	 * the frame is resized; several methods shadow them with locals read from getWidth and
	 * getHeight.
	 */
	private int cHeight, cWidth;
	/**
	 * When true, the next paint rebuilds the thumbnail on layer 0; it is reset once that is done.
	 */
	private boolean repaintGraph = true;
	private GraphPanel myGraph;
	private JFrame frame;
	/**
	 * currX/currY are the lower-right corner of the zoom rectangle in component pixels, and
	 * startX/startY its upper-left corner.
	 */
	private int currY;
	private int currX;
	private boolean resized; //lower resize rectangle being dragged
	private boolean moved; //whole zoom rectangle being dragged
	private int startX;
	private int startY;
	private int lowerOffsetX; //if Zoom rectangle is being resized xoffset of pressed point and lower right corner
	private int lowerOffsetY;
	private int upperOffsetX; //if Zoom rectangle is being moved, xoffset of pressed point and upper left corner
	private int upperOffsetY;

	//these points are set in mousepressed and compared in mousereleased to
	//distinguish a click from a rectangle move/resize
	private int pressedX = 0;
	private int pressedY = 0;

	//graph percentages will be set in mousereleased and used in componentResized to redraw rectangle when needed
	private double startXPercentage = 0.0;
	private double endXPercentage = 1.0;
	/**
	 * Y fractions are measured from the bottom, so startYPercentage matches the lower edge (currY)
	 * and endYPercentage the upper edge (startY).
	 */
	private double startYPercentage = 0.0;
	private double endYPercentage = 1.0;

	//These are the transforms set on the original graph by the resized rectangle which will be removed when a new Zoom Rectangle is set
	private ZoomTransform panelXTransform = null;
	private ZoomTransform panelYTransform = null;

	/**
	 * Registers for panel and axis-transform events, and adds a graph mouse listener that shows
	 * the frame when a popup-trigger release happens on the panel.
	 */
	public ZoomPopup(String title, int height, int width, GraphPanel mama)
	{
		// The paint code below draws on layers 0 and 1 only.
		super(2);
		
		cHeight = height;
		cWidth = width;

		myGraph = mama;
		myGraph.addGraphPanelListener(this);
                myGraph.addAxisTransformListener(this);

		frame = new JFrame(title);

		MyGraphMouseListener mgm = new MyGraphMouseListener(this);
		myGraph.addGraphMouseListener(mgm);

		init();
	}

	private void init()
	{
		frame.getContentPane().setBackground(Color.WHITE);
		frame.getContentPane().setForeground(Color.WHITE);
		setSize(cWidth, cHeight);
		setPreferredSize(new Dimension(cWidth, cHeight));
		// The rectangle starts out covering the whole component, with its lower-right corner at
		// the requested size and its upper-left corner at (1,1), set below.
		currX = cWidth;
		currY = cHeight;

		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(this, 0);
		frame.getContentPane().add(this);

		// pack sizes the frame from getPreferredSize, which is one pixel larger than the requested
		// size.
		frame.pack();

		resized = false;
		moved = false;
		startX = 1;
		startY = 1;

		addMouseListener(this);
		addMouseMotionListener(this);
		// The listener goes on the frame, so componentResized runs when the user resizes the
		// window.
		frame.addComponentListener(this);

	}
	
	/**
	 * Marks the thumbnail stale and repaints all layers; graph, model and panel events call it.
	 */
	public void updateGraph() {
		repaintGraph = true;
		layeredRepaint();
	}

	/**
	 * Shows or hides the owning frame rather than this component.
	 */
	public void setVisible(boolean vis)
	{
		frame.setVisible(vis);
	}

	public Dimension getPreferredSize()
	{
		// Graphics.drawRect with width w spans w+1 pixels, which is why one extra pixel is added
		// in each direction.
		return new Dimension(cWidth + 1, cHeight + 1);
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(cWidth + 1, cHeight + 1);
	}

	/**
	 * Fills a 5x5 handle covering currX-4..currX and currY-4..currY, roughly the area that
	 * mouseMoved and mousePressed treat as the resize grip.
	 */
	public void drawRect(Graphics g)
	{
		g.setColor(Color.RED);
		g.fill3DRect(currX - 4, currY -4, 5, 5, true);
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseDragged(MouseEvent e)
	{
	// These locals shadow the fields, so the clamps below use the live component size.
	int cWidth = getWidth();
	int cHeight = getHeight();

		if (!resized && !moved)
		{
			return;
		}

		if (resized)
		{
			// The offset keeps the grabbed point fixed relative to the corner: with a press at
			// (98,78) and currX=100, lowerOffsetX=-2, so dragging to x=150 gives currX=152.
			currX = e.getX() - lowerOffsetX;
			currY = e.getY() - lowerOffsetY;

			// Keeps the rectangle at least 5 pixels wide and tall, e.g. startX=40 and a pointer
			// giving 42 yields currX=45.
			if (currX < startX + 5)
			{
				currX = startX + 5;
			}
			if (currY < startY + 5)
			{
				currY = startY + 5;
			}

			// Then clamps the corner into [5, width] and [5, height].
			if (currX < 5)
			{
				currX = 5;
			}
			else if (currX > cWidth)
			{
				currX = cWidth;
			}

			if (currY < 5)
			{
				currY = 5;
			}
			else if (currY > cHeight)
			{
				currY = cHeight;
			}

		}
		else if (moved)
		{
			// The size is captured before the corners move so that it is kept when an edge is
			// clamped.
			int width = Math.abs(currX - startX);
			int height = Math.abs(currY - startY);

			currX = e.getX() - lowerOffsetX;
			currY = e.getY() - lowerOffsetY;
			startX = e.getX() - upperOffsetX;
			startY = e.getY() - upperOffsetY;

			// Pins the rectangle against an edge without shrinking it: width 50 and a pointer
			// putting startX at -3 give startX=1 and currX=51.
			if (startX < 1)
			{
				startX = 1;
				currX = 1 + width;
			}
			else if (currX > cWidth - 1)
			{
				currX = getWidth() - 1;
				startX = currX - width;
			}
			if (startY < 1)
			{
				startY = 1;
				currY = 1 + height;
			}
			else if (currY > cHeight - 1)
			{
				currY = getHeight() - 1;
				startY = currY - height;
			}
		}

		// Only the rectangle layer is repainted; the thumbnail stays as it is.
		layeredRepaint(1);
	}

	/**
	 * Maps a ZoomTransform's fractions onto pixel columns and remembers it, so the next release
	 * removes it; other transform types are ignored. Fractions of exactly 0 and 1 map to 1 and
	 * width-1 so the rectangle stays inside the border. Example: width 200, start 0.25 and end
	 * 0.75 give startX=50 and currX=150.
	 */
	public void grabXTransform(AxisTransform t)
	{// have to check if the transform is a Zoom Transform and set up the rectangle on the popup accordingly
	int cWidth = getWidth();

		if (t instanceof ZoomTransform)
		{
			panelXTransform = (ZoomTransform)t;

		double startPercentage = panelXTransform.getStartPercentage();
		double endPercentage = panelXTransform.getEndPercentage();

			if (startPercentage == 0.0)
			{
				startX = 1;
			}
			else
			{
				startX = (int)Math.round((double)cWidth*startPercentage);
			}
			if (endPercentage == 1.0)
			{
				currX = cWidth - 1;
			}
			else
			{
				currX = (int)Math.round((double)cWidth*endPercentage);
			}

			layeredRepaint(1);
		}
	}

	/**
	 * Same as grabXTransform, but screen y grows downward while fractions count from the bottom,
	 * so the end fraction sets the top edge. Example: height 100, start 0.2 and end 0.6 give
	 * startY=40 and currY=80.
	 */
	public void grabYTransform(AxisTransform t)
	{
	int cHeight = getHeight();

		if (t instanceof ZoomTransform)
		{
			panelYTransform = (ZoomTransform)t;

		double startPercentage = panelYTransform.getStartPercentage();
		double endPercentage = panelYTransform.getEndPercentage();

			if (endPercentage == 1.0)
			{
				startY = 1;
			}
			else
			{
				startY = (int)Math.round((double)cHeight - (cHeight*endPercentage));
			}
			if (startPercentage == 0.0)
			{
				currY = cHeight - 1;
			}
			else
			{
				currY = (int)Math.round((double)cHeight - startPercentage*cHeight);
			}

			layeredRepaint(1);
		}
	}

	/**
	 * The grip test comes first because the grip also lies inside the rectangle, so the resize
	 * cursor wins there.
	 */
	public void mouseMoved(MouseEvent e)
	{
		if ((e.getX() < currX) && (e.getX() > currX - 5) &&
			(e.getY() < currY) && (e.getY() > currY - 5))
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
		}
		else if ((e.getX() > startX) && (e.getX() < currX) &&
			(e.getY() > startY) && (e.getY() < currY))
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		else
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * Ignored while a drag is already active. A press on the grip starts a resize, a press
	 * strictly inside the rectangle starts a move, and anywhere else does nothing. The press point
	 * is saved so mouseReleased can tell a click from a drag.
	 */
	public void mousePressed(MouseEvent e)
	{
		if (!resized && !moved)
		{
		boolean insquare = false;
			pressedX = e.getX();
			pressedY = e.getY();

			if ((e.getX() < currX) && (e.getX() > currX - 5) &&
				(e.getY() < currY) && (e.getY() > currY - 5))
			{
				lowerOffsetX = e.getX() - currX;
				lowerOffsetY = e.getY() - currY;
				resized = true;
				insquare = true;
			}
			else if ((e.getX() > startX) && (e.getX() < currX) &&
				(e.getY() > startY) && (e.getY() < currY))
			{
				if (!insquare)
				{
					lowerOffsetX = e.getX() - currX;
					lowerOffsetY = e.getY() - currY;
					// A move needs both offsets so that both corners follow the pointer.
					upperOffsetX = e.getX() - startX;
					upperOffsetY = e.getY() - startY;
					moved = true;
				}
			}
		}
	}

	/**
	 * When a drag ends, the pointer being back on the press point counts as a click and changes
	 * nothing. Otherwise the corners become fractions and replace the panel's zoom. Example: width
	 * 200, height 100, x 50..150 and y 40..80 give X 0.25..0.75 and Y 0.2..0.6, which
	 * grabXTransform and grabYTransform map back to the same pixels.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if (resized || moved)
		{
			if (e.getX() == pressedX && e.getY() == pressedY)
			{
				resized = false;
				moved = false;
			}
			else
			{
				resized = false;
				moved = false;

			int cWidth = getWidth();
			int cHeight = getHeight();

				startXPercentage = (double)startX/(double)cWidth;
				endXPercentage = (double)currX/(double)cWidth;
				startYPercentage = (double)(cHeight - currY)/(double)cHeight;
				endYPercentage = (double)(cHeight - startY)/(double)cHeight;

				resized = false;
				moved = false;

				// The old ZoomTransforms are removed before the new ones are added, so zooms do
				// not pile up on the panel; this runs through the panel's invokeAndWait.
				myGraph.invokeAndWait(new Runnable()
				{
					public void run()
					{
						// Null until a ZoomTransform has been recorded by grabXTransform.
						if (panelXTransform != null)
						{
							myGraph.removeXAxisTransform(panelXTransform);
						}

						if (panelYTransform != null)
						{
							myGraph.removeYAxisTransform(panelYTransform);
						}

						myGraph.addXAxisTransform(new ZoomTransform(startXPercentage, endXPercentage));
						myGraph.addYAxisTransform(new ZoomTransform(startYPercentage, endYPercentage));
					}
				});
			}
		}
	}

	@Override
	protected void processLayeredResized()
	{
		super.processLayeredResized();
		// A new size makes the cached thumbnail wrong, so it is rebuilt on the next paint.
		repaintGraph = true;
	}

	@Override
	public void layeredUpdateComponent(LayeredGraphics graphics)
	{
		// Updates paint directly, with no extra clearing step.
		layeredPaintComponent(graphics);
	}
	
	@Override
	public void layeredPaintComponent(LayeredGraphics g)
	{
		// The thumbnail is costly to draw, so it is redrawn only when flagged; dragging repaints
		// just layer 1.
		if(repaintGraph)
		{
			g.clear();
			g.setLayer(0);
			paintBackground(g);
			repaintGraph = false;
		}
		
		g.setLayer(1);
		g.clear();
		g.setColor(Color.RED);
		
		// abs keeps the width and height non-negative whichever corner is further left or higher.
		g.drawRect(startX, startY, Math.abs(startX - currX), Math.abs(startY - currY));
		drawRect(g);
	}
	
	/**
	 * Draws a black border around the full component and then the thumbnail graphs onto layer 0.
	 */
	protected void paintBackground(LayeredGraphics g)
	{
		g.setLayer(0);
		g.setLayerVisible(0, true);
		int cWidth = getWidth();
		int cHeight = getHeight();

		g.setColor(Color.BLACK);
		g.drawRect(0, 0, cWidth, cHeight);
		
		displayGraphs(g, 0);
	}

	//Draws every graph of the panel, without its zoom, onto the given layer
	private void displayGraphs(LayeredGraphics graphics, int layer)
	{
		int cWidth = getWidth();
		int cHeight = getHeight();

		Graph[] graphs = myGraph.getAllGraphs();
		for (int i = 0; i < graphs.length; i++)
		{
			Graph g = graphs[i];
			// Locks the real graph while it is copied and drawn, so code that also synchronizes on
			// it cannot change it midway.
			synchronized (g)
			{
				// The wrapper shares the graph's settings, but its apply methods skip
				// ZoomTransform, so the thumbnail shows the full range.
				g = new GraphWrapper(g);
				// Draws into a copy clipped to the component, which is disposed at the end.
				LayeredGraphics cpy = (LayeredGraphics)graphics.create(0, 0, cWidth, cHeight);
				GraphGraphics gg = new GraphGraphics(cpy, g, cWidth, cHeight);

				BackgroundImage bgimg = g.getBackgroundImage();
				if (bgimg != null)
				{
					gg.setLayer(layer);
					gg.drawBackground(bgimg, this);
				}

				GraphModel model = g.getModel();
				GraphLineRenderer lr = g.getLineRenderer();
				GraphPointRenderer pr = g.getPointRenderer();
				GraphIterator gi = model.iterator();

				// Starting at -1 means no line is drawn to the first point; from the second point
				// on, a line joins the previous point, and points are indexed from 0.
				int count = -1;
				double lastX = 0.0;
				double lastY = 0.0;
				double x = 0.0;
				double y = 0.0;
				Unit xu = gi.getXUnit();
				Unit yu = gi.getYUnit();

				// The renderers belong to the real graph, so their layer is switched to the
				// thumbnail layer only while drawing and restored afterwards.
				int lrlayer = 0;
				if (lr != null)
				{
					lrlayer = lr.getLayer();
					lr.setLayer(layer);
				}
				int prlayer = 0;
				if (pr != null)
				{
					prlayer = pr.getLayer();
					pr.setLayer(layer);
				}

				while (gi.next())
				{
					x = gi.getX();
					y = gi.getY();

					if (count >= 0 && lr != null)
					{
						lr.render(gg, lastX, lastY, x, y, xu, yu, count);
					}
					count++;
					if (pr != null)
					{
						pr.render(gg, x, y, xu, yu, g.getProperties(count), count);
					}

					lastX = x;
					lastY = y;
				}

				if (lr != null)
				{
					lr.setLayer(lrlayer);
				}
				if (pr != null)
				{
					pr.setLayer(prlayer);
				}
				gg.dispose();
				cpy.dispose();
			}
		}
	}
	
	/**
	 * A stand-alone Graph that shares the wrapped graph's name, model, renderers, background,
	 * rectangle and transforms.
	 */
	private class GraphWrapper extends Graph
	{
		private Graph wrapped;

		GraphWrapper(Graph g)
		{
			super(g.getName(), g.getModel());
			wrapped = g;
			init();
		}

		private void init()
		{
			setAttributeRenderer(wrapped.getAttributeRenderer());
			setBackgroundImage(wrapped.getBackgroundImage());
			setCursorRenderer(wrapped.getCursorRenderer());
			setDisplayX(wrapped.isDisplayX());
			setDisplayY(wrapped.isDisplayY());
			setGraphRectangle(wrapped.getGraphRectangle().x,
				wrapped.getGraphRectangle().y,
				wrapped.getGraphRectangle().width,
				wrapped.getGraphRectangle().height);
			setGridlineRenderer(wrapped.getGridlineRenderer());
			setLineRenderer(wrapped.getLineRenderer());
			setPointRenderer(wrapped.getPointRenderer());

			AxisTransform[] tfs = wrapped.getXTransforms();
			for (int i = 0; i < tfs.length; i++)
			{
				addXTransform(tfs[i]);
			}

			tfs = wrapped.getYTransforms();
			for (int i = 0; i < tfs.length; i++)
			{
				addYTransform(tfs[i]);
			}
		}

		//Apply x transforms other than ZoomTransform
		public double applyXTransforms(double percentage)
		{
			// Applies the non-zoom transforms in the order they were added.
			for (int i = 0; i < getXTransforms().length; i++)
			{
				if (!(getXTransforms()[i] instanceof ZoomTransform))
				{
					percentage = getXTransforms()[i].transform(getXAxis(), percentage);
				}
			}
			return percentage;
		}

		//Apply y Transforms other than ZoomTransform
		public double applyYTransforms(double percentage)
		{
			for (int i = 0; i < getYTransforms().length; i++)
			{
				if (!(getYTransforms()[i] instanceof ZoomTransform))
				{
					percentage = getYTransforms()[i].transform(getYAxis(), percentage);
				}
			}
			return percentage;
		}

		//Unapply x Transforms other than ZoomTransform
		public double applyXUntransforms(double transformed)
		{
			// Undoes the non-zoom transforms in reverse order, mirroring applyXTransforms.
			for (int i = getXTransforms().length - 1; i >= 0; i--)
			{
				if (!(getXTransforms()[i] instanceof ZoomTransform))
				{
					transformed = getXTransforms()[i].untransform(getXAxis(), transformed);
				}
			}
			return transformed;
		}

		//Unapply y Transforms other than ZoomTransform
		public double applyYUntransforms(double transformed)
		{
			for (int i = getYTransforms().length - 1; i >= 0; i--)
			{
				if (!(getYTransforms()[i] instanceof ZoomTransform))
				{
					transformed = getYTransforms()[i].untransform(getYAxis(), transformed);
				}
			}
			return transformed;
		}
	}

	/**
	 * Opens the popup window when a popup-trigger release reaches the panel; other graph mouse
	 * events are ignored.
	 */
	private class MyGraphMouseListener implements GraphMouseListener
	{
		private ZoomPopup zoomFrame;

		MyGraphMouseListener(ZoomPopup in)
		{
			zoomFrame = in;
		}

		public void graphMousePressed(GraphMouseEvent event) {}

		public void graphMouseReleased(GraphMouseEvent event)
		{
			if (event.isPopupTrigger() && zoomFrame != null)
			{
				zoomFrame.setVisible(true);
			}
		}

		public void graphMouseClicked(GraphMouseEvent event) {}

		public void graphMouseEntered(GraphMouseEvent event) {}

		public void graphMouseExited(GraphMouseEvent event) {}

	}

	/**
	 * Resizes the component to the content pane and rebuilds the corners from the last stored
	 * fractions. Full-range edges are pulled inward: width 300 with X fractions 0.25..1.0 gives
	 * startX=75 and currX=300-2=298, and a start of 0 gives 1.
	 */
	public void componentResized(ComponentEvent e)
	{
        cWidth = frame.getContentPane().getWidth();
        cHeight = frame.getContentPane().getHeight();

        setSize(cWidth,cHeight);

        startX = (int)Math.round(startXPercentage * (double)cWidth);
        if (startX <= 0)
        {
            startX = 1;
        }
        currX =(int)Math.round(endXPercentage * (double)cWidth);
        if (currX == cWidth)
        {
            currX -= 2;
        }

        currY = (int)Math.round((double)cHeight - (startYPercentage * (double)cHeight));
        if (currY == cHeight)
        {
            currY-=2;
        }
        startY = (int)Math.round((double)cHeight - (endYPercentage * (double)cHeight));

        if (startY <= 0)
        {
            startY = 1;
        }

        repaintGraph = true;
        layeredRepaint();
	}

	public void componentMoved(ComponentEvent e) {}

	public void componentShown(ComponentEvent e) {}

	public void componentHidden(ComponentEvent e) {}

	/**
	 * Subscribes to the new graph and its model so that their changes rebuild the thumbnail.
	 */
	public void graphAdded(GraphPanelEvent event)
	{
		event.getGraph().addGraphListener(this);
		event.getGraph().getModel().addGraphModelListener(this);
		updateGraph();
	}

	/**
	 * Unsubscribes from the graph and its model, then redraws the thumbnail without it.
	 */
	public void graphRemoved(GraphPanelEvent event)
	{
		event.getGraph().removeGraphListener(this);
		event.getGraph().getModel().removeGraphModelListener(this);
		updateGraph();
	}

	public void transformAdded(AxisTransformEvent event)
	{
		// Any axis other than X is treated as Y.
		if(event.getAxisAsEnum() == AxisEnum.AXIS_X)
		{
		    grabXTransform(event.getAxisTransform());
		}
		else
		{
		    grabYTransform(event.getAxisTransform());
		}
	}

	public void transformRemoved(AxisTransformEvent event)
	{
	}

	public void graphChanged(GraphEvent event)
	{
		// Graph and model changes both rebuild the thumbnail.
		updateGraph();
	}
	
	public void graphModelChanged(GraphModelEvent event)
	{
		updateGraph();
	}
	
}
