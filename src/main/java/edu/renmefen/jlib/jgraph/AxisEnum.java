/*
 * Three axis constants numbered X=1, Y=2, Z=3. Equality, hashing, ordering and toString all use
 * that number, and getAxis maps a number back to its constant.
 */
package edu.renmefen.jlib.jgraph;

import java.io.Serializable;

/**
 * An enumerated type of axis: X, Y or Z
 */

public class AxisEnum implements Comparable, Serializable {
	public static AxisEnum AXIS_X = new AxisEnum(1);
	public static AxisEnum AXIS_Y = new AxisEnum(2);
	public static AxisEnum AXIS_Z = new AxisEnum(3);
	static long serialUID = 0;
	private int order;

	private AxisEnum(int number) {
		order = number;
	}

	public static AxisEnum getAxis(int val) {
		if (val == 1)
			return AXIS_X;
		else if (val == 2)
			return AXIS_Y;
		else if (val == 3)
			return AXIS_Z;
		// Any number other than 1, 2 or 3 gives null.
		return null;
	}

	public int hashCode() { return order; }
	public boolean equals(Object o) {
		if (o instanceof AxisEnum) {
			return (order == ((AxisEnum)o).order);
		}
		return false;
	}

	public int compareTo(Object o) {
		if (o instanceof AxisEnum) {
			AxisEnum other = (AxisEnum)o;
			// Ordering comes from subtracting the numbers; for example, X compared with Z gives
			// 1-3 = -2.
			return order - other.order;
		}
		// An argument that is not an AxisEnum compares as equal instead of throwing.
		return 0;
	}

	public String toString() {
		switch (order) {
			case 1: return "X";
			case 2: return "Y";
			case 3: return "Z";
			default: return "Unkown";
		}
	}
}
