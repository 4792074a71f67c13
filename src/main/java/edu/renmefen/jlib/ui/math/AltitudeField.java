package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class AltitudeField extends NumericalObjectField {
    /** The field that contains the value. */
    JTextField valueTextField = new JTextField();

    /** The list of units. */
    JComboBox unitComboBox;

    /** The value string. */
    String valueString;

    /**
     * Creates a new AltitudeField instance containing a value of
     * Altitude.ZERO.
     */
    public AltitudeField()
        {
            this( Altitude.ZERO );
        }

    /**
     * Creates a new AltitudeField instance.
     *
     * @param altitude the Altitude to display in the field.
     * @param unit the LengthUnit for the altitude.
     */
    public AltitudeField( Altitude altitude, Length.LengthUnit unit )
        {
            Length.LengthUnit units[] = Altitude.getAvailableUnits();
            String stringUnits[] = new String[units.length];
            for (int i=units.length-1; i>=0; i--)
                stringUnits[i] = units[i].getFullName();

            unitComboBox = new JComboBox( stringUnits );

            setAltitude( altitude, unit );

            setLayout( new GridLayout(1, 2) );
            add( valueTextField );
            add( unitComboBox );
        }

    /**
     * Creates a new AltitudeField instance.
     *
     * @param altitude the Altitude to display in the field.
     */
    public AltitudeField( Altitude altitude )
        {
            this( altitude,
                  Accessor.getUnit( altitude ) );
        }

    /**
     * Gets the current Altitude stored in the field.
     *
     * @return the current Altitude.
     */
    @Override
    public NumericalObject getNumericalObject()
        {
            return getAltitude();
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
     * Sets the Altitude stored in this field.
     *
     * @param o the new Altitude to store in the field.
     */
    @Override
    public void setNumericalObject( NumericalObject o )
        throws IncompatibleUnitsException
        {
            try {
                setAltitude( (Altitude)o );
            } catch( ClassCastException cce ) {
                throw new IncompatibleUnitsException( "Expected an Altitude object: got "+
                                                      o.toString(),
                                                      null, null );
            }
        }

    /**
     * Gets the altitude currently shown in this field.
     *
     * @return the altitude shown.
     */
    public Altitude getAltitude()
        {
            if ( isEditable() )
                return Altitude.parseAltitude(
                                              valueTextField.getText() + " " +
                                              unitComboBox.getSelectedItem() );
            else
                return Altitude.parseAltitude( valueTextField.getText() );
        }

    /**
     * Sets the altitude shown in this field.
     *
     * @param altitude the altitude to set.
     * @param unit the units to display it in.
     */
    public void setAltitude( Altitude altitude, Length.LengthUnit unit )
        {
            valueString = String.valueOf( Accessor.getDoubleValue(altitude, unit) );
            String unitString = unit.getFullName();

            if ( isEditable() )
                valueTextField.setText( valueString );
            else
                valueTextField.setText( valueString + " " + unitString );

            unitComboBox.setSelectedItem( unitString );
        }

    /**
     * Sets the altitude shown in this field, using the units it
     * currently uses.
     *
     * @param altitude the altitude to set.
     */
    public void setAltitude( Altitude altitude )
        {
            setAltitude( altitude, Accessor.getUnit( altitude ) );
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
