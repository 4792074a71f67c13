/*
 * Shows a modal OK/Cancel dialog for entering a NarrowBandFrequency. The pane stacks a message
 * above a NarrowBandFrequencyField inside a JOptionPane. The static show methods build a pane,
 * preload the field, display the option pane's dialog and, once it closes, return the parsed field
 * value on OK or null otherwise. The shorter overloads fill in the unit from the given frequency
 * and, failing that, default to ONE_HERTZ.
 */
package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.Accessor;
import edu.renmefen.jlib.math.Frequency;
import edu.renmefen.jlib.math.NarrowBandFrequency;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class NarrowBandFrequencyPane extends JPanel	{
    
    NarrowBandFrequencyField narrowBandFrequencyField;
    JOptionPane optionPane;

	/**
	 * A Component message is shown as is; anything else is shown by its toString in a label, so a
	 * null message throws NullPointerException here.
	 */
	public NarrowBandFrequencyPane(Object message) {
		super();
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new GridLayout(2, 1));
		narrowBandFrequencyField = new NarrowBandFrequencyField();
		if (message instanceof Component) {
			messagePanel.add((Component) message);
		} else {
			JLabel label = new JLabel(message.toString());
			messagePanel.add(label);
		}
		messagePanel.add(narrowBandFrequencyField);
		// PLAIN_MESSAGE shows no icon; OK_CANCEL_OPTION makes getValue report the pressed button
		// as an Integer.
		optionPane = new JOptionPane(messagePanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        add(optionPane);
	}
		
	public static NarrowBandFrequency showInputNarrowBandFrequencyDialog(Component parent, String title, Object message, NarrowBandFrequency narrowBandFrequency, Frequency.FrequencyUnit unit)	{

		NarrowBandFrequencyPane pane = new NarrowBandFrequencyPane(message);
		pane.narrowBandFrequencyField.setNarrowBandFrequency(narrowBandFrequency, unit);		
		
		// Dialogs from createDialog are modal, so setVisible(true) blocks until the user closes
		// it, and the value is read only afterwards.
		JDialog dialog = pane.optionPane.createDialog(parent, title);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        dialog.setVisible(true);
        dialog.dispose();
        
        // Null when the window is closed without pressing a button; otherwise the button's Integer
        // code. Only OK returns a value, and both Cancel and closing return null.
        Object selectedValue = pane.optionPane.getValue();
	        if ((selectedValue != null) && ((Integer) selectedValue).intValue() == JOptionPane.OK_OPTION) {
	            return pane.narrowBandFrequencyField.getNarrowBandFrequency();
	        }
	        
	    return null;
	}

	public static NarrowBandFrequency showInputNarrowBandFrequencyDialog(Component parent, String title, Object message, NarrowBandFrequency narrowBandFrequency) {
		// Uses the frequency's own unit, so the field opens showing the value as it was given.
		return showInputNarrowBandFrequencyDialog(parent, title, message, narrowBandFrequency, Accessor.getUnit(narrowBandFrequency));
	}

	public static NarrowBandFrequency showInputNarrowBandFrequencyDialog(Component parent, String title, Object message) {
		return showInputNarrowBandFrequencyDialog(parent, title, message, NarrowBandFrequency.ONE_HERTZ);
	}

	public static void main(String args[])	{
		String message = new String("Input a value and choose a unit.");
		Object result =
		NarrowBandFrequencyPane.showInputNarrowBandFrequencyDialog(null,
								   "NarrowBandFrequency Pane",
								   message);
		// Prints null when the user cancels or closes the dialog.
		System.err.println("USER PICKED: " + result);
	}
}
