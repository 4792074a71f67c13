package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A field for displaying Angle values.
 *
 */
public class AngleField extends NumericalObjectField {
    /** The field that contains the value. */
    JTextField valueTextField = new JTextField();

    /** The list of units. */
    JComboBox unitComboBox;

    /** The value string. */
    String valueString;

    /**
     * Creates a new <code>AngleField</code> instance containing a
     * value of {@link Angle#ZERO}.
     */
    public AngleField() {
        this(Angle.ZERO);
    }

    /**
     * Creates a new <code>AngleField</code> instance.
     *
     * @param angle the <code>Angle</code> to display in the field.
     * @param unit the {@link Angle.AngleUnit} for the angle.
     */
    public AngleField(final Angle angle,
        final Angle.AngleUnit unit) {
        final Angle.AngleUnit[] units = Angle.getAvailableUnits();
    	 String[] stringUnits = new String[units.length];
        for (int i=units.length-1; i>=0; i--) {
            stringUnits[i] = units[i].getFullName();
        }

        unitComboBox = new JComboBox<>(stringUnits);

        setAngle(angle, unit);

        setLayout(new GridLayout(1, 2));
        add(valueTextField);
        add(unitComboBox);
    }

    /**
     * Creates a new <code>AngleField</code> instance.
     *
     * @param angle the <code>Angle</code> to display in the field.
     */
    public AngleField(final Angle angle) {
        this(angle, Accessor.getUnit(angle));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NumericalObject getNumericalObject() {
        return getAngle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearField() {
        valueString = "";
        valueTextField.setText("");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNumericalObject(final NumericalObject o)
        throws IncompatibleUnitsException {
        try {
            setAngle((Angle)o);
        }
        catch (final ClassCastException cce) {
            throw new IncompatibleUnitsException("Expected an Angle object: got " +
                o.toString(),
                null, null);
        }
    }

    /**
     * Gets the angle currently shown in this field.
     *
     * @return the angle shown.
     */
    public Angle getAngle() {
        if (isEditable()) {
            return Angle.parseAngle(
                valueTextField.getText() + " " +
                unitComboBox.getSelectedItem());

        }
        return Angle.parseAngle(valueTextField.getText());
    }

    /**
     * Sets the angle shown in this field.
     *
     * @param angle the angle to set.
     * @param unit the units to display it in.
     */
    public void setAngle(final Angle angle,
        final Angle.AngleUnit unit) {
        valueString = String.valueOf(Accessor.getDoubleValue(angle, unit));
        final String unitString = unit.getFullName();

        if (isEditable()) {
            valueTextField.setText(valueString);
        } else {
            valueTextField.setText(valueString + " " + unitString);
        }

        unitComboBox.setSelectedItem(unitString);
    }

    /**
     * Sets the angle shown in this field, using the units it
     * currently uses.
     *
     * @param angle the angle to set.
     */
    public void setAngle(final Angle angle) {
        setAngle(angle, Accessor.getUnit(angle));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void makeEditable(final boolean c) {
        if (c) {
            valueTextField.setEditable(true);
            valueTextField.setText(valueString);

            add(unitComboBox);
        }
        else {
            valueTextField.setEditable(false);

            valueString = valueTextField.getText();
            if (!valueString.equals("")) {
                valueTextField.setText(valueString +
                    " " +
                    unitComboBox.getSelectedItem());
            }
            remove(unitComboBox);
        }

        validate();
    }
}
