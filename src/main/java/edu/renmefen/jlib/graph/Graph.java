package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.ui.LayeredComponent;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.border.LineBorder;

/**
 * Represents any sort of Graph, typically with axes and other graphical
 * representation of data. Graph implements numerous useful interfaces for
 * the ease of implementing graphs.<br>
 *<br>
 * Graph provides functionality for zooming in and out, recentering, and
 * following changes in the size of the graph.<br>
 *<br>
 * Graph provides a graph-specific MouseListener and MouseMotionListener
 * for handling events of these types over a graph-specific area.<br>
 *<br>
 * Sub-classes of Graph must describe implementations of various abstract
 * methods to satisy different types of graphs.
 */
public abstract class Graph extends LayeredComponent implements GraphableDataSeriesListener, AxisDisplayListener, MouseListener, MouseMotionListener, GraphConstants {
	protected int graphWidth;
	protected int graphHeight;
	protected String title;
	protected boolean mouseRightClickPropertiesDisabled = false;
	protected boolean mouseZoomDisabled = false;
	protected boolean mouseLeftClickRecenterDisabled = false;
	protected Point mouseZoomStartPoint = null;
	protected Point mouseZoomEndPoint = null;
	private DataAxesAssociation[] dataAxesAssociations = new DataAxesAssociation[0];
	private final Object dataAxesAssociationLock = new Object();
	private GraphMouseListenerAxesAssociation[] graphMouseListenerAxesAssociations = new GraphMouseListenerAxesAssociation[0];
	private final Object graphMouseListenerAxesAssociationLock = new Object();
	private GraphMouseMotionListenerAxesAssociation[] graphMouseMotionListenerAxesAssociations = new GraphMouseMotionListenerAxesAssociation[0];
	private final Object graphMouseMotionListenerAxesAssociationLock = new Object();
	protected Connection zoomConnection = new Connection(Connection.STYLE_STRAIGHT, Color.black, NO_STROKE);
	protected GraphPropertiesDialog propertiesDialog;
	protected boolean checkAnnotation = true;
	protected boolean inMouseZoomDrag = false;
	protected boolean haveAnnotation = false;
	protected Point annotationPoint;
	protected Annotation movingAnnotation;
	protected boolean doDrawAnnotation = true;

  	/** When painting, a Graph will select this layer to display
  	 *  mouse-related representations, such as the zoom box, on the Graph.
  	 */
  	protected int mouseLayer = 0;

  	/**
  	 *  When painting, a Graph will select this layer to display
  	 *  non-mouse-related representations of axes, etc. on the Graph.
  	 */
  	protected int axisLayer = 0;

	/**
	 * Create a Graph.
	 */
	protected Graph(String title, int layers) {
		super(layers);

		addMouseListener(this);
		addMouseMotionListener(this);

		setBackground(Color.white);
		setBorder(new LineBorder(Color.black));

		this.title = title;

		addComponentListener(
			new ComponentAdapter() {
				public void componentResized(ComponentEvent event) {
					updateGraphSize();
				}
			}
		);

		graphWidth = getWidth();
		graphHeight = getHeight();

		propertiesDialog = new DefaultGraphPropertiesDialog();
	}

	/**
	 * Sets the GraphPropertiesDialog to use with this Graph.
	 */
	public void setGraphPropertiesDialog(GraphPropertiesDialog dialog) {
		propertiesDialog = dialog;
	}

	/**
	 * Get the pixel Point which represents a certain data point.
	 */
	protected abstract Point getPoint(NumericalObjectPoint p, Axis firstValueAxis, Axis secondValueAxis);

	/**
	 * Get the data point which is represented by a certain pixel Point.
	 */
	protected abstract NumericalObjectPoint getValue(Point p, Axis firstValueAxis, Axis secondValueAxis);

	/**
	 * Paint all axes which make up this Graph.
	 */
	protected abstract void paintAllAxes(Graphics2D g2d);

	/**
	 * Connect a series of NumericalObjectPoints on the given axes,
	 * using a given Connection.
	 */
	protected abstract void connect(Graphics2D g2d, NumericalObjectPoint[] p, Axis firstValueAxis, Axis secondValueAxis, Connection connection);

	/**
	 * Get default first value Axis.
	 */
	protected abstract Axis getDefaultFirstValueAxis();

	/**
	 * Get default second value Axis.
	 */
	protected abstract Axis getDefaultSecondValueAxis();

	/**
	 * Zoom all axes, showing the same data over a smaller range, by using
	 * two rectilinear corner points of the desired view.
	 */
	protected abstract void zoomAllAxes(Point startPoint, Point endPoint);

	/**
	 * Zoom all axes, showing the same data over a smaller range, by a specific
	 * zoom factor.
	 */
	public abstract void zoomAllAxes(double factor) throws IllegalArgumentException;

	/**
	 * Recenter all axes about a certain pixel Point, showing the same amount of
	 * data.
	 */
	protected abstract void recenterAllAxes(Point p);

	/**
	 * Get all AxisDisplays.
	 */
	protected abstract AxisDisplay[] getAllAxisDisplays();

	/**
	 * Get all AxisDisplays that are first value AxisDisplays.
	 */
	protected abstract AxisDisplay[] getAllFirstValueAxisDisplays();
	
	/**
	 * Get all AxisDisplays that are second value AxisDisplays.
	 */
	protected abstract AxisDisplay[] getAllSecondValueAxisDisplays();
	
	/**
	 * Reset this Graph to its original view state.
	 */
	public abstract void reset();

	/**
	 *  Set the layer which this Graph will paint axes in.
	 */
	public void setAxisLayer(int layer) {
		this.axisLayer = layer;
	}

	/**
	 *  Set the layer which this Graph will paint mouse-related nongraph
	 *  representations in.
	 */
	public void setMouseLayer(int layer) {
		this.mouseLayer = layer;
	}

	/**
	 * Change the Connection to use when drawing mouse zoom boxes.
	 */
	public void setZoomConnection(Connection connection) {
		this.zoomConnection = connection;
	}

	/**
	 * Get the Connection to use when drawing mouse zoom boxes.
	 */
	public Connection getZoomConnection() {
		return zoomConnection;
	}

	protected void updateGraphSize() {
		graphWidth = getWidth();
		graphHeight = getHeight();

		layeredRepaint();
	}

	/**
	 * Disable mouse right-click properties menu.
	 *
	 * @param b true if right-click properties menu is disabled
	 */
	public void setMouseRightClickPropertiesDisabled(boolean b) {
		mouseRightClickPropertiesDisabled = b;
	}

	/**
	 * Check mouse right-click properties menu enabled status.
	 *
	 * @return true if right-click properties menu is disabled
	 */
	public boolean isMouseRightClickPropertiesDisabled() {
		return mouseRightClickPropertiesDisabled;
	}

	/**
	 * Disable mouse zoom.
	 *
	 * @param b true if mouse zoom is disabled
	 */
	public void setMouseZoomDisabled(boolean b) {
		mouseZoomDisabled = b;
	}

	/**
	 * Check mouse zoom enabled status.
	 *
	 * @return true if mouse zoom is disabled
	 */
	public boolean isMouseZoomDisabled() {
		return mouseZoomDisabled;
	}

	/**
	 * Disable mouse left-click recentering.
	 *
	 * @param b true is mouse left-click recentering is disabled
	 */
	public void setMouseLeftClickRecenterDisabled(boolean b) {
		mouseLeftClickRecenterDisabled = b;
	}

	/**
	 * Check mouse left-click recentering enabled status.
	 *
	 * @return true is mouse left-click recentering is disabled
	 */
	public boolean isMouseLeftClickRecenterDisabled() {
		return mouseLeftClickRecenterDisabled;
	}

	/**
	 * Provide predefined handling of all types of events where a
	 * GraphableDataSeries is indicated as being modified. These events are
	 * most useful in "monitoring" the state of GraphableDataSeries.
	 *
	 * @see edu.renmefen.jlib.graph.GraphableDataSeriesEvent
	 */
	public void graphableDataSeriesModified(GraphableDataSeriesEvent event) {
		layeredRepaint();
	}

	/**
	 * Provide predefined handling of all types of events where a
	 * AxisDisplay is indicated as being modified. These events are
	 * most useful in "monitoring" the state of AxisDisplays.
	 *
	 * @see edu.renmefen.jlib.graph.AxisDisplayEvent
	 */
	public void axisDisplayModified(AxisDisplayEvent event) {
		layeredRepaint();
	}

	/**
	 * Add a GraphableDataSeries to this Graph using axes determined by
	 * the default AxisDisplays.
	 *
	 * @param data GraphableDataSeries to be graphed
	 */
	public void addGraphableDataSeries(GraphableDataSeries data) {
		addGraphableDataSeries(
			data,
			getDefaultFirstValueAxis(),
			getDefaultSecondValueAxis()
		);
	}

	/**
	 * Add a GraphableDataSeries to this Graph.
	 *
	 * @param data data series to be graphed
	 * @param firstValueAxis the first value axis to use for graphing the GraphableDataSeries
	 * @param secondValueAxis the second value axis to use for graphing the GraphableDataSeries
	 */
	public void addGraphableDataSeries(GraphableDataSeries data, Axis firstValueAxis, Axis secondValueAxis) {
		// register as a GraphableDataSeries listener
		data.addGraphableDataSeriesListener(this);

		// Construct new DataAxesAssociation
		DataAxesAssociation newAssociation = new DataAxesAssociation(data, firstValueAxis, secondValueAxis);
		synchronized(dataAxesAssociationLock) {
			// Create a new array, which is one element larger
			int origLength = dataAxesAssociations.length;
			DataAxesAssociation[] tmp = new DataAxesAssociation[origLength + 1];

			// Copy over the previous contents of dataAxesAssociations
			System.arraycopy(dataAxesAssociations, 0, tmp, 0, origLength);

			// Add the new element to dataAxesAssociations
			tmp[origLength] = newAssociation;

			// Reset dataAxesAssociations
			dataAxesAssociations = tmp;
		}

		layeredRepaint();
	}

	/**
	 * Remove a GraphableDataSeries from this Graph.
	 */
	public void removeGraphableDataSeries(GraphableDataSeries data) {
		synchronized(dataAxesAssociationLock) {
			// Create a temporary list
			int origLength = dataAxesAssociations.length;

			ArrayList validData = new ArrayList(origLength);

			// Copy over the elements from dataAxesAssociations which are not
			// to be deleted
			for (int i = origLength - 1; i >= 0; i--) {
				DataAxesAssociation tmp = dataAxesAssociations[i];

				if (!(tmp.getGraphableDataSeries().equals(data))) {
					validData.add(tmp);
				}
				else {
					tmp.getGraphableDataSeries().removeGraphableDataSeriesListener(this);
				}
			}

			// Reset dataAxesAssociations
			dataAxesAssociations = (DataAxesAssociation[])validData.toArray(new DataAxesAssociation[validData.size()]);
		}

		layeredRepaint();
	}

	/**
	 * Return an array of all GraphableDataSeries.
	 */
	public GraphableDataSeries[] getAllGraphableDataSeries() {
		synchronized(dataAxesAssociationLock) {
			HashSet set = new HashSet();

			for (int i = dataAxesAssociations.length - 1; i >= 0; i--) {
				set.add(dataAxesAssociations[i].getGraphableDataSeries());
			}

			return (GraphableDataSeries[])set.toArray(new GraphableDataSeries[set.size()]);
		}
	}

	public void mouseClicked(MouseEvent event) {
		if (!mouseRightClickPropertiesDisabled && (event.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			propertiesDialog.showGraphPropertiesDialog(this);
			return;
		}

		Point eventPoint = event.getPoint();

		if (!mouseLeftClickRecenterDisabled) {
			recenterAllAxes(event.getPoint());
		}

		synchronized(graphMouseListenerAxesAssociationLock) {
			for (int i = graphMouseListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseListenerAxesAssociation association = graphMouseListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseListener().graphMouseClicked(graphMouseEvent);
			}
		}
	}

	public void mousePressed(MouseEvent event) {
		if (!mouseZoomDisabled) {
			mouseZoomStartPoint = event.getPoint();
			mouseZoomEndPoint = event.getPoint();
			layeredRepaint();
		}

		Point eventPoint = event.getPoint();

		synchronized(graphMouseListenerAxesAssociationLock) {
			for (int i = graphMouseListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseListenerAxesAssociation association = graphMouseListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseListener().graphMousePressed(graphMouseEvent);
			}
		}	}

	public void mouseReleased(MouseEvent event) {
		inMouseZoomDrag = false;
		haveAnnotation = false;

		if (!mouseZoomDisabled && mouseZoomStartPoint != null) {
			zoomAllAxes(mouseZoomStartPoint, mouseZoomEndPoint);
		}

		mouseZoomStartPoint = null;
		mouseZoomEndPoint = null;
		layeredRepaint();

		Point eventPoint = event.getPoint();

		synchronized(graphMouseListenerAxesAssociationLock) {
			for (int i = graphMouseListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseListenerAxesAssociation association = graphMouseListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseListener().graphMouseReleased(graphMouseEvent);
			}
		}
	}

	public void mouseEntered(MouseEvent event) {
		Point eventPoint = event.getPoint();

		synchronized(graphMouseListenerAxesAssociationLock) {
			for (int i = graphMouseListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseListenerAxesAssociation association = graphMouseListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseListener().graphMouseEntered(graphMouseEvent);
			}
		}
	}

	public void mouseExited(MouseEvent event) {
		Point eventPoint = event.getPoint();

		synchronized(graphMouseListenerAxesAssociationLock) {
			for (int i = graphMouseListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseListenerAxesAssociation association = graphMouseListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseListener().graphMouseExited(graphMouseEvent);
			}
		}
	}

	public void mouseDragged(MouseEvent event) {
   		// Before a zoom drag starts, check whether an Annotation
   		// is being moved instead
   		if(!inMouseZoomDrag) {
    	  	if(checkAnnotation && doDrawAnnotation)
    	    if(annotationMoved(event))
    	      	return; // not in a "zoom drag"
    	  		inMouseZoomDrag = true;
    	}

		Point eventPoint = event.getPoint();

		if (!mouseZoomDisabled && mouseZoomStartPoint != null) {
			mouseZoomEndPoint = eventPoint;
			layeredRepaint();
		}

		synchronized(graphMouseMotionListenerAxesAssociationLock) {
			for (int i = graphMouseMotionListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseMotionListenerAxesAssociation association = graphMouseMotionListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseMotionListener().graphMouseDragged(graphMouseEvent);
			}
		}
	}

	public void mouseMoved(MouseEvent event) {
		Point eventPoint = event.getPoint();

		synchronized(graphMouseMotionListenerAxesAssociationLock) {
			for (int i = graphMouseMotionListenerAxesAssociations.length - 1; i >= 0; i--) {
				GraphMouseMotionListenerAxesAssociation association = graphMouseMotionListenerAxesAssociations[i];
				NumericalObjectPoint valuePoint = getValue(
					eventPoint,
					association.getFirstValueAxis(),
					association.getSecondValueAxis()
				);
				GraphMouseEvent graphMouseEvent = new GraphMouseEvent(event, valuePoint.x, valuePoint.y);
				association.getGraphMouseMotionListener().graphMouseMoved(graphMouseEvent);
			}
		}
	}

	/**
	 * Add a GraphMouseListener to this Graph.
	 *
	 * @param listener GraphMouseListener to be added
	 */
	public void addGraphMouseListener(GraphMouseListener listener) {
		addGraphMouseListener(
			listener,
			getDefaultFirstValueAxis(),
			getDefaultSecondValueAxis()
		);
	}

	/**
	 * Add a GraphMouseListener to this Graph.
	 *
	 * @param listener GraphMouseListener to be added
	 */
	public void addGraphMouseListener(GraphMouseListener listener, Axis firstValueAxis, Axis secondValueAxis) {
		// Construct new GraphMouseListenerAxesAssociation
		GraphMouseListenerAxesAssociation newAssociation = new GraphMouseListenerAxesAssociation(listener, firstValueAxis, secondValueAxis);
		synchronized(graphMouseListenerAxesAssociationLock) {
			// Create a new array, which is one element larger
			int origLength = graphMouseListenerAxesAssociations.length;
			GraphMouseListenerAxesAssociation[] tmp = new GraphMouseListenerAxesAssociation[origLength + 1];

			// Copy over the previous contents of graphMouseListeners
			System.arraycopy(graphMouseListenerAxesAssociations, 0, tmp, 0, origLength);

			// Add the new element to graphMouseListeners
			tmp[origLength] = newAssociation;

			// Reset graphMouseListeners
			graphMouseListenerAxesAssociations = tmp;
		}
	}

	/**
	 * Remove a GraphMouseListener from this Graph.
	 *
	 * @param listener GraphMouseListener to be removed
	 */
	public void removeGraphMouseListener(GraphMouseListener listener) {
		// Create a temporary list
		ArrayList savedListeners = new ArrayList();

		synchronized(graphMouseListenerAxesAssociationLock) {
			// Copy over the elements from graphMouseListeners which are not
			// to be deleted
			for (int i = graphMouseListenerAxesAssociations.length - 1; i >= 0; i--) {
				if (graphMouseListenerAxesAssociations[i].listener != listener) {
					savedListeners.add(graphMouseListenerAxesAssociations[i]);
				}
			}

			// Reset graphMouseListeners
			GraphMouseListenerAxesAssociation[] tmp = new GraphMouseListenerAxesAssociation[savedListeners.size()];
			graphMouseListenerAxesAssociations = (GraphMouseListenerAxesAssociation[])savedListeners.toArray(tmp);
		}
	}

	/**
	 * Add a GraphMouseMotionListener to this Graph.
	 *
	 * @param listener GraphMouseMotionListener to be added
	 */
	public void addGraphMouseMotionListener(GraphMouseMotionListener listener) {
		addGraphMouseMotionListener(
			listener,
			getDefaultFirstValueAxis(),
			getDefaultSecondValueAxis()
		);
	}

	/**
	 * Add a GraphMouseMotionListener to this Graph.
	 *
	 * @param listener GraphMouseMotionListener to be added
	 */
	public void addGraphMouseMotionListener(GraphMouseMotionListener listener, Axis firstValueAxis, Axis secondValueAxis) {
		// Construct new GraphMouseMotionListenerAxesAssociation
		GraphMouseMotionListenerAxesAssociation newAssociation = new GraphMouseMotionListenerAxesAssociation(listener, firstValueAxis, secondValueAxis);

		synchronized(graphMouseMotionListenerAxesAssociationLock) {
			// Create a new array, which is one element larger
			int origLength = graphMouseMotionListenerAxesAssociations.length;
			GraphMouseMotionListenerAxesAssociation[] tmp = new GraphMouseMotionListenerAxesAssociation[origLength + 1];

			// Copy over the previous contents of graphMouseMotionListeners
			System.arraycopy(graphMouseMotionListenerAxesAssociations, 0, tmp, 0, origLength);

			// Add the new element to graphMouseMotionListeners
			tmp[origLength] = newAssociation;

			// Reset graphMouseMotionListeners
			graphMouseMotionListenerAxesAssociations = tmp;
		}
	}

	/**
	 * Remove a GraphMouseMotionListener from this Graph.
	 *
	 * @param listener GraphMouseMotionListener to be removed
	 */
	public void removeGraphMouseMotionListener(GraphMouseMotionListener listener) {
		// Create a temporary list
		ArrayList savedListeners = new ArrayList();

		synchronized(graphMouseMotionListenerAxesAssociationLock) {
			// Copy over the elements from graphMouseMotionListeners which are not
			// to be deleted
			for (int i = graphMouseMotionListenerAxesAssociations.length - 1; i >= 0; i--) {
				if (graphMouseMotionListenerAxesAssociations[i].listener != listener) {
					savedListeners.add(graphMouseMotionListenerAxesAssociations[i]);
				}
			}

			// Reset graphMouseMotionListeners
			GraphMouseMotionListenerAxesAssociation[] tmp = new GraphMouseMotionListenerAxesAssociation[savedListeners.size()];
			graphMouseMotionListenerAxesAssociations = (GraphMouseMotionListenerAxesAssociation[])savedListeners.toArray(tmp);
		}
	}

	/**
	 * Draw some Properties at a given integer pixel point
	 */
	protected boolean drawProperties(Graphics2D g2d, Property[] propertyList, NumericalObjectPoint p, Axis firstAxis, Axis secondAxis) {
		boolean drewMark = false;

		if (propertyList != null) {
			Point pixelPoint = getPoint(p, firstAxis, secondAxis);

			for (int i = 0; i < propertyList.length; i++) {
				Property property = propertyList[i];

				if (property == null) {
					continue;
				}

				// Annotations are only drawn while annotation drawing is enabled
				if(property instanceof Annotation && doDrawAnnotation)
					property.drawProperty(g2d, pixelPoint.x, pixelPoint.y, this, p, firstAxis, secondAxis);
				else if(!(property instanceof Annotation))
				  property.drawProperty(g2d, pixelPoint.x, pixelPoint.y, this, p, firstAxis, secondAxis);

				if(property instanceof Mark)
					drewMark = true;
			}
		}

		return drewMark;
	}


  	protected boolean annotationMoved(MouseEvent me) {
		if(!haveAnnotation) {
      		boolean inAnnotation = getMousedAnnotation(me);

      		// no annotation clicked - do nothing
      		if(!inAnnotation) return false;

      		haveAnnotation = true;
		}
  		int yoffset = me.getY() - annotationPoint.y;
  		int xoffset = me.getX() - annotationPoint.x;
  		movingAnnotation.setPixelOffset(xoffset, yoffset);
  		return true;
  	}

	public void doDrawAnnotations(boolean value) {
  		doDrawAnnotation = value;
  		layeredRepaint();
  	}

 	protected boolean getMousedAnnotation(MouseEvent me) {
  		synchronized(dataAxesAssociationLock) {
  			for(int i = dataAxesAssociations.length - 1; i >= 0; i--) {
			  	DataAxesAssociation daa = dataAxesAssociations[i];
  				GraphableDataSeries gds = daa.getGraphableDataSeries();

				DataSeries.PointsPropertiesAssociation ppa = gds.getDataSeries().getPointsAndProperties();
				NumericalObjectPoint[] points = ppa.getPoints();
  				Property[][] properties = ppa.getProperties();

				if (points.length > 0) {
					Axis firstAxis = daa.getFirstValueAxis();
					Axis secondAxis = daa.getSecondValueAxis();

					// Go through each point
					for (int j = points.length - 1; j >= 0; j--) {
						NumericalObjectPoint p = points[j];

						if (properties[j] == null) {
							continue;
						}

						// Check each property at that point
						for (int k = properties[j].length - 1; k >= 0; k--) {
							if(properties[j][k] == null || !(properties[j][k] instanceof Annotation) ) {
                   				continue;
                			}
                			annotationPoint = getPoint(p, firstAxis, secondAxis);
                			movingAnnotation = (Annotation)properties[j][k];

                			if(inAnnotationBounds(annotationPoint, me, movingAnnotation.getPixelOffset() ))
                  				return true;
                		}
              		}
            	}
            }
 		}
  		return false; // no annotation moved or clicked on
  	}

	public void resetProperties() {
		synchronized(dataAxesAssociationLock) {
  			for(int i = dataAxesAssociations.length - 1; i >= 0; i--) {
			  	DataAxesAssociation daa = dataAxesAssociations[i];
  				GraphableDataSeries gds = daa.getGraphableDataSeries();

				DataSeries.PointsPropertiesAssociation ppa = gds.getDataSeries().getPointsAndProperties();
  				Property[][] properties = ppa.getProperties();

  				if (properties.length > 0) {
  					for (int j = properties.length - 1; j >= 0; j--) {
                		if (properties[j] == null) {
                			continue;
                }

          				for (int k = properties[j].length - 1; k >= 0; k--) {
            				if(properties[j][k] == null || !(properties[j][k] instanceof Annotation) ) {
		  	          			continue;
    			        }

                			Annotation moving = (Annotation)properties[j][k];
                			moving.setPixelOffset(0,0);
                		} // for annotation
                  	}  // for point
				} // if properties
  			}
	  	}
  	}

	/**
  	 * Determines if the user clicked within the bounds of the the Annotation text "box".
  	 */
  	protected boolean inAnnotationBounds(Point dataPoint, MouseEvent me, Point annotationOffset) {
    	int xoffset = annotationOffset.x;
  	  	int yoffset = annotationOffset.y;
      	int leftBound 	= dataPoint.x + xoffset - 30;
      	int rightBound 	= dataPoint.x + xoffset + 30;
    	int topBound 	= dataPoint.y + yoffset - 20;
    	int bottomBound = dataPoint.y + yoffset + 20;

      	int cursorX = me.getX();
      	int cursorY = me.getY();

      	if (cursorX > leftBound && cursorX < rightBound &&
			cursorY > topBound  && cursorY < bottomBound) {
                return true;
        }

    	return false;
  	}

  	public void checkAnnotations(boolean value) {
    	checkAnnotation = value;
  	}

	protected void paintAllGraphableDataSeries(Graphics2D g2d) {
		LayeredGraphics lg = (LayeredGraphics)g2d;

		synchronized(dataAxesAssociationLock) {
			// Go through each association
			for (int i = dataAxesAssociations.length - 1; i >= 0; i--) {
				DataAxesAssociation daa = dataAxesAssociations[i];
				GraphableDataSeries gds = daa.getGraphableDataSeries();

				lg.setLayer(gds.getLayer());

				// Set default color
				Color defaultColor = gds.getDefaultColor();
				if (defaultColor != NO_COLOR) {
					g2d.setColor(defaultColor);
				}

				// Get default mark
				Mark defaultMark = gds.getDefaultMark();

				DataSeries.PointsPropertiesAssociation ppa = gds.getDataSeries().getPointsAndProperties();
  				NumericalObjectPoint[] points = ppa.getPoints();
  				Property[][] properties = ppa.getProperties();
				if (points.length > 0) {
					Axis firstAxis = daa.getFirstValueAxis();
					Axis secondAxis = daa.getSecondValueAxis();

					// Connect points if necessary
					if (gds.getDefaultConnection() != Connection.NO_CONNECTION) {
						connect(g2d, points, firstAxis, secondAxis, gds.getDefaultConnection());
					}

					// Go through each point
					for (int j = points.length - 1; j >= 0; j--) {
						NumericalObjectPoint p = points[j];
						Point pixelPoint = getPoint(p, firstAxis, secondAxis);

						// Draw properties
						boolean drewMark = drawProperties(g2d, properties[j], p, firstAxis, secondAxis);

						// Draw the default mark if no mark was drawn
						if (!drewMark) {
							defaultMark.drawProperty(g2d, pixelPoint.x, pixelPoint.y, this, p, firstAxis, secondAxis);
						}
					}
				}
			}
		}
	}

	protected void paintMouseZoom(Graphics2D g2d) {
		if (mouseZoomStartPoint != null) {
			Axis firstAxis = getDefaultFirstValueAxis();
			Axis secondAxis = getDefaultSecondValueAxis();

			NumericalObjectPoint startValuePoint = getValue(mouseZoomStartPoint, firstAxis, secondAxis);
			NumericalObjectPoint endValuePoint = getValue(mouseZoomEndPoint, firstAxis, secondAxis);

			// Get minimum and maximum x values
			NumericalObject minX;
			NumericalObject maxX;
			if (startValuePoint.x.isGreaterThan(endValuePoint.x)) {
				minX = endValuePoint.x;
				maxX = startValuePoint.x;
			}
			else {
				maxX = endValuePoint.x;
				minX = startValuePoint.x;
			}

			// Get minimum and maximum y values
			NumericalObject minY;
			NumericalObject maxY;
			if (startValuePoint.y.isGreaterThan(endValuePoint.y)) {
				minY = endValuePoint.y;
				maxY = startValuePoint.y;
			}
			else {
				maxY = endValuePoint.y;
				minY = startValuePoint.y;
			}

			// Get four corners which represent the rectangle
			NumericalObjectPoint minXminY = new NumericalObjectPoint(minX, minY);
			NumericalObjectPoint minXmaxY = new NumericalObjectPoint(minX, maxY);
			NumericalObjectPoint maxXminY = new NumericalObjectPoint(maxX, minY);
			NumericalObjectPoint maxXmaxY = new NumericalObjectPoint(maxX, maxY);

			// Draw a border around the zoom region using the zoom Connection
			connect(g2d, new NumericalObjectPoint[] {minXminY, minXmaxY}, firstAxis, secondAxis, zoomConnection);
			connect(g2d, new NumericalObjectPoint[] {minXmaxY, maxXmaxY}, firstAxis, secondAxis, zoomConnection);
			connect(g2d, new NumericalObjectPoint[] {maxXmaxY, maxXminY}, firstAxis, secondAxis, zoomConnection);
			connect(g2d, new NumericalObjectPoint[] {maxXminY, minXminY}, firstAxis, secondAxis, zoomConnection);
		}
	}

  	public void layeredPaintComponent(LayeredGraphics lg) {
  		paintGraph(lg);
  	}

	protected void paintGraph(Graphics2D g2d) {
    	LayeredGraphics lg = (LayeredGraphics)g2d;

    	// Paint all AxisDisplays
  		lg.setLayer(axisLayer);
		paintAllAxes(g2d);

		// Paint data
		paintAllGraphableDataSeries(g2d);

		// Paint mouse zoom display
		if (!mouseZoomDisabled) {
  			lg.setLayer(mouseLayer);
			paintMouseZoom(g2d);
		}
	}

	public String toString() {
		return title;
	}

	/**
	 * Associate a GraphableDataSeries with two cooresponding Axis.
	 */
	private class DataAxesAssociation {
		protected GraphableDataSeries graphableDataSeries;
		protected Axis firstValueAxis;
		protected Axis secondValueAxis;

		public DataAxesAssociation(GraphableDataSeries data, Axis firstValueAxis, Axis secondValueAxis) {
			this.graphableDataSeries = data;
			this.firstValueAxis = firstValueAxis;
			this.secondValueAxis = secondValueAxis;
		}

		public GraphableDataSeries getGraphableDataSeries() {
			return graphableDataSeries;
		}

		public Axis getFirstValueAxis() {
			return firstValueAxis;
		}

		public Axis getSecondValueAxis() {
			return secondValueAxis;
		}
	}

	/**
	 * Associate a GraphMouseListener with two cooresponding Axis.
	 */
	private class GraphMouseListenerAxesAssociation {
		protected GraphMouseListener listener;
		protected Axis firstValueAxis;
		protected Axis secondValueAxis;

		public GraphMouseListenerAxesAssociation(GraphMouseListener listener, Axis firstValueAxis, Axis secondValueAxis) {
			this.listener = listener;
			this.firstValueAxis = firstValueAxis;
			this.secondValueAxis = secondValueAxis;
		}

		public GraphMouseListener getGraphMouseListener() {
			return listener;
		}

		public Axis getFirstValueAxis() {
			return firstValueAxis;
		}

		public Axis getSecondValueAxis() {
			return secondValueAxis;
		}
	}

	/**
	 * Associate a GraphMouseMotionListener with two cooresponding Axis.
	 */
	private class GraphMouseMotionListenerAxesAssociation {
		protected GraphMouseMotionListener listener;
		protected Axis firstValueAxis;
		protected Axis secondValueAxis;

		public GraphMouseMotionListenerAxesAssociation(GraphMouseMotionListener listener, Axis firstValueAxis, Axis secondValueAxis) {
			this.listener = listener;
			this.firstValueAxis = firstValueAxis;
			this.secondValueAxis = secondValueAxis;
		}

		public GraphMouseMotionListener getGraphMouseMotionListener() {
			return listener;
		}

		public Axis getFirstValueAxis() {
			return firstValueAxis;
		}

		public Axis getSecondValueAxis() {
			return secondValueAxis;
		}
	}
}
