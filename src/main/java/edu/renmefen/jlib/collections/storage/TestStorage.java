package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObject;

/** Test <code>Storage</code> object, which allows pairs of
 * data elements to be stored in a list.  The elements of the list
 * are stored in order by the left-hand of the pairs.
 *
 * @see DataStorage
 * @see Storage
 * @see edu.renmefen.jlib.collections.Pair
 */

public class TestStorage
{

	/**
	 * Test Main function.  Not a very valuable test.
	 */

	public static void main(String args[])
	{
		DataStorage s = new DataStorageImpl();

		// set up data storage
		NumericalObject x1 = new Angle(0, Angle.DEGREES);
		NumericalObject y1 = new Length(0, Length.METERS);

		NumericalObject x2 = new Angle(10, Angle.DEGREES);
		NumericalObject y2 = new Length(10, Length.METERS);

		NumericalObject x3 = new Angle(20, Angle.DEGREES);
		NumericalObject y3 = new Length(40, Length.METERS);

		// set up test values for interpolation

		NumericalObject   tx1     = new Angle(-5, Angle.DEGREES);
		NumericalObject   tx2     = new Angle( 5, Angle.DEGREES);
		NumericalObject   tx3     = new Angle(15, Angle.DEGREES);
		NumericalObject   tx4     = new Angle(30, Angle.DEGREES);

		NumericalObject   smallEpsilon = new Angle(0.001, Angle.DEGREES);
		NumericalObject   bigEpsilon   = new Angle(   20, Angle.DEGREES);

		s.add(x1,y1);
		s.add(x2,y2);
		s.add(x3,y3);

		System.out.println(" STORAGE: " + s );

		try
		{
			System.out.println("S.getExactly(" + x1 + ")=" + s.getExactly(x1));
			System.out.println("S.getExactly(" + x2 + ")=" + s.getExactly(x2));
			System.out.println("S.getExactly(" + x3 + ")=" + s.getExactly(x3));

			System.out.println("S.getInterpolated(" + tx1 + ")=" + s.getInterpolated(tx1));
			System.out.println("S.getInterpolated(" + tx2 + ")=" + s.getInterpolated(tx2));
			System.out.println("S.getInterpolated(" + tx3 + ")=" + s.getInterpolated(tx3));
			System.out.println("S.getInterpolated(" + tx4 + ")=" + s.getInterpolated(tx4));

			System.out.println("S.getExactly(" + tx3 + ")=" + s.getExactly(tx3));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			System.out.println("S.getExactlyWithinEpsilon(" + tx3 + "," +
				bigEpsilon + ")=" + s.getExactlyWithinEpsilon(tx3, bigEpsilon));

			System.out.println("S.getExactlyWithinEpsilon(" + tx3 + "," +
				smallEpsilon + ")=" + s.getExactlyWithinEpsilon(tx3, smallEpsilon));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
