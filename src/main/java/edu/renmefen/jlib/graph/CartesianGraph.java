package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;

public class CartesianGraph extends Graph {
	/**
	 * Specifies the location of an axis.
	 * @see #addAxis(AxisDisplay, int)
	 */
	public static final int		NORTH = 1;

	/**
	 * Specifies the location of an axis.
	 * @see #addAxis(AxisDisplay, int)
	 */
	public static final int		SOUTH = 2;

	/**
	 * Specifies the location of an axis.
	 * @see #addAxis(AxisDisplay, int)
	 */
	public static final int		EAST = 3;

	/**
	 * Specifies the location of an axis.
	 * @see #addAxis(AxisDisplay, int)
	 */
	public static final int		WEST = 4;
	
	/**
	 * The north display axes.
	 */
	protected AxisDisplay[] northAxes;

	/**
	 * The south display axes.
	 */
	protected AxisDisplay[] southAxes;

	/**
	 * The east display axes.
	 */
	protected AxisDisplay[] eastAxes;

	/**
	 * The west display axes.
	 */
	protected AxisDisplay[] westAxes;
	
	/**
	 * The lock on the axes arrays.
	 */
	protected final Object axesLock = new Object();
	
	/**
	 * The buffer, in pixels, on the north side of the graph.
	 */
	protected int	northAxisPadding = 0;

	/**
	 * The buffer, in pixels, on the south side of the graph.
	 */
	protected int	southAxisPadding = 0;

	/**
	 * The buffer, in pixels, on the west side of the graph.
	 */
	protected int	westAxisPadding = 0;

	/**
	 * The buffer, in pixels, on the east side of the graph.
	 */
	protected int	eastAxisPadding = 0;
	/**
	 * The optimal buffer in pixels for the west side.
	 */
	protected int optimalWestPadding = 0;
	
	/**
	 * The optimal buffer in pixels for the north side.
	 */
	protected int optimalNorthPadding = 0;
	
	/**
	 * The optimal buffer in pixels for the east side.
	 */
	protected int optimalEastPadding = 0;
	
	/**
	 * The optimal buffer in pixels for the south side.
	 */
	protected  int optimalSouthPadding = 0;
	
	/**
	 * The number of pixels to add to the height of the highest/lowest and also the width
	 * of the left/right most label so as to show the label fully.
	 */
	protected int	PADDING_BUFFER = 6;
	
	/**
	 * Creates a new graph.
	 */
	public CartesianGraph(String title) {
		this(title, 1);
	}
	
	/**
	 * Creates a new graph.  Layers must be one or greater.
	 */
	public CartesianGraph(String title, int layers) {
		super(title, layers);
		
		northAxes = new AxisDisplay[0];
		southAxes = new AxisDisplay[0];
		eastAxes = new AxisDisplay[0];
		westAxes = new AxisDisplay[0];
	}
	
	/**
	 * Creates a new graph with the given axes.
	 * @param northAxes the array of AxisDisplays that should be displayed on the north of the graph.
	 * @param southAxes the array of AxisDisplays that should be displayed on the south of the graph.
	 * @param eastAxes  the array of AxisDisplays that should be displayed on the east of the graph.
	 * @param westAxes  the array of AxisDisplays that should be displayed on the west of the graph.
	 */
	public CartesianGraph(String title, AxisDisplay[] southAxes, AxisDisplay[] westAxes, AxisDisplay[] northAxes, AxisDisplay[] eastAxes) {
		this(title, southAxes, westAxes, northAxes, eastAxes, 1);
	}
	
	/**
	 * Creates a new graph with the given axes.  Layers must be one or greater.
	 * @param northAxes the array of AxisDisplays that should be displayed on the north of the graph.
	 * @param southAxes the array of AxisDisplays that should be displayed on the south of the graph.
	 * @param eastAxes  the array of AxisDisplays that should be displayed on the east of the graph.
	 * @param westAxes  the array of AxisDisplays that should be displayed on the west of the graph.
	 */
	public CartesianGraph(String title, AxisDisplay[] southAxes, AxisDisplay[] westAxes, AxisDisplay[] northAxes, AxisDisplay[] eastAxes, int layers) {
		super(title, layers);
		
		// Set up our arrays.
		this.northAxes = new AxisDisplay[northAxes.length];
		for (int i = northAxes.length - 1; i >= 0 ; i--) {
			this.northAxes[i] = northAxes[i];
			this.northAxes[i].addAxisDisplayListener(this);
		}
		
		this.southAxes = new AxisDisplay[southAxes.length];
		for (int i = southAxes.length - 1; i >= 0 ; i--) {
			this.southAxes[i] = southAxes[i];
			this.southAxes[i].addAxisDisplayListener(this);
		}
		
		this.westAxes = new AxisDisplay[westAxes.length];
		for (int i = westAxes.length - 1; i >= 0 ; i--) {
			this.westAxes[i] = westAxes[i];
			this.westAxes[i].addAxisDisplayListener(this);
		}
		
		this.eastAxes = new AxisDisplay[eastAxes.length];
		for (int i = eastAxes.length - 1; i >= 0 ; i--) {
			this.eastAxes[i] = eastAxes[i];
			this.eastAxes[i].addAxisDisplayListener(this);
		}
	}

	/**
	 * Adds the specified axis as a CartesianAxisDisplay at the specified location.
	 */
	public void addAxis(Axis axis, int location) {
		addAxis(new CartesianAxisDisplay(axis), location);
	}
	
	/**
	 * Adds the specified axisDisplay at the specified location.
	 */
	public void addAxis(AxisDisplay axisDisplay, int location) {
		synchronized (axesLock) {
			switch (location) {
				case NORTH:
					AxisDisplay[] tmp = new AxisDisplay[northAxes.length + 1];
					System.arraycopy(northAxes, 0, tmp, 0, northAxes.length);
					tmp[northAxes.length] = axisDisplay;
					northAxes = tmp;
					axisDisplay.addAxisDisplayListener(this);
					break;
				case SOUTH:
					tmp = new AxisDisplay[southAxes.length + 1];
					System.arraycopy(southAxes, 0, tmp, 0, southAxes.length);
					tmp[southAxes.length] = axisDisplay;
					southAxes = tmp;
					axisDisplay.addAxisDisplayListener(this);
					break;
				case EAST:
					tmp = new AxisDisplay[eastAxes.length + 1];
					System.arraycopy(eastAxes, 0, tmp, 0, eastAxes.length);
					tmp[eastAxes.length] = axisDisplay;
					eastAxes = tmp;
					axisDisplay.addAxisDisplayListener(this);
					break;
				case WEST:
					tmp = new AxisDisplay[westAxes.length + 1];
					System.arraycopy(westAxes, 0, tmp, 0, westAxes.length);
					tmp[westAxes.length] = axisDisplay;
					westAxes = tmp;
					axisDisplay.addAxisDisplayListener(this);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Static method to construct the default graph.
	 * <ul>
	 * <li>xAxis -- On the bottom of the graph, labels should be below.</li>
	 * <li>yAxis -- On the left of the graph, labels should be left of the axis.</li>
	 * </ul>
	 * 
	 * @param	title		String title to display above the graph.
	 * @param xAxis the Axis to use for all the series.
	 * @param yAxis the Axis to use for all series.
	 * @return the newly constructed default graphs.
	 */
	public static CartesianGraph createDefaultGraph(String title, Axis xAxis, Axis yAxis) {
		return new CartesianGraph(
				title,
				new AxisDisplay[] {
						new CartesianAxisDisplay(xAxis)
				},
				new AxisDisplay[] {
						new CartesianAxisDisplay(yAxis)
				},
				new AxisDisplay[0],
				new AxisDisplay[0]);
	}
	
	/**
	 * Static method to construct the default graph.  Allows passing in AxisDisplays
	 * so that label can be angled, etc.
	 * <ul>
	 * <li>xAxisDisplay -- On the bottom of the graph, labels should be below.</li>
	 * <li>yAxisDisplay -- On the left of the graph, labels should be left of the axis.</li>
	 * </ul>
	 * 
	 * @param	title		String title to display above the graph.
	 * @param xAxisDisplay the AxisDisplay to use for all the series.
	 * @param yAxisDisplay the AxisDisplay to use for all series.
	 * @return the newly constructed default graphs.
	 * @see #createDefaultGraph(String, Axis, Axis)
	 */
	public static CartesianGraph createDefaultGraph(String title, AxisDisplay xAxisDisplay, AxisDisplay yAxisDisplay) {
		return new CartesianGraph(title,
				new AxisDisplay[] {
						xAxisDisplay
				},
				new AxisDisplay[] {
						yAxisDisplay
				},
				new AxisDisplay[0],
				new AxisDisplay[0]);
	}
	
	/**
	 * @see Axis
	 */
	@Override
	protected Axis getDefaultFirstValueAxis() {
		synchronized (axesLock) {
			if (southAxes.length != 0) {
				return southAxes[0].getAxis();
			} else if (northAxes.length != 0) {
				return northAxes[0].getAxis();
			} else {
				throw new RuntimeException("No axes on the north or south of this graph.");
			}
		}
	}

	/**
	 * @see Axis
	 */
	@Override
	protected Axis getDefaultSecondValueAxis() {
		synchronized (axesLock) {
			if (westAxes.length != 0) {
				return westAxes[0].getAxis();
			} else if (eastAxes.length != 0) {
				return eastAxes[0].getAxis();
			} else {
				throw new RuntimeException("No axes on the east or west of this graph.");
			}
		}
	}
	
	/**
	 * @return AxisDisplay[] containing all AxisDisplays.
	 */
	@Override
	protected AxisDisplay[] getAllAxisDisplays() {
		AxisDisplay[] result;
		
		synchronized (axesLock) {
			result = new AxisDisplay[westAxes.length + eastAxes.length + northAxes.length + southAxes.length];
		
			int index = 0;
			System.arraycopy(westAxes, 0, result, index, westAxes.length);
			index += westAxes.length;
			System.arraycopy(eastAxes, 0, result, index, eastAxes.length);
			index += eastAxes.length;
			System.arraycopy(northAxes, 0, result, index, northAxes.length);
			index += northAxes.length;
			System.arraycopy(southAxes, 0, result, index, southAxes.length);
		}

		return result;
	}

	/**
	 * @return AxisDisplay[] containing all AxisDisplays used for the
	 * 			first value axes.
	 */
	@Override
	protected AxisDisplay[] getAllFirstValueAxisDisplays() {
		AxisDisplay[] result;
		
		synchronized (axesLock) {
			result = new AxisDisplay[northAxes.length + southAxes.length];
		
			int index = 0;
			System.arraycopy(northAxes, 0, result, index, northAxes.length);
			index += northAxes.length;
			System.arraycopy(southAxes, 0, result, index, southAxes.length);
		}

		return result;
	}

	/**
	 * @return AxisDisplay[] containing all AxisDisplays used for the
	 * 			second value axes.
	 */
	@Override
	protected AxisDisplay[] getAllSecondValueAxisDisplays() {
		AxisDisplay[] result;
		
		synchronized (axesLock) {
			result = new AxisDisplay[eastAxes.length + westAxes.length];
		
			int index = 0;
			System.arraycopy(eastAxes, 0, result, index, eastAxes.length);
			index += eastAxes.length;
			System.arraycopy(westAxes, 0, result, index, westAxes.length);
		}

		return result;
	}

	@Override
	protected void paintGraph(Graphics2D g2d) {
		computeAxisPadding(g2d);
		
		LayeredGraphics lg = (LayeredGraphics)g2d;
		lg.setLayer(axisLayer);
		paintAllAxes(g2d);
		paintAllGraphableDataSeries(g2d);

		// Code specific for mouse selecting portions of graphs for zoom purposes.
		if (!mouseZoomDisabled) {
			lg.setLayer(mouseLayer);
			paintMouseZoom(g2d);
		}
		
		paintAllAxesLabels(g2d);
	}
	
	/**
	 * Computes the padding on each side of the graph from the size of the gridline labels.
	 * This method changes the padding of each axis it encounters when the optimal padding
	 * is greater than the padding set on that axis.
	 * @param g2d
	 */
	protected void computeAxisPadding(Graphics2D g2d) {
		g2d.getTransform();
		Font origFont = g2d.getFont();
		
		Rectangle northHeight = new Rectangle();
		Rectangle southHeight = new Rectangle();
		Rectangle westWidth = new Rectangle();
		Rectangle eastWidth = new Rectangle();

		synchronized (axesLock) {
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = northAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					if (axisDisplay instanceof CartesianAxisDisplay) {
						CartesianAxisDisplay cartAxisDisplay = (CartesianAxisDisplay)axisDisplay;
						
						// Rotation angle in radians (y axis is pointing in opposite direction)
						double rotationAngleInRadians = -Accessor.getDoubleValue(cartAxisDisplay.getGridlineLabelOrientation(), Angle.RADIANS);
						
						g2d.setFont(axisDisplay.getGridlineLabelFont());
						FontMetrics fontMetrics2d = g2d.getFontMetrics();
				        for (int j = labels.length - 1; j >= 0 ; j--) {
				        	GridlineLabel gridline = labels[j];

				        	String label = gridline.getLabel();
					
				            // Measure the bounds of the rotated label
				            AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians);
				            if (!cartAxisDisplay.areLabelsWithinGraph()) {
				            	Rectangle2D bounds = fontMetrics2d.getStringBounds(label, g2d);
				            	Shape shape = rotationTransform.createTransformedShape(bounds);
				            	Rectangle tmp = shape.getBounds();
				            	if (tmp.height > northHeight.height) {
				            		northHeight = tmp;
				            	}
				            }
				        }
				        // PADDING
				        if (!cartAxisDisplay.areLabelsWithinGraph()) {
				        	optimalNorthPadding = northHeight.height + PADDING_BUFFER;
				        	// If the optimal padding is greater than the set padding, then reset the 
				        	// axis padding to be the optimal padding.
				        	int userDefinedPadding = cartAxisDisplay.getAxisPadding();
				        	if (optimalNorthPadding > userDefinedPadding) {
				        		cartAxisDisplay.setAxisPadding(optimalNorthPadding);
				        	} else {
				        		optimalNorthPadding = userDefinedPadding;
				        	}
				        } else {
				        	northAxisPadding = 0;
				        	optimalNorthPadding = 0;
				        }
					}
				}
			}
			
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = southAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					if (axisDisplay instanceof CartesianAxisDisplay) {
						CartesianAxisDisplay cartAxisDisplay = (CartesianAxisDisplay)axisDisplay;
						
						// Rotation angle in radians (y axis is pointing in opposite direction)
						double rotationAngleInRadians = -Accessor.getDoubleValue(cartAxisDisplay.getGridlineLabelOrientation(), Angle.RADIANS);
						
						g2d.setFont(axisDisplay.getGridlineLabelFont());
						FontMetrics fontMetrics2d = g2d.getFontMetrics();
				        for (int j = labels.length - 1; j >= 0 ; j--) {
				        	GridlineLabel gridline = labels[j];
				        	
				        	String label = gridline.getLabel();
					
				            // Measure the bounds of the rotated label
				            AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians);
				            if (!cartAxisDisplay.areLabelsWithinGraph()) {
				            	Rectangle2D bounds = fontMetrics2d.getStringBounds(label, g2d);
				            	Shape shape = rotationTransform.createTransformedShape(bounds);
				            	Rectangle tmp = shape.getBounds();
				            	if (tmp.height > southHeight.height) {
				            		southHeight = tmp;
				            	}
				            }
				        }
			        	// PADDING
				        if (!cartAxisDisplay.areLabelsWithinGraph()) {
				        	optimalSouthPadding = southHeight.height + PADDING_BUFFER;
				        	int userDefinedPadding = cartAxisDisplay.getAxisPadding();
				        	if (optimalSouthPadding > userDefinedPadding) {
				        		cartAxisDisplay.setAxisPadding(optimalSouthPadding);
				        	} else {
				        		optimalSouthPadding = userDefinedPadding;
				        	}
				        } else {
				        	southAxisPadding = 0;
				        	optimalSouthPadding = 0;
				        }
					}
				}
			}
			
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = westAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
					
					if (axisDisplay instanceof CartesianAxisDisplay) {
						CartesianAxisDisplay cartAxisDisplay = (CartesianAxisDisplay)axisDisplay;
						
						// Rotation angle in radians (y axis is pointing in opposite direction)
						double rotationAngleInRadians = -Accessor.getDoubleValue(cartAxisDisplay.getGridlineLabelOrientation(), Angle.RADIANS);
						
						g2d.setFont(axisDisplay.getGridlineLabelFont());
						FontMetrics fontMetrics2d = g2d.getFontMetrics();
				        for (int j = labels.length - 1; j >= 0 ; j--) {
				        	GridlineLabel gridline = labels[j];

				        	String label = gridline.getLabel();
				        	AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians);
				            if (!cartAxisDisplay.areLabelsWithinGraph()) {
				            	Rectangle2D bounds = fontMetrics2d.getStringBounds(label, g2d);
				            	Shape shape = rotationTransform.createTransformedShape(bounds);
				            	Rectangle tmp = shape.getBounds();
				            	if (tmp.width > westWidth.width) {
				            		westWidth = tmp;
				            	}
				            }
				        }
			        	// PADDING
				        if (!cartAxisDisplay.areLabelsWithinGraph()) {
				        	optimalWestPadding = westWidth.width + PADDING_BUFFER;
				        	int userDefinedPadding = cartAxisDisplay.getAxisPadding();
				        	if (optimalWestPadding > userDefinedPadding) {
				        		cartAxisDisplay.setAxisPadding(optimalWestPadding);
				        	} else {
				        		optimalWestPadding = userDefinedPadding;
				        	}
				        } else {
				        	westAxisPadding = 0;
				        	optimalWestPadding = 0;
				        }
					}
				}
			}
			
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = eastAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					if (axisDisplay instanceof CartesianAxisDisplay) {
						CartesianAxisDisplay cartAxisDisplay = (CartesianAxisDisplay)axisDisplay;
						
						// Rotation angle in radians (y axis is pointing in opposite direction)
						double rotationAngleInRadians = -Accessor.getDoubleValue(cartAxisDisplay.getGridlineLabelOrientation(), Angle.RADIANS);
						
						g2d.setFont(axisDisplay.getGridlineLabelFont());
						FontMetrics fontMetrics2d = g2d.getFontMetrics();
				        for (int j = labels.length - 1; j >= 0 ; j--) {
				        	GridlineLabel gridline = labels[j];

				        	String label = gridline.getLabel();
					
				            // Measure the bounds of the rotated label
				            AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians);
				            if (!cartAxisDisplay.areLabelsWithinGraph()) {
				            	Rectangle2D bounds = fontMetrics2d.getStringBounds(label, g2d);
				            	Shape shape = rotationTransform.createTransformedShape(bounds);
				            	Rectangle tmp = shape.getBounds();
				            	if (tmp.width > eastWidth.width) {
				            		eastWidth = tmp;
				            	}
				            }
				        }
			        	// PADDING
				        if (!cartAxisDisplay.areLabelsWithinGraph()) {
				        	optimalEastPadding = eastWidth.width + PADDING_BUFFER;
				        	int userDefinedPadding = cartAxisDisplay.getAxisPadding();
				        	if (optimalEastPadding > userDefinedPadding) {
				        		cartAxisDisplay.setAxisPadding(optimalEastPadding);
				        	} else {
				        		optimalEastPadding = userDefinedPadding;
				        	}
				        } else {
				        	eastAxisPadding = 0;
				        	optimalEastPadding = 0;
				        }
					}
				}
			}
		}
		
        g2d.setFont(origFont);
		
		if (northHeight.height != 0) {
			northAxisPadding = northHeight.height + PADDING_BUFFER;
		} else {
			northAxisPadding = 0;
		}
		if (southHeight.height != 0) {
			southAxisPadding = southHeight.height + PADDING_BUFFER;
		} else {
			southAxisPadding = 0;
		}
		if (westWidth.width != 0) {
			westAxisPadding = westWidth.width + PADDING_BUFFER;
		} else {
			westAxisPadding = 0;
		}
		if (eastWidth.width != 0) {
			eastAxisPadding = eastWidth.width + PADDING_BUFFER;
		} else {
			eastAxisPadding = 0;
		}
	}
	
	/**
	 * Iterates over all axes and draws the grid line for each label.
	 */
	@Override
	protected void paintAllAxes(Graphics2D g2d) {
		Color			origColor = g2d.getColor();
		Stroke			origStroke = g2d.getStroke();
		
		synchronized (axesLock) {
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = northAxes[i];

				boolean linesVisible = axisDisplay.areGridlinesVisible();
				if (linesVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
			        	
			        	pixelCache[j] = optimalWestPadding +
						   (int)((graphWidth - optimalWestPadding - optimalEastPadding) *
						   axis.getFractionAlongAxis(gridline.getValue()));
			        }
					
			        // Draw the grid lines.
					g2d.setColor(axisDisplay.getGridlineColor());
					g2d.setStroke(axisDisplay.getGridlineStroke());
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			            // Draws a solid line from the top of the graph to the bottom of the same at the x pixel representing the labels value.
						g2d.drawLine(pixelCache[j], 0 + optimalNorthPadding, pixelCache[j], graphHeight - optimalSouthPadding);
			        }
				}
			}
			
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = southAxes[i];
			
				boolean linesVisible = axisDisplay.areGridlinesVisible();
				if (linesVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
			        	
			        	pixelCache[j] = optimalWestPadding +
						   (int)((graphWidth - optimalWestPadding - optimalEastPadding) *
						   axis.getFractionAlongAxis(gridline.getValue()));
			        }
					
			        // Draw the grid lines.
					g2d.setColor(axisDisplay.getGridlineColor());
					g2d.setStroke(axisDisplay.getGridlineStroke());
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			            // Draws a solid line from the top of the graph to the bottom of the same at the x pixel representing the labels value.
						g2d.drawLine(pixelCache[j], 0 + optimalNorthPadding, pixelCache[j], graphHeight - optimalSouthPadding);
			        }
				}
			}
			
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = westAxes[i];
			
				boolean linesVisible = axisDisplay.areGridlinesVisible();
				if (linesVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
			        	
			        	pixelCache[j] = optimalNorthPadding +
			        				   0 +
								   (graphHeight - optimalNorthPadding - optimalSouthPadding - 0) -
								   (int)((graphHeight - optimalNorthPadding - optimalSouthPadding - 0) *
								   axis.getFractionAlongAxis(gridline.getValue()));
			        }
					
			        // Draw the grid lines.
					g2d.setColor(axisDisplay.getGridlineColor());
					g2d.setStroke(axisDisplay.getGridlineStroke());
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			            // Draws a solid line from the left of the graph to the right of the same at the y pixel representing the labels value.
						g2d.drawLine(optimalWestPadding, pixelCache[j], graphWidth - optimalEastPadding, pixelCache[j]);
			        }
				}
			}
			
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = eastAxes[i];
			
				boolean linesVisible = axisDisplay.areGridlinesVisible();
				if (linesVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
			        	
			        	pixelCache[j] = optimalNorthPadding +
		        				   0 +
							   (graphHeight - optimalNorthPadding - optimalSouthPadding - 0) -
							   (int)((graphHeight - optimalNorthPadding - optimalSouthPadding - 0) *
							   axis.getFractionAlongAxis(gridline.getValue()));
			        }
					
			        // Draw the grid lines.
					g2d.setColor(axisDisplay.getGridlineColor());
					g2d.setStroke(axisDisplay.getGridlineStroke());
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			            // Draws a solid line from the left of the graph to the right of the same at the y pixel representing the labels value.
						g2d.drawLine(optimalWestPadding, pixelCache[j], graphWidth - optimalEastPadding, pixelCache[j]);
			        }
				}
			}
		}

        g2d.setStroke(origStroke);
		g2d.setColor(origColor);
	}
	
	/**
	 * Iterates over all the axes and draws the label for each GridlineLabel for each AxisDisplay.
	 */
	protected void paintAllAxesLabels(Graphics2D g2d) {
		Color			origColor = g2d.getColor();
		Font 			origFont = g2d.getFont();
		Stroke			origStroke = g2d.getStroke();
		AffineTransform origTransform = g2d.getTransform();
		
		synchronized (axesLock) {
			// Starting from the top/left, mask the edges of the graph
			g2d.setColor(getBackground());
			if (optimalNorthPadding != 0) {
				g2d.fillRect(0, 0, graphWidth, optimalNorthPadding - 1);
			}
			if (optimalSouthPadding != 0) {
				g2d.fillRect(0, graphHeight - optimalSouthPadding + 1, graphWidth, optimalSouthPadding);
			}
			if (optimalWestPadding != 0) {
				g2d.fillRect(0, 0, optimalWestPadding - 1  , graphHeight);
			}
			if (optimalEastPadding != 0) {
				g2d.fillRect(graphWidth - optimalEastPadding + 1, 0, optimalEastPadding, graphHeight);
			}
			
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = northAxes[i];

				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
	
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
	
			        	pixelCache[j] = optimalWestPadding +
						   (int)((graphWidth - optimalWestPadding - optimalEastPadding) *
						   axis.getFractionAlongAxis(gridline.getValue()));
			        }
			        
			        // Set the rotation angle that will be used to rotate the labels if necessary
		            double rotationAngleInRadians = 0;
					if (axisDisplay instanceof CartesianAxisDisplay) {
						// Rotation angle in radians (y axis is pointing in opposite direction)
						rotationAngleInRadians = -Accessor.getDoubleValue(((CartesianAxisDisplay)axisDisplay).getGridlineLabelOrientation(), Angle.RADIANS);
					}
					
	    			// Draw the grid lines labels.
					g2d.setColor(axisDisplay.getGridlineLabelColor());
					g2d.setFont(axisDisplay.getGridlineLabelFont());
			        FontMetrics fontMetrics2d = g2d.getFontMetrics();
			        int labelHeight = fontMetrics2d.getHeight();
			        int tickMarkSize = (int)(optimalNorthPadding * 0.4);
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			    		// Draw the tick mark
			            g2d.drawLine(pixelCache[j], 0 + optimalNorthPadding, pixelCache[j], 0 + optimalNorthPadding - tickMarkSize);
			            
			        	GridlineLabel gridline = labels[j];
			        	String label = gridline.getLabel();
			            
			            // Determine the starting point which will represent the middle of the label
			        	int labelWidth = fontMetrics2d.stringWidth(label);
			        	int yOffset = (int)((labelWidth / 2) * Math.abs(Math.sin(rotationAngleInRadians)) + (labelHeight / 2) * Math.abs(Math.cos(rotationAngleInRadians))) + 4;
			        	AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians, pixelCache[j], yOffset);
			        	g2d.transform(rotationTransform);
			        	
			        	g2d.drawString(label, pixelCache[j]  - labelWidth / 2, yOffset);
			        	g2d.setTransform(origTransform);
			        }
				}
			}
			
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = southAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
	
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
	
			        	pixelCache[j] = optimalWestPadding +
						   (int)((graphWidth - optimalWestPadding - optimalEastPadding) *
						   axis.getFractionAlongAxis(gridline.getValue()));
			        }
				
			        // Set the rotation angle that will be used to rotate the labels if necessary
		            double rotationAngleInRadians = 0;
					if (axisDisplay instanceof CartesianAxisDisplay) {
						// Rotation angle in radians (y axis is pointing in opposite direction)
						rotationAngleInRadians = -Accessor.getDoubleValue(((CartesianAxisDisplay)axisDisplay).getGridlineLabelOrientation(), Angle.RADIANS);
					}
					
	    			// Draw the grid lines labels.
					g2d.setColor(axisDisplay.getGridlineLabelColor());
					g2d.setFont(axisDisplay.getGridlineLabelFont());
			        FontMetrics fontMetrics2d = g2d.getFontMetrics();
			        int labelHeight = fontMetrics2d.getHeight();
			        int tickMarkSize = (int)(optimalSouthPadding * 0.4);
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			    		// Draw the tick mark
			            g2d.drawLine(pixelCache[j], graphHeight - optimalSouthPadding, pixelCache[j], graphHeight - optimalSouthPadding + tickMarkSize);
			            
			        	GridlineLabel gridline = labels[j];
			        	String label = gridline.getLabel();
			            
			            // Determine the starting point which will represent the middle of the label
			        	int labelWidth = fontMetrics2d.stringWidth(label);
			        	int yOffset = (int)((labelWidth / 2) * Math.abs(Math.sin(rotationAngleInRadians)) + (labelHeight / 2) * Math.abs(Math.cos(rotationAngleInRadians))) + 4;
			        	AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians, pixelCache[j], graphHeight - yOffset);
			        	g2d.transform(rotationTransform);
			        	
			        	g2d.drawString(label, pixelCache[j] - labelWidth / 2, graphHeight - yOffset);
			        	g2d.setTransform(origTransform);
			        }
				}
			}
			
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = westAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
			        	
			        	pixelCache[j] = optimalNorthPadding +
			        				   0 +
								   (graphHeight - optimalNorthPadding - optimalSouthPadding - 0) -
								   (int)((graphHeight - optimalNorthPadding - optimalSouthPadding - 0) *
								   axis.getFractionAlongAxis(gridline.getValue()));
			        }
					
			        // Set the rotation angle that will be used to rotate the labels if necessary
		            double rotationAngleInRadians = 0;
					if (axisDisplay instanceof CartesianAxisDisplay) {
						// Rotation angle in radians (y axis is pointing in opposite direction)
						rotationAngleInRadians = -Accessor.getDoubleValue(((CartesianAxisDisplay)axisDisplay).getGridlineLabelOrientation(), Angle.RADIANS);
					}
					
	    			// Draw the grid lines labels.
					g2d.setColor(axisDisplay.getGridlineLabelColor());
					g2d.setFont(axisDisplay.getGridlineLabelFont());
			        FontMetrics fontMetrics2d = g2d.getFontMetrics();
			        int labelHeight = fontMetrics2d.getHeight();
			        int tickMarkSize = (int)(optimalWestPadding * 0.4);
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			    		// Draw the tick mark
			    		g2d.drawLine(optimalWestPadding, pixelCache[j], optimalWestPadding - tickMarkSize, pixelCache[j]);
			            
			        	GridlineLabel gridline = labels[j];
			        	String label = gridline.getLabel();
			        	
			            // Determine the starting point which will represent the middle of the label
			        	int labelWidth = fontMetrics2d.stringWidth(label);
			        	int xOffset = (int)((labelWidth / 2) * Math.abs(Math.cos(rotationAngleInRadians)) + (labelHeight / 2) * Math.abs(Math.sin(rotationAngleInRadians))) + 4;
			        	AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians, xOffset, pixelCache[j]);
			        	g2d.transform(rotationTransform);
			        			                    
			        	// Place the label in the padding left of the graph unless labels are drawn within the graph.
			        	if (axisDisplay instanceof CartesianAxisDisplay && !((CartesianAxisDisplay)axisDisplay).areLabelsWithinGraph()) {
			        		g2d.drawString(label, optimalWestPadding - labelWidth - 2, pixelCache[j]);
			        	} else {
				        	g2d.drawString(label, 2, pixelCache[j]);
			        	}
			        	
			        	g2d.setTransform(origTransform);
			        }
			    }
			}
			
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = eastAxes[i];
			
				boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
				if (labelsVisible) {
					Axis axis = axisDisplay.getAxis();
					GridlineLabel[] labels = axisDisplay.getGridlineLabels();
						
					// We loop through the labels one time and cache the pixel values so we don't need
					// to recalculate them.
					int		pixelCache[] = new int[labels.length];
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			        	GridlineLabel gridline = labels[j];
			        	
			        	pixelCache[j] = optimalNorthPadding +
			        				   0 +
								   (graphHeight - optimalNorthPadding - optimalSouthPadding - 0) -
								   (int)((graphHeight - optimalNorthPadding - optimalSouthPadding - 0) *
								   axis.getFractionAlongAxis(gridline.getValue()));
			        }
					
			        // Set the rotation angle that will be used to rotate the labels if necessary
		            double rotationAngleInRadians = 0;
					if (axisDisplay instanceof CartesianAxisDisplay) {
						// Rotation angle in radians (y axis is pointing in opposite direction)
						rotationAngleInRadians = -Accessor.getDoubleValue(((CartesianAxisDisplay)axisDisplay).getGridlineLabelOrientation(), Angle.RADIANS);
					}
					
	    			// Draw the grid lines labels.
					g2d.setColor(axisDisplay.getGridlineLabelColor());
					g2d.setFont(axisDisplay.getGridlineLabelFont());
			        FontMetrics fontMetrics2d = g2d.getFontMetrics();
			        int labelHeight = fontMetrics2d.getHeight();
			        int tickMarkSize = (int)(optimalEastPadding * 0.4);
			        for (int j = labels.length - 1; j >= 0 ; j--) {
			    		// Draw the tick mark
			    		g2d.drawLine(graphWidth - optimalEastPadding, pixelCache[j], graphWidth - optimalEastPadding + tickMarkSize, pixelCache[j]);
			            
			        	GridlineLabel gridline = labels[j];
			        	String label = gridline.getLabel();
			            
			            // Determine the starting point which will represent the middle of the label
			        	int labelWidth = fontMetrics2d.stringWidth(label);
			        	int xOffset = (int)((labelWidth / 2) * Math.abs(Math.cos(rotationAngleInRadians)) + (labelHeight / 2) * Math.abs(Math.sin(rotationAngleInRadians))) + 4;
			        	AffineTransform rotationTransform = AffineTransform.getRotateInstance(rotationAngleInRadians, graphWidth - xOffset, pixelCache[j]);
			        	g2d.transform(rotationTransform);
			        	if (axisDisplay instanceof CartesianAxisDisplay && !((CartesianAxisDisplay)axisDisplay).areLabelsWithinGraph()) {
			        		g2d.drawString(label, graphWidth - optimalEastPadding + 2, pixelCache[j]);
			        	} else {
			        		g2d.drawString(label, graphWidth - labelWidth, pixelCache[j]);
			        	}
			        	g2d.setTransform(origTransform);
			        }
				}
			}
		}
		
        g2d.setStroke(origStroke);
		g2d.setColor(origColor);
		g2d.setFont(origFont);
		g2d.setTransform(origTransform);
	}

	/**
	 * Returns the point on the graph (pixelPoint) for the specified numerical object,
	 * and the current mapping of first and second value axes on this graph.
	 */
	@Override
	protected Point getPoint(NumericalObjectPoint valuePoint, Axis firstValueAxis, Axis secondValueAxis) {
		return new Point(optimalWestPadding +
							   (int)((graphWidth - optimalWestPadding - optimalEastPadding) *
							   firstValueAxis.getFractionAlongAxis(valuePoint.x)),
							   optimalNorthPadding +
							   (int)(graphHeight  - optimalNorthPadding - optimalSouthPadding -
							   (graphHeight - optimalNorthPadding - optimalSouthPadding) *
							   secondValueAxis.getFractionAlongAxis(valuePoint.y)));
	}

	@Override
	protected NumericalObjectPoint getValue(Point pixelPoint, Axis firstValueAxis, Axis secondValueAxis) {
		return new NumericalObjectPoint(firstValueAxis.getValueAlongAxis((pixelPoint.getX() - optimalWestPadding) /
			(graphWidth - optimalWestPadding - optimalEastPadding)),
			secondValueAxis.getValueAlongAxis((graphHeight - optimalNorthPadding - optimalSouthPadding -
					(pixelPoint.getY() - optimalNorthPadding)) /
					(graphHeight - optimalNorthPadding - optimalSouthPadding)));
	}

	/**
	 * Connects the specified data points according to the connection parameters.
	 * @param data the data set to connect.
	 * @param firstAxis the first value axis of this graph.
	 * @param secondAxis the second value axis of this graph.
	 * @param connection the Connect object for connecting the data.
	 */
	@Override
	protected void connect(Graphics2D g2d, NumericalObjectPoint[] data, Axis firstAxis, Axis secondAxis, Connection connection) {
		int dataLength = data.length;

		if (dataLength <= 1) {
			return;
		}
		
		Color originalColor = null;
		Stroke originalStroke = null;
		
		if (connection.getColor() != NO_COLOR) {
			originalColor = g2d.getColor();
			g2d.setColor(connection.color);
		}
		if (connection.getStroke() != NO_STROKE) {
			originalStroke = g2d.getStroke();
			g2d.setStroke(connection.getStroke());
		}
		
		Point endPixelPoint;
		Point startPixelPoint;
		
		switch(connection.getStyle()) {
			case Connection.STYLE_STRAIGHT: // straight lines
				endPixelPoint = getPoint(data[dataLength - 1], firstAxis, secondAxis);
				for (int i = dataLength - 2 ; i >= 0 ; i--) {
					startPixelPoint = getPoint(data[i], firstAxis, secondAxis);
					g2d.drawLine(startPixelPoint.x, startPixelPoint.y, endPixelPoint.x, endPixelPoint.y);
					endPixelPoint = startPixelPoint;
				}
				break;
			case Connection.STYLE_SMOOTH: // smooth
				System.err.println("SMOOTH connection not implemented on CartesianGraph");
				break;
			case Connection.STYLE_X_FIRST: // horizontal then vertical steps
				endPixelPoint = getPoint(data[dataLength - 1], firstAxis, secondAxis);
				for (int i = dataLength - 2 ; i >= 0 ; i--) {
					startPixelPoint = getPoint(data[i], firstAxis, secondAxis);
					
					g2d.drawLine(startPixelPoint.x, startPixelPoint.y, endPixelPoint.x, startPixelPoint.y);
					g2d.drawLine(endPixelPoint.x, startPixelPoint.y, endPixelPoint.x, endPixelPoint.y);
					
					endPixelPoint = startPixelPoint;
				}
				break;
			case Connection.STYLE_Y_FIRST: // vertical then horizontal steps
				endPixelPoint = getPoint(data[dataLength - 1], firstAxis, secondAxis);
				for (int i = dataLength - 2 ; i >= 0 ; i--) {
					startPixelPoint = getPoint(data[i], firstAxis, secondAxis);
					NumericalObjectPoint endPoint =  data[i + 1];
					endPixelPoint = getPoint(endPoint, firstAxis, secondAxis);
					
					g2d.drawLine(startPixelPoint.x, startPixelPoint.y, startPixelPoint.x, endPixelPoint.y);
					g2d.drawLine(startPixelPoint.x, endPixelPoint.y, endPixelPoint.x, endPixelPoint.y);
					
				}
				break;
			default:
				break;
		}
		
		if (originalStroke != null) {
			g2d.setStroke(originalStroke);
		}
		if (originalColor != null) {
			g2d.setColor(originalColor);
		}
	}
	
	/**
	 * Resets all the axes.
	 * @see AxisDisplay#reset()
	 */
	@Override
	public void reset() {
		synchronized (axesLock) {
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				northAxes[i].reset();
			}
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				southAxes[i].reset();
			}
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				eastAxes[i].reset();
			}
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				westAxes[i].reset();
			}
			
			resetProperties();
		}
	}
	
	/**
	 * Sets the values of every axis to the area selected between the two mouse points,
	 * even if the mouse has moved outside the bounds of the graph.
	 * 
	 * @param mouseStartPoint -- the point where the mouse selection started.
	 * @param mouseEndPoint -- the point where the mouse selection ended.
	 * @see #paintMouseZoom(Graphics2D)
	 */
	@Override
	protected void zoomAllAxes(Point mouseStartPoint, Point mouseEndPoint) {
		
		// PADDING Since the axis coordinates system is now offset from the graph coordinate system we need to offset
		// the mouse coordinates to correspond with the same coordinate system as the axis.

		// Calculate where the mouse start/end is in terms of fractions of the graph width and height
		double startXPercentage = (mouseStartPoint.getX() - optimalWestPadding) / (graphWidth - optimalWestPadding - optimalEastPadding);
		double endXPercentage = (mouseEndPoint.getX() - optimalWestPadding) / (graphWidth - optimalWestPadding - optimalEastPadding);
		double startYPercentage = (graphHeight - optimalNorthPadding - optimalSouthPadding - (mouseStartPoint.getY() - optimalNorthPadding)) / (graphHeight - optimalNorthPadding - optimalSouthPadding);
		double endYPercentage = (graphHeight - optimalNorthPadding - optimalSouthPadding - (mouseEndPoint.getY() - optimalNorthPadding)) / (graphHeight - optimalNorthPadding - optimalSouthPadding);
		
		HashSet	northSouthSet = new HashSet();
		HashSet eastWestSet = new HashSet();
		
		// Now grab each axis and figure out what the new values would be
		synchronized (axesLock) {
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = northAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (northSouthSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startXPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endXPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = southAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (northSouthSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startXPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endXPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = eastAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (eastWestSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startYPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endYPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = westAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (eastWestSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startYPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endYPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}			
		}
	}
	
	/**
	 * Zooms every axis of this graph about its center by the given percentage.
	 * 
	 * @param percent For values between 0 and < 1 the graph will be expanded since the range of values
	 * will span less of the graph. For values > 1 the graph will be contracted since the range of values
	 * will span more of the graph.
	 */
	@Override
	public void zoomAllAxes(double percent) throws IllegalArgumentException {
		if (percent <= 0) {
			throw new IllegalArgumentException ("Zoom percentage of " + percent + " can not be <= 0.");
		}
		
		// Grab the values that are currently defined given the center of the scale.  For example,
		// based on the standard center of 0.5 we will use 0.25 for the lower bound and 0.75 for the 
		// upper bound thereby keeping the center of the graph at the same value.
		double startPercentage = -.5 * percent + .5;
		double endPercentage = .5 * percent + .5;
		
		HashSet	northSouthSet = new HashSet();
		HashSet eastWestSet = new HashSet();
		
		// Now grab each axis and figure out what the new values would be
		synchronized (axesLock) {
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = northAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (northSouthSet.add(axis)) {

					NumericalObject startValue = axis.getValueAlongAxis(startPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = southAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (northSouthSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = eastAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (eastWestSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = westAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (eastWestSet.add(axis)) {
					NumericalObject startValue = axis.getValueAlongAxis(startPercentage);
					NumericalObject endValue = axis.getValueAlongAxis(endPercentage);
	
					axis.setValues(startValue, endValue);
				}
			}			
		}
	}

	/**
	 * The recenter operation takes the position of the mouse and sets its corresponding
	 * value as the center of each axis in a plot.
	 * 
	 * @param mousePoint -- the point of reference to center each axis on.
	 * @see Axis#centerOn(NumericalObject)
	 */
	@Override
	protected void recenterAllAxes(Point mousePoint) {
		// Calculate where the mouse is in terms of fractions of the graph width and height
		double xPercentage = (mousePoint.getX() - optimalWestPadding) / (graphWidth - optimalWestPadding - optimalEastPadding);
		double yPercentage = (graphHeight - optimalNorthPadding - optimalSouthPadding - (mousePoint.getY() - optimalNorthPadding)) / (graphHeight - optimalNorthPadding - optimalSouthPadding);
		
		HashSet	northSouthSet = new HashSet();
		HashSet eastWestSet = new HashSet();
		
		// Now grab each axis and figure out what the new values would be
		synchronized (axesLock) {
			for (int i = northAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = northAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (northSouthSet.add(axis)) {
					NumericalObject centerValue = axis.getValueAlongAxis(xPercentage);
					axis.centerOn(centerValue);
				}
			}
			for (int i = southAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = southAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (northSouthSet.add(axis)) {
					NumericalObject centerValue = axis.getValueAlongAxis(xPercentage);
					axis.centerOn(centerValue);
				}
			}
			for (int i = eastAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = eastAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (eastWestSet.add(axis)) {
					NumericalObject centerValue = axis.getValueAlongAxis(yPercentage);
					axis.centerOn(centerValue);
				}
			}
			for (int i = westAxes.length - 1; i >= 0 ; i--) {
				AxisDisplay axisDisplay = westAxes[i];
				Axis axis = axisDisplay.getAxis();
				if (eastWestSet.add(axis)) {
					NumericalObject centerValue = axis.getValueAlongAxis(yPercentage);
					axis.centerOn(centerValue);
				}
			}			
		}
	}
	

	/**
	 * @return String representation of the graph.
	 */
	@Override
	public String toString() {
		StringBuffer newString = new StringBuffer("CartesianGraph:");
		newString.append(title);
		return newString.toString();
	}
}
