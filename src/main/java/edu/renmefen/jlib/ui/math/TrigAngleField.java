/*
 * Swing field for entering and showing a TrigAngle as a number next to an angle unit picked from a
 * combo box. The units come from TrigAngle but are of type Angle.AngleUnit. When editable, the
 * text holds only the number and the combo box holds the unit. When read-only, the combo box is
 * removed and the text reads the number then the unit's full name. valueString keeps the bare
 * number across switches, and getTrigAngle parses the form currently showing.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.TrigAngle;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class TrigAngleField extends NumericalObjectField
{
    JTextField valueTextField = new JTextField();
    
    JComboBox unitComboBox;
    
    String valueString;
    
    public TrigAngleField()
    {
        this(TrigAngle.ZERO);
    }
    
    public TrigAngleField(TrigAngle trigAngle, Angle.AngleUnit unit)
    {
        // The combo box lists the full name of each unit TrigAngle offers, in order. setTrigAngle
        // selects by that same string.
        Angle.AngleUnit[] units = TrigAngle.getAvailableUnits();
        String[] stringUnits = new String[units.length];
        for (int i=units.length-1; i>=0; i--)
        {
            stringUnits[i] = units[i].getFullName();
        }
        unitComboBox = new JComboBox(stringUnits);
        
        // The initial value is written before the components are added, in the form that
        // isEditable() selects at that time.
        setTrigAngle(trigAngle, unit);
        this.setLayout(new GridLayout(1,2));
        this.add(valueTextField);
        this.add(unitComboBox);
    }
    
    public TrigAngleField(TrigAngle trigAngle)
    {
        this(trigAngle, Accessor.getUnit(trigAngle));
    }
    
    @Override
    public NumericalObject getNumericalObject()
    {
        return getTrigAngle();
    }
    
    @Override
    public void clearField()
    {
        // Emptying valueString as well means a later switch to read-only appends no unit name to
        // the blank text.
        valueString = "";
        valueTextField.setText("");
    }
    
    @Override
    public void setNumericalObject(NumericalObject o) throws IncompatibleUnitsException
    {
        try
        {
            setTrigAngle((TrigAngle)o);
        }
        catch (ClassCastException cce)
        {
            // Casting null succeeds, so only non-null objects of another type reach this catch.
            throw new IncompatibleUnitsException("Expected an TrigAngle object: got " + o.toString(), null, null);
        }
    }

    public TrigAngle getTrigAngle()
    {
        // In editable form, text 45.0 with unit name U selected is parsed as "45.0 U". In
        // read-only form the text already includes the unit name.
        if (isEditable())
            return TrigAngle.parseTrigAngle(valueTextField.getText() + " " + unitComboBox.getSelectedItem());
        else
            return TrigAngle.parseTrigAngle(valueTextField.getText());
    }

    public void setTrigAngle(TrigAngle trigAngle, Angle.AngleUnit unit)
    {
        valueString = String.valueOf(Accessor.getDoubleValue(trigAngle, unit));
        String unitString = unit.getFullName();
        
        if (isEditable())
            valueTextField.setText(valueString);
        else
            valueTextField.setText(valueString + " " + unitString);
        unitComboBox.setSelectedItem(unitString);
    }

    public void setTrigAngle(TrigAngle trigAngle)
    {
        setTrigAngle(trigAngle, Accessor.getUnit(trigAngle));
    }
    
    @Override
    protected void makeEditable(boolean b)
    {
        if (b)
        {
            // Switching to editable puts back the bare number and the combo box so the unit can be
            // changed.
            valueTextField.setEditable(true);
            valueTextField.setText(valueString);
            this.add(unitComboBox);
        }
        else
        {
            valueTextField.setEditable(false);
            // The bare number is saved before the unit name is appended, which lets a later switch
            // back to editable restore it.
            valueString = valueTextField.getText();
            if (!valueString.equals(""))
                valueTextField.setText(valueString + " " + unitComboBox.getSelectedItem());
            this.remove(unitComboBox);
        }
        // validate re-lays out the panel after the combo box is added or removed.
        this.validate();
    }
}
