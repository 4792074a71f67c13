/*
 * Measures wall-clock milliseconds since construction or the last reset and prints the elapsed
 * time to standard error in a chosen unit. Each unit constant is the number of milliseconds in
 * that unit, used as a divisor. reset and getElapsedTime are synchronized so they read and write
 * start consistently.
 */
package edu.renmefen.jlib.log;

import java.text.DecimalFormat;

public class StopWatch {
	public static final double MILLISECONDS = 1;
	public static final double SECONDS      = 1000;
	public static final double MINUTES      = 60000;
	public static final double HOURS        = 3600000;
	public static final double DAYS         = 86400000;

	private long start;
	private DecimalFormat formatter = new DecimalFormat();

	public StopWatch() {
		// At most two decimals and no separator for whole values: 1500 ms in SECONDS prints "1.5",
		// 2000 ms prints "2".
		formatter.setDecimalSeparatorAlwaysShown(false);
		formatter.setMinimumFractionDigits(0);
		formatter.setMaximumFractionDigits(2);
		reset();
	}

	public synchronized void reset() {
		start = System.currentTimeMillis();
	}

	public synchronized long getElapsedTime() {
		return System.currentTimeMillis() - start;
	}

	public void displayElapsedTime() {
		displayElapsedTime(MILLISECONDS);
	}

	public void displayElapsedTime(double displayUnits) {
		long time = getElapsedTime();

		String timeString = formatter.format(time / displayUnits);
		String unit = " (unknown unit)";

		// Units match by exact equality with the constants; any other divisor still scales the
		// time but is labeled " (unknown unit)".
		if(displayUnits == MILLISECONDS) {
			unit = " milliseconds";
		} else if(displayUnits == SECONDS) {
			unit = " seconds";
		} else if(displayUnits == MINUTES) {
			unit = " minutes";
		} else if(displayUnits == HOURS) {
			unit = " hours";
		} else if(displayUnits == DAYS) {
			unit = " days";
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append("StopWatch: ").append(timeString).append(unit);
		System.err.println(buffer);
	}
}
