package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Accessor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class creates a JOptionPane that prompts the user for an acceleration.
 *
 *
 */


public class AccelerationPane extends JPanel
{
    /** The AccelerationField we use for input. */
    AccelerationField accelerationField;

    /** The JOptionPane that is actually used in the main body. */
    JOptionPane optionPane;

    /**
     * Creates a new AccelerationPane instance.
     *
     * @param message the message to display.
     */
    public AccelerationPane( Object message )
    {
	JPanel messagePanel = new JPanel();
	messagePanel.setLayout( new GridLayout(2, 1) );

	accelerationField = new AccelerationField();

	if ( message instanceof Component )
	    messagePanel.add( (Component)message );
	else {
	    JLabel label = new JLabel( message.toString() );
	    messagePanel.add( label );
	}
	messagePanel.add( accelerationField );

	optionPane = new JOptionPane( messagePanel, JOptionPane.PLAIN_MESSAGE,
				      JOptionPane.OK_CANCEL_OPTION );
	add( optionPane );
    }

    /**
     * Shows an input acceleration dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     * @param acceleration the default value to show.
     * @param unit the unit to display the value in.
     *
     * @return the value the user entered, or null if Cancel was pressed.
     */
    public static Acceleration showInputAccelerationDialog( Component parent, String title,
                                                            Object message, Acceleration acceleration,
                                                            Acceleration.AccelerationUnit unit )
    {
	AccelerationPane pane = new AccelerationPane( message );
	pane.accelerationField.setAcceleration( acceleration, unit );

	JDialog dialog = pane.optionPane.createDialog( parent, title );
	dialog.getContentPane().setLayout( new BorderLayout() );
	dialog.getContentPane().add( pane, BorderLayout.CENTER );

	dialog.setVisible( true );
	dialog.dispose();

	Object selectedValue = pane.optionPane.getValue();
	if ( selectedValue != null && ((Integer)selectedValue).intValue() == JOptionPane.OK_OPTION )
	    return pane.accelerationField.getAcceleration();
	else
	    return null;
    }

    /**
     * Shows an input acceleration dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     * @param acceleration the default value to show.
     *
     * @return the value the user entered, or null if Cancel was pressed.
     */
    public static Acceleration showInputAccelerationDialog( Component parent, String title,
                                                            Object message, Acceleration acceleration )
    {
	return showInputAccelerationDialog( parent, title, message, acceleration,
                                         Accessor.getUnit( acceleration ) );
    }

    /**
     * Shows an input acceleration dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     *
     * @return the value the user entered.
     */
    public static Acceleration showInputAccelerationDialog( Component parent, String title,
                                                            Object message )
    {
	return showInputAccelerationDialog( parent, title, message, Acceleration.ZERO );
    }
}
