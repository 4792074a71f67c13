/*
 * Shows one Unitless value as editable text in a one-row grid panel. setUnitless formats the value
 * into the text field, and getUnitless parses whatever text is there now, so unconfirmed edits are
 * read too. valueString holds the last text so makeEditable can restore it.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Unitless;

import java.awt.GridLayout;

import javax.swing.JTextField;

///////////////////////////////////////////////////////
/// UnitlessField Class ///
//////////////////////////////////////////////////////
/**
 * UnitlessField implements a graphic field allowing the user
 * to set a NumericalObject
 */
public class UnitlessField extends NumericalObjectField {
	JTextField valueTextField = new JTextField();
	String valueString;
	
	public UnitlessField() {
		this(Unitless.ZERO);
	}
	
	public UnitlessField(Unitless unitless) {
		super();
		// The text field already exists here because field initializers run right after super(),
		// before this body.
		setUnitless(unitless);
		setLayout(new GridLayout(1,2));
		add(valueTextField);
	}
	
	public NumericalObject getNumericalObject() {
		return getUnitless();
	}
	
	public void clearField() {
		valueString = "";
		valueTextField.setText("");
	}
	
	public void setNumericalObject(NumericalObject n) throws IncompatibleUnitsException {
		try {
			setUnitless((Unitless)n);
		} catch (ClassCastException cce) {
			throw new IncompatibleUnitsException("Expected an Unitless object: got " + n.toString(), null, null);
		}
	}
	
	public Unitless getUnitless() {
		return Unitless.parseUnitless(valueTextField.getText());
	}
	
	public void setUnitless(Unitless unitless) {		
		valueString = String.valueOf(Accessor.getDoubleValue(unitless, Accessor.getUnit(unitless)));
		valueTextField.setText(valueString);
	}
	
	protected void makeEditable(boolean b) {
		if (b) {
			valueTextField.setEditable(true);			
			valueTextField.setText(valueString);			
		} else {			
			valueTextField.setEditable(false);			
			valueString = valueTextField.getText();
			if (!valueString.equals("")) valueTextField.setText(valueString);			
		}
		
		validate();	
	}
}
