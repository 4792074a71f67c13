/*
 * Shows Horizontal and Vertical radio buttons in one group, preselected from the current layout.
 * On any click, it stores a new layout object of the selected orientation in the PropertyHolder.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import edu.renmefen.jlib.jgraph2.core.view.layout.GraphLayout;
import edu.renmefen.jlib.jgraph2.core.view.layout.HorizontalGraphLayout;
import edu.renmefen.jlib.jgraph2.core.view.layout.VerticalGraphLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class LayoutEditor extends JPanel implements ActionListener {
	
	private JRadioButton horizontal;
	private JRadioButton vertical;
	
	private PropertyHolder ph;
	
	public LayoutEditor(PropertyHolder prop){
		ph = prop;
		
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(getLayoutPanel());
		setName("Default");
		
		// The buttons exist only after getLayoutPanel runs, so the listeners must be attached
		// after the add call above.
		horizontal.addActionListener(this);
		vertical.addActionListener(this);
	}
	
	private JPanel getLayoutPanel(){
		JPanel panel = new JPanel();
		horizontal = new JRadioButton("Horizontal");
		vertical = new JRadioButton("Vertical");
		
		// Any value that is not a HorizontalGraphLayout, null included, selects Vertical.
		if ((GraphLayout) ph.getProperty() instanceof HorizontalGraphLayout){
			horizontal.setSelected(true);
		}else{
			vertical.setSelected(true);
		}
		
		ButtonGroup group = new ButtonGroup();
		group.add(horizontal);
		group.add(vertical);
		
		panel.add(horizontal);
		panel.add(vertical);
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		sendLayoutChange();
	}
	
	/**
	 * A new instance is stored on every click, even when the selection did not change.
	 */
	private void sendLayoutChange(){
		GraphLayout newLayout;
		if (horizontal.isSelected()){
			newLayout = new HorizontalGraphLayout();
		}else{
			newLayout = new VerticalGraphLayout();
		}
		ph.setProperty(newLayout);
	}
}
