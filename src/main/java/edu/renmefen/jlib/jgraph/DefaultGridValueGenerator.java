package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

/**
 * The {@link GridValueGenerator} which generates evenly spaced major and minor
 * grid values
 */
public class DefaultGridValueGenerator implements GridValueGenerator {

	private final static int DEFUALT_NUM_MAJOR_LINES = 6;

	private final static int DEFUALT_NUM_MINOR_LINES_BETWEEN = 4;

	private int numberMajorLines;

	private int numberMinorLinesBetween;

	public DefaultGridValueGenerator() {
		this(DEFUALT_NUM_MAJOR_LINES, DEFUALT_NUM_MINOR_LINES_BETWEEN);
	}

	public DefaultGridValueGenerator(int numberMajorLines,
			int numberMinorLinesBetween) {
		this.numberMajorLines = numberMajorLines;
		this.numberMinorLinesBetween = numberMinorLinesBetween;
	}

	@Override
	public double[] getMajorValues(double min, double max, Unit unit) {
		double range = max - min;
		double change = numberMajorLines > 1 ? range / (numberMajorLines - 1) : 0;
		double start = min;
		// if range > 1 then round to the nearest integer to make ticks look
		// nicer
		if (range > 1) {
			start = Math.round(min);
		}
		double[] values = new double[numberMajorLines];
		for (int i = 0; i < numberMajorLines; i++) {
			values[i] = start + i * change;
		}
		return values;
	}

	@Override
	public double[] getMinorValues(double min, double max, Unit unit) {
		double[] majors = getMajorValues(min, max, unit);
		// no major lines means no minor lines
		if (majors.length == 0) {
			return new double[] {};
		}
		double[] minors = new double[(majors.length - 1)
				* numberMinorLinesBetween];
		int index = 0;
		// minor lines fall between each pair of consecutive major lines
		for (int i = 1; i < majors.length; i++) {
			// +1 because n minor lines split the gap into n + 1 parts
			double change = (majors[i] - majors[i - 1])
					/ (numberMinorLinesBetween + 1);
			for (int j = 1; j <= numberMinorLinesBetween; j++) {
				minors[index++] = majors[i - 1] + change * j;
			}
		}
		return minors;
	}
}
