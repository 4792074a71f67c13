package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.NumericalObject;

import java.awt.event.MouseEvent;

/**
 * A MouseEvent over a Graph that also carries the axis values under the
 * mouse, on the axes that the listener was registered with.
 */
public class GraphMouseEvent extends MouseEvent
{
	protected NumericalObject xValue;
	protected NumericalObject yValue;

	public GraphMouseEvent(MouseEvent event, NumericalObject xValue, NumericalObject yValue)
	{
		super(event.getComponent(), event.getID(), event.getWhen(),
			event.getModifiers() | event.getModifiersEx(), event.getX(), event.getY(),
			event.getClickCount(), event.isPopupTrigger(), event.getButton());
		this.xValue = xValue;
		this.yValue = yValue;
	}

	/** Returns the value on the first value axis. */
	public NumericalObject getXValue()
	{
		return xValue;
	}

	/** Returns the value on the second value axis. */
	public NumericalObject getYValue()
	{
		return yValue;
	}
}
