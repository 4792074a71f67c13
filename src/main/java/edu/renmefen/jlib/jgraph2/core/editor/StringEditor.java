/*
 * Panel with a text field and an "Update Graph" button for editing a String held in a
 * PropertyHolder. Pressing Enter in the field and clicking the button both end in actionPerformed,
 * which writes the text into the holder.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StringEditor extends JPanel 
			implements ActionListener

{
	
	private static final long serialVersionUID = -3104389205713670972L;
	private PropertyHolder ph;
	private JTextField textField;
	private String newString;

	public StringEditor(PropertyHolder prop)
	{
		this.ph = prop;
		JPanel tselect = new JPanel();
		// The holder's value must be a String or null; any other type throws ClassCastException
		// here.
		textField = new JTextField((String) ph.getProperty());
		textField.setPreferredSize(new Dimension(100, 20));
		textField.addActionListener(this);
		
		tselect.add(new JLabel("Label:"));
		tselect.add(textField);

		// button that applies the entered text
		JButton preview = new JButton("Update Graph");
		preview.addActionListener(this);
		tselect.add(preview);
		

		
		add(tselect);
		setName("Default");
	}
	
	public void actionPerformed(ActionEvent e)
	{
		newString = textField.getText();
		// Empty text is ignored, so this editor cannot set the property to an empty string.
		if (newString.length() != 0)
			ph.setProperty(newString);

	}
	
	
}
