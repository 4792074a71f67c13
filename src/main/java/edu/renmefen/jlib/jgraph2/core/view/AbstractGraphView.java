/*
 * Base for graph views that keeps a name, bounds and optional axis overrides. An axis model given
 * to setXAxis or setYAxis takes precedence; otherwise the getters fall back to the subclass's
 * getXAxisImpl or getYAxisImpl.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.jgraph2.core.editor.Editable;
import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractGraphView implements GraphView {

	
	private java.awt.Rectangle bounds = new java.awt.Rectangle(0,0, 0, 0);
	
	private String name;
	
	private AxisModel xAxisTemp = null;
	private AxisModel yAxisTemp = null;
	
	/**
	 * Static, so one list is shared by every view of every subclass.
	 */
	protected static List<Editable> EMPTY_LIST = new ArrayList<Editable>();
	
	public AbstractGraphView(String name){
		this.name = name;
	}
	
	public java.awt.Rectangle getBounds() {
		return bounds;
	}

	public String getName() {
		return name;
	}

	public void setBounds(java.awt.Rectangle bounds) {
		this.bounds = bounds;
	}

	protected void setName(String name){
		this.name = name;
	}
	
	public void setXAxis(AxisModel axis){
		xAxisTemp = axis;
	}
	
	public void setYAxis(AxisModel axis){
		yAxisTemp = axis;
	}
	
	/**
	 * A null override counts as unset, so passing null to setXAxis restores the subclass's own
	 * model.
	 */
	public AxisModel getXAxis() {
		if (xAxisTemp != null){
			return xAxisTemp;
		}else{
			return getXAxisImpl();
		}
	}

	public AxisModel getYAxis() {
		if (yAxisTemp != null){
			return yAxisTemp;
		}else{
			return getYAxisImpl();
		}
	}
	
	protected abstract AxisModel getXAxisImpl();
	protected abstract AxisModel getYAxisImpl();
}
