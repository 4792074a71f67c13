/*
 * Spinner number model that mirrors each accepted value into a PropertyHolder. The initial value
 * comes from the holder and must be an Integer.
 */
package edu.renmefen.jlib.jgraph2.core.editor.util;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyHolder;

import javax.swing.SpinnerNumberModel;

public class PropertyHolderSpinnerModel extends SpinnerNumberModel {

	private static final long serialVersionUID = 6358730290806291084L;
	private PropertyHolder ph = null;
	
	public PropertyHolderSpinnerModel(PropertyHolder value, int minimum,
			int maximum, int stepSize)
	{
		super((Integer)value.getProperty(), new Integer(minimum), 
			  new Integer(maximum), new Integer(stepSize));
		ph = value;
	}
	
	public void setValue(Object value)
	{
		super.setValue(value);
		// SpinnerNumberModel.setValue throws for null or non-Number values, so the holder is
		// updated only after the spinner has accepted the value.
		ph.setProperty(value);
	}
	

}
