/*
 * Simulates a target moving across a graph and plots, side by side, where it really is, what a
 * noisy sensor reports and what a motion estimator makes of those reports. Each addPosition call
 * adds random range and bearing error to the true position, gives the noisy fix to the estimator,
 * and then appends three points to the series. The points are the true position, the estimator's
 * estimate at the same time and the noisy fix, all projected into one Cartesian frame. setup
 * attaches the three series to the graph once, and main drives a three-leg track at fixed time
 * steps.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.graph.Axis;
import edu.renmefen.jlib.graph.CartesianGraph;
import edu.renmefen.jlib.graph.DataSeries;
import edu.renmefen.jlib.graph.GraphableDataSeries;
import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Range;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.CartesianPosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.MotionPosition;
import edu.renmefen.jlib.math.position.MotionPositionEstimator;
import edu.renmefen.jlib.math.position.PoissonMotionEstimator;
import edu.renmefen.jlib.math.position.RangeBearingHeightOffset;
import edu.renmefen.jlib.math.random.RandomNumberGenerator;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

public class MotionPositionEstimatorDisplay extends JFrame {

	/**
	 * Noise scales for the simulated sensor; main hands the same two values to the estimator's
	 * setSensorError, so the estimator's error model matches the noise perturbLocation actually
	 * injects.
	 */
	private static final Length RANGE_ERROR = new Length (0.5, Length.FEET);
	private static final Angle BEARING_ERROR = new Angle (1.5,Angle.DEGREES);
	
	MotionPositionEstimator mpe;
	RandomNumberGenerator rand = new RandomNumberGenerator ("test", 10,new RangeObject (Unitless.NEGATIVE_ONE, Unitless.ONE),1);
	DataSeries groundTruth = new DataSeries ("Ground Truth");
	DataSeries sensor = new DataSeries ("Sensor Location");
	DataSeries tracker = new DataSeries ("Tracker Estimate");
	
	/**
	 * Shared projection origin for all three series, so their Cartesian points are directly
	 * comparable on one graph.
	 */
	LatLonAltPosition cartOrigin = LatLonAltPosition.ORIGIN;
	
	public MotionPositionEstimatorDisplay (MotionPositionEstimator mpe) {
		super ("MotionPositionEstimatorDisplay");
		setDefaultCloseOperation (EXIT_ON_CLOSE);
		
		this.mpe = mpe;
		setup ();
	}
	
	private void setup () {

		CartesianGraph graph = new CartesianGraph ("MotionPositionEstimator");

		graph.setSize(700,500);
		graph.setPreferredSize (new Dimension (700,500));
		
		// Both axes run from zero to 1000 m, the same scale as the 1000 m starting range that main
		// places the target at.
		Axis x = new Axis ("Longitude", Length.ZERO, new Length (1000.0,Length.METERS));
		Axis y  = new Axis ("Latitude", Length.ZERO, new Length (1000.0,Length.METERS));
		graph.addAxis(x, CartesianGraph.SOUTH);
		graph.addAxis(y, CartesianGraph.WEST);
		
		GraphableDataSeries gds = new GraphableDataSeries (groundTruth, Color.BLACK);
		graph.addGraphableDataSeries(gds);

		gds = new GraphableDataSeries (sensor, Color.GREEN);
		graph.addGraphableDataSeries(gds);
		
		gds = new GraphableDataSeries (tracker, Color.RED);
		graph.addGraphableDataSeries(gds);
	
		getContentPane().add (graph);
		
		pack ();
	}
	
	/**
	 * Perturbs in polar terms about ORIGIN: range gets a Gaussian draw times RANGE_ERROR, bearing
	 * gets another draw times BEARING_ERROR, and height is kept. With a draw of 1 at 1000 m, the
	 * range shift is only 0.5 ft, but 1.5 degrees of bearing moves the fix about 26 m sideways, so
	 * cross-range scatter dominates.
	 */
	private AbsolutePosition perturbLocation (AbsolutePosition pos) {
		Length rngErr = RANGE_ERROR;
		Angle brgErr = BEARING_ERROR;
		
		Range r = new RangeObject (Unitless.NEGATIVE_ONE,Unitless.ONE);
		RangeBearingHeightOffset rbho = LatLonAltPosition.ORIGIN.getRangeBearingHeightOffsetTo(pos);
		RangeBearingHeightOffset rbhoOut = new RangeBearingHeightOffset (
				((Length) rand.getGaussianNumber(r).times(rngErr)).plus(rbho.getRange()),
				((Angle) rand.getGaussianNumber(r).times(brgErr)).plus(rbho.getBearing()),
				rbho.getHeight()
		);
		
		return LatLonAltPosition.ORIGIN.translatedBy(rbhoOut);
	}
	
	/**
	 * Order matters: the noisy fix must reach the estimator before
	 * getEstimatedMotionPosition(time) is asked, so the plotted estimate already includes this
	 * fix.
	 */
	public void addPosition (AbsolutePosition pos, Time time) {
		AbsolutePosition sens = perturbLocation (pos);
		
		mpe.addPosition(sens, time);
		
		CartesianPosition cart = pos.asLatLonAltPosition().asCartesianPosition(cartOrigin);
		groundTruth.addPoint (cart.getX(), cart.getY());

		// Queried at the same time as the fix just added, so the red track shows the estimate
		// right after each update rather than a prediction ahead.
		MotionPosition now = mpe.getEstimatedMotionPosition(time);
		cart = now.getPosition().asLatLonAltPosition().asCartesianPosition(cartOrigin);
		tracker.addPoint (cart.getX(), cart.getY());
	
		cart = sens.asLatLonAltPosition().asCartesianPosition(cartOrigin);
		sensor.addPoint (cart.getX(), cart.getY());
	}

	public static void main(String[] args) {
		// The estimator is anchored at ORIGIN, the same point the sensor noise is measured from in
		// perturbLocation.
		PoissonMotionEstimator mpe = new PoissonMotionEstimator (
				new Speed (1,Speed.KNOTS),
				new Length (100,Length.METERS),
				LatLonAltPosition.ORIGIN
		);
		mpe.setSensorError(RANGE_ERROR, BEARING_ERROR);		

		MotionPositionEstimatorDisplay disp = new MotionPositionEstimatorDisplay (mpe);
		disp.setVisible(true);

		LatLonAltPosition me = LatLonAltPosition.ORIGIN;
		mpe.addOrigin(me);
		
		RangeBearingHeightOffset rbho = new RangeBearingHeightOffset (
				new Length (1000,Length.METERS), new NavyAngle (45, Angle.DEGREES), Length.ZERO
		);
		// Starting point is 1000 m from the origin at a bearing of 45 degrees, inside the graph's
		// 0 to 1000 m axes.
		LatLonAltPosition loc = me.translatedBy(rbho).asLatLonAltPosition();
		
		MotionPosition target = new MotionPosition (
				new NavyAngle (200, Angle.DEGREES), new Speed (1, Speed.KNOTS), Acceleration.ZERO,
				loc
		);
		
		// Each leg lasts 10 minutes in 10-second steps, so it yields 60 points, 180 over three
		// legs. At 1 knot, about 0.514 m/s, a step moves the target about 5.1 m and a leg about
		// 309 m. now keeps running across legs while elapsed restarts at zero for each one.
		Time now = Time.ZERO,elapsed=Time.ZERO,legTime = new Time (10,Time.MINUTES);
		Time timestep = new Time (10,Time.SECONDS);
		while (elapsed.isLessThan (legTime)) {
			// The position is recorded before dead reckoning, so each leg's first point is the
			// turn point where the previous leg ended.
			disp.addPosition(target.getPosition(), now);
			target = target.straightLineDeadReckonFor(timestep);
			elapsed = elapsed.plus (timestep);
			now = now.plus(timestep);
		}

		// The turn keeps speed and position and changes only heading, so the estimator sees an
		// abrupt change of course at constant speed.
		target = new MotionPosition (
				new NavyAngle (270, Angle.DEGREES), new Speed (1, Speed.KNOTS), Acceleration.ZERO,
				target.getPosition()
		);
		elapsed = Time.ZERO;
		while (elapsed.isLessThan (legTime)) {
			disp.addPosition(target.getPosition(), now);
			target = target.straightLineDeadReckonFor(timestep);
			elapsed = elapsed.plus (timestep);
			now = now.plus(timestep);
		}

		target = new MotionPosition (
				new NavyAngle (180, Angle.DEGREES), new Speed (1, Speed.KNOTS), Acceleration.ZERO,
				target.getPosition()
		);
		elapsed = Time.ZERO;
		while (elapsed.isLessThan (legTime)) {
			disp.addPosition(target.getPosition(), now);
			target = target.straightLineDeadReckonFor(timestep);
			elapsed = elapsed.plus (timestep);
			now = now.plus(timestep);
		}
	}

}
