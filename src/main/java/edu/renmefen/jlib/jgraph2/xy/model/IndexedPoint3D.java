package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.math.Unit;

/**
 * A point with x, y and optional z values and their units, plus the order
 * of the point in its source data.
 */
class IndexedPoint3D implements Comparable<IndexedPoint3D> {
	private double x;
	private double y;
	private double z;
	private long order;
	private Unit xUnit;
	private Unit yUnit;
	private Unit zUnit = null;

	/**
	 * The constructor for this class. Requires X, Y, Z and order.
	 * 
	 * @param x
	 *            - The indexedPoint3D x value.
	 * @param xUnit
	 *            - the unit for the x axis.
	 * @param y
	 *            - the IndexedPoint3D y value.
	 * @param yUnit
	 *            - the unit for the y axis.
	 * @param z
	 *            - the IndexedPoint3D z value.
	 * @param zUnit
	 *            - the unit for the z axis.
	 * @param order
	 *            - the normal order list index for this point in its source
	 *            data.
	 */
	public IndexedPoint3D(double x, Unit xUnit, double y, Unit yUnit, double z,
			Unit zUnit, long order) {
		this.x = x;
		this.xUnit = xUnit;

		this.y = y;
		this.yUnit = yUnit;

		this.z = z;
		this.zUnit = zUnit;

		this.order = order;
	}

	/**
	 * The constructor for this class. Requires X, Y, and order.
	 * 
	 * @param x
	 *            - The indexedPoint3D x value.
	 * @param xUnit
	 *            - the unit for the x axis.
	 * @param y
	 *            - the IndexedPoint3D y value.
	 * @param yUnit
	 *            - the unit for the y axis.
	 * @param order
	 *            - the normal order list index for this point in its source
	 *            data.
	 */
	public IndexedPoint3D(double x, Unit xUnit, double y, Unit yUnit, long order) {
		this(x, xUnit, y, yUnit, 0, null, order);
	}

	public long getOrder() {
		return order;
	}

	public double getX() {
		return x;
	}

	public Unit getXUnit() {
		return xUnit;
	}

	public double getY() {
		return y;
	}

	public Unit getYUnit() {
		return yUnit;
	}

	public double getZ() {
		return z;
	}

	public Unit getZUnit() {
		return zUnit;
	}

	/**
	 * Comparison of IndexedPoints is done by a simple sort on the order they
	 * were inserted into the collection they belong to.
	 */
	@Override
	public int compareTo(IndexedPoint3D point) {
		return (int) (this.order - point.getOrder());
	}
}
