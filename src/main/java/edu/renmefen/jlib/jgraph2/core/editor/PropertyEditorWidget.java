/*
 * Lets the user choose, from a combo box, which registered PropertyEditor edits one named
 * property, and shows that editor's widget under the combo row. setProperty binds a PropertyHolder
 * and selects the editor whose handled class is exactly the class of the holder's value. If there
 * is no such editor, it adds an "UNKNOWN" entry and removes the widget being shown. A user's
 * selection goes through DisplayHandler, which writes the chosen editor's value into the holder
 * and swaps the widget. Changes reported by any registered editor are copied from the current
 * editor into the holder.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PropertyEditorWidget extends JPanel
{
	/**
	 * Kept in registration order, and both getEditor lookups return the first match, so when two
	 * editors match, the earlier one wins.
	 */
	private ArrayList<PropertyEditor> propertyEditors = 
		new ArrayList<PropertyEditor>();
	private DefaultComboBoxModel comboBoxModel;
	/**
	 * The editor whose widget is added to this panel, or null when nothing is shown, as after
	 * "UNKNOWN" is selected.
	 */
	private PropertyEditor currentEditor = null;
	private String propertyName;
	/**
	 * Raised while checkForEditor changes the selection, so DisplayHandler ignores the SELECTED
	 * event that this fires.
	 */
	private boolean comboBoxProgrammaticallyChanged = false;
	/**
	 * Records whether the "UNKNOWN" placeholder is in the model, so that it is added at most once
	 * and is removed as soon as a matching editor is found.
	 */
	private boolean unknownIsSet = false;
	private PropertyHolder propertyHolder;
	
	public PropertyEditorWidget(String propertyName)
	{
		this.propertyName = propertyName;
		this.propertyHolder = null;
		init();
	}
	
	private void init()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		
		comboBoxModel = new DefaultComboBoxModel();
		
		JComboBox comboBox = new JComboBox(comboBoxModel);
		comboBox.setEditable(false);
		comboBox.setAlignmentX(RIGHT_ALIGNMENT);
		// The width is fixed at 300 for the minimum, preferred and maximum sizes, so the BoxLayout
		// cannot stretch or squeeze the combo; the height stays the combo's preferred height.
		comboBox.setMaximumSize(new Dimension(300,
				comboBox.getPreferredSize().height));
		comboBox.setPreferredSize(new Dimension(300,
				comboBox.getPreferredSize().height));
		comboBox.setMinimumSize(new Dimension(300, 
				comboBox.getPreferredSize().height));
		
		comboBox.addItemListener(new DisplayHandler());
		
		topPanel.add(new JLabel(propertyName + ":"));
		topPanel.add(comboBox);
		topPanel.add(Box.createHorizontalGlue());
		add(topPanel);
	}
		
	public void setProperty(PropertyHolder propertyHolder)
	{
		this.propertyHolder = propertyHolder;
		checkForEditor(propertyHolder.getProperty());
	}
	
	private void checkForEditor(Object property)
	{

		// The match needs the exact runtime class: a value of a subclass of an editor's handled
		// class finds no editor and falls through to the "UNKNOWN" branch.
		if(getEditor(property) != null)
		{
			comboBoxProgrammaticallyChanged = true;
			comboBoxModel.setSelectedItem(getEditor(property).getName());
			if(unknownIsSet)
				comboBoxModel.removeElement("UNKNOWN");
			unknownIsSet = false;
			comboBoxProgrammaticallyChanged = false;
			// Runs after the flag is cleared; it shows the selected editor's widget and writes
			// that editor's value back into the holder.
			updateEditor(property);
		}
		else if(!unknownIsSet)
		{ 
			String unknown = "UNKNOWN";
			comboBoxModel.addElement(unknown);
			comboBoxModel.setSelectedItem(unknown);
			if(currentEditor != null)
				remove(currentEditor.getWidget(
						currentEditor.getCurrentProperty()));
			currentEditor = null;
			unknownIsSet = true;
		}
	}
	
	private void updateEditor(Object property)
	{
		if(currentEditor != null)
		{
			// The old widget is removed first, so that only one editor widget sits under the combo
			// row at a time.
			remove(currentEditor.getWidget(currentEditor.getCurrentProperty()));
		}
		PropertyEditor editor = 
			getEditor((String) comboBoxModel.getSelectedItem());
		if(editor != null)
		{
			currentEditor = editor;
			add(currentEditor.getWidget(property));
			if(propertyHolder != null)
				propertyHolder.setProperty(currentEditor.getCurrentProperty());
		}
		// The relayout runs only when the widget is nested at least six containers deep; the third
		// ancestor is taken to be the EditorPanel.
		if(getParent() != null
		   && getParent().getParent() != null
		   && getParent().getParent().getParent() != null
		   && getParent().getParent().getParent().getParent() != null
		   && getParent().getParent().getParent().getParent().getParent() 
		   						!= null
		   && getParent().getParent().getParent().getParent().getParent().getParent()
								!= null)
		{
			EditorPanel ancestor = (EditorPanel)getParent().getParent().getParent();
			// The EditorPanel's parent is sized to its layout's preferred size and capped at that
			// size, so the container fits the new editor; then the third container above it is
			// validated and repainted.
			ancestor.setParentSize(ancestor.getParent().getLayout().
					preferredLayoutSize(ancestor.getParent()));
			ancestor.getParent().setMaximumSize(ancestor.getParentSize());
			invalidate();
			ancestor.getParent().getParent().getParent().validate();
			ancestor.getParent().getParent().getParent().repaint();
		}
			
	}
	
	private PropertyEditor getEditor(Object property)
	{
		for(PropertyEditor propertyEditor : propertyEditors)
		{
			if(propertyEditor.getHandledClass() == property.getClass())
			{
				return propertyEditor;
			}
		}
		return null;
	}
	
	private PropertyEditor getEditor(String propertyEditorName)
	{
		for(PropertyEditor propertyEditor : propertyEditors)
		{
			if(propertyEditor.getName() == propertyEditorName)
			{
				return propertyEditor;
			}
		}
		return null;
	}
	
	public void registerEditor(PropertyEditor editor)
	{
		comboBoxModel.addElement(editor.getName());
		// The listener writes the current editor's value, which need not come from the editor that
		// fired, and it does nothing while no editor is shown.
		editor.addListener(
				new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent e)
					{
						if(currentEditor != null && propertyHolder != null)
						{
							if(e.getPropertyName() != "ancestor" 
									|| e.getNewValue() != null)
							{				
								propertyHolder.setProperty(
										currentEditor.getCurrentProperty());
							}
						}
					}
				});
		propertyEditors.add(editor);
		invalidate();
		if(isShowing())
		{
			repaint();
		}
	}
	
	private class DisplayHandler implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only SELECTED is handled, so each change of selection acts once and not again for
			// the DESELECTED event of the old item.
			if(e.getStateChange() == ItemEvent.SELECTED
				&& !comboBoxProgrammaticallyChanged)
			{
				PropertyEditor editor = getEditor((String) comboBoxModel.getSelectedItem());
				if(editor != null)
				{
					// The holder is still null until setProperty has been called.
					if(propertyHolder != null)
						propertyHolder.setProperty(editor.getCurrentProperty());
					updateEditor(editor.getCurrentProperty());
				}
			}
		}
	}

}
