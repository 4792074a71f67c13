/*
 * Provides a two-part input for a NavyAngle: a text field for the number and a combo box of angle
 * unit names. In editable mode the number and the selected unit are joined for parsing. In
 * read-only mode the combo box is removed and the text itself carries the unit. valueString keeps
 * the bare number so makeEditable can switch between the two forms without losing it.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class NavyAngleField extends NumericalObjectField {

	JTextField valueTextField = new JTextField();
	JComboBox unitComboBox;
	String valueString;
					
	public NavyAngleField () {
		// Defaults to NavyAngle.ZERO expressed in that angle's own unit.
		this (NavyAngle.ZERO);
	}
	
   	public NavyAngleField (NavyAngle navyAngle, Angle.AngleUnit unit) {
   		// Item strings are the units' full names; setNavyAngle relies on matching these exact
   		// names when it selects a unit.
   		Angle.AngleUnit[] units = NavyAngle.getAvailableUnits();
   		String [] stringUnits = new String[units.length];
		for (int i = units.length - 1; i >= 0; i--) {
			stringUnits[i] = units[i].getFullName();
		}
		unitComboBox = new JComboBox<String>(stringUnits);
		setNavyAngle(navyAngle,unit);
		setLayout(new GridLayout(1, 2));
		add(valueTextField);
		add(unitComboBox);
   	}
   	
   	public NavyAngleField (NavyAngle navyAngle) {
   		this (navyAngle,Accessor.getUnit(navyAngle));
   	}
    
    public NumericalObject getNumericalObject() {
        return getNavyAngle();
    }
    
    public void clearField() {
        valueString = "";
        valueTextField.setText("");
    }
    
    public void setNumericalObject(NumericalObject o) throws IncompatibleUnitsException {
        try {
            setNavyAngle((NavyAngle) o);
        } catch (ClassCastException cce) {
            // A non-NavyAngle argument becomes an IncompatibleUnitsException whose message
            // includes the offending object.
            throw new IncompatibleUnitsException("Expected an NavyAngle object: got " + o.toString(),null,null);
        }
    }

    public NavyAngle getNavyAngle() {
        if (isEditable()) {
            // The parsed string is the typed number, a space and the selected unit name; in
            // read-only mode the text already has that form.
            return NavyAngle.parseNavyAngle(valueTextField.getText() + " " + unitComboBox.getSelectedItem());
        } else {
            return NavyAngle.parseNavyAngle(valueTextField.getText());
        }
    }

	public void setNavyAngle(NavyAngle navyAngle, Angle.AngleUnit unit) {
        	// Converts the angle into the given unit before display, so the same angle can be
        	// shown in any of the available units.
        	valueString = String.valueOf(Accessor.getDoubleValue(navyAngle, unit));
        	String unitString = unit.getFullName();
        if (isEditable()) {
	        valueTextField.setText(valueString);
	    } else {
	        valueTextField.setText(valueString + " " + unitString);
	    }
	    unitComboBox.setSelectedItem(unitString);
    }

	public void setNavyAngle(NavyAngle navyAngle) {
		setNavyAngle(navyAngle,Accessor.getUnit(navyAngle));
	}
	
    /**
     * Disabling edit first saves the current text as the bare number, then appends the unit unless
     * the text is empty. Enabling restores that number and re-adds the combo box. validate
     * refreshes the layout after the child change.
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
