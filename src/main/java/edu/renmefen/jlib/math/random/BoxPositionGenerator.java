/*
 * Draws random positions from the box spanned by two corner positions, one coordinate at a time.
 * The constructor reads three coordinates from each corner (latitude, longitude and depth, or
 * geocentric U, V and W), sorts them into low and high values, and stores the span of each axis.
 * Each getPosition call takes one number from each of three generators and places the point that
 * fraction of the way across each span. The three generators share one seedbase under different
 * hash names, so each axis has its own stream, and reinitialize restarts all three together.
 */
package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.GeocentricPosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

/**
 *  A position generator that creates positions that lie
 *  within a 3D box in space.
 * 
 */
public class BoxPositionGenerator extends TwoPositionGenerator
{
	protected NumberGenerator	    rand1;
	protected NumberGenerator		rand2;
	protected NumberGenerator		rand3;
    /**
     * The digit prefix keeps the three hash names distinct, so one seedbase yields a separate
     * stream for each axis.
     */
    protected final static String	hashNameSuffix1 = "1" + "BoxPosGen";
	protected final static String	hashNameSuffix2 = "2" + "BoxPosGen";
	protected final static String	hashNameSuffix3 = "3" + "BoxPosGen";
	
	protected NumericalObject pos1coord1;
	protected NumericalObject pos1coord2;
	protected NumericalObject pos1coord3;
	protected NumericalObject pos2coord1;
	protected NumericalObject pos2coord2;
	protected NumericalObject pos2coord3;
	protected NumericalObject coordDiff1;
	protected NumericalObject coordDiff2;
	protected NumericalObject coordDiff3;
	
	/**
	 * Constructs a BoxPosGen.
	 */
	public BoxPositionGenerator(AbsolutePosition position1, AbsolutePosition position2, String hashName,
								long seedBase)
	{
		super(position1,position2);
		
		rand1 = new RandomNumberGenerator(hashName + hashNameSuffix1, seedBase);
		rand2 = new RandomNumberGenerator(hashName + hashNameSuffix2, seedBase);
		rand3 = new RandomNumberGenerator(hashName + hashNameSuffix3, seedBase);
		
		NumericalObject x1;
		NumericalObject y1;
		NumericalObject z1;
		// Each corner may be a lat/lon/alt or a geocentric position; any other kind throws.
		if (position1.isLatLonAltPosition()) {
			LatLonAltPosition llap = (LatLonAltPosition) position1;
			x1 = llap.getLatitude();
			y1 = llap.getLongitude();
			z1 = llap.getDepth();
		}
		else if (position1.isGeocentricPosition()) {
			GeocentricPosition gcp = (GeocentricPosition) position1;
			x1 = gcp.getU();
			y1 = gcp.getV();
			z1 = gcp.getW();
		}
		else {
			throw new RuntimeException("Unknown AbsolutePosition: " + position1.getClass());
		}
		
		NumericalObject x2;
		NumericalObject y2;
		NumericalObject z2;
		if (position2.isLatLonAltPosition()) {
			LatLonAltPosition llap = (LatLonAltPosition) position2;
			x2 = llap.getLatitude();
			y2 = llap.getLongitude();
			z2 = llap.getDepth();
		}
		else if (position2.isGeocentricPosition()) {
			GeocentricPosition gcp = (GeocentricPosition) position2;
			x2 = gcp.getU();
			y2 = gcp.getV();
			z2 = gcp.getW();
		}
		else {
			throw new RuntimeException("Unknown AbsolutePosition: " + position2.getClass());
		}
		
		// Taking the min and max on each axis makes corner order irrelevant. Example: corners at
		// latitude 20 and 10 give a low of 10 and a span of 10.
		pos1coord1 = NumericalObjectMath.min(x1,x2);
		pos1coord2 = NumericalObjectMath.min(y1,y2);
		pos1coord3 = NumericalObjectMath.min(z1,z2);
		pos2coord1 = NumericalObjectMath.max(x1,x2);
		pos2coord2 = NumericalObjectMath.max(y1,y2);
		pos2coord3 = NumericalObjectMath.max(z1,z2); 
		
		// The spans are computed once, because the corners never change after construction.
		coordDiff1 = pos2coord1.minus(pos1coord1);
		coordDiff2 = pos2coord2.minus(pos1coord2);
		coordDiff3 = pos2coord3.minus(pos1coord3);
	}
	
	/**
	 * @see edu.renmefen.jlib.math.random.Generator#reinitialize()
	 */
	public void reinitialize()
	{
		rand1.reinitialize();
		rand2.reinitialize();
		rand3.reinitialize();
	}
	
	/**
	 * @see edu.renmefen.jlib.math.random.TwoPositionGenerator#getPosition()
	 */
	public AbsolutePosition getPosition()
	{
		NumericalObject r1 = rand1.getNumber();
		NumericalObject r2 = rand2.getNumber();
		NumericalObject r3 = rand3.getNumber();
		
		// Each axis scales its span by its own draw, so the three coordinates vary independently.
		NumericalObject delta1 = coordDiff1.times(r1);
		NumericalObject delta2 = coordDiff2.times(r2);
		NumericalObject delta3 = coordDiff3.times(r3);
		// Example: a latitude low of 10, a span of 10 and an r1 of 0.25 give 10 + 10 × 0.25 =
		// 12.5.
		NumericalObject firstCoord = pos1coord1.plus(delta1);
		
		// The type of the first coordinate decides which position class is built, and the other
		// two sums are cast to match. A latitude means a longitude and a depth follow; a length
		// means two more lengths follow.
		if (firstCoord.isLatitude()) {
			return new LatLonAltPosition((Latitude) firstCoord,
										 (Longitude) pos1coord2.plus(delta2),
										 (Depth) pos1coord3.plus(delta3));
		}
		else if (firstCoord.isLength()) {
			return new GeocentricPosition((Length) firstCoord, 
										  (Length) pos1coord2.plus(delta2),
										  (Length) pos1coord3.plus(delta3));
		}
		else {
			throw new RuntimeException("Unexpected first coordinate type: " + firstCoord);
		}
	}
	
	/**
	 * Cloning is not supported.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Always throws, so copies of this generator cannot be made through clone.
		throw new CloneNotSupportedException("BoxPositionGenerator.clone() not supported " + 
											 "because java.util.Random.clone() is not supported.");
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder newString = new StringBuilder();
		newString.append(super.toString());
		newString.append("BoxPositionGenerator from ");
		newString.append(position1).append(" to ").append(position2);
		return newString.toString();
	}
}
