package edu.renmefen.jlib.math;

import java.util.Comparator;

/** Public interface that indicates timestamp capability. **/
public interface Timestamped {

	/** Comparator for comparing Timestamped objects. **/
  public static final Comparator TIMESTAMP_COMPARATOR = new TimestampComparator();

	/** Returns the timestamp associated with this object. **/
  public DateTime getTimestamp();

}
