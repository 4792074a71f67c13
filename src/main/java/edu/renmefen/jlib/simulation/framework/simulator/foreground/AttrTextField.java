/*
 * Wraps a JTextField whose plain text is the attribute value, read back as it is and written from
 * any object's toString.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import javax.swing.JTextField;

/**
 * A field for entering strings
 * 
 */
public class AttrTextField 
   extends AttributeComponent
{
   private static final long serialVersionUID = 2427344670469190718L;
   private JTextField textField;

   public AttrTextField()
   {
      // Defaults to ten columns.
      this(10);
   }

   public AttrTextField(int size)
   {
      super(new JTextField(size));
      textField = (JTextField)component;
   }
   /**
    * Starts with the given text instead of a fixed column count.
    */
   public AttrTextField(String value)
   {
      super(new JTextField(value));
      textField = (JTextField)component;
   }

   public Object getValue()
   {
      return textField.getText();
   }

   public void setValue(Object value)
   {
      if (value == null)
         return;
         
      textField.setText(value.toString());
   }
}
