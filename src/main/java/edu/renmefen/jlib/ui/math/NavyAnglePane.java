/*
 * Shows a modal OK/Cancel dialog for entering a NavyAngle. A message and a NavyAngleField sit
 * together in a JOptionPane. The static show methods preload the field, display the dialog and,
 * once it closes, return the parsed angle on OK or null on Cancel or close. The shorter overloads
 * default the unit to the angle's own and the angle to NavyAngle.ZERO.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.NavyAngle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class NavyAnglePane extends JPanel	{
    
    NavyAngleField navyAngleField;
    JOptionPane optionPane;

	/**
	 * A Component message is added directly; any other message is shown as a label of its
	 * toString, so null fails here.
	 */
	public NavyAnglePane(Object message) {
		super();
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new GridLayout(2, 1));
		navyAngleField = new NavyAngleField();
		if (message instanceof Component) {
			messagePanel.add((Component) message);
		} else {
			JLabel label = new JLabel(message.toString());
			messagePanel.add(label);
		}
		messagePanel.add(navyAngleField);
		optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        add(optionPane);
	}
		
	public static NavyAngle showInputNavyAngleDialog(Component parent, String title, Object message, NavyAngle navyAngle, Angle.AngleUnit unit)	{

		NavyAnglePane pane = new NavyAnglePane(message);
		pane.navyAngleField.setNavyAngle(navyAngle, unit);		
		
		// setVisible(true) on this modal dialog blocks until it is dismissed, so getValue below
		// reflects the user's choice.
		JDialog dialog = pane.optionPane.createDialog(parent, title);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        dialog.setVisible(true);
        dialog.dispose();
        
        Object selectedValue = pane.optionPane.getValue();
	        // getValue is null when the window is closed and an Integer button code otherwise, so
	        // only the OK code returns the field's angle.
	        if ((selectedValue != null) && ((Integer) selectedValue).intValue() == JOptionPane.OK_OPTION) {
	            return pane.navyAngleField.getNavyAngle();
	        }
	        
	    return null;
	}

	public static NavyAngle showInputNavyAngleDialog(Component parent, String title, Object message, NavyAngle navyAngle) {
		return showInputNavyAngleDialog(parent, title, message, navyAngle, Accessor.getUnit(navyAngle));
	}

	/**
	 * Starts the field at NavyAngle.ZERO in that angle's own unit.
	 */
	public static NavyAngle showInputNavyAngleDialog(Component parent, String title, Object message) {
		return showInputNavyAngleDialog(parent, title, message, NavyAngle.ZERO);
	}

}
