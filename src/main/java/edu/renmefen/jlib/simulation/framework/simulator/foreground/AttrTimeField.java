/*
 * Wraps a TimeField so a Time attribute passes through the untyped getValue and setValue of the
 * base class.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.ui.math.TimeField;

/**
 * A field for entering times
 * 
 */
public class AttrTimeField 
   extends AttributeComponent
{
   private static final long serialVersionUID = -4822903587814837230L;

   private TimeField field;

   /**
    * Package-private, so only classes in this package can create it.
    */
   AttrTimeField()
   {
      super(new TimeField());
      field = (TimeField)component;
   }
   
   public Object getValue()
   {
      return field.getTime();
   }

   public void setValue(Object value)
      throws IllegalArgumentException
   {
      // Null keeps the shown time.
      if (value == null)
         return;
         
      Time time = (Time)value;
      field.setTime(time);
   }
}
