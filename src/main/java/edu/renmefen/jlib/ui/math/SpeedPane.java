/*
 * Shows a modal OK/Cancel dialog that asks for a Speed. The constructor places the message above a
 * SpeedField inside a JOptionPane. The static methods set the field's starting value, wait until
 * the dialog closes, then return the parsed Speed on OK or null otherwise. The shorter overloads
 * default the unit to the speed's own unit and the speed to Speed.ZERO.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Speed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SpeedPane extends JPanel
{
    SpeedField speedField;
    JOptionPane optionPane;
    
    public SpeedPane(Object message)
    {
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new GridLayout(2,1));
        speedField = new SpeedField();
        // A Component message is shown as it is; any other object is shown as a label of its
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
        messagePanel.add(speedField);
        optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        this.add(optionPane);
    }
    
    public static Speed showInputSpeedDialog(Component parent, String title, Object message, Speed speed, Speed.SpeedUnit unit)
    {
        SpeedPane pane = new SpeedPane(message);
        pane.speedField.setSpeed(speed, unit);
        JDialog dialog = pane.optionPane.createDialog(parent, title);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        // The dialog from createDialog is modal, so this call returns only after the user closes
        // it.
        dialog.setVisible(true);
        dialog.dispose();
        
        Object selectedValue = pane.optionPane.getValue();
        // getValue is null when the window is closed without pressing a button and an Integer
        // option code otherwise, so only OK yields a Speed.
        if (selectedValue != null && ((Integer)selectedValue).intValue()==JOptionPane.OK_OPTION)
        {
            return pane.speedField.getSpeed();
        }
        else
        {
            return null;
        }
    }
    
    public static Speed showInputSpeedDialog(Component parent, String title, Object message, Speed speed)
    {
        return showInputSpeedDialog(parent, title, message, speed, Accessor.getUnit(speed));
    }
    
    public static Speed showInputSpeedDialog(Component parent, String title, Object message)
    {
        return showInputSpeedDialog(parent, title, message, Speed.ZERO);
    }
}
