/*
 * Picks a random point in the box spanned by two corners, but builds fresh number generators on
 * every call from the caller's hash name and seedbase. The chosen point therefore depends only on
 * those two values and the box, and the generator itself holds no random state. setPositions, also
 * called by the constructor, stores the corners and reads three coordinates from each (latitude,
 * longitude and depth, or geocentric U, V and W). It then keeps a low value and a span per axis for
 * getPosition to use.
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
 * Generates random initial positions within a 3D box, derived from
 * a hash name and a seedbase.
 * 
 */
public class InitialBoxPositionGenerator extends InitialPositionGenerator
{
	/**
	 * These corners serve the getters, clone and toString; the box itself lives in the coordinate
	 * fields below, which setPositions computes from them.
	 */
	protected AbsolutePosition position1;
	protected AbsolutePosition position2;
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
	 * @param position1 the first position of the box.
	 * @param position2 the second position of the box.
	 */
	public InitialBoxPositionGenerator(AbsolutePosition position1, 
									   AbsolutePosition position2)
	{
		super();
		setPositions(position1,position2);
	}
	
	/**
	 * @param position1 set the first position of the box to this value.
	 * @param position2 set the second position of the box to this value.
	 */
	public void setPositions(AbsolutePosition position1, 
							 AbsolutePosition position2)
	{
		this.position1 = position1;
		this.position2 = position2;
		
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
		
		// Taking the min and max on each axis makes corner order irrelevant. Example: depths of
		// 300 and 100 give a low of 100 and a span of 200.
		pos1coord1 = NumericalObjectMath.min(x1,x2);
		pos1coord2 = NumericalObjectMath.min(y1,y2);
		pos1coord3 = NumericalObjectMath.min(z1,z2);
		pos2coord1 = NumericalObjectMath.max(x1,x2);
		pos2coord2 = NumericalObjectMath.max(y1,y2);
		pos2coord3 = NumericalObjectMath.max(z1,z2); 
		
		coordDiff1 = pos2coord1.minus(pos1coord1);
		coordDiff2 = pos2coord2.minus(pos1coord2);
		coordDiff3 = pos2coord3.minus(pos1coord3);
	}

	/**
	 * @return the first position of the box.
	 */
	public AbsolutePosition getPosition1()
	{
		return position1;
	}

	/**
	 * @return the second position of the box.
	 */
	public AbsolutePosition getPosition2()
	{
		return position2;
	}

	/**
	 * @return A random box position, within the box whose corners were
	 * last given to this box position generator.
	 * @see edu.renmefen.jlib.math.random.InitialPositionGenerator#getPosition(java.lang.String, long)
	 */
	public AbsolutePosition getPosition(String hashName, long seedBase) {
		// The suffixes give each axis its own stream from the same seedbase, so the three
		// coordinates are drawn independently.
		NumberGenerator rand1 = new RandomNumberGenerator(hashName + hashNameSuffix1, seedBase);
		NumberGenerator rand2 = new RandomNumberGenerator(hashName + hashNameSuffix2, seedBase);
		NumberGenerator rand3 = new RandomNumberGenerator(hashName + hashNameSuffix3, seedBase);
		
		// Each generator is used for a single draw and then dropped, so one call never affects the
		// next.
		NumericalObject r1 = rand1.getNumber();
		NumericalObject r2 = rand2.getNumber();
		NumericalObject r3 = rand3.getNumber();
		
		NumericalObject delta1 = coordDiff1.times(r1);
		NumericalObject delta2 = coordDiff2.times(r2);
		NumericalObject delta3 = coordDiff3.times(r3);
		// Example: a latitude low of 10, a span of 10 and an r1 of 0.4 give 14.
		NumericalObject firstCoord = pos1coord1.plus(delta1);
		
		// The first coordinate's type decides which position class is returned, and the other two
		// sums are cast to match.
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
			throw new RuntimeException("Unexpected second coordinate type: " + firstCoord);
		}
	}
	
	/**
	 * @return a new generator for the same box.
	 */
	public Object clone()
	{
		// The clone is rebuilt from the stored corners.
		return new InitialBoxPositionGenerator(position1, position2);
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder newString = new StringBuilder();
		newString.append(super.toString());
		newString.append("InitialBoxPositionGenerator from ");
		newString.append(position1).append(" to ").append(position2);
		return newString.toString();
	}
}
