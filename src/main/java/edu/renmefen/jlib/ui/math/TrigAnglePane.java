/*
 * Shows a modal OK/Cancel dialog that asks for a TrigAngle. The constructor stacks the message
 * above a TrigAngleField inside a JOptionPane. The static methods seed the field with a value and
 * unit, wait for the dialog to close, and return the parsed TrigAngle on OK or null otherwise. The
 * shorter overloads use the angle's own unit and then TrigAngle.ZERO as defaults.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.TrigAngle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TrigAnglePane extends JPanel
{
    TrigAngleField trigAngleField;
    JOptionPane optionPane;
    
    public TrigAnglePane(Object message)
    {
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new GridLayout(2,1));
        trigAngleField = new TrigAngleField();
        // A Component message is added directly, and any other object becomes a label of its
        // toString text.
        if (message instanceof Component)
        {
            messagePanel.add((Component)message);
        }
        else
        {
            JLabel label = new JLabel(message.toString());
            messagePanel.add(label);
        }
        messagePanel.add(trigAngleField);
        optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        this.add(optionPane);
    }
    
    public static TrigAngle showInputTrigAngleDialog(Component parent, String title, Object message, TrigAngle trigAngle, Angle.AngleUnit unit)
    {
        TrigAnglePane pane = new TrigAnglePane(message);
        pane.trigAngleField.setTrigAngle(trigAngle, unit);
        JDialog dialog = pane.optionPane.createDialog(parent, title);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        // The dialog is modal, so this call blocks until the user closes it.
        dialog.setVisible(true);
        
        // The chosen button is read from the option pane before the dialog is disposed.
        Object selectedValue = pane.optionPane.getValue();
        dialog.dispose();
        // getValue is null if the window was closed without a button and an Integer option code
        // otherwise, so only OK returns an angle.
        if (selectedValue != null && ((Integer)selectedValue).intValue()==JOptionPane.OK_OPTION)
        {
            return pane.trigAngleField.getTrigAngle();
        }
        else
        {
            return null;
        }
    }
    
    public static TrigAngle showInputTrigAngleDialog(Component parent, String title, Object message, TrigAngle trigAngle)
    {
        return showInputTrigAngleDialog(parent, title, message, trigAngle, Accessor.getUnit(trigAngle));
    }
    
    public static TrigAngle showInputTrigAngleDialog(Component parent, String title, Object message)
    {
        return showInputTrigAngleDialog(parent, title, message, TrigAngle.ZERO);
    }
}
