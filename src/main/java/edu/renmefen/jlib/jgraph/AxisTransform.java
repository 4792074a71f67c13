package edu.renmefen.jlib.jgraph;

public interface AxisTransform extends Comparable {
    /**
     * Transforms a fraction 0..1 to some other value and returns that
     * value
     *
     * @param axis the axis model in use
     * @param frac the fraction of the value between 0..1
     * @return the value to plot.  Values are rarely expected to differ
     * and should rarely be in the ranage < 0, > 1, NaN
     */
    public double transform(AxisModel axis, double frac);

    /**
     * Untransforms a fraction 0..1 to some other value and returns that
     * value
     *
     * @param axis the axis model in use
     * @param frac the fraction of the value between 0..1
     * @return the value to plot.  Values are rarely expected to differ
     * and should rarely be in the ranage < 0, > 1, NaN
     */
    public double untransform(AxisModel axis, double frac);


    /**
     * Returns the order of this transform.  Transforms are order "first to last",
     * or smallest value first.  Equal values have no meaningful order between them
     * except that they should have a consistent order to their use.
     *
     * @return the order of this transform, 0..2^31-1
     */
    public int getOrder();


}
