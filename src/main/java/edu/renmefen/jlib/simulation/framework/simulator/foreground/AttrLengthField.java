/*
 * Wraps a LengthField so a Length attribute is read and written through the untyped getValue and
 * setValue of the base class.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.ui.math.LengthField;

/**
 * A field for entering lengths 
 * 
 */
public class AttrLengthField 
   extends AttributeComponent
{
   private static final long serialVersionUID = -4822903587814837230L;
   private LengthField field;

   public AttrLengthField()
   {
      super(new LengthField());
      field = (LengthField)component;
   }
   
   public Object getValue()
   {
      return field.getLength();
   }

   public void setValue(Object value)
         throws IllegalArgumentException
   {
      // Null keeps the current length; another type throws ClassCastException at the cast.
      if (value == null)
         return;
      
      Length len = (Length)value;
      field.setLength(len);
   }
}
