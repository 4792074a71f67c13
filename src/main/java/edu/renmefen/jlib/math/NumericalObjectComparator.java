package edu.renmefen.jlib.math;

import java.io.Serializable;
import java.util.Comparator;

/**
 * NumericalObjectComparator provides sorting for any of the NumericalObjects.
 */
public class NumericalObjectComparator implements Comparator, Serializable
{

	/**
		 * This method takes two NumericalObjects and compares them.
		 *
		 * @param o1 NumericalObject object to be compared
		 * @param o2 NumericalObject object to be compared
		 * @return 0 if equal, 1 if the first is greater, -1 otherwise
		 */
	public int compare( Object o1, Object o2 )
	 {
		NumericalObject no1 = (NumericalObject)o1;
		NumericalObject no2 = (NumericalObject)o2;
		if ( no1.equals(no2) )
			return 0;
		else if ( no1.isGreaterThan(no2) )
			return 1;
		else
			return -1;
	}


}
