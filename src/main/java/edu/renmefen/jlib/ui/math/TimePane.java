/*
 * Shows a modal OK/Cancel dialog that asks for a Time. The constructor stacks the message above a
 * TimeField inside a JOptionPane. The static methods seed the field, block until the dialog closes
 * and return the parsed Time on OK or null otherwise. The shorter overloads fall back to the
 * time's own unit and then to Time.ZERO.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Time;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TimePane extends JPanel
{
    TimeField timeField;
    JOptionPane optionPane;
    
    public TimePane(Object message)
    {
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new GridLayout(2,1));
        timeField = new TimeField();
        // A Component message is placed directly; anything else is shown through a label of its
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
        messagePanel.add(timeField);
        optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        this.add(optionPane);
    }
    
    public static Time showInputTimeDialog(Component parent, String title, Object message, Time time, Time.TimeUnit unit)
    {
        TimePane pane = new TimePane(message);
        pane.timeField.setTime(time, unit);
        JDialog dialog = pane.optionPane.createDialog(parent, title);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        // createDialog returns a modal dialog, so execution waits here until the user closes it.
        dialog.setVisible(true);
        dialog.dispose();
        
        Object selectedValue = pane.optionPane.getValue();
        // A window closed without a button gives null, and Cancel gives a different Integer code,
        // so only OK returns a Time.
        if (selectedValue != null && ((Integer)selectedValue).intValue()==JOptionPane.OK_OPTION)
        {
            return pane.timeField.getTime();
        }
        else
        {
            return null;
        }
    }
    
    public static Time showInputTimeDialog(Component parent, String title, Object message, Time time)
    {
        return showInputTimeDialog(parent, title, message, time, Accessor.getUnit(time));
    }
    
    public static Time showInputTimeDialog(Component parent, String title, Object message)
    {
        return showInputTimeDialog(parent, title, message, Time.ZERO);
    }
}
