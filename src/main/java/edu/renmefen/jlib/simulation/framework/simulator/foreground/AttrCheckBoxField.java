/*
 * Wraps a JCheckBox so a boolean attribute is read as its selection state and written from a
 * Boolean.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import javax.swing.JCheckBox;

/**
 * A field for entering boolean values as a check box
 * 
 */
public class AttrCheckBoxField
   extends AttributeComponent
{
   private static final long serialVersionUID = 1303533649718669989L;

   private JCheckBox cb;

   public AttrCheckBoxField()
   {
      super(new JCheckBox());
      cb = (JCheckBox)component;
   }
   
   public Object getValue()
   {
      // The primitive result is autoboxed to a Boolean, the same type setValue expects.
      return cb.isSelected();
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      // Null keeps the current state; a non-Boolean value throws ClassCastException at the cast.
      if (value == null)
         return;
         
      Boolean bool = (Boolean)value;
      cb.setSelected(bool.booleanValue());
   }
}
