package edu.renmefen.jlib.jgraph2.xy.model;

import edu.renmefen.jlib.jgraph2.core.model.AbstractGraphModel;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransformListener;

public abstract class AbstractXYGraphModel extends AbstractGraphModel implements XYGraphModel {
	private AxisModel xAxis;
	private AxisModel yAxis;
	private AxisHelper helper = new AxisHelper();

	protected AbstractXYGraphModel(AxisModel xAxis, AxisModel yAxis) {
		this.xAxis = xAxis;
		this.yAxis = yAxis;

		xAxis.addAxisTransformListener(helper);
		yAxis.addAxisTransformListener(helper);
	}

	public AxisModel getXAxis() {
		return xAxis;
	}

	public AxisModel getYAxis() {
		return yAxis;
	}

	protected void setXAxis(AxisModel axis) {
		xAxis.removeAxisTransformListener(helper);
		xAxis = axis;
		xAxis.addAxisTransformListener(helper);
		fireGraphModelEvent();
	}

	protected void setYAxis(AxisModel axis) {
		yAxis.removeAxisTransformListener(helper);
		yAxis = axis;
		yAxis.addAxisTransformListener(helper);
		fireGraphModelEvent();
	}

	/**
	 * This class exists to bridge the difference in functionality between AxisTransformListener and GraphModelListener.
	 * The listener interfaces are NOT the same (because they represent similar but slightly different functionality),
	 * so we should bridge requests to fire that a metadata event has happened to the super class's fireGraphModelEvent method.
	 */
	class AxisHelper implements AxisTransformListener {
		@Override
		public void transformAdded(AxisModel axis, AxisTransform transform) {
			fireGraphModelEvent();
		}

		@Override
		public void transformChanged(AxisModel axis, AxisTransform transform) {
			fireGraphModelEvent();
		}

		@Override
		public void transformRemoved(AxisModel axis, AxisTransform transform) {
			fireGraphModelEvent();
		}

	}
}
