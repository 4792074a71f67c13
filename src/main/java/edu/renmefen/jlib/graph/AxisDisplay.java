package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;

public class AxisDisplay implements AxisListener {

    protected GridlineLabel[] additionalGridlineLabels = new GridlineLabel[0];
    protected final Object gridlineLabelLock = new Object();
    protected GridlineGenerator gridlineGenerator;
    protected boolean gridlinesVisible = true;

    // determines if the gridline labels will be drawn
    protected boolean gridlineLabelsVisible = true;

    protected Font gridlineLabelFont = GraphConstants.FONT_DIALOG_PLAIN_12;
    protected Color gridlineLabelColor = Color.lightGray;
    protected Color gridlineColor = Color.lightGray;
    protected Stroke gridlineStroke = GraphConstants.STROKE_THIN;

    // the axis display listeners for this axis
    protected AxisDisplayListener[] axisDisplayListeners = new AxisDisplayListener[0];
    protected final Object listenersLock = new Object();
    protected final AxisDisplayEvent MODIFIED_EVENT;

    protected Axis axis;

    protected Unit displayUnit;


    public AxisDisplay(Axis axis) {
        this(axis, Color.lightGray, true, Color.lightGray, true, new GridlineLabel[0],
                new FixedNumberGridlineGenerator(10));
    }


    public AxisDisplay(Axis axis, Color gridlineLabelColor, boolean gridlineLabelsVisible,
            Color gridlineColor, boolean gridlinesVisible, GridlineLabel[] additionalLabels,
            GridlineGenerator gridlineGenerator) {

        this.axis = axis;
        displayUnit = Accessor.getUnit(axis.getMinimumValue());

        if (gridlineLabelColor==GraphConstants.NO_COLOR) {
            throw new RuntimeException("Cannot set gridline label color to NO_COLOR.");
        }
        this.gridlineLabelColor = gridlineLabelColor;
        this.gridlineLabelsVisible = gridlineLabelsVisible;

        if (gridlineColor==GraphConstants.NO_COLOR) {
            throw new RuntimeException("Cannot set gridline color to NO_COLOR.");
        }
        this.gridlineColor = gridlineColor;
        this.gridlinesVisible = gridlinesVisible;

        additionalGridlineLabels = additionalLabels;

        // listen for changes to the axis
        axis.addAxisListener(this);

        MODIFIED_EVENT = new AxisDisplayEvent(this);

        this.gridlineGenerator = gridlineGenerator;
        this.gridlineGenerator.initializeGridlineGenerator(this);
    }


    /**
     * Returns the display unit which is determines how the gridline labels
     * are represented.
     */
    public Unit getDisplayUnit() {
        return displayUnit;
    }


    /**
     * Sets the display unit which is used to determine how the gridline labels
     * are represented.
     */
    public void setDisplayUnit(Unit unit) {
        if (unit==null) {
            if (!axis.getMinimumValue().isDateTime()) {
                throw new NullPointerException("unit can only be null for DateTime.");
            }
        } else if (!unit.isCompatibleWith(displayUnit)) {
            throw new IncompatibleUnitsException(unit, displayUnit);
        }

        displayUnit = unit;
        gridlineGenerator.initializeGridlineGenerator(this);
    }


    /**
     * Sets the gridline generator used to generate gridline labels.
     */
    public void setGridlineGenerator(GridlineGenerator generator) {
        synchronized (gridlineLabelLock) {
            gridlineGenerator = generator;
            generator.initializeGridlineGenerator(this);
        }
        fireAxisDisplayEvent(MODIFIED_EVENT);
    }


    /**
     * Returns the axis being managed by the axis display.
     */
    public Axis getAxis() {
        return axis;
    }


    /**
     * Makes the gridlines for this axis display become visible or
     * invisible.
     */
    public void setGridlinesVisible(boolean b) {
        if (b!=gridlinesVisible) {
            gridlinesVisible = b;
            fireAxisDisplayEvent(MODIFIED_EVENT);
        }
    }

    /**
     * Returns true if the gridlines for this axis display are visible.
     */
    public boolean areGridlinesVisible() {
        return gridlinesVisible;
    }

    /**
     * Makes the gridline labels for this axis display become visible
     * or invisible.
     */
    public void setGridlineLabelsVisible(boolean b) {
        if (b!=gridlineLabelsVisible) {
            gridlineLabelsVisible = b;
            fireAxisDisplayEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns true if the gridline labels for this axis display are
     * visible.
     */
    public boolean areGridlineLabelsVisible() {
        return gridlineLabelsVisible;
    }


    /**
     * Resets the graph along the axis to the initial values
     * creating the axis.
     */
    public void reset() {
        axis.reset();
    }


    /**
     * Sets the gridline color for this axis. GraphConstants.NO_COLOR
     * should not be used.
     */
    public void setGridlineColor(Color c) {
        if (c==GraphConstants.NO_COLOR) {
            throw new RuntimeException("Cannot set gridline color to NO_COLOR.");
        }
        if (gridlineColor!=c) {
            gridlineColor = c;
            fireAxisDisplayEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns the gridline color for this axis.
     */
    public Color getGridlineColor() {
        return gridlineColor;
    }

    /**
     * Sets the gridline stroke for this axis. GraphConstants.NO_STROKE
     * should not be used.
     */
    public void setGridlineStroke(Stroke stroke) {
        if (stroke==GraphConstants.NO_STROKE) {
            throw new RuntimeException("Cannot set gridline stroke to NO_STROKE.");
        }
        if (gridlineStroke!=stroke) {
            gridlineStroke = stroke;
            fireAxisDisplayEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns the gridline stroke for this axis.
     */
    public Stroke getGridlineStroke() {
        return gridlineStroke;
    }


    /**
     * Sets the gridline label color for this axis. GraphConstants.NO_COLOR
     * should not be used.
     */
    public void setGridlineLabelColor(Color c) {
        if (c==GraphConstants.NO_COLOR) {
            throw new RuntimeException("Cannot set gridlineLabel color to NO_COLOR.");
        }
        if (gridlineLabelColor!=c) {
            gridlineLabelColor = c;
            fireAxisDisplayEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns the gridline label color for this axis.
     */
    public Color getGridlineLabelColor() {
        return gridlineLabelColor;
    }


    /**
     * Sets the gridline label font for this axis. GraphConstants.NO_FONT
     * should not be used.
     */
    public void setGridlineLabelFont(Font f) {
        if (f==GraphConstants.NO_FONT) {
            throw new RuntimeException("Cannot set gridlineLabel font to NO_FONT.");
        }
        if (gridlineLabelFont!=f) {
            gridlineLabelFont = f;
            fireAxisDisplayEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns the gridline label font for this axis.
     */
    public Font getGridlineLabelFont() {
        return gridlineLabelFont;
    }


    /**
     * Sets the additional gridline labels for this axis.
     */
    public void setAdditionalGridlineLabels(GridlineLabel[] labels) {
        synchronized (gridlineLabelLock) {
            additionalGridlineLabels = new GridlineLabel[labels.length];
            System.arraycopy(labels, 0, additionalGridlineLabels, 0, labels.length);
        }
        fireAxisDisplayEvent(MODIFIED_EVENT);
    }


    /**
     * Adds a gridline label to the axis.
     * @param label The label to add.
     */
    public void addAdditionalGridlineLabel(GridlineLabel label) {
        synchronized (gridlineLabelLock) {
            GridlineLabel[] newList = new GridlineLabel[additionalGridlineLabels.length+1];
            System.arraycopy(additionalGridlineLabels, 0, newList, 0, additionalGridlineLabels.length);
            newList[additionalGridlineLabels.length] = label;
            additionalGridlineLabels = newList;
        }
        fireAxisDisplayEvent(MODIFIED_EVENT);
    }


    /**
     * Removes all additional gridline labels.
     */
    public void clearAdditionalGridlineLabels() {
        synchronized (gridlineLabelLock) {
            additionalGridlineLabels = new GridlineLabel[0];
        }
        fireAxisDisplayEvent(MODIFIED_EVENT);
    }


    /**
     * Returns the list of gridline labels for an axis: any user-specified
     * additional gridline labels (which may have been added using the
     * {@link #setAdditionalGridlineLabels(GridlineLabel[])
     * setAdditionalGridlineLabels()} or
     * {@link #addAdditionalGridlineLabel(GridlineLabel) addAdditionalGridlineLabel()}
     * methods) followed by the gridline labels from the GridlineGenerator.
     */
    public GridlineLabel[] getGridlineLabels() {
        synchronized (gridlineLabelLock) {

            GridlineLabel[] newList;

            GridlineLabel[] generatedList = gridlineGenerator.getGridlineLabels();

            newList = new GridlineLabel[additionalGridlineLabels.length+generatedList.length];
            System.arraycopy(additionalGridlineLabels, 0, newList, 0, additionalGridlineLabels.length);
            System.arraycopy(generatedList, 0, newList,
                    additionalGridlineLabels.length, generatedList.length);

            return newList;
        }
    }


    protected void gridlineGeneratorModified() {
        fireAxisDisplayEvent(MODIFIED_EVENT);
    }


    /**
     * This method gets the message that the axis has been modified so it
     * can update the AxisDisplay accordingly (it forces the gridline
     * generator to regenerate the gridline labels), then it sends the
     * AxisDisplayEvent to all AxisDisplayListeners for the AxisDisplay.
     */
    public void axisModified(AxisEvent event) {
        synchronized (gridlineLabelLock) {
            gridlineGenerator.generateGridlineLabels();
        }
        fireAxisDisplayEvent(MODIFIED_EVENT);
    }


    /**
     * Adds an AxisDisplayListener that will be messaged whenever this axis display changes.
     */
    public void addAxisDisplayListener(AxisDisplayListener listener) {
        synchronized (listenersLock) {
            // increase the array size by one
            int origLength = axisDisplayListeners.length;
            AxisDisplayListener[] tmp = new AxisDisplayListener[origLength+1];
            System.arraycopy(axisDisplayListeners, 0, tmp, 0, origLength);
            tmp[origLength] = listener;
            axisDisplayListeners = tmp;
        }
    }


    /**
     * Removes an AxisDisplayListener that will be messaged whenever
     * this axis display changes.
     */
    public void removeAxisDisplayListener(AxisDisplayListener listener) {
        synchronized (listenersLock) {
            // reduce the array size by one
            int origLength = axisDisplayListeners.length;
            int i = origLength-1;
            while (i>=0 && !axisDisplayListeners[i].equals(listener)) {
                i--;
            }
            if (i<0) {
                return;
            }
            AxisDisplayListener[] tmp = new AxisDisplayListener[origLength-1];
            System.arraycopy(axisDisplayListeners, 0, tmp, 0, i);
            System.arraycopy(axisDisplayListeners, i+1, tmp, i, origLength-i-1);
            axisDisplayListeners = tmp;
        }
    }


    /**
     * Fires the axisDisplayModified() method in all AxisDisplayListeners.
     */
    protected void fireAxisDisplayEvent(AxisDisplayEvent event) {
        synchronized (listenersLock) {
            for (int i=axisDisplayListeners.length-1; i>=0; i--) {
                axisDisplayListeners[i].axisDisplayModified(event);
            }
        }
    }

}
