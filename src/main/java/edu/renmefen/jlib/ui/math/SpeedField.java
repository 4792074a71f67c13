/*
 * Swing field for entering and showing a Speed as a number next to a unit chosen from a combo box.
 * In editable form the text holds only the number and the combo box supplies the unit. In
 * read-only form the combo box is removed and the text shows the number followed by the unit's
 * full name. valueString keeps the bare number so makeEditable can switch between the two forms,
 * and getSpeed parses whichever form is showing.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Speed;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class SpeedField extends NumericalObjectField
{
    JTextField valueTextField = new JTextField();
    
    JComboBox unitComboBox;
    
    String valueString;
    
    public SpeedField()
    {
        this(Speed.ZERO);
    }
    
    public SpeedField(Speed speed, Speed.SpeedUnit unit)
    {
        // The combo box lists each unit's full name in getAvailableUnits order. setSpeed selects
        // by that same full-name string.
        Speed.SpeedUnit[] units = Speed.getAvailableUnits();
        String[] stringUnits = new String[units.length];
        for (int i=units.length-1; i>=0; i--)
        {
            stringUnits[i] = units[i].getFullName();
        }
        unitComboBox = new JComboBox(stringUnits);
        
        // setSpeed runs before the components are added. It writes the bare or unit-suffixed text
        // according to isEditable() at that moment.
        setSpeed(speed, unit);
        this.setLayout(new GridLayout(1,2));
        this.add(valueTextField);
        this.add(unitComboBox);
    }
    
    public SpeedField(Speed speed)
    {
        this(speed, Accessor.getUnit(speed));
    }
    
    @Override
    public NumericalObject getNumericalObject()
    {
        return getSpeed();
    }
    
    @Override
    public void clearField()
    {
        // valueString is cleared as well, so a later switch to read-only sees an empty value and
        // appends no unit name.
        valueString = "";
        valueTextField.setText("");
    }
    
    @Override
    public void setNumericalObject(NumericalObject o) throws IncompatibleUnitsException
    {
        try
        {
            setSpeed((Speed)o);
        }
        catch (ClassCastException cce)
        {
            // A null argument passes the cast, so this path only handles non-null objects of
            // another type.
            throw new IncompatibleUnitsException("Expected an Speed object: got " + o.toString(), null, null);
        }
    }

    public Speed getSpeed()
    {
        // For example, text 12.5 with unit name U selected is parsed as "12.5 U". In read-only
        // form the text already carries the unit.
        if (isEditable())
            return Speed.parseSpeed(valueTextField.getText() + " " + unitComboBox.getSelectedItem());
        else
            return Speed.parseSpeed(valueTextField.getText());
    }

    public void setSpeed(Speed speed, Speed.SpeedUnit unit)
    {
        valueString = String.valueOf(Accessor.getDoubleValue(speed, unit));
        String unitString = unit.getFullName();
        
        if (isEditable())
            valueTextField.setText(valueString);
        else
            valueTextField.setText(valueString + " " + unitString);
        
        unitComboBox.setSelectedItem(unitString);
    }

    public void setSpeed(Speed speed)
    {
        setSpeed(speed, Accessor.getUnit(speed));
    }
    
    @Override
    protected void makeEditable(boolean b)
    {
        if (b)
        {
            valueTextField.setEditable(true);
            valueTextField.setText(valueString);
            this.add(unitComboBox);
        }
        else
        {
            valueTextField.setEditable(false);
            // The text is saved as the bare number before the unit name is appended, so switching
            // back to editable restores it.
            valueString = valueTextField.getText();
            if (!valueString.equals(""))
                valueTextField.setText(valueString + " " + unitComboBox.getSelectedItem());
            this.remove(unitComboBox);
        }
        // validate lays the panel out again after the combo box is added or removed.
        this.validate();
    }
}
