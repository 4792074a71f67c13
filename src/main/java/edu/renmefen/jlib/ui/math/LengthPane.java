package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Length;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * An input pane for lengths.
 */

public class LengthPane
    extends JPanel
{

/******************************************************************************
 * Instance Variables
 ******************************************************************************/

    LengthField lengthField;
    JOptionPane optionPane;

/******************************************************************************
 * Constructors
 ******************************************************************************/

    /**
     * Create a standard length field with a prompt. This is an input component
     * that allows users to enter a numeric length and unit.
     * The field is initialized as a length of 0.
     */
    public LengthPane (Object message) {

        // Create components.
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new GridLayout(2, 1));
        lengthField = new LengthField();

        if (message instanceof Component) {
            messagePanel.add((Component)message);
        } else {
            JLabel label
            = new JLabel(message.toString());
            messagePanel.add(label);
        }
        messagePanel.add(lengthField);

        // Create option pane.
        optionPane = new JOptionPane(messagePanel,
                JOptionPane.PLAIN_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION);

        // Add a normal panel to contain the option pane.
        add(optionPane);
    }

/******************************************************************************
 * Config Panel
 ******************************************************************************/

    /**
     * Method to show panel and allow for user input of a length. Returns the
     * edited input value.
     */
    public static Length showInputLengthDialog (Component parent,
                                                String title,
                                                Object message,
                                                Length length,
                                                Length.LengthUnit unit)
    {

        // Create and initialize the pane containing a length prompt.
        LengthPane pane = new LengthPane(message);
        pane.lengthField.setLength(length, unit);
        // Create a dialog to display this pane to the user.
        JDialog dialog = pane.optionPane.createDialog(parent, title);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        // Make the dialog visible to the user.
        dialog.setVisible(true);
        dialog.dispose();
        // The value tells which button closed the dialog, or null if none.
        Object selectedValue = pane.optionPane.getValue();
        // The dialog has closed; check whether OK was pressed.
        if ((selectedValue != null) && (((Integer) selectedValue).intValue() == JOptionPane.OK_OPTION)) {
            // Return the value from the length field in the pane we just created.
            return pane.lengthField.getLength();
        } else {
            return null;
        }
    }

    /**
     * Prompt the user for a length, initialized to the given length in its
     * own units.
     */
    public static Length showInputLengthDialog (Component parent,
                                                String title,
                                                Object message,
                                                Length length)
    {
        return showInputLengthDialog(parent, title, message,
                length, Accessor.getUnit(length));
    }

    /**
     * Method to show panel and allow for user input of a length. Returns the
     * edited input value.
     */
    public static Length showInputLengthDialog (Component parent,
                                                String title,
                                                Object message)
    {
        return showInputLengthDialog(parent, title, message,
                                                   Length.ZERO);
    }

}
