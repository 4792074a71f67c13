package edu.renmefen.jlib.math;

import java.util.Comparator;

final class TimestampComparator
	implements Comparator {

	public int compare(Object object1, Object object2) {
		Timestamped t1 = (Timestamped)object1;
		Timestamped t2 = (Timestamped)object2;
		// No need to check t1.getTimestamp() or t2.getTimestamp() for null.
		// Let it throw NullPointerException.
		return t1.getTimestamp().compareTo(t2.getTimestamp());
	}

}
