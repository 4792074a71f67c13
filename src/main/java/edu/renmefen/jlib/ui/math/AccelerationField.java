package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class AccelerationField extends NumericalObjectField {
    /** The field that contains the value. */
    JTextField valueTextField = new JTextField();

    /** The list of units. */
    JComboBox unitComboBox;

    /** The value string. */
    String valueString;

    /**
     * Creates a new AccelerationField instance containing a value of
     * Acceleration.ZERO.
     */
    public AccelerationField()
        {
            this( Acceleration.ZERO );
        }

    /**
     * Creates a new AccelerationField instance.
     *
     * @param acceleration the Acceleration to display in the field.
     * @param unit the AccelerationUnit for the acceleration.
     */
    public AccelerationField( Acceleration acceleration, Acceleration.AccelerationUnit unit )
        {
            Acceleration.AccelerationUnit units[] = Acceleration.getAvailableUnits();
            String stringUnits[] = new String[units.length];
            for (int i=units.length-1; i>=0; i--)
                stringUnits[i] = units[i].getFullName();

            unitComboBox = new JComboBox( stringUnits );

            setAcceleration( acceleration, unit );

            setLayout( new GridLayout(1, 2) );
            add( valueTextField );
            add( unitComboBox );
        }

    /**
     * Creates a new AccelerationField instance.
     *
     * @param acceleration the Acceleration to display in the field.
     */
    public AccelerationField( Acceleration acceleration )
        {
            this( acceleration,
                  Accessor.getUnit( acceleration ) );
        }

    /**
     * Gets the current Acceleration stored in the field.
     *
     * @return the current Acceleration.
     */
    @Override
    public NumericalObject getNumericalObject()
        {
            return getAcceleration();
        }

    /**
     * Clears the field.
     */
    @Override
    public void clearField()
        {
            valueString = "";
            valueTextField.setText( "" );
        }

    /**
     * Sets the Acceleration stored in this field.
     *
     * @param o the new Acceleration to store in the field.
     */
    @Override
    public void setNumericalObject( NumericalObject o )
        throws IncompatibleUnitsException
        {
            try {
                setAcceleration( (Acceleration)o );
            } catch( ClassCastException cce ) {
                throw new IncompatibleUnitsException( "Expected an Acceleration object: got "+
                                                      o.toString(),
                                                      null, null );
            }
        }

    /**
     * Gets the acceleration currently shown in this field.
     *
     * @return the acceleration shown.
     */
    public Acceleration getAcceleration()
        {
            if ( isEditable() )
                return Acceleration.parseAcceleration(
                                                      valueTextField.getText() + " " +
                                                      unitComboBox.getSelectedItem() );
            else
                return Acceleration.parseAcceleration( valueTextField.getText() );
        }

    /**
     * Sets the acceleration shown in this field.
     *
     * @param acceleration the acceleration to set.
     * @param unit the units to display it in.
     */
    public void setAcceleration( Acceleration acceleration, Acceleration.AccelerationUnit unit )
        {
            valueString = String.valueOf( Accessor.getDoubleValue(acceleration, unit) );
            String unitString = unit.getFullName();

            if ( isEditable() )
                valueTextField.setText( valueString );
            else
                valueTextField.setText( valueString + " " + unitString );

            unitComboBox.setSelectedItem( unitString );
        }

    /**
     * Sets the acceleration shown in this field, using the units it
     * currently uses.
     *
     * @param acceleration the acceleration to set.
     */
    public void setAcceleration( Acceleration acceleration )
        {
            setAcceleration( acceleration, Accessor.getUnit( acceleration ) );
        }

    /**
     * Sets whether we can edit the field.
     *
     * @param b whether we should allow editing.
     */
    @Override
    protected void makeEditable( boolean b )
        {
            if ( b ) {
                valueTextField.setEditable( true );
                valueTextField.setText( valueString );

                add( unitComboBox );
            } else {
                valueTextField.setEditable( false );

                valueString = valueTextField.getText();
                if ( ! valueString.equals("") )
                    valueTextField.setText( valueString + " " + unitComboBox.getSelectedItem() );

                remove( unitComboBox );
            }

            validate();
        }
}
