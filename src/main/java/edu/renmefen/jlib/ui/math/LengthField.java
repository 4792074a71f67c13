package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * An input field for length objects.
 */

public class LengthField
    extends NumericalObjectField
{

/******************************************************************************
 * Instance Variables
 ******************************************************************************/

    JTextField valueTextField = new JTextField();
    JComboBox unitComboBox;
    String valueString;

/******************************************************************************
 * Constructors
 ******************************************************************************/

    /**
     * Create a standard length field. This is an input component that allows
     * users to enter a numeric length value and select a unit of measure.
     * The field is initialized as a length of 0.
     */
    public LengthField() {
        this(Length.ZERO);
    }

    /**
     * Create a length field with the given length and unit.
     */
    public LengthField(Length length, Length.LengthUnit unit) {

        Length.LengthUnit[] units = Length.getAvailableUnits();
        String[] stringUnits = new String[units.length];
        for (int i = units.length - 1; i >= 0; i--) {
            stringUnits[i] = units[i].getFullName();
        }
        unitComboBox = new JComboBox(stringUnits);

        setLength(length, unit);
        setLayout(new GridLayout(1, 2));
        add(valueTextField);
        add(unitComboBox);
    }

    /**
     * Create a length field with the given length using its default units.
     * The field is set to the given length.
     */
    public LengthField(Length length) {
        this(length, Accessor.getUnit(length));
    }

/******************************************************************************
 * Instance Methods
 ******************************************************************************/

    /** Override for getNumericalObject */
    public NumericalObject getNumericalObject() {
        return getLength();
    }

    /** Get the length value from the input form. */
    public Length getLength() {
        if (isEditable()) {
            return Length.parseLength(valueTextField.getText() + " "
                    + unitComboBox.getSelectedItem());
        } else {
            return Length.parseLength(valueTextField.getText());
        }
    }

    /**
     * Sets the field to represent the given numerical object in its own unit.
     * The given object must be a length object.
     */
    public void setNumericalObject (NumericalObject o)
        throws IncompatibleUnitsException
    {
        try {
            setLength((Length) o);
        } catch (ClassCastException cce) {
            throw new IncompatibleUnitsException
                ("Expected an Length object: got " + o.toString(),
                 null, null);
        }
    }

    /** Sets the field to the given length with its current unit. */
    public void setLength(Length length) {
        setLength(length, Accessor.getUnit(length));
    }

    /** Set the length to the given value in the given units. */
    public void setLength(Length length, Length.LengthUnit unit) {

        // Set the numerical value.
        valueString = String.valueOf(Accessor.getDoubleValue(length, unit));
        String unitString = unit.getFullName();
        if (isEditable()) {
            valueTextField.setText(valueString);
        } else {
            valueTextField.setText(valueString + " " + unitString);
        }
        unitComboBox.setSelectedItem(unitString);
    }

    /** Clears the length field. */
    public void clearField() {

        // Clear the numerical value.
        valueString = "";
        valueTextField.setText(valueString);
    }

/******************************************************************************
 * Inherited Methods
 ******************************************************************************/

    /** Change the editablilty of this field. */
    protected void makeEditable (boolean b) {

        if (b) {
            valueTextField.setEditable(true);
            valueTextField.setText(valueString);
            add(unitComboBox);
        } else {
            valueTextField.setEditable(false);
            valueString = valueTextField.getText();
            if (!valueString.equals("")) {
                valueTextField.setText(valueString + " "
                        + unitComboBox.getSelectedItem());
            }
            remove(unitComboBox);
        }
        validate();
    }

}
