/*
 * Provides a two-part input for a NarrowBandFrequency: a text field for the number and a combo box
 * of unit names. When editable, the text holds only the number and the unit comes from the combo
 * box. When not editable, the combo box is removed and the text holds number and unit together.
 * getNarrowBandFrequency therefore parses a different string in each mode, and valueString carries
 * the bare number so makeEditable can rebuild the text when switching.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NarrowBandFrequency;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class NarrowBandFrequencyField extends NumericalObjectField {

	JTextField valueTextField = new JTextField();
	JComboBox unitComboBox;
	/**
	 * Bare numeric text without a unit; empty after clearField, which keeps a cleared read-only
	 * field from showing a lone unit name.
	 */
	String valueString;
					
	public NarrowBandFrequencyField () {
		this (NarrowBandFrequency.ONE_HERTZ);
	}
	
   	public NarrowBandFrequencyField (NarrowBandFrequency narrowBandFrequency, Frequency.FrequencyUnit unit) {
   		// Combo items are the units' full names, in the order getAvailableUnits returns;
   		// setNarrowBandFrequency later selects an item by matching that same name.
   		Frequency.FrequencyUnit[] units = NarrowBandFrequency.getAvailableUnits();
   		String [] stringUnits = new String[units.length];
		for (int i = units.length - 1; i >= 0; i--) {
			stringUnits[i] = units[i].getFullName();
		}
		unitComboBox = new JComboBox<String>(stringUnits);
		// Must run after unitComboBox is built, because setNarrowBandFrequency selects the unit in
		// it.
		setNarrowBandFrequency(narrowBandFrequency,unit);
		setLayout(new GridLayout(1, 2));
		add(valueTextField);
		add(unitComboBox);
   	}
   	
   	public NarrowBandFrequencyField (NarrowBandFrequency narrowBandFrequency) {
   		this (narrowBandFrequency,Accessor.getUnit(narrowBandFrequency));
   	}
    
    public NumericalObject getNumericalObject() {
        return getNarrowBandFrequency();
    }
    
    public void clearField() {
        valueString = "";
        valueTextField.setText("");
    }
    
    public void setNumericalObject(NumericalObject o) throws IncompatibleUnitsException {
        try {
            setNarrowBandFrequency((NarrowBandFrequency) o);
        } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException("Expected an NarrowBandFrequency object: got " + o.toString(),null,null);
        }
    }

    public NarrowBandFrequency getNarrowBandFrequency() {
        if (isEditable()) {
            // Editable mode joins the typed number and the selected unit name with a space, e.g.
            // "2.5" and a unit name become "2.5 <name>", which the parser reads as one quantity.
            return NarrowBandFrequency.parseNarrowBandFrequency(valueTextField.getText() + " " + unitComboBox.getSelectedItem());
        } else {
            return NarrowBandFrequency.parseNarrowBandFrequency(valueTextField.getText());
        }
    }

	public void setNarrowBandFrequency(NarrowBandFrequency narrowBandFrequency, Frequency.FrequencyUnit unit) {
        	// The value is expressed in the requested unit, not necessarily its own. Both branches
        	// also select that unit in the combo box, so a later switch to editable shows the
        	// matching unit.
        	valueString = String.valueOf(Accessor.getDoubleValue(narrowBandFrequency, unit));
        	String unitString = unit.getFullName();
        if (isEditable()) {
	        valueTextField.setText(valueString);
	    } else {
	        valueTextField.setText(valueString + " " + unitString);
	    }
	    unitComboBox.setSelectedItem(unitString);
    }

	public void setNarrowBandFrequency(NarrowBandFrequency narrowBandFrequency) {
		setNarrowBandFrequency(narrowBandFrequency,Accessor.getUnit(narrowBandFrequency));
	}
	
    /**
     * Going read-only captures the current text as the bare number, then appends the selected unit
     * name unless the text is empty. Going editable restores the bare number and puts the combo
     * box back. validate re-lays out the panel after a child is added or removed.
     */
    protected void makeEditable(boolean b) {
        if (b) {
            valueTextField.setEditable(true);
            valueTextField.setText(valueString);
            add(unitComboBox);
        } else {
            valueTextField.setEditable(false);
            valueString = valueTextField.getText();
            if (!valueString.equals("")) {
                valueTextField.setText(valueString + " " + unitComboBox.getSelectedItem());
            }
            remove(unitComboBox);
        }
        validate();
    }
}
