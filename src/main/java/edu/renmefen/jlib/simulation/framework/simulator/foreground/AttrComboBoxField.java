/*
 * Wraps a JComboBox whose choices are loaded through setOptions; getValue and setValue pass the
 * selected item through as it is.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A field for entering other objects as a combo box (drop down selector)
 * 
 */
public class AttrComboBoxField
   extends AttributeComponent
{
   private static final long serialVersionUID = -1615514941865703464L;

   private JComboBox cb;

   public AttrComboBoxField()
   {
      super(new JComboBox());
      cb = (JComboBox)component;
   }
   
   public void setOptions(Object[] options)
   {
      // The cast relies on the default model a no-argument JComboBox holds; old options are
      // cleared first, so each call replaces the list rather than appending to it.
      DefaultComboBoxModel dcbm = (DefaultComboBoxModel)cb.getModel();
      dcbm.removeAllElements();
      for (int i = 0; i < options.length; i++)
         dcbm.addElement(options[i]);
   }

   public Object getValue()
   {
      return cb.getSelectedItem();
   }
   
   public void setValue(Object value)
      throws IllegalArgumentException
   {
      // Null leaves the current selection as is.
      if (value == null)
         return;
         
      cb.setSelectedItem(value);
   }
}
