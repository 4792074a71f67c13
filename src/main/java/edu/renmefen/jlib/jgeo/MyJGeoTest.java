/*
 * Demo subclass of JGeoTest that supplies the user-layer drawing. The constructor builds the test
 * data once through init. doUserUpdate is called by the canvas on each paint of the user layer. It
 * draws a red polyline through ten random positions, the cyan region, three lines from the origin,
 * and the image once main has assigned it.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.Longitude;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.Region;

import java.awt.Color;
import java.util.Random;

class MyJGeoTest extends JGeoTest {

	// position for drawing strings
	private LatLonAltPosition stringPos = LatLonAltPosition.ORIGIN;

	// some draw rectangles and arcs
	private LatLonAltPosition rectPos = LatLonAltPosition.ORIGIN;
	private Length rectWidth = Length.ZERO;
	private Length rectHeight = Length.ZERO;
	private LatLonAltPosition arcPos = LatLonAltPosition.ORIGIN;
	private Length arcWidth = Length.ZERO;
	private Length arcHeight = Length.ZERO;
	private Angle arcStart = Angle.ZERO;
	private Angle arcEnd = Angle.ZERO;

	// positions
	private LatLonAltPosition[] positions;

	// test region
	private Region region;

	/**
	 * Package-private so JGeoTest.main can assign it after the frame is shown.
	 */
	JGeoBufferedImage image = null;

	public MyJGeoTest(String name) {
		super(name);
		init();
	}

	/**
	 * The remainder keeps the sign of nextInt, so the result spans -89..89 degrees latitude and
	 * -179..179 degrees longitude.
	 */
	private LatLonAltPosition getRandomPosition(Random r) {
		return new LatLonAltPosition(	new Latitude(r.nextInt() % 90, Angle.DEGREES),
				new Longitude(r.nextInt() % 180,
						Angle.DEGREES),
						Depth.ZERO);
	}

	private void init() {
		positions = new LatLonAltPosition[3];
		positions[0] = new LatLonAltPosition(	new Latitude(0, Angle.DEGREES),
				new Longitude(0, Angle.DEGREES),
				Depth.ZERO);
		positions[1] = new LatLonAltPosition(	new Latitude(10, Angle.DEGREES),
				new Longitude(0, Angle.DEGREES),
				Depth.ZERO);
		positions[2] = new LatLonAltPosition(	new Latitude(0, Angle.DEGREES),
				new Longitude(10, Angle.DEGREES),
				Depth.ZERO);
		// The region uses the three corners (0,0), (10,0) and (0,10). After that, positions is
		// rebound to a new array of ten points, each drawn from [-10, 10) degrees.
		region = new Region(positions);

		positions = new LatLonAltPosition[10];
		for (int i = 0; i < positions.length; i++) {
			double lat = Math.random() * 20 - 10;
			double lon = Math.random() * 20 - 10;
			positions[i] = new LatLonAltPosition(	new Latitude(lat,
					Angle.DEGREES),
					new Longitude(lon,
							Angle.DEGREES),
							Depth.ZERO);
		}
	}

	public void doUserUpdate(JGeoGraphics jg) {

		// Returns early if init has not yet filled positions.
		if (positions == null)
			return;

		jg.setColor(Color.red);

		// Starting at 1 joins each point to the one before it, so ten positions give nine
		// segments.
		for (int i = 1; i < positions.length; i++) {
			jg.drawLine(positions[i], positions[i - 1]);
		}

		jg.setColor(Color.cyan);
		jg.drawRegion(region);
		jg.setColor(Color.white);

		jg.drawLine(LatLonAltPosition.ORIGIN, NavyAngle.NORTH, new Length(50, Length.MILES));

		jg.setColor(Color.green);
		jg.drawLine(LatLonAltPosition.ORIGIN, new NavyAngle(135, Angle.DEGREES), 100);

		jg.setColor(Color.red);
		jg.drawLine(LatLonAltPosition.ORIGIN, NavyAngle.SOUTH, 100);

		jg.getViewTransform().getViewRegion();
		// main sets image only after a three-second sleep, so it shows up on the next repaint.
		if (image != null)
			jg.drawImage(image);
	}

}
