package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class creates a JOptionPane that prompts the user for an angle.
 *
 *
 */


public class AnglePane extends JPanel
{
    /** The AngleField we use for input. */
    AngleField angleField;

    /** The JOptionPane that is actually used in the main body. */
    JOptionPane optionPane;

    /**
     * Creates a new AnglePane instance.
     *
     * @param message the message to display.
     */
    public AnglePane( Object message )
    {
	JPanel messagePanel = new JPanel();
	messagePanel.setLayout( new GridLayout(2, 1) );

	angleField = new AngleField();

	if ( message instanceof Component )
	    messagePanel.add( (Component)message );
	else {
	    JLabel label = new JLabel( message.toString() );
	    messagePanel.add( label );
	}
	messagePanel.add( angleField );

	optionPane = new JOptionPane( messagePanel, JOptionPane.PLAIN_MESSAGE,
				      JOptionPane.OK_CANCEL_OPTION );
	add( optionPane );
    }

    /**
     * Shows an input angle dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     * @param angle the default value to show.
     * @param unit the unit to display the value in.
     *
     * @return the value the user entered, or null if Cancel was pressed.
     */
    public static Angle showInputAngleDialog( Component parent, String title,
                                                            Object message, Angle angle,
                                                            Angle.AngleUnit unit )
    {
	AnglePane pane = new AnglePane( message );
	pane.angleField.setAngle( angle, unit );

	JDialog dialog = pane.optionPane.createDialog( parent, title );
	dialog.getContentPane().setLayout( new BorderLayout() );
	dialog.getContentPane().add( pane, BorderLayout.CENTER );

	dialog.setVisible( true );
	dialog.dispose();

	Object selectedValue = pane.optionPane.getValue();
	if ( selectedValue != null && ((Integer)selectedValue).intValue() == JOptionPane.OK_OPTION )
	    return pane.angleField.getAngle();
	else
	    return null;
    }

    /**
     * Shows an input angle dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     * @param angle the default value to show.
     *
     * @return the value the user entered, or null if Cancel was pressed.
     */
    public static Angle showInputAngleDialog( Component parent, String title,
                                                            Object message, Angle angle )
    {
	return showInputAngleDialog( parent, title, message, angle,
                                         Accessor.getUnit( angle ) );
    }

    /**
     * Shows an input angle dialog box.
     *
     * @param parent the parent component for the dialog.
     * @param title the title to display.
     * @param message the message to display.
     *
     * @return the value the user entered.
     */
    public static Angle showInputAngleDialog( Component parent, String title,
                                                            Object message )
    {
	return showInputAngleDialog( parent, title, message, Angle.ZERO );
    }
}
