/*
 * Edits one numeric type, chosen at construction, in a ten-column text field. A key listener drops
 * most characters that cannot belong to a number of that type as they are typed, and getValue
 * parses the trimmed text into the matching boxed type. setValue just shows the value's toString
 * text.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * A field for entering the various number types
 * 
 */
public class AttrNumberField
   extends AttributeComponent
{
   private static final long serialVersionUID = 1517880922376908637L;
   public static enum FieldType
   {
      IntegerField,
      LongField,
      FloatField,
      DoubleField,
      ShortField
   };
   private FieldType type;
   private JTextField textField;

   public AttrNumberField(FieldType type)
   {
      super(new JTextField(10));
      textField = (JTextField)component;
      this.type = type;
      textField.addKeyListener(new NumberKeyListener(type));
   }
   
   public Object getValue()
   {
      String val = textField.getText().trim();
      // Blank or all-space text yields null rather than a parse error; text such as a lone minus
      // sign still throws NumberFormatException.
      if (val.equals(""))
         return null;
      switch (type)
      {
         case IntegerField:
            // For example " 42 " is trimmed to "42" and returned as Integer 42.
            return Integer.parseInt(val);
         case LongField:
            return Long.parseLong(val);
         case FloatField:
            return Float.parseFloat(val);
         case DoubleField:
            return Double.parseDouble(val);
         case ShortField:
            return Short.parseShort(val);
         default:
            return null;
      }
   }

   public void setValue(Object value)
   {
      if (value == null)
         return;
         
      textField.setText(value.toString());
   }

   private class NumberKeyListener extends KeyAdapter
   {
      private FieldType type;
     
      private NumberKeyListener(FieldType type)
      {
         this.type = type;
      }

      public void keyTyped(KeyEvent e)
      {
         // Returning early lets the keystroke through; beeping and consuming the event drops it.
         char ch = e.getKeyChar();
         if (Character.isDigit(ch))
            return;
         if (ch == '\b')
            return;
         if (ch == KeyEvent.VK_DELETE)
            return; // delete key
         // A minus is let through at once only when the trimmed text is empty; otherwise it falls
         // through to the type rules below.
         if (ch == '-')
         {  // check leading
            JTextField tf = (JTextField)e.getSource();
            String txt = tf.getText().trim();
            if (txt.equals(""))
                return;
         }
         // Integer, long and short fields accept nothing beyond digits, editing keys and a leading
         // minus.
         if ((type == FieldType.IntegerField) ||
             (type == FieldType.LongField) ||
             (type == FieldType.ShortField))
         {
            getToolkit().beep();
            e.consume();
         }
         else if (ch == '.')
         {
            JTextField tf = (JTextField)e.getSource();
            // A second decimal point is refused, so "1.5" cannot become "1.5.".
            if (tf.getText().indexOf('.') >= 0)
            {  // only 1 at a time
               getToolkit().beep();
               e.consume();
            }
         }
         else if ((ch != 'e') && (ch != 'E') && (ch != '-') && (ch != '+'))
         {  // exponent and signs stay, as in 1.0E-5
            getToolkit().beep();
            e.consume();
         }
      }
   }
}
