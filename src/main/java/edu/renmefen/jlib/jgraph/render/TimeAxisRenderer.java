package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.AxisGraphics;
import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unit;

import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

/**
 * Renders ticks on a time axis, labelling major ticks with formatted dates.
 */
public class TimeAxisRenderer extends AutoCalcAxisRenderer
{
	private static Collection timeUnits = new ArrayList();

	private static Unit ms = Time.MILLISECONDS;

	static
	{
		Unit[] units = Time.getAvailableUnits();
		for (int i = 0; i < units.length; i++)
		{
			timeUnits.add(units[i]);
		}
	}

	public static DateFormat HMS_FORMAT = new SimpleDateFormat("HH:mm:ss");
	public static DateFormat HMSM_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");
	public static DateFormat MDY_FORMAT = new SimpleDateFormat("MMM dd, yyyy");
	public static DateFormat ALL_FORMAT = new SimpleDateFormat(
			"HH:mm:ss MMM dd, yyyy");
	public static DateFormat DAY_TIME_FORMAT = new SimpleDateFormat(
			"EEE HH:mm:ss");

	private DateFormat dateFormat = HMS_FORMAT;

	/**
	 * Constructor for TimeAxisRenderer.
	 * 
	 * @param myAxis
	 *            The time axis
	 * @throws IncompatibleUnitsException
	 *             if the axis.getUnit() type is not supported
	 */
	public TimeAxisRenderer(AxisModel myAxis) throws IncompatibleUnitsException
	{
		// If the axis is not compatible throw exception.
		if (!timeUnits.contains(myAxis.getUnit()))
			throw new IncompatibleUnitsException("Cannot Handle This Axis",
					Time.SECONDS, myAxis.getUnit());
		this.myAxis = myAxis;
	}

	@Override
	protected void recompute()
	{
		Unit tmp = getNeededUnit();
		double tmpdisp_max = tmp.convertFrom(disp_max, myAxis.getUnit());
		double tmpdisp_min = tmp.convertFrom(disp_min, myAxis.getUnit());
		int exp = (int) Math.log10(Math.abs(tmpdisp_max - tmpdisp_min));
		double multiplier = Math.pow(10, exp);
		interval = myAxis.getUnit().convertFrom(multiplier / 2, tmp);
		initial_value = Math.round(tmpdisp_min / (multiplier * 5)) - 5.0;
		initial_value *= 5 * multiplier;
		initial_value = myAxis.getUnit().convertFrom(initial_value, tmp);
		min_interval = interval / 5.0;
		minorRecompute();
	}

	private Unit getNeededUnit()
	{
		double disp_max_sec = Time.SECONDS.convertFrom(disp_max,
				myAxis.getUnit());
		double disp_min_sec = Time.SECONDS.convertFrom(disp_min,
				myAxis.getUnit());
		double diff = Math.abs(disp_max_sec - disp_min_sec);
		if (diff > Time.TimeUnit.DAYS_TO_SECONDS)
			return Time.DAYS;
		if (diff > Time.TimeUnit.HOURS_TO_SECONDS)
			return Time.HOURS;
		if (diff > Time.TimeUnit.MINUTES_TO_SECONDS)
			return Time.MINUTES;
		if (diff > 0)
			return Time.SECONDS;
		return Time.MILLISECONDS;
	}

	/**
	 * Renders a tick mark; major ticks are labelled with the formatted date.
	 * 
	 * @param g
	 *            Axis graphics to draw on
	 * @param tick
	 *            Position of the tick
	 * @param unit
	 *            Unit of the tick parameter
	 * @param min
	 *            True if this is a minor tick
	 */
	@Override
	protected void renderTick(AxisGraphics g, double tick, Unit unit,
			boolean min)
	{
		if (min)
			g.drawMinorTick(tick, unit);
		else
		{
			String label = dateFormat.format(new Date((long) ms.convertFrom(
					tick, unit)));
			Rectangle labelArea = g.getTickLabelArea(tick, unit, label, true);
			if (declutterer.checkAndSet(labelArea.x, labelArea.y,
					labelArea.width + hLabelSpacing, labelArea.height
							+ vLabelSpacing))
			{
				g.drawMajorTick(tick, unit, label);
			}
		}
	}

	public void setDateFormat(DateFormat df)
	{
		if (df != null)
			dateFormat = df;
	}

	public DateFormat getDateFormat()
	{
		return dateFormat;
	}

	public void setTimezone(TimeZone tz)
	{
		dateFormat = (DateFormat) dateFormat.clone();
		dateFormat.setTimeZone(tz);
	}

	public TimeZone getTimezone()
	{
		return dateFormat.getTimeZone();
	}
}
