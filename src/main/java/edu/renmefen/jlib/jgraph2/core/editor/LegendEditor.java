/*
 * Shows On and Off radio buttons for a Boolean property, and writes the On button's state back
 * whenever either button is clicked.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LegendEditor extends JPanel implements ActionListener {

	private JRadioButton on;
	private JRadioButton off;
	
	private PropertyHolder ph;
	
	public LegendEditor(PropertyHolder prop){
		ph = prop;
		
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(getRadioButtonPanel());
		setName("Default");
	}
	
	private JPanel getRadioButtonPanel(){
		JPanel panel = new JPanel();
		on = new JRadioButton("On");
		off = new JRadioButton("Off");
		
		on.addActionListener(this);
		off.addActionListener(this);
		
		// The property must be a Boolean, and its value picks the initial button.
		if ((Boolean) ph.getProperty()){
			on.setSelected(true);
		}else{
			off.setSelected(true);
		}
		
		ButtonGroup group = new ButtonGroup();
		group.add(on);
		group.add(off);
		
		panel.add(on);
		panel.add(off);
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Clicking Off stores false, and clicking On stores true.
		ph.setProperty(on.isSelected());
	}
}
