package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.Length;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class creates a JOptionPane that prompts the user for an altitude.
 *
 *
 */


public class AltitudePane extends JPanel
{
    /** The AltitudeField we use for input. */
    AltitudeField altitudeField;

    /** The JOptionPane that is actually used in the main body. */
    JOptionPane optionPane;

    /**
     * Creates a new AltitudePane instance.
     *
     * @param message the message to display.
     */
    public AltitudePane( Object message )
    {
	JPanel messagePanel = new JPanel();
	messagePanel.setLayout( new GridLayout(2, 1) );

	altitudeField = new AltitudeField();

	if ( message instanceof Component )
	    messagePanel.add( (Component)message );
	else {
	    JLabel label = new JLabel( message.toString() );
	    messagePanel.add( label );
	}
	messagePanel.add( altitudeField );

	optionPane = new JOptionPane( messagePanel, JOptionPane.PLAIN_MESSAGE,
				      JOptionPane.OK_CANCEL_OPTION );
	add( optionPane );
    }

    /**
     * Shows an input altitude dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     * @param altitude the default value to show.
     * @param unit the unit to display the value in.
     *
     * @return the value the user entered, or null if Cancel was pressed.
     */
    public static Altitude showInputAltitudeDialog( Component parent, String title,
                                                            Object message, Altitude altitude,
                                                            Length.LengthUnit unit )
    {
	AltitudePane pane = new AltitudePane( message );
	pane.altitudeField.setAltitude( altitude, unit );

	JDialog dialog = pane.optionPane.createDialog( parent, title );
	dialog.getContentPane().setLayout( new BorderLayout() );
	dialog.getContentPane().add( pane, BorderLayout.CENTER );

	dialog.setVisible( true );
	dialog.dispose();

	Object selectedValue = pane.optionPane.getValue();
	if ( selectedValue != null && ((Integer)selectedValue).intValue() == JOptionPane.OK_OPTION )
	    return pane.altitudeField.getAltitude();
	else
	    return null;
    }

    /**
     * Shows an input altitude dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     * @param altitude the default value to show.
     *
     * @return the value the user entered, or null if Cancel was pressed.
     */
    public static Altitude showInputAltitudeDialog( Component parent, String title,
                                                            Object message, Altitude altitude )
    {
	return showInputAltitudeDialog( parent, title, message, altitude,
                                         Accessor.getUnit( altitude ) );
    }

    /**
     * Shows an input altitude dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     *
     * @return the value the user entered.
     */
    public static Altitude showInputAltitudeDialog( Component parent, String title,
                                                            Object message )
    {
	return showInputAltitudeDialog( parent, title, message, Altitude.ZERO );
    }
}
