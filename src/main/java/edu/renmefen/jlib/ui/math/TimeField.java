/*
 * Swing field for entering and showing a Time as a number next to a unit picked from a combo box.
 * While editable, the text is the bare number and the combo box gives the unit. While read-only,
 * the combo box is taken out and the text reads the number followed by the unit's full name.
 * valueString keeps the bare number across these switches, and getTime parses whichever form is on
 * screen.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.Time;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class TimeField extends NumericalObjectField
{
    JTextField valueTextField = new JTextField();
    
    JComboBox unitComboBox;
    
    String valueString;
    
    public TimeField()
    {
        this(Time.ZERO);
    }
    
    public TimeField(Time time, Time.TimeUnit unit)
    {
        // Each combo entry is a unit's full name, in getAvailableUnits order, which is the string
        // setTime later selects.
        Time.TimeUnit[] units = Time.getAvailableUnits();
        String[] stringUnits = new String[units.length];
        for (int i=units.length-1; i>=0; i--)
        {
            stringUnits[i] = units[i].getFullName();
        }
        unitComboBox = new JComboBox(stringUnits);
        
        // The starting value is written before layout, in the form chosen by isEditable() at that
        // point.
        setTime(time, unit);
        this.setLayout(new GridLayout(1,2));
        this.add(valueTextField);
        this.add(unitComboBox);
    }
    
    public TimeField(Time time)
    {
        this(time, Accessor.getUnit(time));
    }
    
    @Override
    public NumericalObject getNumericalObject()
    {
        return getTime();
    }
    
    @Override
    public void clearField()
    {
        // Clearing the stored number too keeps a later switch to read-only from appending a unit
        // name to empty text.
        valueString = "";
        valueTextField.setText("");
    }
    
    @Override
    public void setNumericalObject(NumericalObject o) throws IncompatibleUnitsException
    {
        try
        {
            setTime((Time)o);
        }
        catch (ClassCastException cce)
        {
            // The catch only handles a non-null object of the wrong type, because casting null
            // succeeds.
            throw new IncompatibleUnitsException("Expected an Time object: got " + o.toString(), null, null);
        }
    }

    public Time getTime()
    {
        // Editable: the number and the selected unit name are joined with a space, as in "3.0 U".
        // Read-only: the text already holds both parts.
        if (isEditable())
            return Time.parseTime(valueTextField.getText() + " " + unitComboBox.getSelectedItem());
        else
            return Time.parseTime(valueTextField.getText());
    }

    public void setTime(Time time, Time.TimeUnit unit)
    {
        valueString = String.valueOf(Accessor.getDoubleValue(time, unit));
        String unitString = unit.getFullName();
        
        if (isEditable())
            valueTextField.setText(valueString);
        else
            valueTextField.setText(valueString + " " + unitString);
        unitComboBox.setSelectedItem(unitString);
    }

    public void setTime(Time time)
    {
        setTime(time, Accessor.getUnit(time));
    }
    
    @Override
    protected void makeEditable(boolean b)
    {
        if (b)
        {
            // Returning to editable restores the bare number and adds the combo box back so a unit
            // can be chosen.
            valueTextField.setEditable(true);
            valueTextField.setText(valueString);
            this.add(unitComboBox);
        }
        else
        {
            valueTextField.setEditable(false);
            // The bare number is kept before the unit name is appended, so the next switch to
            // editable can restore it.
            valueString = valueTextField.getText();
            if (!valueString.equals(""))
                valueTextField.setText(valueString + " " + unitComboBox.getSelectedItem());
            this.remove(unitComboBox);
        }
        this.validate();
    }
}
