package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.math.Unitless;

public class Axis {

    // the spacing type for this axis (used to determine non-linear
    // spacing of numbers along the axis)
    private GraphSpacingInterface graphSpacing = new LinearSpacing();

    protected String label; // a label for this axis

    // the original values to use when resetting the axis bounds
    protected NumericalObject minimumResetValue;
    protected NumericalObject maximumResetValue;

    // the numerical values for the maximum and minimum bounds
    protected NumericalObject minimumValue;
    protected NumericalObject maximumValue;

    // the calculated difference between the maximum and minimum value
    protected NumericalObject difference;

    protected final Object valueLock = new Object();

    protected boolean logarithmicScale = false; // determines if scale is logarithmic or linear
    protected boolean invertAxis = false; // determines if the axis is inverted or not

    // possible values for the boundModificationType
    public static final int BOUND_FIXED = 0;
    public static final int BOUND_ZOOM = 1;
    public static final int BOUND_SCROLL = 2;
    protected int boundModificationType = BOUND_FIXED;

    protected AxisListener[] axisListeners = new AxisListener[0];
    protected final Object listenersLock = new Object();
    protected final AxisEvent MODIFIED_EVENT = new AxisEvent(this);

    /**
     * Creates an Axis object with a label and basic max and min values
     * represented by primitive type doubles. Note that using this
     * constructor will cast the values to Unitless NumericalObject
     * objects.
     */
    public Axis(String label, double minimumValue, double maximumValue) {
        this(label, new Unitless(minimumValue), new Unitless(maximumValue));
    }

    /**
     * Creates an Axis object with a label and maximum and minimum values.
     *
     * @see NumericalObject
     */
    public Axis(String label, NumericalObject minimumValue, NumericalObject maximumValue) {
        this.label = label;

        // set minimum and maximum reversed (minimum>maximum) if necessary
        if (maximumValue.isLessThan(minimumValue)) {
            this.minimumValue = maximumValue;
            this.maximumValue = minimumValue;
        } else {
            this.minimumValue = minimumValue;
            this.maximumValue = maximumValue;
        }

        difference = this.maximumValue.minus(this.minimumValue);

        minimumResetValue = this.minimumValue;
        maximumResetValue = this.maximumValue;
    }


    /**
     * Returns the label for thsi axis.
     */
    public String getLabel() {
        return label;
    }


    /**
     * Sets the values for thsi axis using primitive double types.
     * Note that using this method will cast the values to Unitless
     * NumericalObject objects.
     */
    public void setValues(double minimumValue, double maximumValue) {
        setValues(new Unitless(minimumValue), new Unitless(maximumValue));
    }


    /**
     * Centers the axis on the NumericalObject value
     */
    public void centerOn(NumericalObject centerValue) {

        boolean changed = false;

        synchronized (valueLock) {

            // get the difference divided by two - this is the new differences from
            // the center value to the min and max values
            NumericalObject halfDifference = difference.dividedBy(Unitless.TWO);

            NumericalObject newMinValue = centerValue.minus(halfDifference);
            NumericalObject newMaxValue = centerValue.plus(halfDifference);

            if (!minimumValue.equals(newMinValue) || !maximumValue.equals(newMaxValue)) {
                this.minimumValue = newMinValue;
                this.maximumValue = newMaxValue;
                changed = true;
            }
        }

        if (changed) {
            // send the Axis event
            fireAxisEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Sets the values to the given minimum and maximum values (note that
     * the method determines which value is the maximum and which is the
     * minimum) and calculates the difference between them.
     */
    public void setValues(NumericalObject minimumValue, NumericalObject maximumValue) {

        if (minimumValue.equals(maximumValue) || (this.minimumValue.equals(minimumValue) &&
                this.maximumValue.equals(maximumValue))) {
            return;
        }

        synchronized (valueLock) {
            if (maximumValue.isLessThan(minimumValue)) {
                this.minimumValue = maximumValue;
                this.maximumValue = minimumValue;
            } else {
                this.minimumValue = minimumValue;
                this.maximumValue = maximumValue;
            }

            // calculate the difference between the maximum and the minimum values
            difference = this.maximumValue.minus(this.minimumValue);
        }

        // send the Axis event
        fireAxisEvent(MODIFIED_EVENT);
    }

    /**
     * Sets the original values to use when resetting the axis graph
     * bounds represented by primitive type doubles. Note that using
     * this methodwill cast the values to Unitless NumericalObject
     * objects.
     */
    public void setResetValues(double minimumResetValue, double maximumResetValue) {
        setResetValues(new Unitless(minimumResetValue), new Unitless(maximumResetValue));
    }


    /**
     * Sets the original values to use when resetting the axis graph
     * bounds.
     */
    public void setResetValues(NumericalObject minimumResetValue, NumericalObject maximumResetValue) {
        if (minimumResetValue.equals(maximumResetValue)) {
            return;
        }

        if (maximumResetValue.isLessThan(minimumResetValue)) {
            this.minimumResetValue = maximumResetValue;
            this.maximumResetValue = minimumResetValue;
        } else {
            this.minimumResetValue = minimumResetValue;
            this.maximumResetValue = maximumResetValue;
        }
    }

    /**
     * Return the minimum value for this axis.
     */
    public NumericalObject getMinimumValue() {
        return minimumValue;
    }


    /**
     * Return the maximum value for this axis.
     */
    public NumericalObject getMaximumValue() {
        return maximumValue;
    }


    /**
     * Return the minimum reset value for this axis.
     */
    public NumericalObject getMinimumResetValue() {
        return minimumResetValue;
    }


    /**
     * Return the maximum reset value for this axis.
     */
    public NumericalObject getMaximumResetValue() {
        return maximumResetValue;
    }


    /**
     * Return the difference between the maximum ant minimum
     * values for this axis.
     */
    public NumericalObject getDifference() {
        return difference;
    }


    /**
     * Returns the absolute values of the axis bounds.
     * @return a point of 2 values: the first is the minimum, the
     * second is the maximum.
     */
    public NumericalObjectPoint getValues() {

        NumericalObjectPoint point;

        synchronized (valueLock) {
            point = new NumericalObjectPoint(minimumValue, maximumValue);
        }
        return point;
    }


    /**
     * Returns the absolute original values to use when reseting the
     * bounds.
     * @return a point of 2 values: the first is the minimum, the
     * second is the maximum.
     */
    public NumericalObjectPoint getResetValues() {

        return new NumericalObjectPoint(minimumResetValue, maximumResetValue);
    }


    /**
     * Resets the graph along the axis to the initial values
     * creating the axis.
     */
    public void reset() {
        setValues(minimumResetValue, maximumResetValue);
    }


    /**
     * Returns true if the axis contains the specified
     * value.
     */
    public boolean contains(NumericalObject value) {
        return value.isGreaterThanOrEqualTo(minimumValue) &&
            value.isLessThanOrEqualTo(maximumValue);
    }

    /**
     * Returns the fraction from the beginning (minimum bound) of the
     * axis to the specified value.
     * @return The fraction along the axis (between zero and one if the
     * value is on the axis).
     */
    protected double getFractionAlongAxis(NumericalObject value) throws GraphSpacingConversionException {

        synchronized (valueLock) {
            NumericalObject frac = null;

            // perform the numeric to graph spacing conversion
            frac = graphSpacing.unconvert(value);

            Unitless unitless = (Unitless) frac.minus(minimumValue).dividedBy(difference);

            if (invertAxis) {
                return 1 - unitless.getDoubleValue();
            } else {
                return unitless.getDoubleValue();
            }
        }
    }


    /**
     * Returns the actual numerical value at a specific fraction down the axis.
     */
    protected NumericalObject getValueAlongAxis(double fraction) {
        synchronized (valueLock) {
            if (invertAxis) {
                // perform the graph spacing to numeric conversion
                return graphSpacing.convert(minimumValue.plus(difference.times(new Unitless(1 - fraction))));
            } else {
                return graphSpacing.convert(minimumValue.plus(difference.times(new Unitless(fraction))));
            }
        }
    }


    /**
     * Sets the axis to use a logarithmic scale.
     */
    public void setLogarithmic(boolean b) {
        if (b != logarithmicScale) {
            logarithmicScale = b;
            fireAxisEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns true if the axis is set to have a logarithmic scale.
     */
    public boolean isLogarithmic() {
        return logarithmicScale;
    }


    /**
     * Sets the axis to be inverted (from top to bottom, or left to right).
     */
    public void setAxisInverted(boolean b) {
        if (b != invertAxis) {
            invertAxis = b;
            fireAxisEvent(MODIFIED_EVENT);
        }
    }


    /**
     * Returns true if the axis is inverted.
     */
    public boolean isAxisInverted() {
        return invertAxis;
    }


    /**
     * Adds an AxisListener that will be messaged whenever this axis changes.
     */
    public void addAxisListener(AxisListener listener) {
        synchronized (listenersLock) {
            // increase the array size by one
            int origLength = axisListeners.length;
            AxisListener[] tmp = new AxisListener[origLength+1];
            System.arraycopy(axisListeners, 0, tmp, 0, origLength);
            tmp[origLength] = listener;
            axisListeners = tmp;
        }
    }


    /**
     * Removes an AxisListener that will need to be messaged whenever
     * this axis changes.
     */
    public void removeAxisListener(AxisListener listener) {
        synchronized (listenersLock) {
            // reduce the array size by one
            int origLength = axisListeners.length;
            int i = origLength-1;
            while (i>=0 && !axisListeners[i].equals(listener)) {
                i--;
            }
            if (i<0) {
                return;
            }
            AxisListener[] tmp = new AxisListener[origLength-1];
            System.arraycopy(axisListeners, 0, tmp, 0, i);
            System.arraycopy(axisListeners, i+1, tmp, i, origLength-i-1);
            axisListeners = tmp;
        }
    }


    /**
     * Fires the axisModified() method in all AxisListeners.
     */
    protected void fireAxisEvent(AxisEvent event) {
        synchronized (listenersLock) {
            for (int i=axisListeners.length-1; i>=0; i--) {
                axisListeners[i].axisModified(event);
            }
        }
    }


    /**
     * Converts this Axis object into a string.
     */
    public String toString() {

        StringBuffer newString = new StringBuffer();

        synchronized (valueLock) {
            newString.append(label).append(":").append(minimumValue).append(",");
            newString.append(maximumValue);
        }

        return newString.toString();
    }


    /**
     * Sets the graph spacing object. This graph spacing
     * object will dictate how values on the given axis are
     * spaced relative to each other when drawn on the graph.
     * <br>Note: This will perform similar to the {@link #setLogarithmic(boolean)}
     * method, but with a generalization that allows for arbitrary
     * axis spacing.
     * @param gsi the graph spacing interface to use for this axis
     */
    public void setGraphSpacing(GraphSpacingInterface gsi) {
        graphSpacing = gsi;
        fireAxisEvent(MODIFIED_EVENT);
    }


    /**
     * Gets the graph spacing object for this axis.
     */
    public GraphSpacingInterface getGraphSpacing() {
        return graphSpacing;
    }
}
