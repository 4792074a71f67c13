package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectPoint;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

import java.text.DecimalFormat;

/**
 * Places a fixed number of evenly spaced gridlines from the minimum to the
 * maximum of the axis, both ends included. Labels are written in the display
 * unit of the AxisDisplay, or as dates when that unit is null.
 */
public class FixedNumberGridlineGenerator implements GridlineGenerator
{
	protected int numberOfGridlines;
	protected AxisDisplay axisDisplay;
	protected GridlineLabel[] gridlineLabels = new GridlineLabel[0];

	public FixedNumberGridlineGenerator(int numberOfGridlines)
	{
		this.numberOfGridlines = numberOfGridlines;
	}

	public void initializeGridlineGenerator(AxisDisplay axisDisplay)
	{
		this.axisDisplay = axisDisplay;
		generateGridlineLabels();
		axisDisplay.gridlineGeneratorModified();
	}

	public void generateGridlineLabels()
	{
		NumericalObjectPoint range = axisDisplay.getAxis().getValues();
		Unit unit = axisDisplay.getDisplayUnit();
		NumericalObject step = range.y.minus(range.x).dividedBy(
			new Unitless(Math.max(numberOfGridlines - 1, 1)));

		DecimalFormat format = new DecimalFormat("0");
		if(unit != null)
		{
			double stepValue = Math.abs(step.getDoubleValue(unit));
			format.setMaximumFractionDigits(Math.max(0, 2 - (int) Math.floor(Math.log10(stepValue))));
		}

		GridlineLabel[] labels = new GridlineLabel[numberOfGridlines];
		for(int i = 0; i < numberOfGridlines; i++)
		{
			NumericalObject value = range.x.plus(step.times(new Unitless(i)));
			String text;
			if(unit == null)
				text = value.toString();
			else
			{
				text = format.format(value.getDoubleValue(unit));
				if(unit.getAbbreviatedName().length() > 0)
					text += " " + unit.getAbbreviatedName();
			}
			labels[i] = new GridlineLabel(value, text);
		}
		gridlineLabels = labels;
	}

	public GridlineLabel[] getGridlineLabels()
	{
		return gridlineLabels;
	}
}
