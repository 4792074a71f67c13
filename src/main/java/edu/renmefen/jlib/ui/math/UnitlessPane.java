/*
 * Asks the user for a Unitless value in a dialog. The constructor puts the message and a
 * UnitlessField inside an OK/Cancel JOptionPane. The static method shows that pane in a dialog,
 * waits for it to close and then reads the field.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Unitless;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class UnitlessPane extends JPanel {
	UnitlessField unitlessField;
	JOptionPane optionPane;
	
	public UnitlessPane(Object msg) {
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new GridLayout(2,1));
		
		unitlessField = new UnitlessField();
		
		// A Component message is shown as it is, and any other object is shown as its toString
		// text in a label.
		if (msg instanceof Component) {
			messagePanel.add((Component)msg);
		} else {
			JLabel label = new JLabel(msg.toString());
			messagePanel.add(label);
			
		}
	
		messagePanel.add(unitlessField);
		optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		add(optionPane);
	}
	
	static public Unitless showInputUnitlessDialog(Component parent,String title,Object msg) {
		UnitlessPane unitlessPane = new UnitlessPane(msg);
		JDialog dialog = unitlessPane.optionPane.createDialog(parent,title);
		dialog.getContentPane().setLayout(new BorderLayout());
		
		dialog.getContentPane().add(unitlessPane,BorderLayout.CENTER);
		// The dialog from createDialog is modal, so this call blocks until the user closes it.
		dialog.setVisible(true);
		dialog.dispose();
		Object value = unitlessPane.optionPane.getValue();
		// The value is null if the dialog was closed without picking a button, and both that case
		// and Cancel give null.
		if ((value != null) && ((Integer)value).intValue() == JOptionPane.OK_OPTION) {
			return unitlessPane.unitlessField.getUnitless();
		} else {
			return null;
		}
	}
}
