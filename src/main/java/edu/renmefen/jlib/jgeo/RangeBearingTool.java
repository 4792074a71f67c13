package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.jgeo.action.RangeBearingToolAction;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.text.DecimalFormat;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * Measures range and bearing: the first drag position fixes the origin, later ones move the end,
 * and the line between them is drawn with its range and bearing until the next measurement.
 */
public class RangeBearingTool extends JGeoAbstractTool {

	private static final DecimalFormat RANGE_FORMAT = new DecimalFormat("0.0");
	private static final DecimalFormat BEARING_FORMAT = new DecimalFormat("000");

	private Length.LengthUnit rangeUnit = Length.NAUTICAL_MILES;
	private LatLonAltPosition origin;
	private LatLonAltPosition end;
	private boolean measuring = false;
	private RangeBearingToolAction action;

	public RangeBearingTool(JGeoCanvas canvas) {
		super(canvas);
	}

	public void setRangeUnit(Length.LengthUnit rangeUnit) {
		this.rangeUnit = rangeUnit;
	}

	public Action getAction() {
		if (action == null)
			action = new RangeBearingToolAction(this);
		return action;
	}

	/**
	 * Starts a measurement at the position, or moves the end of the one under way. Positions off
	 * the globe (null) are ignored.
	 */
	public synchronized void dragRangeAndBearing(LatLonAltPosition position) {
		if (position == null)
			return;
		if (!measuring) {
			origin = position;
			measuring = true;
		}
		end = position;
		forceRepaint();
	}

	/**
	 * Ends the measurement; the next drag starts a new one.
	 */
	public synchronized void stopRangeBearingTool() {
		measuring = false;
	}

	public synchronized void jgeoPaintTool(JGeoGraphics jg) {
		if (!getToolState() || origin == null)
			return;
		JGeoPolygonHelper.drawSurfaceLine(jg, jg.getViewTransform(), origin, end);
		String label = RANGE_FORMAT.format(Accessor.getDoubleValue(origin.getRangeTo(end), rangeUnit)) + " "
				+ rangeUnit.getAbbreviatedName() + " / "
				+ BEARING_FORMAT.format(Accessor.getDoubleValue(origin.getBearingTo(end), Angle.DEGREES)) + "\u00b0";
		jg.drawString(label, end, 5, -5, null, SwingConstants.SOUTH_WEST);
	}
}
