package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.AngularRate;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A field for displaying {@link AngularRate} values.
 *
 */
public class AngularRateField extends NumericalObjectField {
    /** The field that contains the value. */
    JTextField valueTextField = new JTextField();

    /** The list of units. */
    JComboBox unitComboBox;

    /** The value string. */
    String valueString;

    /**
     * Creates a new <code>AngularRateField</code> instance containing a
     * value of {@link AngularRate#ZERO}.
     */
    public AngularRateField( )
        {
            this( AngularRate.ZERO );
        }

    /**
     * Creates a new <code>AngularRateField</code> instance.
     *
     * @param angularRate the <code>AngularRate</code> to display in the field.
     * @param unit the {@link AngularRate.AngularRateUnit}.
     */
    public AngularRateField( final AngularRate angularRate,
      final AngularRate.AngularRateUnit unit)
        {
            final AngularRate.AngularRateUnit[] units = AngularRate.getAvailableUnits();
            final String[] stringUnits = new String[units.length];
            for (int i=units.length-1; i>=0; i--) {
                stringUnits[i] = units[i].getFullName();
            }

            unitComboBox = new JComboBox<>( stringUnits );

            setAngularRate( angularRate, unit );

            setLayout( new GridLayout(1, 2) );
            add( valueTextField );
            add( unitComboBox );
        }

    /**
     * Creates a new <code>AngularRateField</code> instance.
     *
     * @param angularRate the <code>AngularRate</code> to display in the field.
     */
    public AngularRateField( final AngularRate angularRate ) {
        this( angularRate,
              Accessor.getUnit( angularRate ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NumericalObject getNumericalObject()
        {
            return getAngularRate();
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearField() {
        valueString = "";
        valueTextField.setText( "" );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNumericalObject( final NumericalObject o )
        throws IncompatibleUnitsException {
        try {
            setAngularRate( (AngularRate)o );
        } catch( final ClassCastException cce ) {
            throw new IncompatibleUnitsException( "Expected an AngularRate object: got "+
                                                  o.toString(),
                                                  null, null );
          }
          }

    /**
     * Gets the <code>AngularRate</code> currently shown in this field.
     *
     * @return the <code>AngularRate</code>shown.
     */
    public AngularRate getAngularRate() {
        if ( isEditable() ) {
            return AngularRate.parseAngularRate(
                valueTextField.getText() + " " +
                unitComboBox.getSelectedItem() );
        }
        return AngularRate.parseAngularRate( valueTextField.getText() );
    }

    /**
     * Sets the <code>AngularRate</code> shown in this field.
     *
     * @param angularRate the <code>AngularRate</code> to set.
     * @param unit the <code>AngularRateUnit</code>.
     */
    public void setAngularRate( final AngularRate angularRate,
        final AngularRate.AngularRateUnit unit) {
        valueString = String.valueOf( Accessor.getDoubleValue( angularRate, unit ) );
        final String unitString = unit.getFullName();

        if ( isEditable() )
            valueTextField.setText( valueString );
        else
            valueTextField.setText( valueString + " " + unitString );

        unitComboBox.setSelectedItem( unitString );
    }

    /**
     * Sets the <code>AngularRate</code> shown in this field, using the
     * units it currently uses.
     *
     * @param angularRate the <code>AngularRate</code> to set.
     */
    public void setAngularRate( final AngularRate angularRate ) {
        setAngularRate( angularRate, Accessor.getUnit( angularRate ));
    }

    /**
     * Sets whether we can edit the field.
     *
     * @param c whether we should allow editing.
     */
    @Override
    protected void makeEditable( final boolean c ) {
        if ( c ) {
            valueTextField.setEditable( true );
            valueTextField.setText( valueString );

            add( unitComboBox );
        } else {
            valueTextField.setEditable( false );

            valueString = valueTextField.getText();
            if ( ! valueString.equals("") ) {
                valueTextField.setText( valueString + " " + unitComboBox.getSelectedItem() );
            }
            remove( unitComboBox );
        }

        validate();
    }
}
