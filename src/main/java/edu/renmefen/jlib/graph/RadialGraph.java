package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.math.TrigAngle;
import edu.renmefen.jlib.math.Unitless;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.util.Arrays;

public class RadialGraph extends Graph {

    /**
     * a collection of directional axes
     */
    protected AxisDisplay[] directionAxes;

    /**
     * a collection of the directions to start at
     */
    protected TrigAngle[] startDirections;

    /**
     * a collection of the directions which should be continuous
     */
    protected boolean[] continuousDirections;

    /**
     * a collection of distance axes
     */
    protected AxisDisplay[] distanceAxes;

    /**
     * a collection of the distances which should be continuous
     */
    protected boolean[] continuousDistances;

    /**
     * a synchronization object for the axes collections.
     */
    protected final Object axesLock = new Object();

    /**
     * a radius used in calculating distances
     */
    protected double radius;

    /**
     * the center x pixel coordinate
     */
    protected int centerX;

    /**
     * the center Y pixel coordinate
     */
    protected int centerY;

    /**
     * Half of PI.
     */
    private final static double HALF_PI = Math.PI / 2.0d;

    /**
     * 2 times PI.
     */
    private final static double TWICE_PI = Math.PI * 2.0d;

    /**
     * The stroke used to draw the start line of each direction axis.
     */
    protected final static Stroke DIRECTION_START_AXIS_STROKE =
	new BasicStroke(3.0f);

    /**
     * Constructs a new radial graph with no axis.  The axis must be
     * added using {@link #addDirectionAxis(Axis,TrigAngle)} before
     * the graph is used.
     */
    public RadialGraph(String title) {
	this(title, 1);
    }

    /**
     * Constructs a new radial graph with no axis.  The axis must be
     * added using {@link #addDirectionAxis(Axis,TrigAngle)} before
     * the graph is used.
     */
    public RadialGraph(String title, int layers) {
	super(title, layers);

        directionAxes = new AxisDisplay[0];
        startDirections = new TrigAngle[0];
        continuousDirections = new boolean[0];
	distanceAxes = new AxisDisplay[0];
	continuousDistances = new boolean[0];
    }

    /**
     * Construct a new graph with the given axis.
     */
    public RadialGraph(String title, AxisDisplay[] directionAxes,
		       AxisDisplay[] distanceAxes) {
	this(title, directionAxes, null, null, distanceAxes, null, 1);
    }

    /**
     * Construct a new graph with the given axis.
     */
    public RadialGraph(String title, AxisDisplay[] directionAxes,
		       AxisDisplay[] distanceAxes, int layers) {
	this(title, directionAxes, null, null, distanceAxes, null, layers);
    }

    /**
     * Construct a new radial graph with the given axis, starting
     * directions, and continuity settings.  
     *
     * @param directionAxes the direction axes for the graph.
     * @param startDirections the starting direction of each direction axis.
     * @param continuousDirections whether each direction axis is continous.
     * @param distanceAxes the distance axes for this graph.
     * @param continuousDistances whether each distance axis is continuous.
     */
    public RadialGraph(String title, AxisDisplay[] directionAxes,
		       boolean[] continuousDirections,
		       TrigAngle[] startDirections, AxisDisplay[] distanceAxes,
		       boolean[] continuousDistances) {
	this(title, directionAxes, continuousDirections, startDirections,
	     distanceAxes, continuousDistances, 1);
    }

    /**
     * Construct a composite radial graph with the given axis, starting
     * directions, and continuity settings.  
     *
     * @param directionAxes the direction axes for the graph.
     * @param startDirections the starting direction of each direction axis.
     * @param continuousDirections whether each direction axis is continous.
     * @param distanceAxes the distance axes for this graph.
     * @param continuousDistances whether each distance axis is continuous.
     * @param layers the number of composite layers in the background.
     */
    public RadialGraph(String title, AxisDisplay[] directionAxes,
		       boolean[] continuousDirections,
                       TrigAngle[] startDirections, AxisDisplay[] distanceAxes,
		       boolean[] continuousDistances, int layers) {
	super(title, layers);

        this.directionAxes = new AxisDisplay[directionAxes.length];

        for (int i = 0; i < directionAxes.length; i++) {
            this.directionAxes[i] = directionAxes[i];
            this.directionAxes[i].addAxisDisplayListener(this);
        }

	this.distanceAxes = new AxisDisplay[distanceAxes.length];

	for (int i = 0; i < distanceAxes.length; i++) {
	    this.distanceAxes[i] = distanceAxes[i];
	    this.distanceAxes[i].addAxisDisplayListener(this);
	}

        if (startDirections == null) {
            this.startDirections = new TrigAngle[directionAxes.length];

            for (int i = this.directionAxes.length - 1; i >= 0; i--) {
                this.startDirections[i] =
                    new TrigAngle(90.0d, Angle.DEGREES);
            }
        } else {
            this.startDirections = new TrigAngle[startDirections.length];

            for (int i = 0; i < startDirections.length; i++) {
                this.startDirections[i] = startDirections[i];
            }
        }

        if (continuousDirections == null) {
            this.continuousDirections = new boolean[directionAxes.length];
            Arrays.fill(this.continuousDirections, false);
        } else {
            this.continuousDirections =
                new boolean[continuousDirections.length];

            for (int i = 0; i < continuousDirections.length; i++) {
                this.continuousDirections[i] = continuousDirections[i];
            }
        }

	if (continuousDistances == null) {
	    this.continuousDistances = new boolean[distanceAxes.length];
	    Arrays.fill(this.continuousDistances, false);
	} else {
	    this.continuousDistances =
		new boolean[continuousDistances.length];

	    for (int i = 0; i < continuousDistances.length; i++) {
		this.continuousDistances[i] = continuousDistances[i];
	    }
	}

	radius = Math.min(graphHeight, graphWidth) / 2.0d;
	centerX = graphWidth / 2;
	centerY = graphHeight / 2;
    }

    protected void updateGraphSize() {
	super.updateGraphSize();

	radius = Math.min(graphHeight, graphWidth) / 2.0d;
	centerX = graphWidth / 2;
	centerY = graphHeight / 2;
    }

    //*******************************
    // BEGIN static methods.
    //*******************************

    /**
     * Creates and returns a default radial graph starting at 90 degrees.
     *
     * @param directionAxis the direction axis to use.
     * @param distanceAxis the distance axis to use.
     */
    public static RadialGraph createDefaultGraph(String title,
						 Axis directionAxis,
						 Axis distanceAxis) {
	return createDefaultGraph(title, directionAxis, false,
				  new TrigAngle(90.0d, Angle.DEGREES),
				  distanceAxis, false);
    }

    /**
     * Creates and returns a default radial graph.
     *
     * @param directionAxis the direction axis to use.
     * @param continuousDirection whether the direction direction axis is
     * continuous.
     * @param distanceAxis the distance axis to use.
     * @param continuousDistance whether the distance axis is continuous.
     */
    public static RadialGraph createDefaultGraph
	(String title, Axis directionAxis, boolean continuousDirection,
	 Axis distanceAxis, 
	 boolean	     continuousDistance) {
	return createDefaultGraph(title, directionAxis,
				  continuousDirection,
				  new TrigAngle(90.0d, Angle.DEGREES),
				  distanceAxis, continuousDistance);
    }

    /**
     * Creates and returns a default radial graph with the given
     * starting direction.
     *
     * @param directionAxis the direction axis to use.
     * @param startDirection the direction to start at 0 and go increasing
     * from.
     * @param distanceAxis the distance axis to use.
     */
    public static RadialGraph createDefaultGraph
	(String title, Axis directionAxis, TrigAngle startDirection,
	 Axis distanceAxis) {
	return new RadialGraph(title, new AxisDisplay[] {
	    new AxisDisplay(directionAxis) }, new boolean[] { false },
			       new TrigAngle[] { startDirection },
			       new AxisDisplay[] {
				   new AxisDisplay(distanceAxis) },
			       new boolean[] { false });
    }

    /**
     * Creates and returns a default radial graph with the given
     * starting direction.
     *
     * @param directionAxis the direction axis to use.
     * @param continuousDirection whether the direction direction axis is
     * continuous.
     * @param startDirection the direction to start at 0 and go increasing
     * from.
     * @param distanceAxis the distance axis to use.
     * @param continuousDistance whether the distance axis is continuous.
     */
    public static RadialGraph createDefaultGraph
	(String title, Axis directionAxis, boolean continuousDirection,
	 TrigAngle	      startDirection, Axis distanceAxis,
	 boolean	     continuousDistance) {
	return new RadialGraph(title, new AxisDisplay[] {
	    new AxisDisplay(directionAxis)},
			       new boolean[] { continuousDirection },
			       new TrigAngle[] { startDirection },
			       new AxisDisplay[] {
				   new AxisDisplay(distanceAxis)},
			       new boolean[] {continuousDistance});
    }

    /**
     * Creates and returns a default radial graph.
     *
     * @param directionAxisDisplay the direction axis display to use.
     * @param distanceAxisDisplay the distance axis display to use.
     */
    public static RadialGraph createDefaultGraph(String title,
						 AxisDisplay directionAxisDisplay,
						 AxisDisplay distanceAxisDisplay) {
	return createDefaultGraph(title, directionAxisDisplay, false,
				  new TrigAngle(90.0d, Angle.DEGREES),
				  distanceAxisDisplay, false, 1);
    }

    /**
     * Creates and returns a default radial graph.
     *
     * @param directionAxisDisplay the direction axis display to use.
     * @param distanceAxisDisplay the distance axis display to use.
     * @param layers the number of composite layers in the background
     * of the graph.
     */
    public static RadialGraph createDefaultGraph(String title,
						 AxisDisplay directionAxisDisplay,
						 AxisDisplay distanceAxisDisplay,
						 int layers) {
	return createDefaultGraph(title, directionAxisDisplay, false,
				  new TrigAngle(90.0d, Angle.DEGREES),
				  distanceAxisDisplay, false, layers);
    }

    /**
     * Creates and returns a default radial graph.
     *
     * @param directionAxisDisplay the direction axis display to use.
     * @param continuousDirection whether the direction axis should display
     * values in a continuous range.
     * @param distanceAxisDisplay the distance axis display to use.
     * @param continuousDistance whether the distance axis should display
     * values in a continuous range.
     */
    public static RadialGraph createDefaultGraph(String title,
						 AxisDisplay
						 directionAxisDisplay,
						 boolean
						 continuousDirection,
						 AxisDisplay
						 distanceAxisDisplay,
						 boolean
						 continuousDistance) {
	return createDefaultGraph(title, directionAxisDisplay,
				  continuousDirection,
				  new TrigAngle(90.0d, Angle.DEGREES),
				  distanceAxisDisplay,
				  continuousDistance, 1);
    }

    /**
     * Creates and returns a default radial graph.
     *
     * @param directionAxisDisplay the direction axis display to use.
     * @param continuousDirection whether the direction axis should display
     * values in a continuous range.
     * @param startDirection the starting direction of zero.
     * @param distanceAxisDisplay the distance axis display to use.
     * @param continuousDistance whether the distance axis should display
     * values in a continuous range.
     * @param layers the number of composite layers in the background
     * of the graph.
     */
    public static RadialGraph createDefaultGraph(String title,
						 AxisDisplay
						 directionAxisDisplay,
						 boolean
						 continuousDirection,
						 TrigAngle	      startDirection,
						 AxisDisplay
						 distanceAxisDisplay, 
						 boolean
						 continuousDistance,
						 int layers) {
	return new RadialGraph(title, new AxisDisplay[] {
	    directionAxisDisplay},
			       new boolean[] {continuousDirection},
			       new TrigAngle[] {startDirection},
			       new AxisDisplay[] {distanceAxisDisplay},
			       new boolean[] {continuousDistance}, layers);
    }

    //*****************************
    // END static methods.
    //*****************************

    ///////////////////////////////
    // BEGIN add axis methods. //
    ///////////////////////////////

    /**
     * Add a non-continuous direction axis to the graph at the
     * provided starting location with default display settings.
     */
    public void addDirectionAxis(Axis axis, TrigAngle startDirection) {
	addDirectionAxis(new AxisDisplay(axis), startDirection, false);
    }

    /**
     * Add a direction axis to the graph at the provided starting
     * location whether it's continuous with default display settings.
     */
    public void addDirectionAxis(Axis axis, TrigAngle startDirection,
				 boolean continuous) {
	addDirectionAxis(new AxisDisplay(axis), startDirection, continuous);
    }

    /**
     * Add a non-continuous direction axis display to the graph at the
     * provided starting location.
     */
    public void addDirectionAxis(AxisDisplay axisDisplay,
				 TrigAngle startDirection) {
	addDirectionAxis(axisDisplay, startDirection, false);
    }

    /**
     * Add a direction axis display to the graph at the provided
     * starting location whether it's continuous.
     */
    public void addDirectionAxis(AxisDisplay axisDisplay,
				 TrigAngle startDirection,
				 boolean continuous) {
	synchronized (axesLock) {
	    // First handle the axisDisplay itself.

	    AxisDisplay[] tmp = new AxisDisplay[directionAxes.length + 1];
	    System.arraycopy(directionAxes, 0, tmp, 0, directionAxes.length);
	    tmp[directionAxes.length] = axisDisplay;
	    directionAxes = tmp;
	    axisDisplay.addAxisDisplayListener(this);

	    // Now handle the start direction.

	    TrigAngle[] tmp2 = new TrigAngle[startDirections.length + 1];
	    System.arraycopy(startDirections, 0, tmp2, 0,
			     startDirections.length);
	    tmp2[startDirections.length] = startDirection;
	    startDirections = tmp2;

	    // Now handle the continuous flag.

	    boolean[] tmp3 = new boolean[continuousDirections.length + 1];
	    System.arraycopy(continuousDirections, 0, tmp3, 0,
			     continuousDirections.length);
	    tmp3[continuousDirections.length] = continuous;
	    continuousDirections = tmp3;
	}
    }

    /**
     * Add a non-continuous distance axis to the graph with default
     * display settings.
     */
    public void addDistanceAxis(Axis axis) {
	addDistanceAxis(new AxisDisplay(axis), false);
    }

    /**
     * Add a distance axis to the graph whether it's continuous with
     * default display settings.
     */
    public void addDistanceAxis(Axis axis, boolean continuous) {
	addDistanceAxis(new AxisDisplay(axis), continuous);
    }

    /**
     * Add a non-continuous distance axis display to the graph.
     */
    public void addDistanceAxis(AxisDisplay axisDisplay) {
	addDistanceAxis(axisDisplay, false);
    }

    /**
     * Add a distance axis display to the graph whether it's
     * continuous.
     */
    public void addDistanceAxis(AxisDisplay axisDisplay, boolean continuous) {
	synchronized (axesLock) {
	    // First handle the axisDisplay itself.

	    AxisDisplay[] tmp = new AxisDisplay[distanceAxes.length + 1];
	    System.arraycopy(distanceAxes, 0, tmp, 0, distanceAxes.length);
	    tmp[distanceAxes.length] = axisDisplay;
	    distanceAxes = tmp;
	    axisDisplay.addAxisDisplayListener(this);

	    // Now handle the continuous flag.

	    boolean[] tmp2 = new boolean[continuousDistances.length + 1];
	    System.arraycopy(continuousDistances, 0, tmp2, 0,
			     continuousDistances.length);
	    tmp2[continuousDistances.length] = continuous;
	    continuousDistances = tmp2;
	}
    }

    /////////////////////////////
    // END add axis methods. //
    /////////////////////////////

    protected Axis getDefaultFirstValueAxis() {
	synchronized (axesLock) {
	    if (directionAxes.length == 0)
		throw new RuntimeException("No direction axes on this graph.");

	    return directionAxes[0].getAxis();
	}
    }

    protected Axis getDefaultSecondValueAxis() {
	synchronized (axesLock) {
	    if (distanceAxes.length == 0)
		throw new RuntimeException("No distance axes on this graph.");

	    return distanceAxes[0].getAxis();
	}
    }

    protected AxisDisplay[] getAllAxisDisplays() {
	synchronized (axesLock) {
	    AxisDisplay[] result = new AxisDisplay[distanceAxes.length +
						   directionAxes.length];
	    int index = 0;
	    System.arraycopy(distanceAxes, 0, result, index,
			     distanceAxes.length);
	    index += distanceAxes.length;
	    System.arraycopy(directionAxes, 0, result, index,
			     directionAxes.length);

	    return result;
	}
    }

    protected AxisDisplay[] getAllFirstValueAxisDisplays() {
	synchronized (axesLock) {
	    AxisDisplay[] result = new AxisDisplay[directionAxes.length];
	    System.arraycopy(directionAxes, 0, result, 0,
			     directionAxes.length);

	    return result;
	}
    }

    protected AxisDisplay[] getAllSecondValueAxisDisplays() {
	synchronized (axesLock) {
	    AxisDisplay[] result = new AxisDisplay[distanceAxes.length];
	    System.arraycopy(distanceAxes, 0, result, 0,
			     distanceAxes.length);

	    return result;
	}
    }

    public void reset() {
        synchronized (axesLock) {
	    for (int i = directionAxes.length - 1; i >= 0; i--)
		directionAxes[i].reset();
	    for (int i = distanceAxes.length - 1; i >= 0; i--)
		distanceAxes[i].reset();
        }
    }

    protected void paintAllAxes(Graphics2D g2d) {
	FontMetrics fontMetrics = g2d.getFontMetrics();
	int tickMarkRadius = (int) (radius - fontMetrics.getHeight() * 1.5d);
	Color origColor = g2d.getColor();
	Font origFont = g2d.getFont();
	Stroke origStroke = g2d.getStroke();

	synchronized (axesLock) {

	    // Draw the direction axes.

	    for (int i = directionAxes.length - 1; i >= 0; i--) {
		AxisDisplay axisDisplay = directionAxes[i];
		boolean labelsVisible = axisDisplay.areGridlineLabelsVisible();
		boolean linesVisible = axisDisplay.areGridlinesVisible();

		if (labelsVisible || linesVisible) {

		    Axis  axis = axisDisplay.getAxis();
		    double startDirectionInRadians =
			Accessor.getDoubleValue(startDirections[i],
						Angle.RADIANS);

                    // The minimum value on the axis.
		    g2d.setStroke(DIRECTION_START_AXIS_STROKE);
		    double directionInRadians = TWICE_PI * 
			axis.getFractionAlongAxis(axis.getMinimumValue()) -
			startDirectionInRadians;
		    int x = (int)(Math.cos(directionInRadians) * radius) +
			centerX;
		    int y = (int)(Math.sin(directionInRadians) * radius) +
			centerY;

		    if (linesVisible) {
			g2d.setColor(axisDisplay.getGridlineColor());
			g2d.drawLine(centerX, centerY, x, y);
		    }

		    if (labelsVisible) {
			int tickX = (int) (Math.cos(directionInRadians) *
				       tickMarkRadius + centerX);
			int tickY = (int) (Math.sin(directionInRadians) * 
				       tickMarkRadius + centerY);

			g2d.setColor(axisDisplay.getGridlineLabelColor());
			g2d.drawLine(tickX, tickY, x, y);
		    }

		    // Cache these results to speed up performance.

		    GridlineLabel[] labels = axisDisplay.getGridlineLabels();
		    int[] pixelXCache = new int[labels.length];
		    int[] pixelYCache = new int[labels.length];
		    int[] pixelTickXCache = new int[labels.length];
		    int[] pixelTickYCache = new int[labels.length];

		    for (int j = labels.length - 1; j >= 0; j--) {
			GridlineLabel gridline = labels[j];

			directionInRadians =
			    TWICE_PI * axis.getFractionAlongAxis(gridline
								 .getValue()) 
			    - startDirectionInRadians;

			double cosResult = Math.cos(directionInRadians);
			double sinResult = Math.sin(directionInRadians);

			pixelXCache[j] = (int) (cosResult * radius) + centerX;
			pixelYCache[j] = (int) (sinResult * radius) + centerY;
			pixelTickXCache[j] =
			    (int) (cosResult * tickMarkRadius) + centerX;
			pixelTickYCache[j] =
			    (int) (sinResult * tickMarkRadius) + centerY;
		    }

		    if (linesVisible) {
			g2d.setColor(axisDisplay.getGridlineColor());
			g2d.setStroke(axisDisplay.getGridlineStroke());

			for (int j = labels.length - 1; j >= 0; j--)
			    g2d.drawLine(centerX, centerY, pixelXCache[j],
					 pixelYCache[j]);
		    }

		    if (labelsVisible) {
			g2d.setColor(axisDisplay.getGridlineLabelColor());
			g2d.setFont(axisDisplay.getGridlineLabelFont());

			for (int j = labels.length - 1; j >= 0;) {
			    g2d.drawLine(pixelTickXCache[j], pixelTickYCache[j],
					 pixelXCache[j], pixelYCache[j]);

			    g2d.drawString(labels[j].getLabel(),
					   pixelXCache[j], pixelYCache[j]);
			    j--;
			}
		    }
		}
	    }

	    // Draw the distance axes.

	    for (int i = distanceAxes.length - 1; i >= 0; i--) {
		AxisDisplay axisDisplay = distanceAxes[i];
		boolean	labelsVisible = axisDisplay.areGridlineLabelsVisible();
		boolean linesVisible = axisDisplay.areGridlinesVisible();

		if (labelsVisible || linesVisible) {
		    Axis axis = axisDisplay.getAxis();
		    GridlineLabel[] labels = axisDisplay.getGridlineLabels();
		    int[] pixelXCache = new int[labels.length];

		    for (int j = labels.length - 1; j >= 0; j--) {
			GridlineLabel gridline = labels[j];

			pixelXCache[j] = (int) (radius * 
						axis.getFractionAlongAxis
						(gridline.getValue()));
		    }

		    // Draw the circles.

		    if (linesVisible) {
			g2d.setColor(axisDisplay.getGridlineColor());
			g2d.setStroke(axisDisplay.getGridlineStroke());

			for (int j = labels.length - 1; j >= 0; j--) {
                            int twiceDistance = pixelXCache[j] * 2;
			    g2d.drawOval(centerX - pixelXCache[j],
					 centerY - pixelXCache[j],
					 twiceDistance, twiceDistance);
                        }
		    }

		    // Draw the labels.

		    if (labelsVisible) {
			g2d.setColor(axisDisplay.getGridlineLabelColor());
			g2d.setFont(axisDisplay.getGridlineLabelFont());

			for (int j = labels.length - 1; j >= 0; j--) {
			    GridlineLabel gridline = labels[j];
			    // The width of the label.
			    int labelWidth =
				g2d.getFontMetrics().stringWidth
				(gridline.getLabel());
                            int twiceDistance = pixelXCache[j] * 2;

                            g2d.drawArc(centerX - pixelXCache[j],
                                        centerY - pixelXCache[j],
                                        twiceDistance, twiceDistance,
                                        268, 4);
			    g2d.drawString(gridline.getLabel(), 
					   centerX - labelWidth / 2,
					   centerY + pixelXCache[j] - 2);
			}
		    }
		}
	    }
	}

	// Reset the graphics.

	g2d.setColor(origColor);
	g2d.setFont(origFont);
	g2d.setStroke(origStroke);
    }

    /**
     * Returns true if the direction axis is continuous.
     *
     * @param directionAxis the axis to check.
     */
    protected boolean getContinuousDirection(Axis directionAxis) {
	synchronized (axesLock) {
	    for (int i = directionAxes.length - 1; i >= 0; i--) {
		if (directionAxis == directionAxes[i].getAxis())
		    return continuousDirections[i];
	    }

	    throw new RuntimeException("Continous direction: Axis not in " +
				       "directionAxes list" + directionAxis);
	}
    }

    /**
     * Returns true if the distance axis is continuous.
     *
     * @param distanceAxis the axis to check.
     */
    protected boolean getContinuousDistance(Axis distanceAxis) {
	synchronized (axesLock) {
	    for (int i = distanceAxes.length - 1; i >= 0; i--) {
		if (distanceAxis == distanceAxes[i].getAxis())
		    return continuousDistances[i];
	    }

	    throw new RuntimeException("Continous distance: Axis not " +
				       "in distanceAxes list:" + distanceAxis);
	}
    }

    /**
     * Look up the starting direction for the given axis.
     *
     * @param directionAxis the axis to query.
     * @return the starting direction for the axis.
     */
    protected TrigAngle getStartDirection(Axis directionAxis) {
        synchronized (axesLock) {
	    for (int i = directionAxes.length - 1; i >= 0; i--) {
		if (directionAxis == directionAxes[i].getAxis())
		    return startDirections[i];
	    }

	    throw new RuntimeException("Starting direction: Axis not in " +
				       "directionAxes list:" + directionAxis);
        }
    }

    protected Point getPoint(NumericalObjectPoint valuePoint,
			     Axis firstValueAxis, Axis secondValueAxis) {
	// The angle (ranging from 0 to 2 PI) position of the data point.
	double startDirectionInRadians =
	    Accessor.getDoubleValue(getStartDirection(firstValueAxis),
				    Angle.RADIANS);
	double directionInRadians = TWICE_PI * 
	    firstValueAxis.getFractionAlongAxis(valuePoint.x) -
	    startDirectionInRadians;
	double distance = radius *
	    secondValueAxis.getFractionAlongAxis(valuePoint.y);

	// x and y is the graph pixel coordinates of the data point.
	int x = (int)(Math.cos(directionInRadians) * distance) + centerX;
	int y = (int)(Math.sin(directionInRadians) * distance) + centerY;

	return  new Point(x, y);
    }

    protected NumericalObjectPoint getValue(Point pixelPoint,
					    Axis firstValueAxis,
					    Axis secondValueAxis) {
	int xDistance = pixelPoint.x - centerX;
	int yDistance = pixelPoint.y - centerY;
	double startDirectionInRadians =
	    Accessor.getDoubleValue(getStartDirection(firstValueAxis),
				    Angle.RADIANS);
	double distance = Math.sqrt(xDistance * xDistance + yDistance *
				    yDistance);
	double direction = HALF_PI + startDirectionInRadians - 
	    Math.atan2(xDistance, yDistance);

	if (direction < 0.0d)
	    direction = TWICE_PI + direction;
	else if (direction >= TWICE_PI)
	    direction = direction - TWICE_PI;

	return new NumericalObjectPoint
	    (firstValueAxis.getValueAlongAxis(direction / TWICE_PI),
	     secondValueAxis.getValueAlongAxis(distance / radius));
    }

    protected boolean drawProperties(final Graphics2D g2d,
				     final Property[] propertyList,
				     final NumericalObjectPoint p,
				     final Axis firstAxis,
				     final Axis secondAxis) {
	if (!(getContinuousDirection(firstAxis) ||
	      firstAxis.contains(p.x)) ||
	    !(getContinuousDistance(secondAxis) ||
	      secondAxis.contains(p.y)))
	    return true;

	return super.drawProperties(g2d, propertyList, p, firstAxis, secondAxis);
    }

    protected void approximateStraightLine(Graphics2D g2d,
					   NumericalObjectPoint startPoint,
					   NumericalObjectPoint endPoint,
					   Axis firstAxis,
					   Axis secondAxis) {
        NumericalObject xDistance = endPoint.x.minus(startPoint.x);
        NumericalObject yDistance = endPoint.y.minus(startPoint.y);
	NumericalObjectPoint lastMidPoint = startPoint;
	Point lastPixelPoint = getPoint(lastMidPoint, firstAxis, secondAxis);
	NumericalObjectPoint midPoint = lastMidPoint;
	Point midPixelPoint = lastPixelPoint;

	double startFractionAlongDirectionAxis =
	    firstAxis.getFractionAlongAxis(startPoint.x);
	double endFractionAlongDirectionAxis =
	    firstAxis.getFractionAlongAxis(endPoint.x);
	double directionDelta = Math.abs(startFractionAlongDirectionAxis -
					 endFractionAlongDirectionAxis);

	boolean	continousDirection = getContinuousDirection(firstAxis);
	boolean continousDistance = getContinuousDistance(secondAxis);

	// Draw the line as a series of short segments, since a
	// straight line in value space is curved on the radial graph.

	for (double factor = 0.1d; factor < 1.0d; factor += 0.1d) {
	    Unitless factorNO = new Unitless(factor);

	    midPoint = new NumericalObjectPoint
		(startPoint.x.plus(xDistance.times(factorNO)),
		 startPoint.y.plus(yDistance.times(factorNO)));

	    midPixelPoint = getPoint(midPoint, firstAxis, secondAxis);

	    if ((continousDirection || firstAxis.contains(midPoint.x)) &&
		(continousDistance || secondAxis.contains(midPoint.y)))
		g2d.drawLine(lastPixelPoint.x, lastPixelPoint.y,
			     midPixelPoint.x, midPixelPoint.y);

	    lastPixelPoint = midPixelPoint;
	}

	if ((continousDirection || firstAxis.contains(endPoint.x)) &&
	    (continousDistance || secondAxis.contains(endPoint.y))) {
	    Point endPixelPoint = getPoint(endPoint, firstAxis, secondAxis);
	    g2d.drawLine(midPixelPoint.x, midPixelPoint.y, endPixelPoint.x,
			 endPixelPoint.y);
	}
    }

    protected void connect(Graphics2D g2d, NumericalObjectPoint[] data,
			   Axis firstAxis, Axis secondAxis,
			   Connection connection) {
	int dataLength = data.length;

	if (dataLength > 1) {
	    // Save the current paintbrush.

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

	    // Draw the data.

	    // Determine which style to use (linear, step, etc.)
	    switch (connection.getStyle()) {
	    case Connection.STYLE_STRAIGHT: // linear
		for (int i = data.length - 2; i >= 0; i--)
		    approximateStraightLine(g2d, data[i], data[i + 1],
					    firstAxis, secondAxis);
		break;
	    case Connection.STYLE_SMOOTH: // smooth
		// XXX implement smooth lines here.
		System.err.println("SMOOTH connection not implemented on " +
				   "RadialGraph");
		break;
	    case Connection.STYLE_X_FIRST: // step along the first axis first
		for (int i = data.length - 2; i >= 0; i--) {
		    NumericalObjectPoint startPoint = data[i];
		    NumericalObjectPoint endPoint = data[i + 1];
		    approximateStraightLine(g2d, startPoint,
					    new NumericalObjectPoint
					    (endPoint.x, startPoint.y),
					    firstAxis, secondAxis);

		    approximateStraightLine(g2d, new NumericalObjectPoint
					    (endPoint.x, startPoint.y),
					    endPoint, firstAxis, secondAxis);
		}
		break;
	    case Connection.STYLE_Y_FIRST: // step along the second axis first
		for (int i = data.length - 2; i >= 0; i--) {
		    NumericalObjectPoint startPoint = data[i];
		    NumericalObjectPoint endPoint = data[i + 1];
		    approximateStraightLine(g2d, startPoint,
					    new NumericalObjectPoint
					    (startPoint.x, endPoint.y),
					    firstAxis, secondAxis);

		    approximateStraightLine(g2d, new NumericalObjectPoint
					    (startPoint.x, endPoint.y),
					    endPoint, firstAxis, secondAxis);
		}
		break;
	    }

	    // Restore the paintbrush.

	    if (originalStroke != null)
		g2d.setStroke(originalStroke);

	    if (originalColor != null)
		g2d.setColor(originalColor);
	}
    }

    protected void zoomAllAxes(Point mouseStartPoint,
			       Point mouseEndPoint) {
	/*
	That's fancy trig is needed to switch between
	the pixel coordinates and our reference frame.
	*/

	int startXDistance = mouseStartPoint.x - centerX;
	int startYDistance = mouseStartPoint.y - centerY;
	int endXDistance = mouseEndPoint.x - centerX;
	int endYDistance = mouseEndPoint.y - centerY;

	double startDistance =
	    Math.sqrt(startXDistance * startXDistance + startYDistance *
		      startYDistance);
	double startDirection = HALF_PI - Math.atan2(startXDistance, startYDistance);
	double endDistance =
	    Math.sqrt(endXDistance * endXDistance + endYDistance *
		      endYDistance);
	double endDirection = HALF_PI - Math.atan2(endXDistance, endYDistance);

	synchronized (axesLock) {
	    for (int i = distanceAxes.length - 1; i >= 0; i--) {
		Axis axis = distanceAxes[i].getAxis();
		axis.setValues(axis.getValueAlongAxis(startDistance / radius),
			       axis.getValueAlongAxis(endDistance / radius));
	    }

	    for (int i = directionAxes.length - 1; i >= 0; i--) {
		Axis axis = directionAxes[i].getAxis();
		TrigAngle startAngle = startDirections[i];
		double startDirectionInRadians =
		    Accessor.getDoubleValue(startAngle, Angle.RADIANS);

		double orientedStartDirection =
		    startDirectionInRadians + startDirection;

		if (orientedStartDirection < 0.0d)
		    orientedStartDirection =
			TWICE_PI + orientedStartDirection;
		else if (orientedStartDirection >= TWICE_PI)
		    orientedStartDirection =
			orientedStartDirection - TWICE_PI;

		double orientedEndDirection =
		    startDirectionInRadians + endDirection;

		if (orientedEndDirection < 0.0d)
		    orientedEndDirection = TWICE_PI + orientedEndDirection;
		else if (orientedEndDirection >= TWICE_PI)
		    orientedEndDirection = orientedEndDirection - TWICE_PI;

		axis.setValues(axis.getValueAlongAxis(orientedStartDirection /
						      TWICE_PI),
			       axis.getValueAlongAxis(orientedEndDirection /
						      TWICE_PI));
	    }
	}
    }

    /**
     * Zooms all distance axes to the fraction specified, around the
     * middle of each axis.  The direction axes are not changed.
     *
     * @param percent the fraction of the current range to display.
     *
     * @exception IllegalArgumentException if the percentage is less then equal
     * to zero.
     */
    public void zoomAllAxes(final double percent)
	throws IllegalArgumentException {

	if (percent <= 0.0d) {
	    throw new IllegalArgumentException("Zoom percentage of " + percent +
					       " can not be <= 0.");
	}

	double startPercentage = (-0.5d) * percent + 0.5d;
	double endPercentage = 0.5d * percent + 0.5d;

	synchronized (axesLock) {
	    for (int i = distanceAxes.length - 1; i >= 0; i--) {
		Axis axis = distanceAxes[i].getAxis();
		axis.setValues(axis.getValueAlongAxis(startPercentage),
			       axis.getValueAlongAxis(endPercentage));
	    }
	}
    }

    protected void recenterAllAxes(Point mousePoint) {
	/*
	That's fancy trig is needed to switch between
	the pixel coordinates and our reference frame.
	*/
	int xDistance = mousePoint.x - centerX;
	int yDistance = mousePoint.y - centerY;

	double distance =
	    Math.sqrt(xDistance * xDistance + yDistance * yDistance) / radius;
	double direction = HALF_PI - Math.atan2(xDistance, yDistance);

	synchronized (axesLock) {
	    for (int i = distanceAxes.length - 1; i >= 0; i--) {
		Axis axis = distanceAxes[i].getAxis();
		axis.centerOn(axis.getValueAlongAxis(distance));
	    }

	    for (int i = directionAxes.length - 1; i >= 0; i--) {
		Axis axis = directionAxes[i].getAxis();
		TrigAngle startAngle = startDirections[i];
		double startDirectionInRadians =
		    Accessor.getDoubleValue(startAngle, Angle.RADIANS);

		double orientedDirection =
		    startDirectionInRadians + direction;

		if (orientedDirection < 0.0d)
		    orientedDirection = TWICE_PI + orientedDirection;
		else if (orientedDirection >= TWICE_PI)
		    orientedDirection = orientedDirection - TWICE_PI;

		axis.centerOn(axis.getValueAlongAxis(orientedDirection /
						      TWICE_PI));
	    }
	}
    }

    //****************************
    // Begin overriding methods.
    //****************************

    /**
     * @return "RadialGraph:" followed by the title of this graph.
     */
    public String toString() {
	StringBuffer newString = new StringBuffer("RadialGraph:");
	newString.append(title);

	return newString.toString();
    }

}
